/*
 * Account-carousel screen of the sign-in flow. Companion.newInstance puts the accounts into the
 * arguments, onCreateView reads them back into masterAccounts and inflates the layout, and
 * onViewCreated binds the RecyclerView to an AccountsAdapter and subscribes to the view model.
 * Each row calls back through two function objects: choosing an account goes to the view model's
 * selectAccount, while removing one first shows a confirmation dialog. refreshAccounts sorts the
 * list and hands it to the adapter, or turns the carousel flag off through the track coordinator
 * once the list is empty. masterAccounts is null until onCreateView, and reading it earlier
 * throws.
 */
package com.yandex.passport.accountselector;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yandex.passport.R;
import com.yandex.passport.internal.LoginProperties;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.di.component.Component;
import com.yandex.passport.di.component.PassportComponent;
import com.yandex.passport.di.component.PassportComponent.SubComponent;
import com.yandex.passport.network2.ImageLoader;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.a.t.dialogs.BaseViewModel;
import com.yandex.passport.domik.router.AuthTrack;
import com.yandex.passport.domik.router.BaseTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.utils.ArgumentsUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public final class CarouselFragment extends BaseDomikFragment<CarouselViewModel, AuthTrack> {
    public static final Companion Companion = new Companion(null);
    public static final String TAG;
    public RecyclerView recyclerView;
    public View addAccountButton;
    /**
     * The list held by the screen. It is null before onCreateView and is sorted in place by
     * refreshAccounts, so any list stored here must be mutable.
     */
    public List<? extends MasterAccount> masterAccounts;
    /**
     * This view cache may stay null, which clearCachedViews tolerates.
     */
    public HashMap cachedViews;
    /**
     * The adapter is created once per fragment and attached again each time a new view is built.
     */
    public final AccountsAdapter adapter;

    static {
        // getCanonicalName returns null for local and anonymous classes; the check turns that into
        // an immediate failure.
        String canonicalName = CarouselFragment.class.getCanonicalName();
        Intrinsics.checkNotNull(canonicalName);
        TAG = canonicalName;
    }

    /**
     * The adapter is built before any view exists, from the process-wide image loader and two
     * function objects bound to this fragment: one for choosing a row and one for asking to remove
     * it.
     */
    public CarouselFragment() {
        Object companion = AccountsAdapter.Companion;
        Component component = DaggerWrapper.getPassportProcessGlobalComponent();
        Intrinsics.checkNotNullExpressionValue(component, "DaggerWrapper.getPassportProcessGlobalComponent()");
        ImageLoader imageLoadingClient = ((PassportComponent) component).getImageLoadingClient();
        Intrinsics.checkNotNullExpressionValue(imageLoadingClient, "DaggerWrapper.getPasspor\u2026nent().imageLoadingClient");
        AccountSelectedFunction accountSelectedFunction = new AccountSelectedFunction(this);
        RemoveAccountFunction removeAccountFunction = new RemoveAccountFunction(this);
        this.adapter = new AccountsAdapter(imageLoadingClient, accountSelectedFunction, removeAccountFunction);
    }

    /**
     * Used by helper classes. If called before onCreateView, it throws
     * UninitializedPropertyAccessException instead of returning null.
     */
    public static final List getMasterAccounts(CarouselFragment fragment) {
        List accounts = fragment.masterAccounts;
        if (accounts == null) {
            Intrinsics.throwUninitializedPropertyAccessException("masterAccounts");
            throw null;
        }
        return accounts;
    }

    /**
     * Lets Companion reach BaseDomikFragment.baseNewInstance.
     */
    public static final BaseDomikFragment callBaseNewInstance(BaseTrack track, Callable callable) {
        return BaseDomikFragment.baseNewInstance(track, callable);
    }

    /**
     * These static forwarders let the listener, observer and function classes reach this
     * fragment's instance methods.
     */
    public static final void addAccount(CarouselFragment fragment) {
        fragment.addAccount();
    }

    public static final void refreshAccounts(CarouselFragment fragment) {
        fragment.refreshAccounts();
    }

    /**
     * A reloaded list replaces the shown one.
     */
    public static final void setAccounts(CarouselFragment fragment, List accounts) {
        // Refreshing right after the assignment means an empty reload turns the carousel flag off,
        // and a non-empty one is sorted and shown.
        fragment.masterAccounts = accounts;
        fragment.refreshAccounts();
    }

    /**
     * Shows the last row of the list.
     */
    public static final void scrollToBottom(CarouselFragment fragment) {
        // The position comes from the adapter's item count, not from masterAccounts: with 5 rows
        // this scrolls to position 4.
        fragment.recyclerView.scrollToPosition(fragment.adapter.getItemCount() - 1);
    }

    public static final void onProgressChanged(CarouselFragment fragment, boolean isInProgress) {
        fragment.onProgressChanged(isInProgress);
    }

    public static final void onAuthError(CarouselFragment fragment, EventError eventError) {
        fragment.onAuthError(eventError);
    }

    public static final AuthTrack getCurrentTrack(CarouselFragment fragment) {
        return fragment.track;
    }

    @Override
    public void reportScreenOpened() {
        DomikStatefulReporter statefulReporter = this.statefulReporter;
        DomikStatefulReporter.Screen screen = DomikStatefulReporter.Screen.CAROUSEL;
        List<? extends MasterAccount> accounts = masterAccounts;
        if (accounts == null) {
            Intrinsics.throwUninitializedPropertyAccessException("masterAccounts");
            throw null;
        }
        // With three accounts the map is {count=3}; the count is sent as a string.
        Map map = Collections.singletonMap("count", String.valueOf(accounts.size()));
        Intrinsics.checkNotNullExpressionValue(map, "Collections.singletonMap\u2026Accounts.size.toString())");
        statefulReporter.reportScreen(screen, map);
    }

    public final void addAccount() {
        // The add-account event is recorded first, then the track coordinator's carousel flag is
        // set to true.
        statefulReporter.reportAddAccount();
        ((SubComponent) getComponent()).getTrackCoordinator().setCarouselVisible(true);
    }

    public final void refreshAccounts() {
        List<? extends MasterAccount> accounts = masterAccounts;
        if (accounts == null) {
            Intrinsics.throwUninitializedPropertyAccessException("masterAccounts");
            throw null;
        }
        // An empty list turns the carousel flag off instead of showing an empty adapter.
        if (accounts.isEmpty()) {
            ((SubComponent) getComponent()).getTrackCoordinator().setCarouselVisible(false);
        } else {
            List<? extends MasterAccount> sortedAccounts = masterAccounts;
            if (sortedAccounts == null) {
                Intrinsics.throwUninitializedPropertyAccessException("masterAccounts");
                throw null;
            }
            // Sorts masterAccounts itself with AccountComparator, so the adapter and later readers
            // of the field see the same order.
            Collections.sort(sortedAccounts, new AccountComparator());
            AccountsAdapter accountsAdapter = adapter;
            List<? extends MasterAccount> shownAccounts = masterAccounts;
            if (shownAccounts == null) {
                Intrinsics.throwUninitializedPropertyAccessException("masterAccounts");
                throw null;
            }
            // The adapter receives the same sorted list object that the field holds.
            accountsAdapter.setAccounts(shownAccounts);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The arguments must hold the list written by Companion.newInstance, since masterAccounts
        // is filled from them here before any view code reads it.
        Object checkNotNull = ArgumentsUtils.checkNotNull(getArguments());
        Intrinsics.checkNotNullExpressionValue(checkNotNull, "checkNotNull(arguments)");
        masterAccounts = MasterAccount.Companion.listFromBundle((Bundle) checkNotNull);
        // The layout resource is chosen by the sub-component's credential handler. Whatever layout
        // it returns must contain R.id.recycler and the multiple-mode add-account button.
        View view = LayoutInflater.from(getContext())
                .inflate(((SubComponent) getComponent()).getCredentialHandler().getLayoutId(), container, false);
        View findViewById = view.findViewById(R.id.recycler);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.recycler)");
        recyclerView = (RecyclerView) findViewById;
        View findViewById2 = view.findViewById(R.id.button_other_account_multiple_mode);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.b\u2026er_account_multiple_mode)");
        addAccountButton = findViewById2;
        if (findViewById2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("buttonAddAccountMultipleMode");
            throw null;
        }
        findViewById2.setOnClickListener(new AddAccountClickListener2(this));
        setupView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start asks the view model to reload the accounts; the results come back through the
        // accounts LiveData observed in onViewCreated.
        viewModel.loadAccounts();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView1 = recyclerView;
        if (recyclerView1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        // The layout manager and adapter are set on every view creation, because the RecyclerView
        // is new each time while the adapter is kept.
        recyclerView1.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView recyclerView2 = recyclerView;
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        recyclerView2.setAdapter(adapter);
        BaseViewModel viewModel = this.viewModel;
        Intrinsics.checkNotNullExpressionValue(viewModel, "viewModel");
        ((CarouselViewModel) viewModel).getAccounts().observe(getViewLifecycleOwner(), new AccountsObserver<>(this));
        this.viewModel.loginResultLiveData.observe(getViewLifecycleOwner(), new LoginResultObserver<>(this));
        this.viewModel.accountNotFoundLiveData.observe(getViewLifecycleOwner(), new MasterAccountObserver<>(this));
    }

    public static final void onAccountSelected(CarouselFragment fragment, MasterAccount account) {
        fragment.onAccountSelected(account);
    }

    public static final CarouselViewModel getViewModel(CarouselFragment fragment) {
        return fragment.viewModel;
    }

    @Override
    public DomikStatefulReporter.Screen getScreen() {
        return DomikStatefulReporter.Screen.CAROUSEL;
    }

    public static final void setMasterAccounts(CarouselFragment fragment, List accounts) {
        fragment.masterAccounts = accounts;
    }

    public static final void showRemoveAccountDialog(CarouselFragment fragment, MasterAccount account) {
        fragment.showRemoveAccountDialog(account);
    }

    public final void showRemoveAccountDialog(MasterAccount account) {
        statefulReporter.reportRemoveAccount();
        // A custom message from the visual properties is used as a format string with the display
        // name as its one argument: "Remove %s?" with the name "user1" gives "Remove user1?".
        // Without a custom message, the string resource is formatted with the same name.
        String deleteAccountMessage = track.getLoginProperties().getVisualProperties().getDeleteAccountMessage();
        String string;
        if (deleteAccountMessage == null) {
            string = getString(R.string.passport_delete_account_dialog_text, account.getPrimaryDisplayName());
        } else {
            string = String.format(deleteAccountMessage, Arrays.copyOf(new Object[]{account.getPrimaryDisplayName()}, 1));
            Intrinsics.checkNotNullExpressionValue(string, "java.lang.String.format(format, *args)");
        }
        Intrinsics.checkNotNullExpressionValue(string, "if (deleteAccountMessage\u2026aryDisplayName)\n        }");
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(requireContext());
        builder.setTitle(R.string.passport_delete_account_dialog_title);
        builder.setMessage(string);
        // Only the delete button has a listener, which is bound to this account. Cancel has none,
        // so it only closes the dialog.
        builder.setPositiveButton(R.string.passport_delete_account_dialog_delete_button, new RemoveAccountClickListener(this, account));
        int passport_delete_account_dialog_cancel_button = R.string.passport_delete_account_dialog_cancel_button;
        builder.setNegativeButton(passport_delete_account_dialog_cancel_button, null);
        Dialog create = builder.create();
        Intrinsics.checkNotNullExpressionValue(create, "AlertDialog.Builder(requ\u2026ll)\n            .create()");
        create.show();
        trackDialog(create);
    }

    public final void showToast(int messageId) {
        // Duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(getContext(), messageId, 1).show();
    }

    @Override
    public CarouselViewModel createViewModel(Component component) {
        Intrinsics.checkNotNullParameter(component, "component");
        // statefulReporter is assigned here, so every report call elsewhere in this fragment
        // depends on this method having run first.
        statefulReporter = ((PassportComponent) component).getReporter();
        return ((SubComponent) getComponent()).getSocialCoordinator();
    }

    public final void onAccountSelected(MasterAccount account) {
        // Records the choice, then passes the account to the view model.
        statefulReporter.reportAccountSelected(account);
        viewModel.selectAccount(account);
    }

    @Override
    public void onAuthError(EventError eventError) {
        Intrinsics.checkNotNullParameter(eventError, "errorCode");
        BaseViewModel viewModel = this.viewModel;
        Intrinsics.checkNotNullExpressionValue(viewModel, "viewModel");
        // The view model's error mapper turns the event's error code into a string resource, which
        // is shown as a long toast before the event is reported.
        showToast(((CarouselViewModel) viewModel).getErrorMapper().getMessageResId(eventError.getErrorCode()));
        statefulReporter.reportEventError(eventError);
    }

    @Override
    public boolean shouldHandleError(String errorCode) {
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        // Returns true for every code, so this screen claims all errors.
        return true;
    }

    // Drops the cache of views looked up by id.
    public void clearCachedViews() {
        HashMap hashMap = cachedViews;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown, so cached views are dropped along with the view.
        clearCachedViews();
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {}

        /**
         * Builds the fragment through baseNewInstance, using AccountSelectorFactory and a track
         * made from the login properties. The accounts are then added to the arguments bundle that
         * already exists; the check fails if there is none.
         */
        public final CarouselFragment newInstance(LoginProperties loginProperties,
                List<? extends MasterAccount> masterAccounts) {
            Intrinsics.checkNotNullParameter(loginProperties, "loginProperties");
            Intrinsics.checkNotNullParameter(masterAccounts, "masterAccounts");
            BaseDomikFragment baseNewInstance = CarouselFragment.callBaseNewInstance(
                    AuthTrack.Companion.fromLoginProperties(loginProperties), AccountSelectorFactory.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(baseNewInstance, "baseNewInstance<AccountS\u2026countSelectorFragment() }");
            CarouselFragment carouselFragment = (CarouselFragment) baseNewInstance;
            Bundle arguments = carouselFragment.getArguments();
            Intrinsics.checkNotNull(arguments);
            arguments.putAll(MasterAccount.Companion.toBundle(masterAccounts));
            return carouselFragment;
        }
    }
}
