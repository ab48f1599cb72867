/*
 * Base view model for confirming a phone by SMS: requestAuth starts an SMS request through
 * trackSender, and confirmCode checks a typed code through codeConfirmer, both passing the forced
 * flag. The constructor builds both helpers, and both report errors through the inherited
 * errorMapper. Both helpers also send a confirmed track to the abstract onPhoneConfirmed that
 * subclasses implement. SMS request results go into resultLiveData, which the screen reads through
 * getResult.
 */
package com.yandex.passport.ui.domik.login;

import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.auth.track.GenericSmsRequestViewModel;
import com.yandex.passport.auth.track.VerifySmsViewModel;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.internal.arguments.PhoneConfirmationResult;
import com.yandex.passport.domik.router.BaseTrack;
import com.yandex.passport.domik.router.CarouselCallbacks;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.theme.SingleEventLiveData;
import kotlin.jvm.internal.Intrinsics;

public abstract class PhoneConfirmationPresenter<T extends BaseTrack> extends BaseDomikViewModel implements BaseSmsFragment.Presenter<T> {
    public final VerifySmsViewModel<T> codeConfirmer;
    /**
     * Read through isForced on every request and code check, so its value at the moment
     * requestAuth or confirmCode runs decides how that call is sent.
     */
    public boolean forced;
    public final SingleEventLiveData<PhoneConfirmationResult> resultLiveData = new SingleEventLiveData<>();
    public final GenericSmsRequestViewModel<T> trackSender;

    public boolean isForced() {
        return this.forced;
    }

    public abstract void onPhoneConfirmed(T t);

    public PhoneConfirmationPresenter(ClientChooser clientChooser, ContextUtils contextUtils) {
        Intrinsics.checkNotNullParameter(clientChooser, "clientChooser");
        Intrinsics.checkNotNullParameter(contextUtils, "contextUtils");
        // The inherited errorMapper must already be set by the superclass constructor; if it is
        // null, this check throws before any helper is built.
        CarouselCallbacks carouselCallbacks = this.errorMapper;
        Intrinsics.checkNotNullExpressionValue(carouselCallbacks, "errors");
        PhoneConfirmedCallback phoneConfirmedCallback = new PhoneConfirmedCallback(this);
        this.codeConfirmer = addCanceller(new VerifySmsViewModel(clientChooser, carouselCallbacks, phoneConfirmedCallback));
        CarouselCallbacks carouselCallbacks2 = this.errorMapper;
        Intrinsics.checkNotNullExpressionValue(carouselCallbacks2, "errors");
        // ResultPoster pushes each SMS request result into resultLiveData, while the function
        // reference sends a confirmed track to onPhoneConfirmed, the same target codeConfirmer
        // uses.
        ResultPoster resultPoster = new ResultPoster(this);
        PhoneConfirmedReference phoneConfirmedReference = new PhoneConfirmedReference(this);
        this.trackSender = addCanceller(new GenericSmsRequestViewModel(clientChooser, contextUtils, carouselCallbacks2, resultPoster, phoneConfirmedReference));
    }

    // Accessor for the result live data, used by ResultPoster.
    public static final SingleEventLiveData getLiveData(PhoneConfirmationPresenter presenter) {
        return presenter.resultLiveData;
    }

    @Override
    public SingleEventLiveData<PhoneConfirmationResult> getResult() {
        return this.resultLiveData;
    }

    @Override
    public void requestAuth(T t) {
        Intrinsics.checkNotNullParameter(t, "authTrack");
        this.trackSender.startSmsRequest(t, null, isForced());
    }

    @Override
    public void confirmCode(T t, String str) {
        Intrinsics.checkNotNullParameter(t, "track");
        Intrinsics.checkNotNullParameter(str, "code");
        this.codeConfirmer.verifyCode(t, str, isForced());
    }
}
