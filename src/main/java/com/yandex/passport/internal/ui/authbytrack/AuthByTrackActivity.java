/*
 * Runs a screen that asks the user to accept sign-in for a track and returns the resulting account
 * uid to its caller. onCreate fills every field: the reporter and experiments come from the
 * process-wide component, the track id and login properties come from the intent extras, and two
 * view models are created with observers bound to this activity. On a fresh start it reports the
 * start and shows the accept dialog. startRegistrationFor launches RouterActivity for a result,
 * and onActivityResult either reports a cancel and finishes or reports success and hands the uid
 * to setResultAndFinish.
 */
package com.yandex.passport.internal.ui.authbytrack;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModelProvider;

import com.yandex.passport.R;
import com.yandex.passport.api.PassportLoginAction;
import com.yandex.passport.internal.AccountFilter;
import com.yandex.passport.internal.LoginProperties;
import com.yandex.passport.internal.LoginResultUtils;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.PassportViewModels;
import com.yandex.passport.internal.SocialRegistrationProperties;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.analytics.AuthByTrackReporter;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.internal.experiments.ExperimentsSchema;
import com.yandex.passport.internal.authbyqr.TrackId;
import com.yandex.passport.internal.ui.BaseActivity;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.internal.ui.WarningDialogBuilder;
import com.yandex.passport.auth.accept.AcceptAuthDialog;
import com.yandex.passport.auth.accept.AcceptAuthViewModel;
import com.yandex.passport.a.t.dialogs.BaseViewModel;
import com.yandex.passport.auth.track2.AuthResultObserver;
import com.yandex.passport.auth.track2.AuthStateObserver;
import com.yandex.passport.auth.track2.CancelClickListener;
import com.yandex.passport.auth.track2.DialogCancelListener;
import com.yandex.passport.auth.track2.FinishObserver;
import com.yandex.passport.auth.track2.LoginHelperCallable;
import com.yandex.passport.auth.track2.ProgressObserver;
import com.yandex.passport.auth.track2.TrackAuthViewModel;
import com.yandex.passport.auth.track2.TryAgainClickListener;
import com.yandex.passport.utils.UiUtils;
import com.yandex.passport.internal.ui.router.RouterActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Every field below is public and starts null; each read throws an uninitialized-property
 * exception if it happens before onCreate has assigned it.
 */
public final class AuthByTrackActivity extends BaseActivity {

    /**
     * Request code passed to startActivityForResult in startRegistrationFor; onActivityResult
     * handles only results carrying this code and leaves all others to the base class.
     */
    public static final int MAIL_PROPOSE_LOGIN_REQUEST_CODE = 1;

    public static final AuthByTrackActivity.Companion companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    /**
     * Assigned in onCreate from the process-wide component and used to report each step of the
     * flow against trackId.
     */
    public AuthByTrackReporter reporter;

    /**
     * Read from the intent extras in onCreate; it is passed to every reporter call and supplies
     * the display name for the accept dialog.
     */
    public TrackId trackId;

    /**
     * Read from the intent extras in onCreate and used as the base copy when startRegistrationFor
     * builds the properties for RouterActivity.
     */
    public LoginProperties loginProperties;

    /**
     * Assigned in onCreate but not read in this class; it can be read through
     * getExperimentsSchema.
     */
    public ExperimentsSchema experimentsSchema;

    /**
     * Created in onCreate; its auth result and state are observed here, and its error mapping
     * turns error codes into dialog messages.
     */
    public TrackAuthViewModel viewModel;

    // Accessors used by the observer and listener classes.
    public static final void access$setResultAndFinish(AuthByTrackActivity activity, Uid uid) {
        activity.setResultAndFinish(uid);
    }

    /**
     * Each accessor returns the field unchanged but throws if it is still null, just as a direct
     * read inside the class would.
     */
    public static final LoginProperties access$getLoginProperties$p(AuthByTrackActivity activity) {
        LoginProperties loginProperties = activity.loginProperties;
        if (loginProperties == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loginProperties");
            throw null;
        }
        return loginProperties;
    }

