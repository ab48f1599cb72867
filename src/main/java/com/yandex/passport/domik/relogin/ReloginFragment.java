/*
 * Screen that runs relogin for a track passed in its arguments. It inflates a layout whose id
 * comes from the DomikComponent's credential handler and tints the progress bar. It then asks
 * ReloginPresenter to start authorization with the account-changing flag read back from the
 * arguments. The presenter is the component's binding controller. Errors go back to it together
 * with the current track, and it routes the user onward.
 */
package com.yandex.passport.domik.relogin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.R;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.di.component.Component;
import com.yandex.passport.domik.di.DomikComponent;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.domik.router.AuthTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.utils.ArgumentsUtils;
import com.yandex.passport.utils.UiUtils;

/**
 * Automatically starts auth by the track and redirects depending on the result
 */
public class ReloginFragment extends BaseDomikFragment<ReloginPresenter, AuthTrack> {
    public static final String TAG = "com.yandex.passport.a.t.i.r.a";
    private static final String IS_ACCOUNT_CHANGING_ALLOWED = "is_account_changing_allowed";

    /**
     * The base helper creates the arguments bundle holding the track, and the flag is added to
     * that same bundle. If createFragment left the arguments unset, getArguments would return null
     * and this line would throw.
     */
    public static ReloginFragment newInstance(
            @NonNull AuthTrack authTrack,
            boolean isAccountChangingAllowed) {
        ReloginFragment fragment = BaseDomikFragment.createFragment(authTrack, ReloginFragment::new);
        fragment.getArguments().putBoolean(IS_ACCOUNT_CHANGING_ALLOWED, isAccountChangingAllowed);
        return fragment;
    }


    @NonNull
    @Override
    public ReloginPresenter createPresenter(@NonNull Component component) {
        // The presenter is taken from getComponent() rather than from the passed component, and
        // the cast requires that component to be a DomikComponent.
        return ((DomikComponent) getComponent()).getBindingController();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final DomikComponent cmp = ((DomikComponent) getComponent());
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(cmp.getCredentialHandler().getReloginLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ProgressBar progressBar = view.findViewById(R.id.progress);
        // Auth starts once per view model (see startAuth). The account-changing flag falls back to
        // false if the argument is missing.
        UiUtils.setProgressTint(requireContext(), progressBar, R.color.passport_progress_bar);

        //noinspection ConstantConditions
        viewModel.startAuth(
                currentTrack,
                ArgumentsUtils.checkNotNull(getArguments()).getBoolean(IS_ACCOUNT_CHANGING_ALLOWED, false)
        );
    }

    @Override
    public void onError(@NonNull EventError e) {
        // The presenter receives the current track with the error, so it can stop progress, report
        // the error and open an error screen for that track.
        viewModel.onError(currentTrack, e);
    }

    @Override
    public boolean shouldHandleError(@NonNull String error) {
        // Returns true for every error code, so this screen claims all errors it is asked about.
        return true;
    }

    @NonNull
    @Override
    public DomikStatefulReporter.Screen getScreen() {
        // Tags events from this screen as RELOGIN in the stateful reporter.
        return DomikStatefulReporter.Screen.RELOGIN;
    }
}
