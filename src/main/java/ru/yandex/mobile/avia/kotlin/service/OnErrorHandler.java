package ru.yandex.mobile.avia.kotlin.service;

import android.util.Log;

import com.yandex.metrica.YandexMetrica;

import w.t.b;

public final class OnErrorHandler<T> implements b {
    public static final OnErrorHandler INSTANCE = new OnErrorHandler<>();

    @Override
    public void d(Object o) {
        // The cast assumes only Throwables reach this handler; anything else would throw
        // ClassCastException.
        Throwable th = (Throwable) o;
        Log.w("DictionaryUpdateService", th);
        YandexMetrica.reportError("DictionaryUpdateService", th);
    }
}
