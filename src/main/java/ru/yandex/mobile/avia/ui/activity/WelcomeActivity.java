/*
 * Shows the activity_welcome layout and gives its close button a CloseClickListener built on this
 * activity.
 */
package ru.yandex.mobile.avia.ui.activity;

import android.os.Bundle;

import app.ui.base.BaseActivity;
import app.ui.base.CloseClickListener;

import ru.yandex.mobile.avia.R;

/**
 * The first launch's welcome screen. Closing it returns to SplashActivity, which goes on with the
 * country and the consent.
 */
public class WelcomeActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so the base activity is set up before the content view is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        findViewById(R.id.welcome_close).setOnClickListener(new CloseClickListener(this));
    }
}
