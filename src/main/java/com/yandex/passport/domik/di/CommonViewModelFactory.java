/*
 * Hands the Dagger graph the CommonViewModel that DomikModule was built with. Every get() returns
 * that same stored object, and a null one makes provideCommonViewModel throw NullPointerException.
 */
package com.yandex.passport.domik.di;

import com.yandex.passport.domik.router.CommonViewModel;

import java.util.Objects;

import dagger.internal.Factory;

public final class CommonViewModelFactory implements Factory<CommonViewModel> {
  public final DomikModule module;

  public CommonViewModelFactory(DomikModule module) {
    this.module = module;
  }

  @Override
  public CommonViewModel get() {
    return provideCommonViewModel(module);
  }

  public static CommonViewModelFactory create(DomikModule module) {
    return new CommonViewModelFactory(module);
  }

  public static CommonViewModel provideCommonViewModel(DomikModule instance) {
    return Objects.requireNonNull(instance.getCommonViewModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
