/*
 * A Func1 from Throwable to Unit: it logs the throwable at warning level under its tag and returns
 * Unit, so a stream that maps its errors through it ends with a value instead of an error. The two
 * shared instances carry the tags of the dictionary and session start steps.
 */
package app.common;

import android.util.Log;

import kotlin.Unit;

import rx.functions.Func1;

/**
 * Turns a failed start step into Unit so the others still run: the error is logged and dropped.
 */
public final class ErrorHandlers implements Func1<Throwable, Unit> {
    public static final ErrorHandlers dictionaryErrorHandler = new ErrorHandlers("InitDictionaryTask");
    public static final ErrorHandlers sessionErrorHandler = new ErrorHandlers("SessionTask");

    public final String tag;

    public ErrorHandlers(String tag) {
        this.tag = tag;
    }

    @Override
    public Unit call(Throwable error) {
        Log.w(tag, error);
        return Unit.INSTANCE;
    }
}
