/*
 * Supplies the Dagger graph with the FrozenExperiments held by DomikModule, not its account list.
 * Every get() returns that same stored object, and a null one makes provideMasterAccounts throw
 * NullPointerException.
 */
package com.yandex.passport.domik.di;

import com.yandex.passport.internal.experiments.FrozenExperiments;

import java.util.Objects;

import dagger.internal.Factory;

public final class MasterAccountsFactory implements Factory<FrozenExperiments> {
  public final DomikModule module;

  public MasterAccountsFactory(DomikModule module) {
    this.module = module;
  }

  @Override
  public FrozenExperiments get() {
    return provideMasterAccounts(module);
  }

  public static MasterAccountsFactory create(DomikModule module) {
    return new MasterAccountsFactory(module);
  }

  public static FrozenExperiments provideMasterAccounts(DomikModule instance) {
    return Objects.requireNonNull(instance.getFrozenExperiments(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