    public static final AuthByTrackReporter access$getReporter$p(AuthByTrackActivity activity) {
        AuthByTrackReporter reporter = activity.reporter;
        if (reporter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("reporter");
            throw null;
        }
        return reporter;
    }

    public static final TrackId access$getTrackId$p(AuthByTrackActivity activity) {
        TrackId trackId = activity.trackId;
        if (trackId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trackId");
            throw null;
        }
        return trackId;
    }

    public static final TrackAuthViewModel access$getViewModel$p(AuthByTrackActivity activity) {
        TrackAuthViewModel viewModel = activity.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        return viewModel;
    }

    public static final ExperimentsSchema access$getExperimentsSchema$p(AuthByTrackActivity activity) {
        ExperimentsSchema experimentsSchema = activity.experimentsSchema;
        if (experimentsSchema == null) {
            Intrinsics.throwUninitializedPropertyAccessException("experimentsSchema");
            throw null;
        }
        return experimentsSchema;
    }

    public static final void access$showRegistrationError(AuthByTrackActivity activity, EventError error) {
        activity.showRegistrationError(error);
    }

    public static final void access$startRegistrationFor(AuthByTrackActivity activity, MasterAccount masterAccount) {
        activity.startRegistrationFor(masterAccount);
    }

    // The names the observers and listeners of auth.track2 reach the screen by.

    public static AuthByTrackReporter getReporter(AuthByTrackActivity activity) {
        return access$getReporter$p(activity);
    }

    public static TrackId getTrackId(AuthByTrackActivity activity) {
        return access$getTrackId$p(activity);
    }

    public static LoginProperties getLoginProperties(AuthByTrackActivity activity) {
        return access$getLoginProperties$p(activity);
    }

    public static ExperimentsSchema getExperimentsSchema(AuthByTrackActivity activity) {
        return access$getExperimentsSchema$p(activity);
    }

    public static TrackAuthViewModel getViewModel(AuthByTrackActivity activity) {
        return access$getViewModel$p(activity);
    }

    public static void startRegistrationFor(AuthByTrackActivity activity, MasterAccount masterAccount) {
        activity.startRegistrationFor(masterAccount);
    }

    /**
     * Same effect as setResultAndFinish: the caller gets RESULT_OK with the uid, and the activity
     * finishes.
     */
    public static void finishWithResult(AuthByTrackActivity activity, Uid uid) {
        activity.setResultAndFinish(uid);
    }

    public static void showRegistrationErrorFor(AuthByTrackActivity activity, EventError error) {
        activity.showRegistrationError(error);
    }

