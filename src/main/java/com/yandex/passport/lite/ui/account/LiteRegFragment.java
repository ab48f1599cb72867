/*
 * Screen where the user types a login for lite account registration. The view model, layout and
 * analytics reporter come from the dependency component and the base fragment. onViewCreated looks
 * up the views and attaches the helper classes, so every path that reads editLogin needs that call
 * to have run first. A click on next runs submitLogin. It either reports an empty-login error or
 * builds a fresh AuthTrack from the current track and hands it to the view model's registration
 * processor to start authorization. Each value the view model later emits on its track live data
 * is shown as an account-not-found error.
 */
package com.yandex.passport.lite.ui.account;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.yandex.passport.R;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.di.component.Component;
import com.yandex.passport.di.component.PassportComponent.SubComponent;
import com.yandex.passport.auth.track.AuthTrackRouter;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.domik.router.AuthTrack;
import com.yandex.passport.domik.router.BaseTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.theme.TextWatcherAdapter;
import com.yandex.passport.utils.CertificateUtils;
import com.yandex.passport.utils.UiUtils;

import java.util.HashMap;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LiteRegFragment extends BaseDomikFragment<LiteRegInteractor, AuthTrack> {
    public static final Companion Companion = new Companion(null);
    /**
     * Set once in the static block below; getCanonicalName returns null for anonymous or local
     * classes, and checkNotNull turns that into an exception at class load rather than a null tag.
     */
    public static final String TAG;
    /**
     * Holds the same canonical name as TAG, but without the null check.
     */
    public static final String FRAGMENT_TAG = LiteRegFragment.class.getCanonicalName();
    /**
     * View lookup cache; it starts null, and scrollToBottom empties it only once it has been
     * created.
     */
    public HashMap _$_findViewCache;
    /**
     * Both views are assigned in onViewCreated and stay null until then; a read before that throws
     * an uninitialized-property exception.
     */
    public EditText editLogin;
    public ProgressBar progressBar;

    static {
        String canonicalName = LiteRegFragment.class.getCanonicalName();
        Intrinsics.checkNotNull(canonicalName);
        TAG = canonicalName;
    }

    /**
     * These static bridges let the listener and observer classes in this package reach the
     * fragment's steps; each one only forwards to the instance method.
     */
    public static final void access$onLoginTextChanged(LiteRegFragment liteRegFragment) {
        liteRegFragment.updateErrorVisibility();
    }

    public static final BaseDomikFragment access$createFragment(BaseTrack baseTrack, Callable callable) {
        return BaseDomikFragment.createFragment(baseTrack, callable);
    }

    public static final void access$showAccountNotFound(LiteRegFragment liteRegFragment, AuthTrack authTrack) {
        liteRegFragment.showAccountNotFound(authTrack);
    }

    public static final void access$submitLogin(LiteRegFragment liteRegFragment) {
        liteRegFragment.submitLogin();
    }

    /**
     * The passed track is not read: every call reports the same fixed error code through
     * handleAuthError.
     */
    public final void showAccountNotFound(AuthTrack authTrack) {
        handleAuthError(new EventError("fake.account.not_found.login", null, 2, null));
    }

    public final void submitLogin() {
        // The press is reported before validation, so an empty submission still counts as a next
        // press.
        this.statefulReporter.reportNextPressed();
        EditText editText = this.editLogin;
        if (editText != null) {
            String obj = editText.getText().toString();
            // Empty input stops here with the login.empty error and no authorization; for example,
            // an untouched field gives an empty string and ends in this branch.
            if (CertificateUtils.isEmpty(obj)) {
                handleAuthError(new EventError("login.empty", null, 2, null));
                return;
            }
            AuthTrackRouter registrationProcessor = ((LiteRegInteractor) this.viewModel).registrationProcessor;
            // A new track is built from the current track's properties and uid rather than reused.
            // The typed login is then attached and the environment copied over, so the result
            // keeps the same account context but carries the new login.
            AuthTrack of = AuthTrack.Companion.create(this.track.getProperties()).withUid(this.track.getUid());
            AuthTrack forLogin = AuthTrack.forLogin(of, obj, false, 2, null);
            AuthTrackRouter.startAuthorization(registrationProcessor, forLogin.withEnvironment(this.track.getEnvironment()), null, 2, null);
            return;
        }
        // Reached only if submitLogin runs before onViewCreated has assigned the field.
        Intrinsics.throwUninitializedPropertyAccessException("editLogin");
        throw null;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Rejects a null track, then lets the base class create the instance through the shared
         * factory; the cast relies on that factory returning a LiteRegFragment.
         */
        public final LiteRegFragment newInstance(AuthTrack authTrack) {
            Intrinsics.checkNotNullParameter(authTrack, "track");
            BaseTrack baseTrack = authTrack;
            Callable callable = LiteRegFragmentFactory.FACTORY;
            BaseDomikFragment baseNewInstance = LiteRegFragment.access$createFragment(baseTrack, callable);
            Intrinsics.checkNotNullExpressionValue(baseNewInstance, "baseNewInstance(track) {…rationAccountFragment() }");
            return (LiteRegFragment) baseNewInstance;
        }
    }

    @Override // com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
    public DomikStatefulReporter.Screen getScreen() {
        return DomikStatefulReporter.Screen.LITE_ACCOUNT_REGISTRATION;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registers this fragment as contributing items to the options menu.
        setHasOptionsMenu(true);
    }

    @Override // com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The layout id is taken from the component's credential handler, not from a fixed
        // resource.
        return layoutInflater.inflate(((SubComponent) getComponent()).getCredentialHandler().getLiteRegLayoutId(), viewGroup, false);
    }

    @Override // com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
    public LiteRegInteractor createViewModel(Component component) {
        Intrinsics.checkNotNullParameter(component, "component");
        // The component argument is not used; the view model is fetched from getComponent()
        // instead.
        return ((SubComponent) getComponent()).getLinkHelper();
    }

    @Override // com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
    public boolean shouldHandleError(String str) {
        Intrinsics.checkNotNullParameter(str, "errorCode");
        // Returns true for any error code, whatever its value.
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown and empties the view lookup cache, so it holds no views
        // from the destroyed layout.
        scrollToBottom();
    }

    @Override // com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // findViewById returns null when the inflated layout has no such id; the checks turn that
        // into an immediate exception instead of a later null failure.
        View findViewById = view.findViewById(R.id.edit_login);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.edit_login)");
        this.editLogin = (EditText) findViewById;
        View findViewById2 = view.findViewById(R.id.progress_common);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.progress_common)");
        this.progressBar = (ProgressBar) findViewById2;
        Context requireContext = requireContext();
        ProgressBar progressBar2 = this.progressBar;
        // These null checks cannot fail after the assignments above; the else branches only raise
        // uninitialized-property exceptions.
        if (progressBar2 != null) {
            UiUtils.setProgressTint(requireContext, progressBar2, R.color.passport_progress_bar);
            EditText editText = this.editLogin;
            if (editText != null) {
                // Text edits go through the adapter to LoginTextWatcher, which refreshes error
                // visibility. The track observer that follows is bound to the view lifecycle, so
                // it stops receiving values once the view is destroyed.
                editText.addTextChangedListener(new TextWatcherAdapter(new LoginTextWatcher(this)));
                ((LiteRegInteractor) this.viewModel).authTrackLiveData.observe(getViewLifecycleOwner(), new TrackObserver(this));
                this.nextButton.setOnClickListener(new ContinueClickListener(this));
                EditText editText2 = this.editLogin;
                if (editText2 != null) {
                    // Links the login field with the message view through the base fragment's
                    // label setup.
                    setupViewWithLabel(editText2, this.messageView);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("editLogin");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("editLogin");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("progressBarCommon");
        throw null;
    }

    /**
     * Only clears the view lookup cache if one exists; a null cache is left as is.
     */
    public void scrollToBottom() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
