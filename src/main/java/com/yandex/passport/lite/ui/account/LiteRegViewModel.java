/*
 * Holds the state and helpers behind the lite registration magic-link flow. The constructor wires
 * three helpers through addCanceller. A magic-link helper reports success, errors and a
 * registration-needed case back through adapter objects. A registration helper sends its success
 * and failure to RegistrationSuccessLambda and TrackErrorHandler. A mail-apps helper posts the
 * items it finds through ItemsPostFunction. Success ends in onAuthSuccess, which finishes the lite
 * track through the Domik router, a registration need ends in onRegRequired, and errors are posted
 * to the inherited error live data.
 */
package com.yandex.passport.lite.ui.account;

import android.content.Context;

import com.yandex.passport.internal.Clock;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.auth.track.MagicLinkViewModel;
import com.yandex.passport.auth.track.MailAppsViewModel;
import com.yandex.passport.auth.track.RegisterLiteViewModel;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.domik.router.CarouselCallbacks;
import com.yandex.passport.domik.router.DomikResult;
import com.yandex.passport.domik.router.DomikRouter;
import com.yandex.passport.domik.router.LiteTrack;
import com.yandex.passport.domik.router.SilentErrorHandler;
import com.yandex.passport.internal.ui.domik.accounts.AccountItem;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.internal.ui.domik.litereg.LiteRegRouter;
import com.yandex.passport.theme.MainThreadLiveData;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class LiteRegViewModel extends BaseDomikViewModel {
    /**
     * Starts as the empty list and is exposed to observers through getAccounts.
     */
    public final MainThreadLiveData<List<AccountItem>> accounts;
    public final RegisterLiteViewModel authCallback;
    public final MailAppsViewModel credentialsHelper;
    public final DomikRouter domikRouter;
    public final LiteRegRouter liteRegRouter;
    public final MagicLinkViewModel loginController;
    public final DomikStatefulReporter statefulReporter;
    /**
     * Field initializers run before the constructor body, so this is already set when it is handed
     * to the magic-link helper; the same instance is also returned as the error mapper.
     */
    public final SilentErrorHandler trackStore = new SilentErrorHandler();

    public LiteRegViewModel(LoginHelper loginHelper, ClientChooser clientChooser, Clock clock, LiteRegRouter liteRegRouter, DomikRouter domikRouter, Context applicationContext, DomikStatefulReporter statefulReporter) {
        Intrinsics.checkNotNullParameter(loginHelper, "loginHelper");
        Intrinsics.checkNotNullParameter(clientChooser, "clientChooser");
        Intrinsics.checkNotNullParameter(clock, "clock");
        Intrinsics.checkNotNullParameter(liteRegRouter, "liteRegRouter");
        Intrinsics.checkNotNullParameter(domikRouter, "domikRouter");
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
        Intrinsics.checkNotNullParameter(statefulReporter, "statefulReporter");
        this.liteRegRouter = liteRegRouter;
        this.domikRouter = domikRouter;
        this.statefulReporter = statefulReporter;
        // Each helper is passed through addCanceller, and the value it returns is what the field
        // stores.
        this.loginController = addCanceller(new MagicLinkViewModel(clientChooser, loginHelper, clock, this.trackStore, new FragmentSuccessAdapter(this), new FragmentErrorAdapter(this), new RegistrationAdapter(this)));
        this.authCallback = addCanceller(new RegisterLiteViewModel(loginHelper, new RegistrationSuccessLambda(this), new TrackErrorHandler(this)));
        this.accounts = MainThreadLiveData.Companion.create(EmptyList.INSTANCE);
        this.credentialsHelper = addCanceller(new MailAppsViewModel(applicationContext, new ItemsPostFunction(this)));
    }

    /**
     * Reads the inherited errorMapper field directly rather than calling getErrorMapper(), so it
     * returns whatever the base class stored in that field.
     */
    public static final CarouselCallbacks access$getRouter$p(LiteRegViewModel liteRegViewModel) {
        return liteRegViewModel.errorMapper;
    }

    public static final LiteRegRouter access$getLiteRegRouter$p(LiteRegViewModel liteRegViewModel) {
        return liteRegViewModel.liteRegRouter;
    }

    public static final DomikStatefulReporter access$getStatefulReporter$p(LiteRegViewModel liteRegViewModel) {
        return liteRegViewModel.statefulReporter;
    }

    public static final void access$onAuthSuccess(LiteRegViewModel liteRegViewModel, LiteTrack liteTrack, DomikResult domikResult) {
        liteRegViewModel.onAuthSuccess(liteTrack, domikResult);
    }

    public static final void access$onRegRequired(LiteRegViewModel liteRegViewModel, LiteTrack liteTrack) {
        liteRegViewModel.onRegRequired(liteTrack);
    }

    /**
     * The track argument is not used; only the error is posted, through postValue.
     */
    public static final void access$postResult(LiteRegViewModel liteRegViewModel, LiteTrack liteTrack, EventError eventError) {
        liteRegViewModel.getErrorLiveData().postValue(eventError);
    }

    @Override // com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
    public CarouselCallbacks getErrorMapper() {
        return this.trackStore;
    }

    public final MainThreadLiveData<List<AccountItem>> getAccounts() {
        return this.accounts;
    }

    public final MagicLinkViewModel getLoginController() {
        return this.loginController;
    }

    public final void clearCredentials() {
        // Starts the mail-apps helper's asynchronous load; its items arrive later through
        // ItemsPostFunction, not as a return value.
        this.credentialsHelper.loadAsync();
    }

    public final void onAuthSuccess(LiteTrack liteTrack, DomikResult domikResult) {
        // The event is reported before the router finishes the track, and the false flag is passed
        // unchanged to finishLiteTrack.
        this.statefulReporter.reportEvent(DomikEvent.authSuccess);
        this.domikRouter.finishLiteTrack(liteTrack, domikResult, false);
    }

    public final void onRegRequired(LiteTrack liteTrack) {
        this.statefulReporter.reportEvent(DomikEvent.regRequired);
        // The event is reported first, then the registration helper built in the constructor is
        // handed to the router together with the track.
        this.liteRegRouter.route(liteTrack, this.authCallback);
    }

    // The names this view model's adapters and screens reach it by.

    public static final void invokeOnAuthSuccess(LiteRegViewModel liteRegViewModel, LiteTrack liteTrack, DomikResult domikResult) {
        // These forward to the same steps as the access$ bridges above; invokePostResult goes
        // through access$postResult.
        liteRegViewModel.onAuthSuccess(liteTrack, domikResult);
    }

    public static final void invokeOnRegRequired(LiteRegViewModel liteRegViewModel, LiteTrack liteTrack) {
        liteRegViewModel.onRegRequired(liteTrack);
    }

    public static final void invokePostResult(LiteRegViewModel liteRegViewModel, LiteTrack liteTrack, EventError eventError) {
        access$postResult(liteRegViewModel, liteTrack, eventError);
    }

    public static final DomikStatefulReporter getStatefulReporter(LiteRegViewModel liteRegViewModel) {
        return liteRegViewModel.statefulReporter;
    }

    public static final LiteRegRouter getLiteRegRouter(LiteRegViewModel liteRegViewModel) {
        return liteRegViewModel.liteRegRouter;
    }

    /** The polling of the link's status. */
    public final MagicLinkViewModel getPollingInteraction() {
        // Returns the same helper instance as getLoginController.
        return this.loginController;
    }

    /** Looks for the mail applications the link may be opened in. */
    public final void initialize() {
        // Has the same effect as clearCredentials, so each call starts a new mail-apps load.
        clearCredentials();
    }
}
