/*
 * Runs as a background job that turns startup identifiers into a dictionary update: the
 * identifiers go through ReloadSessionOnStartMapper, then DictionaryDownloader, and
 * DictionaryCacheClearCallback runs once the chain completes. onHandleWork blocks its worker
 * thread until the chain ends. Success triggers postSessionRefreshed, which posts the current
 * session to the shared TaskManager, while an error goes to OnErrorHandler and skips that post.
 */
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

import app.flights.presenter.RefreshApiSessionResult;
import app.task.TaskManager;
import rx.Observable;

public final class DictionaryUpdateService extends JobIntentService {
    @Override
    public void onHandleWork(Intent intent) {
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        SessionManager sessionManager = SessionManager.INSTANCE;
        StartupIdentifiersTask.Companion companion = StartupIdentifiersTask.Companion;
        AviaApplication aviaApplication = SessionManager.context;
        Intrinsics.checkExpressionValueIsNotNull(aviaApplication, "context");
        // Each flatMap stage starts from the previous stage's emissions, so a failed identifier
        // request ends the chain before any download starts.
        Observable updateChain = companion.getIdentifiers(aviaApplication).flatMap(ReloadSessionOnStartMapper.INSTANCE).flatMap(DictionaryDownloader.INSTANCE).doOnCompleted(DictionaryCacheClearCallback.INSTANCE);
        // toBlocking below keeps onHandleWork from returning before the chain ends, because the
        // job counts as finished once this method returns.
        Intrinsics.checkExpressionValueIsNotNull(updateChain, "RequestStartupIdentifier…tHelper.checkInternet() }");
        // Run the chain on the IO scheduler; failures are only logged and reported.
        updateChain.subscribeOn(Schedulers.io()).toBlocking().subscribe(OnSuccessHandler.INSTANCE, OnErrorHandler.INSTANCE, DictionaryUpdateService::postSessionRefreshed);
    }

    /**
     * A finished update means the API session was reloaded and the new dictionary file is saved:
     * the sticky RefreshApiSessionResult lets MainPresenter import it (DictionaryLoadTask).
     */
    public static void postSessionRefreshed() {
        RefreshApiSessionResult result = new RefreshApiSessionResult();
        // The session is read at completion time, not when the job started.
        result.output = SessionManager.sCurrentSession;
        TaskManager.postResult(TaskManager.instance, result);
    }
}
