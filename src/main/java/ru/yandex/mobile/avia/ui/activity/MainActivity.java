/*
 * Hosts the app's single fragment container and its side drawer, and picks the screen to show from
 * the launch intent (push, shortcut or search link) and from drawer taps. onCreate wires the
 * drawer and starts background Passport auto-login when no uid is stored. On a fresh start it also
 * clears the search options, routes the intent and queues a dictionary update. onResume re-checks
 * any stored Passport account, then routes a deep link passed in the URI extra once. The checked
 * drawer item survives recreation through the saved state, and the event-bus subscription lasts
 * from onStart to onStop.
 */
package ru.yandex.mobile.avia.ui.activity;

import app.core.AppPreferences;
import app.webview.Reloadable;
import app.favorites.ui.FavoritesFragment;
import app.flight.listener.FlightsFragment;
import app.search.history.SearchUrlParser;
import app.search.history.WebSearchFragment;
import app.search.history.adapter.SearchHistoryFragment;
import app.search.history.view.SearchOptionsFragment;
import app.util.ShortcutsHelper;
import app.ui.base.AutoLoginErrorHandler;
import app.ui.base.AutoLoginSuccessHandler;
import app.ui.base.BaseActivity;
import app.ui.base.MenuSyncListener;
import app.ui.base.ParamMap;
import app.ui.base.PassportAutoLoginTask;
import app.ui.menu.CanToggleSideMenu;
import app.ui.settings.SettingsFragment;
import app.model.event.OpenMenuEvent;

import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.core.app.JobIntentService;
import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.yandex.passport.api.Passport;
import com.yandex.passport.api.PassportApi;
import com.yandex.passport.api.PassportLoginResult;
import com.yandex.passport.api.PassportUid;
import com.yandex.passport.api.exception.PassportAccountNotAuthorizedException;

import java.util.Arrays;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.AppUtils;
import app.analytics.Analytics;

