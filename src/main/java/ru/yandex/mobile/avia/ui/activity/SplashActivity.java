/*
 * Entry screen that starts dictionary loading and push setup. It then holds back MainActivity
 * until two gates pass: the first-launch welcome and country choice, and GDPR consent for
 * countries that need it. MainActivity starts from the sticky task-result event when neither gate
 * applies, or from the activity results once the gates pass. A push arriving as a JSON bundle, or
 * restored from saved state, is carried into the MainActivity intent along with the original
 * extras and link.
 */
package ru.yandex.mobile.avia.ui.activity;

import app.core.AppPreferences;
import app.task.TaskManager;
import app.data.tasks.DictionaryInitTask;
import app.data.tasks.UnitTaskResult;
import app.ui.settings.InitialSettingsFragment;
import app.serial.GsonProvider;
import app.util.ActivityTracker;
import app.ui.base.BaseActivity;
import app.analytics.Analytics;
import app.util.AppUtils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.JobIntentService;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.yandex.mobile.avia.R;
import ru.yandex.mobile.avia.api.service.PushInitService;
import ru.yandex.mobile.avia.kotlin.ui.activity.GDPRActivity;
import ru.yandex.mobile.avia.persistence.Push;

import org.greenrobot.eventbus.EventBus;

public class SplashActivity extends BaseActivity implements InitialSettingsFragment.SelectCountryListener {
    /**
     * The push to hand to MainActivity, saved and restored across recreation.
     */
    public Push pendingPush;

    public final boolean shouldShowGdpr() {
        // Consent is needed only when it has not been accepted and the app country is one that
        // requires it.
        return !AppPreferences.getInstance().isGdprAccepted()
                && ActivityTracker.isGdprCountry(AppPreferences.getInstance().getAppCountry());
    }

    public final void showGdprOrMain() {
        if (shouldShowGdpr()) {
            // Request code 2 routes the consent result to onActivityResult.
            startActivityForResult(new Intent(this, GDPRActivity.class), 2);
        } else {
            startMainActivity();
        }
    }

    public final void startMainActivity() {
        Intent intent = getIntent();

        Bundle bundle = intent.getExtras();

        Uri data = intent.getData();

        Intent mainActivityIntent = new Intent(this, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity, which then receives this intent
        // in onNewIntent.
        mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        if (bundle != null) {
            mainActivityIntent.putExtras(bundle);
        }

        if (data != null) {
            mainActivityIntent.setData(Uri.parse(data.toString()));
        }

        if (pendingPush != null) {
            mainActivityIntent.putExtra("ru.yandex.mobile.avia.persistence.Push", pendingPush);
        }

        String link = intent.getDataString();
        // A VIEW link also goes into the URI extra, which MainActivity.onResume routes as a search
        // deep link.
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && data != null) {
            mainActivityIntent.putExtra("URI", Uri.parse(link));
        }

        startActivity(mainActivityIntent);
        // Finishing keeps the splash off the back stack.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.registerEventBus(this);

        setContentView(R.layout.splash_layout);

        Intent starterIntent = getIntent();
        String action = starterIntent.getAction();
        // A launcher tap on a task that already holds other activities would stack a second splash
        // on top of them; finishing instead returns to the task as it was.
        if (!isTaskRoot() && starterIntent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                action != null && action.equals(Intent.ACTION_MAIN)) {
            Log.w("SPLASH_ACTIVITY", "Splash activity is not the root. Finishing instead of launching.");
            finish();
            return;
        }

        // Launch analytics, dictionary init and push setup run only on a fresh create. After
        // recreation only the pending push comes back.
        if (savedInstanceState == null) {
            Analytics.reportEvent("application/launch");
            TaskManager.run(new DictionaryInitTask(new UnitTaskResult(true)));
            JobIntentService.enqueueWork(this, PushInitService.class, 2, new Intent());
        } else {
            pendingPush = (Push) savedInstanceState.getSerializable("STATE_PUSH");
        }

        Bundle pushBundle = getIntent().getBundleExtra("pushBundle");
        if (pushBundle != null) {
            // A push bundle overrides any restored push. Its "u" entry holds the push as JSON,
            // which is parsed with the shared Gson.
            String json = pushBundle.getString("u", "");
            pendingPush = GsonProvider.getGson().fromJson(json, Push.class);
        }

        // A first launch shows the welcome screen (request 1), and otherwise a needed GDPR screen
        // opens (request 2). If neither applies, MainActivity waits for the init result event.
        if (AppPreferences.getInstance().isFirstLaunch()) {
            startActivityForResult(new Intent(this, WelcomeActivity.class), 1);
        } else if (shouldShowGdpr()) {
            startActivityForResult(new Intent(this, GDPRActivity.class), 2);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (1 == requestCode) {
            // For RU the country choice is skipped. Other countries get the country picker added
            // over the splash and recorded on the back stack.
            if (AppPreferences.getInstance().getAppCountry().equals("RU")) {
                onSelectCountry();
                return;
            } else {
                getSupportFragmentManager()
                        .beginTransaction()
                        .setReorderingAllowed(true)
                        .setCustomAnimations(0, 0, 0, 0)
                        .addToBackStack("InitialSettingsFragmentTag")
                        .add(R.id.splash_container, new InitialSettingsFragment(),
                                "InitialSettingsFragmentTag")
                        .commit();
            }
        }
        if (2 == requestCode) {
            // Accepting records consent and continues. Declining finishes the splash without
            // opening MainActivity.
            if (resultCode == RESULT_OK) {
                AppPreferences.getInstance().setGdprAccepted(true);
                startMainActivity();
            } else {
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onInitAppTaskResult(UnitTaskResult result) {
        // The sticky event is removed once it is consumed, so a later registration does not
        // receive it again.
        EventBus.getDefault().removeStickyEvent(result);


        // While a welcome or GDPR screen is pending, the result of that screen starts MainActivity
        // instead.
        if (!AppPreferences.getInstance().isFirstLaunch() && !shouldShowGdpr()) {
            startMainActivity();
        }
    }

    @Override
    public void onDestroy() {
        AppUtils.unregisterEventBus(this);
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("STATE_PUSH", pendingPush);
    }

    /**
     * Отмечает, что первый запуск пройден, и продолжает запуск приложения
     */
    @Override
    public void onSelectCountry() {
        AppPreferences preferences = AppPreferences.getInstance();
        synchronized (preferences) {
            // Clears the first-launch flag under the preferences lock, then continues to consent
            // or to the main screen.
            preferences.preferences.edit().putBoolean("pref_first_launch", false).apply();
        }
        showGdprOrMain();
    }

    @Override
    public boolean hasBackHandler(Fragment fragment) {
        // Back on the country picker counts as accepting the current country.
        if (fragment instanceof InitialSettingsFragment) {
            onSelectCountry();
            return true;
        }
        return false;
    }

}
