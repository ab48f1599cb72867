/*
 * Error callback for the dictionary update chain: each Throwable is logged as a warning and
 * reported through YandexMetrica, both under the DictionaryUpdateService tag.
 */
package ru.yandex.mobile.avia.kotlin.service;

import android.util.Log;

import com.yandex.metrica.YandexMetrica;

import rx.functions.Action1;

public final class OnErrorHandler<T> implements Action1 {
    public static final OnErrorHandler INSTANCE = new OnErrorHandler<>();

    @Override
    public void call(Object o) {
        Throwable th = (Throwable) o;
        Log.w("DictionaryUpdateService", th);
        YandexMetrica.reportError("DictionaryUpdateService", th);
    }
}
