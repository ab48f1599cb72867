/*
 * Holds an RxJava scheduler backed by the Android AsyncTask thread pool, created once when the
 * class is first loaded.
 */
package app.util;

import android.os.AsyncTask;

import rx.schedulers.Schedulers;

import rx.Scheduler;

public final class AppSchedulers {

    /**
     * @see Schedulers
     */
    public static final Scheduler threadPoolScheduler;

    public static final AppSchedulers instance;

    static {
        Schedulers.from(AsyncTask.SERIAL_EXECUTOR);
        // Tasks on this scheduler run concurrently on the shared pool rather than one after
        // another.
        threadPoolScheduler = Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR);
        instance = null;
    }
}
