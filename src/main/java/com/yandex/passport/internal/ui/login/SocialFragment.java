/*
 * Runs a social-network or mail sign-in inside the login screens through a view model built from
 * the track's properties, the social configuration and an optional account. The view model reports
 * through events: a screen to show, a sign-in result, a cancel, an error and a loading state, each
 * observed on the view's lifecycle. The static helpers act on a given fragment for those
 * observers: they deliver an account to the login router, drive the progress view and go back on a
 * cancel. Activity results are forwarded to the view model, which completes the sign-in with them.
 */
package com.yandex.passport.internal.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.yandex.passport.R;
import com.yandex.passport.api.PassportLoginAction;
import com.yandex.passport.auth.social.login.BaseSocialViewModel;
import com.yandex.passport.di.component.Component;
import com.yandex.passport.domik.router.AuthTrack;
import com.yandex.passport.domik.router.DomikResult;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.PassportViewModels;
import com.yandex.passport.internal.SocialConfiguration;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.internal.ui.domik.ComponentOwner;

/**
 * The login screens' sign-in with a social network or a mail service: the handler the
 * configuration calls for (the provider's application, the browser or a web view) runs, and the
 * account it signs in finishes the login screens; a cancel goes back, a failure is shown.
 */
public class SocialFragment extends Fragment {
    /**
     * The canonical class name; used as the fragment's tag.
     */
    public static final String TAG = SocialFragment.class.getCanonicalName();
    public static final Factory Companion = new Factory();

    /**
     * Argument keys; create writes them and onCreate reads them back.
     */
    private static final String KEY_TRACK = "track";
    private static final String KEY_CONFIGURATION = "social-configuration";
    private static final String KEY_START = "start-auth";
    private static final String KEY_ACCOUNT = "master-account";

    @Nullable
    private BaseSocialViewModel viewModel;

    public static final class Factory {
        private Factory() {
        }

        /**
         * Without startAuthImmediately the screen waits; the provider's page opens on the next
         * start of the screen.
         */
        @NonNull
        public SocialFragment create(@NonNull AuthTrack track, @NonNull SocialConfiguration configuration,
                                     boolean startAuthImmediately, @Nullable MasterAccount masterAccount) {
            final Bundle arguments = new Bundle();
            arguments.putParcelable(KEY_TRACK, track);
            arguments.putParcelable(KEY_CONFIGURATION, configuration);
            arguments.putBoolean(KEY_START, startAuthImmediately);
            // Account fields are added only when an account is given; onCreate then reads them
            // back from the same arguments.
            if (masterAccount != null) {
                arguments.putAll(MasterAccount.Companion.toBundle(masterAccount));
            }
            final SocialFragment fragment = new SocialFragment();
            fragment.setArguments(arguments);
            return fragment;
        }
    }

    /** The account the provider signed in ends the login screens. */
    public static void deliverAccount(@NonNull SocialFragment host, @NonNull MasterAccount masterAccount) {
        ((ComponentOwner) host.requireActivity()).getDomikComponent().getDomikRouter().onDomikResult(
                DomikResult.Companion.fromAccount$default(masterAccount, null, PassportLoginAction.EMPTY, null, 8, null));
    }

    /** Shows or hides a progress view at once. */
    public static final class ProgressController {
        /**
         * The animate argument is not used; INVISIBLE, unlike GONE, keeps the view's space in the
         * layout, and endAction runs at once on the calling thread.
         */
        public void update(boolean animate, @NonNull View target, boolean visible, @Nullable Runnable endAction) {
            target.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            if (endAction != null) {
                endAction.run();
            }
        }
    }

    /**
     * One instance for every fragment; getProgressController ignores its host and always returns
     * it.
     */
    private static final ProgressController PROGRESS_CONTROLLER = new ProgressController();

    public static ProgressController getProgressController(@NonNull SocialFragment host) {
        return PROGRESS_CONTROLLER;
    }

    /** The progress shown while the sign-in works. */
    public static View getProgressTarget(@NonNull SocialFragment host) {
        // requireView throws IllegalStateException when the fragment has no view, such as before
        // onCreateView or after the view is destroyed.
        return host.requireView().findViewById(R.id.progress);
    }

    /** A cancelled sign-in leaves the screen. */
    public static void applyFlag(@NonNull SocialFragment host, boolean cancelled) {
        new BackPressRunnable(host, cancelled).run();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException for a fragment not made through
        // Factory.create.
        final Bundle arguments = requireArguments();
        final AuthTrack track = arguments.getParcelable(KEY_TRACK);
        final SocialConfiguration configuration = arguments.getParcelable(KEY_CONFIGURATION);
        final MasterAccount masterAccount = MasterAccount.Companion.create(arguments);
        // A Bundle is passed when the fragment is being recreated or was told not to start, and
        // null only on a first creation that starts at once; a missing flag counts as true. For
        // example, create(track, configuration, false, null) gives a new empty Bundle here.
        final Bundle state = savedInstanceState != null || !arguments.getBoolean(KEY_START, true) ? new Bundle() : null;
        // The component is fetched once here and captured by the factory lambda below.
        final Component component = DaggerWrapper.getComponent();
        // The lambda passed to PassportViewModels.create builds the LoginTrackFactory and returns
        // its createHandler() result as the view model; it calls requireContext, so it must run
        // while the fragment is attached.
        viewModel = PassportViewModels.create(this, () -> new LoginTrackFactory(track.getProperties(), configuration,
                component.getClientChooser(), component.getSocialAuthReporter(), requireContext(),
                component.getLoginHelper(), true, masterAccount, state, null).createHandler());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.passport_fragment_domik_social, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each observer is tied to the view's lifecycle owner, so it is removed when the view is
        // destroyed and added again on the next onViewCreated.
        viewModel.getShowActivityEvent().observe(getViewLifecycleOwner(), new SocialInfoObserver<>(this));
        viewModel.getResultEvent().observe(getViewLifecycleOwner(), new AuthResultObserver<>(this));
        viewModel.getCancelEvent().observe(getViewLifecycleOwner(), new BooleanFlagObserver<>(this));
        // A failed sign-in is shown by the login screens, which go back to the identifier.
        viewModel.getErrorEvent().observe(getViewLifecycleOwner(), eventError ->
                ((ComponentOwner) requireActivity()).getDomikComponent().getDomikRouter().onEventError(eventError));
        viewModel.getLoadingState().observe(getViewLifecycleOwner(), new ProgressStateObserver<>(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code is passed on; the view model is set in onCreate, which always runs
        // before a result can arrive.
        viewModel.handleResult(requestCode, resultCode, data);
    }
}
