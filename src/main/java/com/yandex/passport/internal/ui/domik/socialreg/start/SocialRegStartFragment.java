package com.yandex.passport.internal.ui.domik.socialreg.start;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.yandex.passport.R;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.di.component.Component;
import com.yandex.passport.domik.di.DomikComponent;
import com.yandex.passport.domik.router.BaseTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.internal.ui.domik.socialreg.AccountUpdateTrack;
import com.yandex.passport.utils.UiUtils;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Экран запуска социальной регистрации.
 */
public final class SocialRegStartFragment extends BaseDomikFragment<SocialRegStartViewModel, AccountUpdateTrack> {
    /**
     * Companion holds newInstance for building this fragment with its track.
     */
    public static final SocialRegStartFragment.Companion Companion = new SocialRegStartFragment.Companion(null);
    /**
     * Assigned in the static block to the class's canonical name.
     */
    public static final String TAG;
    public HashMap viewCache;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout id comes from the component's credential handler, not a fixed resource.
        View view = inflater.inflate(((DomikComponent) this.getComponent()).getCredentialHandler().getLayoutId(), container, false);
        return view;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Progress bar tint is set from passport_progress_bar.
        ProgressBar progressBar = view.findViewById(R.id.progress);
        UiUtils.setProgressTint(this.requireContext(), progressBar, R.color.passport_progress_bar);
        SocialRegStartViewModel viewModel = this.viewModel;
        BaseTrack currentTrack = this.track;
        // A view recreated on the same view model keeps its running request (see startRegistration).
        viewModel.startRegistration((AccountUpdateTrack) currentTrack);
    }

    public SocialRegStartViewModel buildViewModel(Component component) {
        return ((DomikComponent) this.getComponent()).getMailChooser();
    }

    /**
     * This screen claims every error code.
     */
    public boolean shouldHandleError(String errorCode) {
        return true;
    }

    public DomikStatefulReporter.Screen getScreen() {
        return DomikStatefulReporter.Screen.SOCIAL_REG_START;
    }

    // Очищает кэш найденных view
    public void clearFindViewByIdCache() {
        // The cache may never have been created, so it is cleared only when present.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown so no cached views outlive the destroyed hierarchy.
        this.clearFindViewByIdCache();
    }

    static {
        String canonicalName = SocialRegStartFragment.class.getCanonicalName();
        TAG = canonicalName;
    }

    public static final class Companion {
        public final SocialRegStartFragment newInstance(AccountUpdateTrack regTrack) {
            // The cast is needed because createFragment returns BaseDomikFragment.
            BaseDomikFragment fragment = SocialRegStartFragment.createFragment(regTrack, SocialRegStartFactory.INSTANCE);
            return (SocialRegStartFragment) fragment;
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
