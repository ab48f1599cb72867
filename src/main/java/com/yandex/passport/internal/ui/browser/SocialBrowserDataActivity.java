/*
 * Receives the browser redirect and hands its URI to SocialBrowserActivity as the "uri" extra with
 * CLEAR_TOP, then finishes itself.
 */
package com.yandex.passport.internal.ui.browser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.yandex.passport.internal.di.DaggerWrapper;

/**
 * Передаёт полученные данные в {@link SocialBrowserActivity}, предварительно вызывая {@link SocialBrowserActivity#cancelPendingFinish()}.
 */
public class SocialBrowserDataActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called first, so the waiting activity's queued finisher cannot cancel it while it
        // resumes to take the result.
        SocialBrowserActivity.cancelPendingFinish();

        super.onCreate(savedInstanceState);

        DaggerWrapper.getComponent()
                .getActivityTracker()
                .reportNewIntent(this, getIntent());

        Intent intent = new Intent(this, SocialBrowserActivity.class);
        intent.putExtra("uri", getIntent().getData());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
