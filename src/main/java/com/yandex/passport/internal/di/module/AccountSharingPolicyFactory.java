/*
 * Builds an AccountSharingPolicy for Dagger from Properties and an ExperimentsSchema, both taken
 * from providers and handed to ApplicationModule.provideAccountSharingPolicy. Every get() looks
 * both up again and calls the module again. The factory holds no built policy, so any reuse of one
 * instance must come from the providers or the module.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.Properties;
import com.yandex.passport.internal.experiments.ExperimentsSchema;
import com.yandex.passport.sso.AccountSharingPolicy;
import dagger.internal.Factory;
import java.util.Objects;
import javax.inject.Provider;

/**
 * Factory for AccountSharingPolicy from the ApplicationModule.
 */
public final class AccountSharingPolicyFactory implements Factory<AccountSharingPolicy> {
  public final ApplicationModule module;

  public final Provider<Properties> propertiesProvider;

  public final Provider<ExperimentsSchema> experimentsSchemaProvider;

  public AccountSharingPolicyFactory(ApplicationModule module, Provider<Properties> propertiesProvider, Provider<ExperimentsSchema> experimentsSchemaProvider) {
    this.module = module;
    this.propertiesProvider = propertiesProvider;
    this.experimentsSchemaProvider = experimentsSchemaProvider;
  }

  @Override
  public AccountSharingPolicy get() {
    // Properties are resolved before the experiments schema; if the first lookup throws, the
    // second is never made.
    return provideAccountSharingPolicy(module, propertiesProvider.get(), experimentsSchemaProvider.get());
  }

  public static AccountSharingPolicyFactory create(ApplicationModule module, Provider<Properties> propertiesProvider, Provider<ExperimentsSchema> experimentsSchemaProvider) {
    return new AccountSharingPolicyFactory(module, propertiesProvider, experimentsSchemaProvider);
  }

  public static AccountSharingPolicy provideAccountSharingPolicy(ApplicationModule module, Properties properties, ExperimentsSchema experimentsSchema) {
    // A null policy from the module fails here with NullPointerException.
    return Objects.requireNonNull(module.provideAccountSharingPolicy(properties, experimentsSchema), "Cannot return null from a non-@Nullable @Provides method");
  }
}
