/*
 * Refreshes the stored experiments from the production backend when the stored copy has aged past
 * a fixed interval or the caller forces it. update() measures the age as the Clock's time minus
 * ExperimentsHolder.getLastUpdate(), reports to ServerDateReporter why it is fetching, and asks
 * ClientChooser for the production BackendClient. It then writes the answer back into the holder,
 * which also resets the age. Every failure is reported and swallowed, so callers only ever see
 * false.
 */
package com.yandex.passport.internal.experiments;

import android.content.Context;

import androidx.annotation.NonNull;

import com.yandex.passport.analytics.AnalyticsHelper;
import com.yandex.passport.analytics.ServerDateReporter;
import com.yandex.passport.internal.Clock;
import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.arguments.ExperimentsJsonContainer;
import com.yandex.passport.internal.network.parser.ClientChooser;

import java.util.concurrent.TimeUnit;

/**
 * Asks the sign-in server which experiments this device takes part in, at most once a day unless
 * forced, and keeps the answer.
 */
public class ExperimentsConfig {
    /**
     * One day in milliseconds, 86,400,000. An unforced call with an age below this skips the
     * fetch.
     */
    public static final long UPDATE_INTERVAL = TimeUnit.DAYS.toMillis(1);

    @NonNull public final Context context;
    @NonNull public final ClientChooser clientChooser;
    @NonNull public final ExperimentsHolder experimentsHolder;
    @NonNull public final AnalyticsHelper analyticsHelper;
    @NonNull public final ServerDateReporter serverDateReporter;
    @NonNull public final Clock clock;

    public ExperimentsConfig(@NonNull final Context context, @NonNull final ClientChooser clientChooser,
                             @NonNull final ExperimentsHolder experimentsHolder, @NonNull final AnalyticsHelper analyticsHelper,
                             @NonNull final ServerDateReporter serverDateReporter, @NonNull final Clock clock) {
        this.context = context;
        this.clientChooser = clientChooser;
        this.experimentsHolder = experimentsHolder;
        this.analyticsHelper = analyticsHelper;
        this.serverDateReporter = serverDateReporter;
        this.clock = clock;
    }

    /**
     * @return whether the experiments were received now
     */
    public boolean update(final boolean force) {
        // A holder never updated returns 0, so the age is the whole clock value and the first call
        // fetches. Example: stored at 1,000,000 and now 50,000,000 gives an age of 49,000,000,
        // below a day, so an unforced call returns false. A negative age, when the clock is behind
        // the stored time, also counts as fresh.
        final long age = clock.currentTimeMillis() - experimentsHolder.getLastUpdate();
        if (!force && age < UPDATE_INTERVAL) {
            return false;
        }
        // The reason is reported before the request, so it is recorded even when the fetch then
        // fails.
        serverDateReporter.reportReason(force ? "forced" : "expired");
        try {
            // The environment is always PRODUCTION. The device id from AnalyticsHelper and this
            // app's package name are the arguments of fetchExperiments.
            final ExperimentsJsonContainer container = clientChooser.getBackendClient(Environment.PRODUCTION)
                    .fetchExperiments(analyticsHelper.getDeviceId(), context.getPackageName());
            // Storing the experiments also stamps the update time that the next call's age check
            // reads. The server date is reported only after the store succeeds.
            experimentsHolder.update(container.getExperiments());
            serverDateReporter.reportServerDate(container.getServerDate());
            return true;
        } catch (Exception e) {
            // Any exception, including one from a null container, leaves the old experiments and
            // timestamp untouched, so the next unforced call tries again.
            serverDateReporter.reportThrowable(e);
            return false;
        }
    }
}
