/*
 * Hosts the login screens. createIntent puts the properties, accounts, selected account, two flags
 * and frozen experiments into one extras bundle. onCreate reads them back, builds the
 * DomikComponent and connects CommonViewModel's live data to fragment pushes, errors, external
 * links and finishing. Only on a first start does it reset the stateful reporter, add the headless
 * SmartLockFragment and ask DomikRouter to start the login. A run ends through finishWithResult
 * with RESULT_OK, or through finish alone.
 */
package com.yandex.passport.internal.ui.domik;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.yandex.passport.R;
import com.yandex.passport.a.t.dialogs.BackStackActivity;
import com.yandex.passport.domik.router.AuthTrack;
import com.yandex.passport.ui.domik.SmartLockFragment;
import com.yandex.passport.api.PassportTheme;
import com.yandex.passport.di.component.Component;
import com.yandex.passport.domik.di.DomikComponent;
import com.yandex.passport.domik.di.DomikModule;
import com.yandex.passport.domik.router.CommonViewModel;
import com.yandex.passport.domik.router.DomikResult;
import com.yandex.passport.internal.LoginProperties;
import com.yandex.passport.internal.LoginResultUtils;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.analytics.LifecycleObserverEventReporter;
import com.yandex.passport.di.component.PassportComponent;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.internal.experiments.FrozenExperiments;
import com.yandex.passport.internal.ui.ErrorMapper;
import com.yandex.passport.internal.ui.EventError;

import java.util.List;

/**
 * The host of the login screens ("domik"). It holds the run's component, shows each screen the
 * routers ask for on its back stack, and finishes with the account signed in (its uid and how, as
 * the application reads them with createPassportLoginResult) or cancelled.
 */
public class DomikActivity extends BackStackActivity implements ComponentOwner {

    /**
     * Keys for the two flags; createIntent writes them, and startLogin receives them inside the
     * extras.
     */
    private static final String KEY_RELOGIN = "is_relogin";
    private static final String KEY_ACCOUNT_CHANGING_ALLOWED = "is_account_changing_allowed";

    /**
     * Null until onCreate builds it; getDomikComponent throws before then.
     */
    @Nullable
    private DomikComponent domikComponent;

    /**
     * Null until onCreate reads it; getPassportTheme falls back to LIGHT before then.
     */
    @Nullable
    private LoginProperties loginProperties;

    /**
     * The screens start from the properties; a selected account is relogged in (or signed in at
     * once, without relogin), and the accounts of the device are offered when the properties
     * allow.
     */
    @NonNull
    public static Intent createIntent(@NonNull Context context, @NonNull LoginProperties loginProperties,
                                      @NonNull List<? extends MasterAccount> masterAccounts,
                                      @Nullable MasterAccount selectedAccount, boolean isRelogin,
                                      boolean isAccountChangingAllowed, @NonNull FrozenExperiments frozenExperiments) {
        final Intent intent = new Intent(context, DomikActivity.class);
        // Every part is merged into the same extras bundle, and onCreate reads each part back from
        // that one bundle.
        intent.putExtras(loginProperties.toBundle());
        intent.putExtras(MasterAccount.Companion.toBundle(masterAccounts));
        if (selectedAccount != null) {
            // Written only when an account is selected.
            intent.putExtras(MasterAccount.Companion.toBundle(selectedAccount));
        }
        intent.putExtra(KEY_RELOGIN, isRelogin);
        intent.putExtra(KEY_ACCOUNT_CHANGING_ALLOWED, isAccountChangingAllowed);
        intent.putExtras(frozenExperiments.toBundle());
        return intent;
    }

    @Override
    @NonNull
    public DomikComponent getDomikComponent() {
        if (domikComponent == null) {
            throw new IllegalStateException("the login screens' component is made in onCreate");
        }
        return domikComponent;
    }

