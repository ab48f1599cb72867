package app.util;

import android.os.AsyncTask;

import rx.schedulers.Schedulers;

import w.j_2;

public final class AppSchedulers {

    /**
     * @see Schedulers
     */
    public static final j_2 threadPoolScheduler;

    public static final AppSchedulers instance;

    static {
        Schedulers.from(AsyncTask.SERIAL_EXECUTOR);
        // Work runs on the shared AsyncTask thread pool, so tasks may run in parallel.
        threadPoolScheduler = Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR);
        instance = null;
    }
}
