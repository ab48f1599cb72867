/*
 * Reads an account uid and a track id from the intent, loads that account through
 * SendAuthToTrackViewModel, and asks the user in an AlertDialog. The answer goes into the
 * confirmation or dismissal single-event live data. onCreate connects the view model's error,
 * result and finished live data, and the two answer streams, to observers built on this activity.
 * Those observers reach back through the public static helpers (getUid, getTrackId, getViewModel,
 * loadAccount, handleError, onAccountLoaded). ResultHandler sends the success or error analytics
 * event.
 */
package com.yandex.passport.internal.ui.authwithtrack;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.yandex.passport.R;
import com.yandex.passport.a.t.authwithtrack.AccountObserver;
import com.yandex.passport.a.t.authwithtrack.AuthTrackCompletedObserver;
import com.yandex.passport.a.t.authwithtrack.CredentialsObserver;
import com.yandex.passport.a.t.authwithtrack.FinishObserver;
import com.yandex.passport.a.t.authwithtrack.ResultObserver;
import com.yandex.passport.a.t.authwithtrack.SendAuthToTrackViewModel;
import com.yandex.passport.a.t.authwithtrack.ViewModelInitializer;
import com.yandex.passport.analytics.AnalyticsEvents;
import com.yandex.passport.analytics.AnalyticsTracker;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.theme.SingleEventLiveData;

import java.util.Collections;

/**
 * Signs an account of this device in where a track was started (a page showing a QR code, another
 * device): the user confirms the account, and the track is authorized with it. Finishes with
 * RESULT_OK once it is.
 */
public class SendAuthToTrackActivity extends AppCompatActivity {
    /**
     * Extra key for the track id. createIntent writes it and onCreate reads it, so both must use
     * the same key.
     */
    public static final String KEY_TRACK_ID = "track_id";

    /**
     * Reports how the screen ended.
     */
    public static final class ResultHandler {
        public void complete() {
            report(AnalyticsEvents.SendAuthToTrackEvent.success);
        }

        public void fail() {
            report(AnalyticsEvents.SendAuthToTrackEvent.error);
        }

        private static void report(AnalyticsEvents.AnalyticsEvent event) {
            final AnalyticsTracker tracker = DaggerWrapper.getPassportProcessGlobalComponent().getAnalyticsTracker();
            tracker.trackEvent(event, Collections.emptyMap());
        }
    }

    /**
     * Confirmation and dismissal are fields of the activity, not of the view model, so they are
     * recreated with the activity.
     */
    public final ResultHandler resultHandler = new ResultHandler();
    /** The user confirmed the account. */
    public final SingleEventLiveData<Boolean> confirmation = new SingleEventLiveData<>();
    /** The user declined. */
    public final SingleEventLiveData<Boolean> dismissal = new SingleEventLiveData<>();
    /**
     * These are set in onCreate. They stay null when the intent lacks either value, and the screen
     * then finishes before any observer is attached.
     */
    public Uid uid;
    public String trackId;
    public SendAuthToTrackViewModel viewModel;

    @NonNull
    public static Intent createIntent(@NonNull final Context context, @NonNull final Uid uid, @NonNull final String trackId) {
        // The uid goes in through its own bundle form and is read back with
        // Uid.factory.fromBundle. The track id is a plain string extra.
        return new Intent(context, SendAuthToTrackActivity.class).putExtras(uid.toBundle()).putExtra(KEY_TRACK_ID, trackId);
    }

    public static Uid getUid(final SendAuthToTrackActivity activity) {
        return activity.uid;
    }

    public static String getTrackId(final SendAuthToTrackActivity activity) {
        return activity.trackId;
    }

    public static SendAuthToTrackViewModel getViewModel(final SendAuthToTrackActivity activity) {
        return activity.viewModel;
    }

    public static void loadAccount(final SendAuthToTrackActivity activity, final Uid uid) {
        activity.viewModel.loadAccount(uid);
    }

    /**
     * The error is shown, and the screen ends without a result.
     */
    public static void handleError(final SendAuthToTrackActivity activity, final EventError eventError) {
        // The analytics error is reported before the toast, even if the activity is already
        // finishing.
        activity.resultHandler.fail();
        // The view model's error messages map the event's error code to a string resource for the
        // toast.
        Toast.makeText(activity, activity.viewModel.getErrorMessages().getErrorResId(eventError.getErrorCode()),
                Toast.LENGTH_LONG).show();
        activity.finish();
    }

    /**
     * Asks the user to confirm the account; none (it is gone) ends the screen.
     */
    public static void onAccountLoaded(final SendAuthToTrackActivity activity, @Nullable final MasterAccount account) {
        // A null account ends the screen without showing the dialog and without setting a result.
        if (account == null) {
            activity.finish();
            return;
        }
        // Accept posts true to confirmation. Decline and cancel (Back or a touch outside) both
        // post true to dismissal, so every way out of the dialog except accept is handled the same
        // way.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.passport_send_auth_to_track_title)
                .setMessage(account.getPrimaryDisplayName())
                .setPositiveButton(R.string.passport_send_auth_to_track_accept, (dialog, which) -> activity.confirmation.setValue(true))
                .setNegativeButton(R.string.passport_send_auth_to_track_cancel, (dialog, which) -> activity.dismissal.setValue(true))
                .setOnCancelListener(dialog -> activity.dismissal.setValue(true))
                .show();
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle extras = getIntent().getExtras();
        // A missing extras bundle leaves both values null, and the check below ends the screen.
        uid = extras != null ? Uid.factory.fromBundle(extras) : null;
        trackId = extras != null ? extras.getString(KEY_TRACK_ID) : null;
        // Finishing before the view model is created means no observers are attached and nothing
        // is loaded.
        if (uid == null || trackId == null) {
            finish();
            return;
        }
        // The factory ignores modelClass and always returns what ViewModelInitializer builds. The
        // unchecked cast holds only while that is a SendAuthToTrackViewModel.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull final Class<T> modelClass) {
                return (T) ViewModelInitializer.INSTANCE.call();
            }
        }).get(SendAuthToTrackViewModel.class);
        // Each stream gets an observer constructed with this activity. They are tied to the
        // activity's lifecycle, so they are removed when it is destroyed.
        viewModel.getErrorLiveData().observe(this, new AccountObserver<>(this));
        viewModel.getResultLiveData().observe(this, new ResultObserver<>(this));
        viewModel.getFinishedLiveData().observe(this, new AuthTrackCompletedObserver<>(this));
        confirmation.observe(this, new CredentialsObserver<>(this));
        dismissal.observe(this, new FinishObserver<>(this));
        // The account is loaded only on first creation. After recreation the retained view model
        // still holds the load already started.
        if (savedInstanceState == null) {
            loadAccount(this, uid);
        }
    }
}
