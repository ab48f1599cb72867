package ru.yandex.mobile.avia.kotlin.service;

import app.api.DictionaryCacheClearCallback;
import app.api.DictionaryDownloader;
import app.api.ReloadSessionOnStartMapper;
import app.api.SessionManager;
import app.data.tasks.StartupIdentifiersTask;

import android.content.Intent;

import androidx.core.app.JobIntentService;

import kotlin.jvm.internal.Intrinsics;

import ru.yandex.mobile.avia.AviaApplication;

import rx.schedulers.Schedulers;

import w.g;

public final class DictionaryUpdateService extends JobIntentService {
    @Override
    public void onHandleWork(Intent intent) {
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        SessionManager sessionManager = SessionManager.INSTANCE;
        StartupIdentifiersTask.Companion companion = StartupIdentifiersTask.Companion;
        // The context comes from SessionManager, not the intent; if it is null, the check below
        // throws before any request starts.
        AviaApplication aviaApplication = SessionManager.application;
        Intrinsics.checkExpressionValueIsNotNull(aviaApplication, "context");
        // The stages are chained in this order: identifiers first, then the session reload, then
        // the dictionary download. Moving a stage changes what each later stage receives as input.
        g updateChain = companion.getIdentifiers(aviaApplication).k(ReloadSessionOnStartMapper.INSTANCE).k(DictionaryDownloader.INSTANCE).g(DictionaryCacheClearCallback.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(updateChain, "RequestStartupIdentifier…tHelper.checkInternet() }");
        // Run the chain on the IO scheduler; failures are only logged and reported.
        updateChain.t(Schedulers.io()).s(OnSuccessHandler.INSTANCE, OnErrorHandler.INSTANCE);
    }
}