    @Override
    @NonNull
    public PassportTheme getPassportTheme() {
        // LIGHT covers calls made before onCreate has read the properties.
        return loginProperties != null ? loginProperties.getTheme() : PassportTheme.LIGHT;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        final Bundle extras = getIntent().getExtras();
        loginProperties = LoginProperties.COMPANION.fromBundle(extras);
        // Set before super.onCreate and setContentView so that the views inflate with the chosen
        // theme.
        setTheme(getPassportTheme() == PassportTheme.DARK ? R.style.Passport_Theme_Dark : R.style.Passport_Theme_Light);
        // Scoped to this activity, so a component rebuilt after a configuration change gets the
        // same CommonViewModel and its state.
        final CommonViewModel commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);
        final List<MasterAccount> masterAccounts = MasterAccount.Companion.listFromBundle(extras);
        final FrozenExperiments frozenExperiments = FrozenExperiments.fromBundle(extras);
        final Component component = DaggerWrapper.getPassportProcessGlobalComponent();
        // Built before super.onCreate, because restored fragments can call getDomikComponent while
        // super.onCreate restores them.
        domikComponent = component.createDomikComponent(new DomikModule(loginProperties, commonViewModel, masterAccounts,
                frozenExperiments));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passport_activity_domik);
        displayHomeAsUp();

        final DomikStatefulReporter statefulReporter = component.getStatefulReporter();
        // Skipped after recreation so that the reporting state of the run in progress is not
        // reset.
        if (savedInstanceState == null) {
            statefulReporter.reset();
            statefulReporter.setFromAuthSdk(loginProperties.isFromAuthSdk());
            statefulReporter.setSource(loginProperties.getSource());
        }
        // Added on every create, so each new activity instance registers the reporter with its own
        // lifecycle.
        getLifecycle().addObserver(statefulReporter);
        // While the screens live, every event also carries the caller's analytics params and the
        // frozen experiments.
        getLifecycle().addObserver(new LifecycleObserverEventReporter(((PassportComponent) component).getAnalyticsTracker(),
                loginProperties.getAnalyticsParams(), frozenExperiments));

        // Observers bound to this activity get events only while it is at least started, and are
        // removed when it is destroyed.
        commonViewModel.getShowFragmentEvent().observe(this, this::pushFragment);
        commonViewModel.domikResultLiveData.observe(this, this::finishWithResult);
        // Smart Lock is offered the password first (SmartLockFragment), then the run ends.
        commonViewModel.resultWithLoginLiveData.observe(this, credentials -> {
            if (credentials.getPassword() != null) {
                commonViewModel.smartLockSaveLiveData.postValue(credentials);
            } else {
                // With no password there is nothing to offer for saving, so the run ends at once.
                finishWithResult(credentials.getDomikResult());
            }
        });
        commonViewModel.eventErrorLiveData.observe(this, this::showEventError);
        // Auth errors go to the router instead of a toast; the component is read at event time,
        // once onCreate has built it.
        commonViewModel.authErrorLiveData.observe(this, eventError -> getDomikComponent().getDomikRouter().onEventError(eventError));
        // The URL opens in whatever activity handles ACTION_VIEW, outside the login screens.
        commonViewModel.externalUrlLiveData.observe(this, url -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
        commonViewModel.finishLiveData.observe(this, finish -> finish());

        if (savedInstanceState == null) {
            // Smart Lock's headless screen, which reads and saves the logins the device keeps
            getSupportFragmentManager().beginTransaction()
                    .add(SmartLockFragment.newInstance(AuthTrack.from(loginProperties)), SmartLockFragment.TAG).commitNow();
            // Gets the full extras, flags and selected account included, along with the account
            // list read from them.
            getDomikComponent().getDomikRouter().startLogin(extras, masterAccounts);
        }
    }

    /**
     * The account is in the device's store already; the application gets its uid and how the
     * user signed in.
     */
    public void finishWithResult(@NonNull DomikResult domikResult) {
        // The result is set before finish so that the caller receives it with RESULT_OK.
        setResult(RESULT_OK, createResultIntent(domikResult));
        finish();
    }

    /**
     * The result intent of a sign-in: the account's uid and how the user signed in.
     */
    @NonNull
    public static Intent createResultIntent(@NonNull DomikResult domikResult) {
        final Intent data = new Intent();
        // Only the uid and the login action go into the intent, not the rest of the account.
        data.putExtras(new LoginResultUtils(domikResult.getMasterAccount().getUid(), domikResult.getLoginAction()).toBundle());
        return data;
    }

    /**
     * An error no screen showed: its message, at the bottom.
     */
    public void showEventError(@NonNull EventError eventError) {
        // ErrorMapper turns the code into a string resource, which shows as a long toast over the
        // current screen.
        Toast.makeText(this, new ErrorMapper().getErrorResId(eventError.getErrorCode()), Toast.LENGTH_LONG).show();
    }
}
