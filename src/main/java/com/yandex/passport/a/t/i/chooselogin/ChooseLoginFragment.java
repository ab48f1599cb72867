/*
 * Runs the login-choice step of registration on a RegTrack. The factory builds the fragment
 * through the shared base creator, and the screen reports itself as CHOOSE_LOGIN. A submitted
 * login is put on the track and handed to the presenter's chooseLogin. The presenter comes from
 * the sub-component, not from the component argument. The view cache is cleared after the base
 * teardown each time the view is destroyed.
 */
package com.yandex.passport.a.t.i.chooselogin;

import kotlin.jvm.internal.Intrinsics;

import com.yandex.passport.di.component.Component;
import com.yandex.passport.di.component.PassportComponent.SubComponent;
import com.yandex.passport.domik.router.BaseTrack;
import com.yandex.passport.domik.router.RegTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class ChooseLoginFragment extends BaseLoginFragment<ChooseLoginPresenter, RegTrack> {

    public static final String TAG;
    /**
     * A single factory instance; the null only fills the marker parameter, which the constructor
     * ignores.
     */
    public static final ChooseLoginFragmentFactory FACTORY = new ChooseLoginFragmentFactory(null);
    public HashMap viewCache;

    static {
        // getCanonicalName can return null for local or anonymous classes, so checkNotNull makes
        // class setup fail rather than leave TAG null.
        String canonicalName = ChooseLoginFragment.class.getCanonicalName();
        Intrinsics.checkNotNull(canonicalName);
        TAG = canonicalName;
    }

    public static final class ChooseLoginFragmentFactory {
        public ChooseLoginFragmentFactory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        public final ChooseLoginFragment newInstance(RegTrack regTrack) {
            Intrinsics.checkNotNullParameter(regTrack, "regTrack");
            // The track and ResultCallable.INSTANCE go to the base creator, and the returned base
            // fragment is then cast. The callable must therefore yield a ChooseLoginFragment, or
            // the cast throws ClassCastException.
            BaseDomikFragment baseNewInstance = ChooseLoginFragment.baseNewInstance(regTrack, ResultCallable.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(baseNewInstance, "baseNewInstance(regTrack…{ ChooseLoginFragment() }");
            return (ChooseLoginFragment) baseNewInstance;
        }
    }

    public static final BaseDomikFragment baseNewInstance(BaseTrack track, Callable callable) {
        return BaseDomikFragment.createFragment(track, callable);
    }

    @Override
    public DomikStatefulReporter.Screen getScreen() {
        return DomikStatefulReporter.Screen.CHOOSE_LOGIN;
    }

    @Override
    public void submitLogin(String login) {
        Intrinsics.checkNotNullParameter(login, "login");
        // The track returned by withLogin, carrying the typed login, is what goes to the
        // presenter.
        this.viewModel.chooseLogin(this.track.withLogin(login));
    }

    @Override
    public ChooseLoginPresenter createPresenter(Component component) {
        Intrinsics.checkNotNullParameter(component, "component");
        // The component parameter is only null-checked. The presenter comes from getComponent()
        // cast to SubComponent, so a component of any other type throws ClassCastException.
        return ((SubComponent) getComponent()).getLoginCoordinator();
    }

    @Override
    public void scrollToBottom() {
        // A null cache is left alone; an existing one is emptied.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        scrollToBottom();
    }
}
