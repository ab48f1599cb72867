/*
 * Wraps a Callable and, when subscribe or one of its aliases is called, submits it to a shared
 * cached thread pool, then posts the value or the thrown error to the main thread through a
 * Handler. A volatile canceled flag is checked before posting and again when the post runs, and
 * cancel also interrupts the running Future. The builder-style methods return this unchanged; only
 * subscribe, into, addListener, addCallbacks and executeAsync start work.
 */
package com.yandex.passport.internal.async;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import kotlin.jvm.functions.Function1;

/**
 * Work that runs on a background thread. Its result or error is delivered on the main thread,
 * unless the task was cancelled first. The static forms that take a Runnable start at once; a task
 * made from a Callable starts when it is subscribed to.
 */
public class Task<T> implements Canceller {

    /**
     * Shared by all tasks. A cached pool starts a new thread whenever none is idle, so tasks never
     * wait in a queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    @NonNull
    public final Callable<T> callable;

    @Nullable
    private volatile Future<?> future;

    private volatile boolean canceled;

    public Task(@NonNull final Callable<T> callable) {
        this.callable = callable;
    }

    @NonNull
    public static Canceller executeAsync(@NonNull final Runnable runnable) {
        // Executors.callable wraps the runnable so that it returns null. Subscribing with two null
        // callbacks runs it with nothing delivered.
        final Task<Object> task = new Task<>(Executors.callable(runnable));
        task.subscribe(null, null);
        return task;
    }

    @NonNull
    public static Canceller create(@NonNull final Runnable runnable) {
        return executeAsync(runnable);
    }

    @NonNull
    public static <T> Task<T> create(@NonNull final Callable<T> callable) {
        return new Task<>(callable);
    }

    @NonNull
    public static <T> Task<T> from(@NonNull final Callable<T> callable) {
        return new Task<>(callable);
    }

    @NonNull
    public static <T> Task<T> fromCallable(@NonNull final Callable<T> callable) {
        return new Task<>(callable);
    }

    /**
     * The names callers ask for background work by; every task runs in the background.
     */
    @NonNull
    public Task<T> build() {
        return this;
    }

    /**
     * Starts the task; its value goes to the first callback, its failure to the second.
     */
    @NonNull
    public Canceller into(@Nullable final Callback<? super T> onResult, @Nullable final Callback<? super Throwable> onError) {
        return subscribe(onResult, onError);
    }

    public Task<T> toTask() {
        return this;
    }

    public Task<T> runAsync() {
        return this;
    }

    @NonNull
    public Task<T> async() {
        return this;
    }

    @NonNull
    public Task<T> execute() {
        return this;
    }

    @NonNull
    public Task<T> runOnBackground() {
        return this;
    }

    @NonNull
    public <R> Task<R> continueWith(@NonNull final Function1<? super T, ? extends R> function) {
        // The new task calls this task's callable afresh inside its own run, so nothing starts
        // until the new task is subscribed. A failure in either step reaches the new task's error
        // callback.
        return new Task<>(() -> function.invoke(callable.call()));
    }

    @NonNull
    public <R> Task<R> continueWithTask(@NonNull final Function1<? super T, Task<R>> function) {
        // Runs this callable, then the returned task's callable, both on the new task's background
        // thread. The inner task is never subscribed, so its own cancel has no effect here.
        return new Task<>(() -> function.invoke(callable.call()).callable.call());
    }

    /**
     * Starts the task.
     */
    @NonNull
    public Canceller subscribe(@Nullable final Callback<? super T> onResult,
                               @Nullable final Callback<? super Throwable> onError) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // Each call submits a fresh run of the callable and replaces future, so cancel interrupts
        // only the latest run.
        future = EXECUTOR.submit(() -> {
            try {
                final T result = callable.call();
                deliver(mainHandler, onResult, result);
            } catch (Throwable th) {
                deliver(mainHandler, onError, th);
            }
        });
        return this;
    }

    @NonNull
    public Canceller addListener(@Nullable final Callback<? super T> onResult,
                                 @Nullable final Callback<? super Throwable> onError) {
        return subscribe(onResult, onError);
    }

    private <V> void deliver(@NonNull final Handler handler, @Nullable final Callback<? super V> callback,
                             final V value) {
        // A null callback means that outcome is not wanted, and a cancelled task skips posting
        // altogether.
        if (callback == null || canceled) {
            return;
        }
        handler.post(() -> {
            // Checked again on the main thread because cancel may come after the post but before
            // it runs.
            if (!canceled) {
                callback.call(value);
            }
        });
    }

    @Override
    public void cancel() {
        // The flag is set before interrupting, so a run that finishes during the interrupt still
        // delivers nothing.
        canceled = true;
        final Future<?> current = future;
        if (current != null) {
            current.cancel(true);
        }
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Results are always delivered on the main thread.
     */
    @NonNull
    public Task<T> observeOnMain() {
        return this;
    }

    @NonNull
    public Canceller addCallbacks(@Nullable final Callback<? super T> onResult,
                                  @Nullable final Callback<? super Throwable> onError) {
        return subscribe(onResult, onError);
    }
}
