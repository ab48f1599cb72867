package app.auth.social;

import com.google.android.gms.common.api.Scope;
import com.yandex.passport.internal.social.GoogleNativeSocialAuthActivity;

/**
 * Holds one activity and calls its startSignIn() each time run is invoked.
 */
public final class SocialAuthTask implements Runnable {
    public final GoogleNativeSocialAuthActivity activity;

    @Override
    public final void run() {
        Scope scope = GoogleNativeSocialAuthActivity.SCOPE_EMAIL;
        this.activity.startSignIn();
    }

    public SocialAuthTask(GoogleNativeSocialAuthActivity activity){
        this.activity = activity;
    }
}
