/*
 * Holds the captcha screen's state: the decoded bitmap, the latest captcha URL, and the
 * password-auth controller whose outcomes CaptchaEventListener turns into updates. loadCaptcha
 * observes each image load on the main thread. A request counter stops a slow earlier load from
 * overwriting a newer one.
 */
package com.yandex.passport.core.ui.domik.captcha;

import android.graphics.Bitmap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.yandex.passport.internal.Logger;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.auth.track.PasswordAuthViewModel;
import com.yandex.passport.network2.ImageLoader;
import com.yandex.passport.domik.router.AuthRouter;
import com.yandex.passport.domik.router.DomikRouter;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

public class CaptchaViewModel extends BaseDomikViewModel {
    public final PasswordAuthViewModel loginController;

    public final ImageLoader captchaRepository;
    public final MutableLiveData<Bitmap> captchaBitmap = new MutableLiveData<>();
    /**
     * Written by CaptchaEventListener when a new captcha is needed; the fragment observes it and
     * calls loadCaptcha again.
     */
    public final MutableLiveData<String> captchaUrl = new MutableLiveData<>();

    /**
     * Each load captures its own number from this counter. For example, loads 1 and 2 start and
     * load 1 finishes last; since 1 != 2, its bitmap or error is ignored.
     */
    private volatile int captchaRequestId;

    public CaptchaViewModel(
            LoginHelper loginHelper,
            EventReporter eventReporter,
            ImageLoader captchaRepository,
            DomikRouter router,
            AuthRouter totpRouter,
            DomikStatefulReporter statefulReporter
    ) {
        this.captchaRepository = captchaRepository;
        CaptchaEventListener authListener =
                new CaptchaEventListener(this, statefulReporter, router, totpRouter, eventReporter);
        loginController =
                addCanceller(new PasswordAuthViewModel(loginHelper, errorMapper, authListener));
    }

    /**
     * Each call starts a separate load and raises the loading flag. Only the latest load's result is
     * applied; its success or error handler lowers the flag again.
     */
    public void loadCaptcha(String captchaUrl) {
        getLoading().postValue(true);
        final int requestId = ++captchaRequestId;
        addCanceller(captchaRepository.loadDecodedBitmap(captchaUrl)
                .observeOnMain()
                .subscribe(bitmap -> {
                    if (requestId == captchaRequestId) {
                        onCaptchaLoaded(bitmap);
                    }
                }, error -> {
                    if (requestId == captchaRequestId) {
                        onCaptchaError(error);
                    }
                }));
    }

    public LiveData<Bitmap> getCaptchaBitmap() {
        return captchaBitmap;
    }

    private void onCaptchaLoaded(Bitmap bitmap) {
        // setValue is called here because observeOnMain delivers on the main thread; the loading
        // flag still uses postValue.
        captchaBitmap.setValue(bitmap);
        getLoading().postValue(false);
    }

    private void onCaptchaError(Throwable error) {
        Logger.error("Error download captcha", error);
        // The failure is mapped to an EventError and shown through the shared error LiveData.
        getErrors().setValue(errorMapper.map(error));
        getLoading().postValue(false);
    }
}
