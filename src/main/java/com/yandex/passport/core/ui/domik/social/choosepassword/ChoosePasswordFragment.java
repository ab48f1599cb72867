/*
 * Choose-password screen of social registration. Once the user enters a password, it starts social
 * authorization with the track's login and that password through the view model's auth
 * interaction. The nested Factory builds instances via the base fragment's creation helper and the
 * shared ChoosePasswordFactory. The view model comes from the dependency sub-component, and the
 * view lookup cache is cleared when the view is destroyed.
 */
package com.yandex.passport.core.ui.domik.social.choosepassword;

import com.yandex.passport.di.component.Component;
import com.yandex.passport.di.component.PassportComponent.SubComponent;
import com.yandex.passport.domik.router.BaseTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.a.t.i.choosepassword.BasePasswordFragment;
import com.yandex.passport.internal.ui.domik.socialreg.AccountUpdateTrack;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class ChoosePasswordFragment extends BasePasswordFragment<ChoosePasswordViewModel, AccountUpdateTrack> {
    public static final Factory FACTORY = new Factory();
    public static final String TAG;
    public HashMap cache;

    public static final class Factory {
        public Factory() {
        }

        public final ChoosePasswordFragment newInstance(AccountUpdateTrack accountUpdateTrack) {
            // The cast holds because ChoosePasswordFactory returns only ChoosePasswordFragment.
            BaseDomikFragment fragment = ChoosePasswordFragment.accessBaseNewInstance(accountUpdateTrack, ChoosePasswordFactory.INSTANCE);
            return (ChoosePasswordFragment) fragment;
        }
    }

    static {
        String canonicalName = ChoosePasswordFragment.class.getCanonicalName();
        TAG = canonicalName;
    }

    public static final BaseDomikFragment accessBaseNewInstance(BaseTrack track, Callable callable) {
        return BaseDomikFragment.baseNewInstance(track, callable);
    }

    @Override
    public DomikStatefulReporter.Screen getScreen() {
        return DomikStatefulReporter.Screen.SOCIAL_REG_CHOOSE_PASSWORD;
    }

    @Override
    public void sendPassword(String password) {
        // The login is read from the track rather than from input, since this screen collects only
        // the password. On the choose-login screen the login is attached with withLogin before the
        // password step.
        this.viewModel.getLoginController().startSocialAuth(this.track, this.track.requireLogin(), password);
    }

    @Override
    public ChoosePasswordViewModel createViewModel(Component component) {
        return ((SubComponent) getComponent()).getEventLogger();
    }

    @Override
    public void clearFindViewByIdCache() {
        HashMap hashMap = this.cache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearFindViewByIdCache();
    }

    @Override
    public void scrollToBottom() {
        clearFindViewByIdCache();
    }
}
