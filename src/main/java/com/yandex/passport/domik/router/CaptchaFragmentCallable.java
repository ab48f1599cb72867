/*
 * Holds a sign-in track and the captcha url until the captcha screen is wanted, so nothing is
 * built before call() runs.
 */
package com.yandex.passport.domik.router;

import androidx.fragment.app.Fragment;

import com.yandex.passport.core.ui.domik.captcha.CaptchaFragment;

import java.util.concurrent.Callable;

/**
 * Each call creates a new captcha fragment for the stored track and url.
 */
public final class CaptchaFragmentCallable<V> implements Callable<Fragment> {
    public final AuthTrack track;
    public final String url;

    @Override
    public final Fragment call() {
        return CaptchaFragment.newInstance(track, url);
    }

    /**
     * The constructor only stores its two arguments, and both fields are final, so every fragment
     * made by one instance gets the same pair.
     */
    public CaptchaFragmentCallable(AuthTrack authTrack, String url) {
        track = authTrack;
        this.url = url;
    }
}
