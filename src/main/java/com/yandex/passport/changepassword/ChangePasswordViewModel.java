/*
 * Holds the state behind the suspicious sign-in sheet: it loads the account and the optional map
 * image named by a push payload, builds the change-password web URL, and signs in with the cookie
 * the web flow returns. The work runs in helper classes (AccountLoadTask, ChangePasswordUrlTask,
 * BitmapConsumer) that reach back into this object through its fields and static accessors.
 * Results leave through LiveData fields that the fragment observes, and each async load is
 * registered with addCanceller. The constructor starts the map and account loads at once, so
 * pushPayload must be complete before construction.
 */
package com.yandex.passport.changepassword;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.Cookie;
import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.async.Canceller;
import com.yandex.passport.internal.async.Task;
import com.yandex.passport.auth.track.CookieAuthViewModel;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.account.sync.AccountSyncManager;
import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.network2.ImageLoader;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.internal.push2.PushPayload;
import com.yandex.passport.internal.ui.ErrorMapper;
import com.yandex.passport.a.t.dialogs.BaseViewModel;
import com.yandex.passport.theme.MainThreadLiveData;
import com.yandex.passport.theme.SingleEventLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class ChangePasswordViewModel extends BaseViewModel {

    public final ImageLoader imageLoadingClient;
    public final AccountsRetriever accountsRetriever;
    public final AccountSyncManager personProfileHelper;
    public final ClientChooser clientChooser;
    public final ContextUtils contextUtils;
    /**
     * One-shot event carrying the URL data for the web view, posted only by ChangePasswordUrlTask
     * when it succeeds.
     */
    public final SingleEventLiveData<ChangePasswordData> changePasswordEvent;

    /**
     * Cookie login delegate registered through addViewModel, with MasterAccountLoadedHandler and
     * EventErrorHandler as its success and error callbacks.
     */
    public final CookieAuthViewModel<Object> authController;

    public final SingleEventLiveData<MasterAccount> getAccountChangedEvent() {
        return accountChangedEvent;
    }

    /**
     * Posted by MasterAccountLoadedHandler after a cookie login; the fragment finishes its
     * activity when it sees it.
     */
    public final SingleEventLiveData<MasterAccount> accountChangedEvent;
    public final PushPayload pushPayload;
    public final MainThreadLiveData<Bitmap> mapBitmap;

    /**
     * Account resolved from the push uid by AccountLoadTask. openRouter reads its current value
     * and does nothing while it is still empty.
     */
    public final MainThreadLiveData<MasterAccount> accountData;
    /**
     * Error mapper shared by authController and by ChangePasswordUrlTask (through getLoginHelper),
     * so both paths produce EventErrors the same way.
     */
    public final ErrorMapper pendingAction;
    public final EventReporter eventReporter;

    /**
     * These static accessors let the task and handler classes in this package read the view
     * model's collaborators.
     */
    public static final AccountsRetriever getAccountsRetriever(ChangePasswordViewModel viewModel) {
        return viewModel.accountsRetriever;
    }

    public static final ClientChooser getClientChooser(ChangePasswordViewModel viewModel) {
        return viewModel.clientChooser;
    }

    public static final ContextUtils getContextUtils(ChangePasswordViewModel viewModel) {
        return viewModel.contextUtils;
    }

    public static final ErrorMapper getLoginHelper(ChangePasswordViewModel viewModel) {
        return viewModel.pendingAction;
    }

    public static final EventReporter getEventReporter(ChangePasswordViewModel viewModel) {
        return viewModel.eventReporter;
    }

    public static final AccountSyncManager getPersonProfileHelper(ChangePasswordViewModel viewModel) {
        return viewModel.personProfileHelper;
    }

    public static final PushPayload getPushPayload(ChangePasswordViewModel viewModel) {
        return viewModel.pushPayload;
    }

    /**
     * Shows progress first, then builds the URL in a task; on failure the task clears progress
     * itself.
     */
    public final void prepareChangePassword() {
        getProgressLiveData().postValue(true);
        Canceller canceller = Task
                .executeAsync(
                        (Runnable) (new ChangePasswordUrlTask(this))
                );
        this.addCanceller(canceller);
    }

    public final void loadAccount(long uid) {
        Canceller canceller = Task
                .executeAsync((Runnable) (new AccountLoadTask(this, uid)));
        this.addCanceller(canceller);
    }

    /**
     * Called with the cookie returned by the change-password web view. Progress is turned on here,
     * and the outcome arrives through the handlers given to authController.
     */
    public final void authorizeWithCookie(Cookie cookie) {
        this.getProgressLiveData().postValue(true);
        this.authController.loginWithCookie(null, cookie);
    }

    /**
     * Loads the map through the image loader's cache. On success BitmapConsumer posts the image to
     * mapBitmap; on failure ErrorLogger only logs it, so a map failure never reaches errors.
     */
    public final void loadMap(String mapUrl) {
        Canceller canceller = this.imageLoadingClient.loadBitmapWithCache(mapUrl).build().subscribe(new BitmapConsumer(this), ErrorLogger.INSTANCE);
        this.addCanceller(canceller);
    }

    public ChangePasswordViewModel(ImageLoader imageLoadingClient, AccountsRetriever accountsRetriever, AccountSyncManager personProfileHelper, ClientChooser clientChooser, ContextUtils contextUtils, PushPayload pushPayload, LoginHelper loginHelper, EventReporter eventReporter) {
        super();
        this.imageLoadingClient = imageLoadingClient;
        this.accountsRetriever = accountsRetriever;
        this.personProfileHelper = personProfileHelper;
        this.clientChooser = clientChooser;
        this.contextUtils = contextUtils;
        this.eventReporter = eventReporter;
        this.changePasswordEvent = new SingleEventLiveData();
        this.pushPayload = pushPayload;
        this.mapBitmap = MainThreadLiveData.Companion.empty();
        this.accountData = MainThreadLiveData.Companion.empty();
        this.pendingAction = (new ErrorMapper());
        this.accountChangedEvent = new SingleEventLiveData();
        // 16 is the default-argument mask: the fifth argument takes its default value
        this.authController = this.addViewModel(new CookieAuthViewModel(loginHelper, this.pendingAction, new MasterAccountLoadedHandler(this), new EventErrorHandler(this), null, 16, null));
        // A null or empty map URL skips the map load and leaves mapBitmap empty, while the account
        // load starts in every case.
        if (!TextUtils.isEmpty((CharSequence)this.pushPayload.getMapUrl())) {
            String mapUrl = this.pushPayload.getMapUrl();
            this.loadMap(mapUrl);
        }
        this.loadAccount(pushPayload.getUid());
    }

    /**
     * Value for one change-password launch: the auth URL string, the return URL handed to the web
     * view, and the account's environment.
     */
    public static final class ChangePasswordData {
        public final String url;
        public final Uri returnUrl;
        public final Environment environment;

        public final String getUrl() {
            return this.url;
        }

        public final Uri getReturnUrl() {
            return this.returnUrl;
        }

        public final Environment getEnvironment() {
            return this.environment;
        }

        public ChangePasswordData(String url, Uri returnUrl, Environment environment) {
            this.url = url;
            this.returnUrl = returnUrl;
            this.environment = environment;
        }

        @Override
        public String toString() {
            return "ChangePasswordData(url=" + this.url + ", returnUrl=" + this.returnUrl + ", environment=" + this.environment + ")";
        }

        /**
         * Combines the fields as 31*(31*h(url)+h(returnUrl))+h(environment), with a null field
         * counting as 0, so three null fields give 0.
         */
        @Override
        public int hashCode() {
            String urlValue = this.url;
            int urlHash = (urlValue != null ? urlValue.hashCode() : 0) * 31;
            Uri returnUrlValue = this.returnUrl;
            int partialHash = urlHash + (returnUrlValue != null ? returnUrlValue.hashCode() : 0);
            Environment environmentValue = this.environment;
            return partialHash * 31 + (environmentValue != null ? environmentValue.hashCode() : 0);
        }

        /**
         * Equal when it is the same instance, or when all three fields match through
         * Intrinsics.areEqual, which treats two nulls as equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof ChangePasswordData) {
                    ChangePasswordData other = (ChangePasswordData)obj;
                    if (Intrinsics.areEqual(this.url, other.url) && Intrinsics.areEqual(this.returnUrl, other.returnUrl) && Intrinsics.areEqual(this.environment, other.environment)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }
}
