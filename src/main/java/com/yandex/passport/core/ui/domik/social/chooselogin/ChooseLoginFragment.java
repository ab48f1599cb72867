/*
 * Choose-login screen of social registration. It takes the login the user picked and then takes
 * one of two paths. If the track already carries a password, it starts social authorization at
 * once. Otherwise it opens the password screen with the login stored on the track. The nested
 * Factory builds instances through the base fragment's creation helper with the shared
 * ChooseLoginFactory. The view model comes from the dependency sub-component, and the view lookup
 * cache is emptied when the view is destroyed.
 */
package com.yandex.passport.core.ui.domik.social.chooselogin;

import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.di.component.Component;
import com.yandex.passport.di.component.PassportComponent.SubComponent;
import com.yandex.passport.domik.router.BaseTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.a.t.i.chooselogin.BaseLoginFragment;
import com.yandex.passport.internal.ui.domik.socialreg.AccountUpdateTrack;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class ChooseLoginFragment extends BaseLoginFragment<ChooseLoginViewModel, AccountUpdateTrack> {
    public static final Factory FACTORY = new Factory();
    public static final String TAG;
    public HashMap cache;

    public static final class Factory {
        public Factory() {
        }

        public final ChooseLoginFragment newInstance(AccountUpdateTrack accountUpdateTrack) {
            // The base helper returns BaseDomikFragment, so this cast relies on ChooseLoginFactory
            // producing a ChooseLoginFragment.
            BaseDomikFragment fragment = ChooseLoginFragment.accessBaseNewInstance(accountUpdateTrack, ChooseLoginFactory.INSTANCE);
            return (ChooseLoginFragment) fragment;
        }
    }

    static {
        String canonicalName = ChooseLoginFragment.class.getCanonicalName();
        TAG = canonicalName;
    }

    public static final BaseDomikFragment accessBaseNewInstance(BaseTrack track, Callable callable) {
        return BaseDomikFragment.baseNewInstance(track, callable);
    }

    @Override
    public DomikStatefulReporter.Screen getScreen() {
        return DomikStatefulReporter.Screen.SOCIAL_REG_CHOOSE_LOGIN;
    }

    @Override
    public void submitLogin(String login) {
        // A password already on the track means no password step is needed. withLogin gives a
        // track that also holds the chosen login, and requirePassword supplies the stored password
        // for the request.
        if (this.track.getPassword() != null) {
            this.viewModel.getLoginController().startSocialAuth(this.track.withLogin(login), login, this.track.requirePassword());
            return;
        }
        this.statefulReporter.reportScreenEvent(DomikEvent.password);
        ((SubComponent) getComponent()).getEventHelper().openPasswordScreen(this.track.withLogin(login));
    }

    @Override
    public ChooseLoginViewModel createViewModel(Component component) {
        return ((SubComponent) getComponent()).getSocialRouter();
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