    /**
     * Order matters: the fields must be set before the observers are registered and before the
     * first-start branch reads reporter and trackId.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.passport_activity_progress);
        UiUtils.setProgressTint(this, (ProgressBar) findViewById(R.id.progress), R.color.passport_progress_bar);

        // The reporter and the experiments schema both come from the process-wide component; a
        // null from either getter throws here instead of later.
        PassportProcessGlobalComponent component = DaggerWrapper.getPassportProcessGlobalComponent();
        Intrinsics.checkNotNullExpressionValue(component, "DaggerWrapper.getPassportProcessGlobalComponent()");
        AuthByTrackReporter reporter = component.getAuthByTrackReporter();
        Intrinsics.checkNotNullExpressionValue(reporter, "DaggerWrapper.getPasspor…ent().authByTrackReporter");
        this.reporter = reporter;
        PassportProcessGlobalComponent component2 = DaggerWrapper.getPassportProcessGlobalComponent();
        Intrinsics.checkNotNullExpressionValue(component2, "DaggerWrapper.getPassportProcessGlobalComponent()");
        ExperimentsSchema chooserHelper = component2.getExperimentsSchema();
        Intrinsics.checkNotNullExpressionValue(chooserHelper, "DaggerWrapper.getPasspor…onent().experimentsSchema");
        this.experimentsSchema = chooserHelper;

        TrackId.TrackIdCompanion fromBundle = TrackId.Companion;
        Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "intent");
        // The intent must carry extras; a missing bundle fails checkNotNull and stops onCreate,
        // and the same bundle also supplies loginProperties.
        Bundle extras = intent.getExtras();
        Intrinsics.checkNotNull(extras);
        Intrinsics.checkNotNullExpressionValue(extras, "intent.extras!!");
        this.trackId = fromBundle.from(extras);

        LoginProperties.LoginPropertiesBuilder loginPropertiesBuilder = LoginProperties.Companion;
        Intent intent2 = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent2, "intent");
        Bundle extras2 = intent2.getExtras();
        Intrinsics.checkNotNull(extras2);
        Intrinsics.checkNotNullExpressionValue(extras2, "intent.extras!!");
        this.loginProperties = loginPropertiesBuilder.createFromBundle(extras2);
        // The track view model is made by PassportViewModels with LoginHelperCallable.INSTANCE as
        // its extra argument; the result is cast to TrackAuthViewModel.
        BaseViewModel createdViewModel = PassportViewModels.create(this, TrackAuthViewModel.class, LoginHelperCallable.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(createdViewModel, "PassportViewModelFactory\u2026().loginHelper)\n        }");
        TrackAuthViewModel baseViewModel = (TrackAuthViewModel) createdViewModel;
        this.viewModel = baseViewModel;

        // Observers take this activity and live only as long as its lifecycle, so they are
        // registered again on every create, including after recreation.
        baseViewModel.getAuthResult().observe(this, new AuthResultObserver<>(this));
        TrackAuthViewModel baseViewModel2 = this.viewModel;
        if (baseViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        baseViewModel2.getState().observe(this, new AuthStateObserver<>(this));

        // ViewModelProvider scopes AcceptAuthViewModel to this activity, so its accepted and
        // finish values outlive configuration changes.
        AcceptAuthViewModel baseViewModel3 = new ViewModelProvider(this).get(AcceptAuthViewModel.class);
        Intrinsics.checkNotNullExpressionValue(baseViewModel3, "ViewModelProviders.of(th…uthViewModel::class.java)");
        baseViewModel3.getAccepted().observe(this, new ProgressObserver<>(this));
        baseViewModel3.getFinish().observe(this, new FinishObserver<>(this));

        // Only a first launch reports the start and shows the dialog; after recreation the
        // fragment manager restores the dialog, and a second report would count the start twice.
        if (savedInstanceState == null) {
            AuthByTrackReporter authByTrackReporter = this.reporter;
            if (authByTrackReporter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("reporter");
                throw null;
            }
            TrackId trackId = this.trackId;
            if (trackId == null) {
                Intrinsics.throwUninitializedPropertyAccessException("trackId");
                throw null;
            }
            authByTrackReporter.reportStart(trackId);
            TrackId trackId2 = this.trackId;
            if (trackId2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("trackId");
                throw null;
            }
            // A null display name becomes an empty string, so the dialog never gets null.
            String displayName = trackId2.getDisplayName();
            if (displayName == null) {
                displayName = "";
            }
            showWarningFragment(displayName);
        }
    }

    /**
     * Logs that the accept dialog was shown before adding it under the dialog class's tag in the
     * support fragment manager.
     */
    public final void showWarningFragment(String displayName) {
        AuthByTrackReporter authByTrackReporter = this.reporter;
        if (authByTrackReporter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("reporter");
            throw null;
        }
        TrackId trackId = this.trackId;
        if (trackId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trackId");
            throw null;
        }
        authByTrackReporter.reportAcceptDialogShown(trackId);

        AcceptAuthDialog.Companion companion1 = AcceptAuthDialog.Companion;
        companion1.newInstance(displayName).show(getSupportFragmentManager(), companion1.getTag());
    }