import ru.yandex.mobile.avia.AviaApplication;
import ru.yandex.mobile.avia.R;
import ru.yandex.mobile.avia.kotlin.service.DictionaryUpdateService;
import ru.yandex.mobile.avia.persistence.Push;
import ru.yandex.mobile.avia.persistence.SearchOptions;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseActivity implements Reloadable,
        NavigationView.OnNavigationItemSelectedListener, CanToggleSideMenu {
    /**
     * Request code for Passport login screens. onActivityResult handles only results carrying this
     * code and passes every other result to the base class.
     */
    public int passportRequestCode = 50;

    public DrawerLayout drawerLayout;
    public NavigationView navigationView;

    /**
     * выбранный пункт  меню навигации
     */
    public int selectedMenuItemId;

    public static final int defaultFilter = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != passportRequestCode) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        AppPreferences preferences = AppPreferences.getInstance();

        // Cancelling the login forgets the stored account, so later onResume calls stop checking
        // it.
        if (resultCode == RESULT_CANCELED) {
            preferences.setYandexUid(null);
        }

        // A successful login stores the uid read from the result intent. A RESULT_OK with null
        // data changes nothing.
        if (resultCode == RESULT_OK && data != null) {
            PassportLoginResult result = Passport.createPassportLoginResult(data);
            Analytics.reportEvent("passport/relogin");

            preferences.setYandexUid(result.getUid());
        }

    }

    @Override
    public void onBackPressed() {

        // Back first closes an open drawer and goes to the base handling only when the drawer is
        // already closed.
        if (drawerLayout.isDrawerOpen(navigationView)) {
            drawerLayout.closeDrawer(navigationView);
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_main_cotainer);

        FrameLayout frameLayout = findViewById(R.id.main_container);

        drawerLayout = findViewById(R.id.drawLayout);
        navigationView = findViewById(R.id.navigation);

        AppPreferences preferences = AppPreferences.getInstance();
        // Auto-login runs only when no account is stored. The task runs on the IO scheduler, and
        // the success or error handler runs on the main thread.
        if (preferences.getYandexUid() == null) {

            PassportApi api =
                    ((AviaApplication) getApplication()).passportApi;

            Single.fromCallable(new PassportAutoLoginTask(this, api))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(AutoLoginSuccessHandler.INSTANCE,
                            AutoLoginErrorHandler.INSTANCE);

        }


        navigationView.setNavigationItemSelectedListener(this);


        // savedInstanceState is null only on a fresh start. So the intent is routed and the
        // dictionary job is queued once, not again after a rotation. On recreation only the
        // checked drawer item is restored.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            preferences.setCurrentSearchOptions(null);
            handleIntent(intent);
            // JobIntentService uses job id 1 to identify this work, so every enqueue of
            // DictionaryUpdateService should use the same id.
            JobIntentService.enqueueWork(getApplicationContext(), DictionaryUpdateService.class, 1, new Intent());
        } else {
            selectedMenuItemId = savedInstanceState.getInt("STATE_SELECTED_MENU_ITEM_ID");
        }

        // Applies the checked drawer item now. From then on MenuSyncListener updates it whenever
        // the back stack changes.
        setSelectedMenuItem(selectedMenuItemId);
        getSupportFragmentManager().addOnBackStackChangedListener(new MenuSyncListener(this));

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent delivered to the running activity (the splash starts it with CLEAR_TOP and
        // SINGLE_TOP) goes through the same routing as a fresh start.
        handleIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        //check previous authorization (if any)
        AppPreferences preferences = AppPreferences.getInstance();
        PassportUid previousUid = preferences.getYandexUid();

        // With no stored uid the account check is skipped altogether.
        if (previousUid != null) {
            PassportApi api =
                    AviaApplication.instance.passportApi;

            boolean needRelogin;
            // The flag is read under the preferences monitor, the same lock SplashActivity holds
            // when it writes preferences.
            synchronized (preferences) {
                needRelogin = preferences.preferences.getBoolean("pref_login_need_relogin", false);
            }

            //если требуется переавторизация
            if (needRelogin) {
                // The flag is reset before the login screen opens, so the screen is shown once.
                // Its outcome comes back through onActivityResult with passportRequestCode.
                preferences.setLoginNeedRelogin(false);
                startActivityForResult(api.createAccountNotAuthorizedIntent(getApplicationContext(),
                        AppUtils.notAuthorizedProperties(previousUid)), passportRequestCode);
            } else {
                try {
                    // The token value is thrown away; the call serves only as an account check. An
                    // unauthorized account opens the login screen. Any other failure logs the
                    // account out and forgets the uid.
                    api.getToken(previousUid).getValue();
                } catch (PassportAccountNotAuthorizedException n) {
                    startActivityForResult(api.createAccountNotAuthorizedIntent(getApplicationContext(),
                                    AppUtils.notAuthorizedProperties(previousUid)),
                            passportRequestCode);
                } catch (Exception e) {
                    // A failing logout is ignored so that the uid is still cleared afterwards.
                    try {
                        api.logout(previousUid);
                    } catch (Exception nested) {
                        //nothing
                    }
                    preferences.setYandexUid(null);
                }

            }

        }

        Intent intent = getIntent();
        Uri uri = intent.getParcelableExtra("URI");

        // Deep-link routing stops when there is no URI or the path is just "/" or empty. Example:
        // the path "/search/result" splits into ["", "search", "result"], so first is "search".
        if (uri == null ||
                Objects.requireNonNull(uri.getPath()).length() <= 1) return;
        String first = String.valueOf(uri.getPath().split("/")[1]);
        // Only links whose first path segment is one of these four are handled. Other links leave
        // the extra in place and show nothing new.
        if (!Arrays.asList("search",
                "variants",
                "routes",
                "country").contains(first)) return;
        // Removing the extra makes the link handled once, so later onResume calls do not reopen
        // it.
        intent.removeExtra("URI");

        SearchOptions options = SearchUrlParser.parseSearchOptions(uri);

        // ссылка по https на один из известных хостов
        boolean isKnownHostLink = "https".equals(uri.getScheme())
                && SearchUrlParser.knownHosts.contains(uri.getAuthority());

        // An https link to a known host that is not a search-error page and yields valid options
        // opens in the web view with the full URL. Any other link pre-fills the native search form
        // with the parsed options and asks it to submit automatically.
        if (isKnownHostLink &&
                (uri.getPath() == null
                || !(uri.getPath().contains("search/error")))
                // и ссылка не на error, смотрим валидность searchOptions
                && SearchOptions.isValid(options)) {
            Fragment webSearchFragment = new WebSearchFragment();
            Bundle arguments = new Bundle();
            arguments.putString("arg_web_url", uri.toString());
            webSearchFragment.setArguments(arguments);
            replaceFragment(webSearchFragment, false,
                    "WebSearchFragment", true);

        } else {
            AppPreferences.getInstance().setCurrentSearchOptions(options);
            AppPreferences.getInstance().setSearchFormAutoSubmit(true);
            replaceFragment(new SearchOptionsFragment(), true,
                    "SearchOptionFragment", false);
        }
    }

    /**
     * Stores and checks a drawer item. onSaveInstanceState saves the id and onCreate reads it
     * back.
     */
    public void setSelectedMenuItem(int id) {
        selectedMenuItemId = id;
        navigationView.setCheckedItem(id);
    }


    @Override
    public void reload() {
        // Opening the drawer is all reload does; toggleSideMenu and the bus event reuse it.
        drawerLayout.openDrawer(navigationView);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that onCreate reads on recreation.
        outState.putInt("STATE_SELECTED_MENU_ITEM_ID", selectedMenuItemId);
    }

    /**
     * Обрабатывает открытие приложения
     * по нажатию на пуш или ярлык на рабочем столе
     */
    public final void handleIntent(Intent intent) {
        Push push = null;
        // The push comes from the Serializable extra that SplashActivity puts in the intent.
        if (intent.hasExtra("ru.yandex.mobile.avia.persistence.Push")) {
            push = (Push) intent.getSerializableExtra("ru.yandex.mobile.avia.persistence.Push");
            Bundle bundlePush = intent.getExtras();
            Objects.requireNonNull(bundlePush).remove("ru.yandex.mobile.avia.persistence.Push");
        }

        Bundle bundle = intent.getExtras();
        // A shortcut launch is recognised by a non-null shortcutName extra, and it takes priority
        // over any push.
        boolean isAppShortCut =
                (bundle != null && bundle.getString("shortcutName") != null);

        if (isAppShortCut) {
            String sId = bundle.getString("shortcutName");

            boolean isFlightsShortCut =
                    TextUtils.equals(sId, getString(R.string.shortcut_static_flights))
                            || TextUtils.equals(sId, getString(R.string.shortcut_dynamic_flights));

            boolean isFavoritesFlightsShortCut =
                    TextUtils.equals(sId, getString(R.string.shortcut_static_favorites))
                            || TextUtils.equals(sId, getString(R.string.shortcut_dynamic_favorites));

            boolean isLastSearchShortCut =
                    TextUtils.equals(sId, getString(R.string.shortcut_dynamic_history));

            drawerLayout.closeDrawer(navigationView);

            // An unknown shortcut name falls back to the search form, with no usage report and no
            // analytics.
            if (!isFlightsShortCut && !isFavoritesFlightsShortCut && !isLastSearchShortCut) {
                replaceFragment(new SearchOptionsFragment(), true,
                                "SearchOptionFragment", false);

            } else {

                String pushKey = bundle.getString("key");

                if (sId != null) {
                    // reportShortcutUsed needs API 25. The helper's manager may be null, in which
                    // case the report is skipped.
                    if (Build.VERSION.SDK_INT >= 25) {
                        ShortcutManager shortcutManager = ShortcutsHelper.shortcutManager;
                        if (shortcutManager != null) {
                            shortcutManager.reportShortcutUsed(sId);
                        }
                    }
                }

                if (isFlightsShortCut) {
                    Fragment flights;
                    // The flights screen gets the push key under "argPushKey" only when one
                    // exists; otherwise it gets no arguments.
                    if (pushKey != null) {
                        flights = new FlightsFragment();
                        Bundle arguments = new Bundle();
                        arguments.putString("argPushKey", pushKey);
                        flights.setArguments(arguments);
                    } else {
                        flights = new FlightsFragment();
                    }
                    replaceFragment(flights, true,
                            "FlightsFragmentTag", false);

                } else if (isFavoritesFlightsShortCut) {
                    Fragment favoritesFlights;
                    // The favorites screen reads the key under a different name, "push_key".
                    if (pushKey != null) {
                        favoritesFlights = new FavoritesFragment();
                        Bundle arguments = new Bundle();
                        arguments.putString("push_key", pushKey);
                        favoritesFlights.setArguments(arguments);
                    } else {
                        favoritesFlights = new FavoritesFragment();
                    }
                    replaceFragment(favoritesFlights, true,
                            "FavoritesFragmentTag", false);

                } else {
                    // The last-search shortcut puts the history list over the search form. Setting
                    // the form as the target fragment, with request code 1, lets the history
                    // screen hand a choice back to the form.
                    Fragment searchOptionsFragment = new SearchOptionsFragment();
                    replaceFragment(searchOptionsFragment, true,
                            "SearchOptionFragment", false);
                    Fragment searchHistoryFragment = new SearchHistoryFragment();
                    searchHistoryFragment.setTargetFragment(searchOptionsFragment, 1);
                    replaceFragment(searchHistoryFragment, false,
                            "SearchHistoryFragmentTag", false);

                }

                // The analytics parameters combine the push key, whether this was the last-search
                // shortcut, and the shortcut id.
                ParamMap shortcutMap = new ParamMap(this,
                        pushKey,
                        isLastSearchShortCut,
                        sId);

                Analytics.reportEventWithParams("shortcut/click", shortcutMap);
            }


        }
        else if (push != null && push.isFlightPush()) {


            // Flight pushes, aeroexpress ones included, open the flights screen. The aeroexpress
            // check only picks the analytics event.
            drawerLayout.closeDrawer(navigationView);


            if (push.isAeroexpressPush()) {
                Analytics.reportEvent("push/click/aeroexpress");
            } else {
                Analytics.reportEvent("push/click/flight");
            }

            String key = push.key;
            Fragment flights = new FlightsFragment();
            Bundle arguments = new Bundle();
            // The key is added only when non-null, but the arguments bundle is set either way.
            if (key != null) {
                arguments.putString("argPushKey", key);
            }
            flights.setArguments(arguments);
            replaceFragment(flights, true, "FlightsFragmentTag", false);

        } else if (push != null && push.isFavoritePush()) {

            drawerLayout.closeDrawer(navigationView);
            Analytics.reportEvent("push/click/favorite");

            String key = push.key;
            Fragment favoritesFlights = new FavoritesFragment();
            Bundle arguments = new Bundle();
            // Favorite pushes pass the key even when it is null, and use "push_key" as both the
            // argument name and the fragment tag.
            arguments.putString("push_key", key);
            favoritesFlights.setArguments(arguments);
            replaceFragment(favoritesFlights, true, "push_key", false);

        }
        else {
            // Any other launch, including a push of another type, shows the search form.
            replaceFragment(new SearchOptionsFragment(), true,
                    "SearchOptionFragment", false);

        }
    }

    @Override
    public boolean hasBackHandler(Fragment fragment) {
        // Back on any screen other than the search form replaces it with the form and consumes the
        // event. On the form itself it returns false, leaving the event to the caller.
        if (!(fragment instanceof SearchOptionsFragment)) {
            replaceFragment(new SearchOptionsFragment(), true,
                    "SearchOptionFragment", false);
            return true;
        }
        return false;
    }

    /**
     * Each drawer item opens its screen as the only one on the back stack; MenuSyncListener then
     * checks the item.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        drawerLayout.closeDrawer(navigationView);
        int id = item.getItemId();
        if (id == R.id.menu_item_search) {
            replaceFragment(new SearchOptionsFragment(), true, "SearchOptionFragment", false);
        } else if (id == R.id.menu_item_flights) {
            replaceFragment(new FlightsFragment(), true, "FlightsFragmentTag", false);
        } else if (id == R.id.menu_item_favorites) {
            replaceFragment(new FavoritesFragment(), true, "FavoritesFragmentTag", false);
        } else if (id == R.id.menu_item_settings) {
            replaceFragment(new SettingsFragment(), true, "SettingsFragmentTag", false);
        } else {
            // Returning false for an unknown id keeps that item from being shown as selected.
            return false;
        }
        return true;
    }

    @Override
    public void toggleSideMenu() {
        // The drawer button closes an open drawer and opens a closed one.
        if (drawerLayout.isDrawerOpen(navigationView)) {
            drawerLayout.closeDrawer(navigationView);
        } else {
            reload();
        }
    }

    /** A screen without the activity at hand asks for the menu through the bus. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenMenu(OpenMenuEvent event) {
        reload();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means onOpenMenu fires only while the
        // activity is started.
        AppUtils.registerEventBus(this);
    }

    @Override
    public void onStop() {
        AppUtils.unregisterEventBus(this);
        super.onStop();
    }
}
