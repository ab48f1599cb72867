/*
 * Supplies the device's startup uuid and device id as an observable of one StartupIdentifiers
 * value. If AppPreferences already holds both, they are returned at once. Otherwise several
 * delayed requests race, and the first item is kept, written to the preferences and then emitted.
 * The preference object serves as the lock for both the emptiness check and the write. The task's
 * createObservable runs this with the application instance.
 */
package app.data.tasks;

import android.content.Context;
import android.text.TextUtils;

import app.core.AppPreferences;
import app.task.Task;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action1;
import rx.internal.operators.OnSubscribeFromIterable;
import rx.internal.operators.OperatorDelay;
import rx.internal.operators.OperatorSingle;
import rx.internal.operators.OperatorTake;
import rx.internal.util.ScalarSynchronousObservable;
import rx.schedulers.Schedulers;

public final class StartupIdentifiersTask extends Task<Unit, StartupIdentifiers> {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final Observable<StartupIdentifiers> getIdentifiers(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            AppPreferences config = AppPreferences.get();
            boolean cached;
            // Uses the same monitor as SaveIdentifiersAction, so this check does not run while a
            // save holds the lock.
            synchronized (config) {
                cached = !TextUtils.isEmpty(config.getUuid()) && !TextUtils.isEmpty(config.getDeviceId());
            }
            // Both values must be non-empty. With only one stored, the request path runs and a new
            // pair is saved.
            if (cached) {
                Intrinsics.checkExpressionValueIsNotNull(config, "config");
                String uuid = config.getUuid();
                Intrinsics.checkExpressionValueIsNotNull(uuid, "config.uuid");
                String deviceId = config.getDeviceId();
                Intrinsics.checkExpressionValueIsNotNull(deviceId, "config.deviceId");
                StartupIdentifiers identifiers = new StartupIdentifiers(uuid, deviceId);
                Observable<StartupIdentifiers> just = ScalarSynchronousObservable.create(identifiers);
                Intrinsics.checkExpressionValueIsNotNull(just, "Observable.just(StartupI\u2026g.uuid, config.deviceId))");
                return just;
            }
            // Five requests, each delayed by a further two seconds; the first answer wins
            IntProgression range = new IntRange(0, 4);
            ArrayList tasks = new ArrayList<>();
            Iterator iterator = range.iterator();
            while (((IntProgressionIterator) iterator).hasNext()) {
                // The iterator yields 0 through 4 inclusive, giving delays of 0, 2, 4, 6 and 8
                // seconds.
                int delaySeconds = ((IntIterator) iterator).nextInt() * 2;
                // Each request gets the application context rather than the caller's context, so a
                // screen passed in is not held by pending delayed requests.
                Context applicationContext = context.getApplicationContext();
                Intrinsics.checkExpressionValueIsNotNull(applicationContext, "context.applicationContext");
                Observable request = Observable.create(new StartupIdentifiersSource(applicationContext));
                Intrinsics.checkExpressionValueIsNotNull(request, "Observable.create<Startu\u2026         }\n            })");
                TimeUnit unit = TimeUnit.SECONDS;
                Scheduler scheduler = Schedulers.computation();
                OperatorDelay delay = new OperatorDelay<>(delaySeconds, unit, scheduler);
                tasks.add(request.lift(delay));
            }
            // Merge subscribes to all five at once. An error from any of them, even one before the
            // first item, ends the merged stream with that error.
            Observable merged = Observable.merge(Observable.unsafeCreate(new OnSubscribeFromIterable<>(tasks)));
            OperatorTake take = new OperatorTake<>(1);
            // Taking one item unsubscribes the remaining delayed requests once the first answer
            // arrives.
            Observable taken = merged.lift(take);
            OperatorSingle single = OperatorSingle.instance();
            // Single turns completion without any item into an error. The save action runs only
            // for the one item that gets through.
            Observable result = taken.lift(single).doOnNext(new SaveIdentifiersAction<>(config));
            Intrinsics.checkExpressionValueIsNotNull(result, "Observable.merge(tasks)\n\u2026 identifiers.deviceId)  }");
            // Subscription happens on the io scheduler, while the delays themselves fire on the
            // computation scheduler chosen above.
            Observable subscribed = app.util.AppUtils.x0(result, "RequestStartupIdentifiersTask").subscribeOn(Schedulers.io());
            Intrinsics.checkExpressionValueIsNotNull(subscribed, "Observable.merge(tasks)\n\u2026scribeOn(Schedulers.io())");
            return subscribed;
        }

        /**
         * Writes both identifiers in one editor while holding the preference lock. Apply commits
         * to memory at once and to disk in the background.
         */
        public static final class SaveIdentifiersAction<T> implements Action1<StartupIdentifiers> {
            public final AppPreferences prefs;

            public SaveIdentifiersAction(AppPreferences configuration) {
                this.prefs = configuration;
            }

            @Override
            public void call(StartupIdentifiers startupIdentifiers) {
                StartupIdentifiers identifiers = startupIdentifiers;
                AppPreferences config = this.prefs;
                String uuid = identifiers.uuid;
                String deviceId = identifiers.deviceId;

                synchronized (config) {
                    config.preferences.edit()
                            .putString("pref_uuid", uuid)
                            .putString("pref_device_id", deviceId)
                            .apply();
                }
            }
        }
    }

    @Override
    public Unit getArgument() {
        return Unit.INSTANCE;
    }

    @Override
    public Observable<StartupIdentifiers> createObservable() {
        // Uses the application instance, so the task needs no context of its own.
        return Companion.getIdentifiers(ru.yandex.mobile.avia.AviaApplication.instance);
    }

    /**
     * Passes no result object to the base task.
     */
    protected StartupIdentifiersTask() {
        super(null);
    }
}
