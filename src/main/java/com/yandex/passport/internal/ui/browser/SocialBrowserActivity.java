/*
 * Opens a URI in an external browser as a Custom Tab and returns the redirect URI to the caller as
 * this activity's result. onCreate launches the browser only on a fresh start, and handleResult
 * turns a forwarded "uri" extra into RESULT_OK or RESULT_CANCELED before finishing. Each onResume
 * posts finisher to the shared static handler, and onPause removes it. If the user comes back
 * without a result, finisher runs and cancels; SocialBrowserDataActivity calls cancelPendingFinish
 * through pendingCallback to stop that before forwarding a result.
 */
package com.yandex.passport.internal.ui.browser;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.yandex.passport.analytics.ActivityTracker;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.core.ui.browser.BrowserUtils;
import com.yandex.passport.utils.ArgumentsUtils;

import java.lang.ref.WeakReference;

/**
 * Отвечает за открытие браузера и возврат результата.
 *
 * Закрывается с RESULT_CANCELED, если при возврате на экран результат не пришёл.
 */
public class SocialBrowserActivity extends Activity {

    public static final Handler handler = new Handler();
    /**
     * Points at the finisher of the last resumed instance and is null after its onPause; it is
     * held weakly, so this static field does not by itself keep that activity reachable.
     */
    public static WeakReference<Runnable> pendingCallback;

    /**
     * One fixed instance per activity, so removeCallbacks can match the exact Runnable that
     * handler.post queued.
     */
    public final Runnable finisher = this::cancelAndFinish;
    public ActivityTracker presenter;

    /**
     * Отменяет отложенное закрытие {@link SocialBrowserActivity}.
     */
    public static void cancelPendingFinish() {
        // Nothing is removed when no instance is resumed or the referent has been collected.
        Runnable runnable = (pendingCallback == null) ? null : pendingCallback.get();
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    private void cancelAndFinish() {
        presenter.reportActivityFinished(this);
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = DaggerWrapper.getComponent().getActivityTracker();

        // A non-null bundle means recreation after the browser was already launched, so the
        // browser is not opened a second time.
        if (savedInstanceState == null) {
            // Without a URI there is nothing to open; finishing with no setResult leaves the
            // default RESULT_CANCELED.
            if (getIntent().getData() == null) {
                presenter.reportActivityCreated(this);
                finish();
                return;
            }

            Uri uri = ArgumentsUtils.normalizeUri(getIntent().getData());
            String packageName = getIntent().getStringExtra("target-package-name");
            // For example, createIntent(ctx, uri, null) gets here and falls back to the default
            // browser.
            if (packageName == null) {
                packageName = BrowserUtils.findDefaultBrowserPackage(getPackageManager());
            }

            // Добавляем extras Custom Tabs, чтобы браузер открыл ссылку как custom tab.
            Intent intent = new Intent(Intent.ACTION_VIEW);

            if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                Bundle b = new Bundle();
                b.putBinder("android.support.customtabs.extra.SESSION", null);
                intent.putExtras(b);
            }

            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            intent.putExtras(new Bundle());

            intent.setPackage(packageName);

            // ActivityNotFoundException is thrown when no installed activity in the chosen package
            // handles this VIEW intent.
            try {
                intent.setData(uri);
                startActivity(intent, null);

                presenter.reportPackageRedirect(this, packageName);
            } catch (ActivityNotFoundException e) {
                presenter.reportActivityNotFound(e);
                setResult(RESULT_CANCELED);
                finish();
            }
        } else {
            presenter.reportActivityStopped(this);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reached when SocialBrowserDataActivity brings this instance to the front again with a
        // forwarded result.
        handleResult(intent);
    }

    @Override
    public void onPause() {
        // Clearing both before leaving for the browser keeps the queued finisher from cancelling
        // while the browser is in front.
        pendingCallback = null;
        handler.removeCallbacks(finisher);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        pendingCallback = new WeakReference<>(finisher);
        // Runs on a later handler turn unless onPause or cancelPendingFinish removes it first.
        handler.post(finisher);
    }

    public final void handleResult(Intent intent) {
        // A missing "uri" extra yields RESULT_CANCELED, while a present one is copied into the
        // result intent's data with RESULT_OK.
        Uri resultUri = intent.getParcelableExtra("uri");

        if (null == resultUri) {
            setResult(RESULT_CANCELED);
            presenter.reportActivityStarted(this);
        } else {
            Intent dataIntent = new Intent();
            dataIntent.setData(resultUri);

            setResult(RESULT_OK, dataIntent);
            presenter.reportActivityResumed(this);
        }

        finish();
    }

    public static Intent createIntent(Context context, Uri uri, String packageName) {
        Intent startIntent = new Intent(context, SocialBrowserActivity.class);
        startIntent.setData(uri);
        startIntent.putExtra("target-package-name", packageName);
        return startIntent;
    }
}
