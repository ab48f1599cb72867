/*
 * Provides a DialogController from PassportEnvironmentModule rather than ApplicationModule,
 * passing it an event reporter and an Android Context from providers. get() resolves both and
 * delegates to the static provide method, which calls the module's createSocialHelper and rejects
 * a null result.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.dialog.DialogController;
import dagger.internal.Factory;
import java.util.Objects;
import javax.inject.Provider;

/**
 * Factory for DialogController from the PassportEnvironmentModule.
 */
public final class DialogControllerFactory implements Factory<DialogController> {
  public final PassportEnvironmentModule module;

  public final Provider<EventReporter> eventReporterProvider;

  public final Provider<Context> contextProvider;

  public DialogControllerFactory(PassportEnvironmentModule module, Provider<EventReporter> eventReporterProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.eventReporterProvider = eventReporterProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DialogController get() {
    // The reporter is resolved before the context, the same order in which the module method takes
    // them.
    return provideDialogController(module, eventReporterProvider.get(), contextProvider.get());
  }

  public static DialogControllerFactory create(PassportEnvironmentModule module, Provider<EventReporter> eventReporterProvider, Provider<Context> contextProvider) {
    return new DialogControllerFactory(module, eventReporterProvider, contextProvider);
  }

  public static DialogController provideDialogController(PassportEnvironmentModule module, EventReporter eventReporter, Context context) {
    // The module method called here is createSocialHelper; its return value is what callers
    // receive as the DialogController, or a NullPointerException is thrown if it is null.
    return Objects.requireNonNull(module.createSocialHelper(eventReporter, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