    /**
     * Reports the login request, then starts RouterActivity with a changed copy of
     * loginProperties; the reply comes back to onActivityResult under
     * MAIL_PROPOSE_LOGIN_REQUEST_CODE.
     */
    public final void startRegistrationFor(MasterAccount masterAccount) {
        AuthByTrackReporter authByTrackReporter = this.reporter;
        if (authByTrackReporter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("reporter");
            throw null;
        }
        TrackId trackId = this.trackId;
        if (trackId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trackId");
            throw null;
        }
        authByTrackReporter.reportLoginRequested(trackId);
        LoginProperties loginProperties = this.loginProperties;
        if (loginProperties == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loginProperties");
            throw null;
        }
        // The editor starts from the current properties, so the field itself is not changed; only
        // the filter and the social registration properties differ in the built copy.
        LoginProperties.LoginPropertiesEditor loginPropertiesEditor = new LoginProperties.LoginPropertiesEditor(loginProperties);
        LoginProperties loginProperties2 = this.loginProperties;
        if (loginProperties2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loginProperties");
            throw null;
        }
        // The existing filter is kept, but its primary environment is replaced by the environment
        // of the account's uid; the same uid is set in the social registration properties.
        AccountFilter filter = loginProperties2.getFilter();
        Intent launcherIntent = RouterActivity.createIntent(this, loginPropertiesEditor.setAccountFilter(new AccountFilter.AccountFilterBuilder(filter).setPrimaryEnvironment(masterAccount.getUid().getEnvironment()).build()).setSocialRegistrationProperties(new SocialRegistrationProperties.Builder().setUid(masterAccount.getUid()).build()).build());
        Intrinsics.checkNotNullExpressionValue(launcherIntent, "RouterActivity.createInt\u2026       .build()\n        )");
        startActivityForResult(launcherIntent, MAIL_PROPOSE_LOGIN_REQUEST_CODE);
    }

    /**
     * Shows a warning dialog with a message looked up by the error's code in the view model's
     * error mapping; try again and cancel each get a listener bound to this activity.
     */
    public final void showRegistrationError(EventError error) {
        WarningDialogBuilder warningDialogBuilder = new WarningDialogBuilder(this);
        TrackAuthViewModel trackAuthViewModel = this.viewModel;
        if (trackAuthViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        Dialog dialog = warningDialogBuilder.setMessage(trackAuthViewModel.getErrorMapping().getMessage(error.getErrorCode()))
                .setPositiveButton(R.string.passport_reg_try_again, new TryAgainClickListener(this))
                .setNegativeButton(R.string.passport_reg_cancel, new CancelClickListener(this))
                .create();
        Intrinsics.checkNotNullExpressionValue(dialog, "PassportWarningDialogBui…  }\n            .create()");

        // Dismissing the dialog with back or an outside tap triggers neither button, so a separate
        // cancel listener handles that case.
        dialog.setOnCancelListener(new DialogCancelListener(this));
        dialog.show();
    }

    /**
     * A result counts as success only when resultCode is RESULT_OK and data is not null. For
     * example, RESULT_OK with null data is reported as a cancelled login and the activity just
     * finishes, with no result set.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == MAIL_PROPOSE_LOGIN_REQUEST_CODE) {
            if (resultCode != RESULT_OK || data == null) {
                AuthByTrackReporter authByTrackReporter = this.reporter;
                if (authByTrackReporter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("reporter");
                    throw null;
                }
                TrackId trackId = this.trackId;
                if (trackId == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("trackId");
                    throw null;
                }
                authByTrackReporter.reportLoginCancelled(trackId);
                finish();
            } else {
                AuthByTrackReporter authByTrackReporter2 = this.reporter;
                if (authByTrackReporter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("reporter");
                    throw null;
                }
                TrackId trackId2 = this.trackId;
                if (trackId2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("trackId");
                    throw null;
                }
                authByTrackReporter2.reportLoginSuccess(trackId2);
                // The uid is parsed from the returned extras by LoginResultUtils.parser and passed
                // back to this activity's caller.
                setResultAndFinish(LoginResultUtils.parser.fromBundle(data.getExtras()).getUid());
            }
        }
        // Runs for every request code, after this class has handled its own, so the base class
        // still gets all results.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Packs the uid into a login result with PassportLoginAction.EMPTY and returns it to the
     * caller as RESULT_OK (-1) before finishing.
     */
    public final void setResultAndFinish(Uid uid) {
        Intent intent = new Intent();
        intent.putExtras(LoginResultUtils.parser.create(uid, PassportLoginAction.EMPTY).toBundle());
        setResult(-1, intent);
        finish();
    }
}
