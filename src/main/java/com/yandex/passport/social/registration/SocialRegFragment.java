package com.yandex.passport.social.registration;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.R;
import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.di.component.Component;
import com.yandex.passport.di.component.PassportComponent;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.internal.ui.domik.login.BaseTrackFragment;
import com.yandex.passport.internal.ui.domik.socialreg.AccountUpdateTrack;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

/**
 * Username step of social registration. Skipping is offered only when the current track is
 * skippable, through the menu item or the optional button.
 */
public class SocialRegFragment extends BaseTrackFragment<SocialRegViewModel, AccountUpdateTrack> {

    public static final String FRAGMENT_TAG = "com.yandex.passport.a.t.i.v.g.a";
    public static final String TAG = FRAGMENT_TAG;

    @NonNull
    @Override
    public DomikStatefulReporter.Screen getReporterScreen() {
        return DomikStatefulReporter.Screen.SOCIAL_REG_USERNAME;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The reporter is taken from the process-wide component, not from this screen's component.
        statefulReporter = ((PassportComponent) DaggerWrapper.getPassportProcessGlobalComponent()).getReporter();
        // Without this the fragment gets no options-menu callbacks. initViewModel sets the flag
        // again, so whichever call runs last decides.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.passport_social_reg, menu);
        // The item is always inflated but stays hidden for tracks that cannot be skipped.
        menu.findItem(R.id.action_skip).setVisible(currentTrack.isSkippable());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_skip) {
            // Menu skip writes two analytics records before it hands the unchanged track to the
            // coordinator.
            statefulReporter.reportSocialRegistrationSkip();
            statefulReporter.reportSocialRegEvent(DomikEvent.skip);
            ((PassportComponent.SubComponent) getComponent()).getTrackCoordinator().handle(currentTrack);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Button skipButton = (Button) view.findViewById(R.id.button_skip);
        // Not every layout provides this button, so its absence is tolerated.
        if (skipButton != null) {
            skipButton.setOnClickListener(this::onSkipClicked);
            skipButton.setVisibility(currentTrack.isSkippable() ? View.VISIBLE : View.GONE);
        }
    }

    private void onSkipClicked(View view) {
        ((PassportComponent.SubComponent) getComponent()).getTrackCoordinator().handle(currentTrack);
    }

    @NonNull
    public static SocialRegFragment newInstance(@NonNull AccountUpdateTrack track) {
        return BaseDomikFragment.baseNewInstance(track, SocialRegFragment::new);
    }

    @NonNull
    @Override
    public SocialRegViewModel initViewModel(@NonNull Component component) {
        // The options menu, and with it the skip item, is enabled only when the account helper is
        // not empty.
        setHasOptionsMenu(!((PassportComponent.SubComponent) getComponent()).getAccountHelper().isEmpty());
        return ((PassportComponent.SubComponent) getComponent()).getSocialRegViewModel();
    }

    @Override
    public void updateNames(@NonNull String firstName, @Nullable String lastName) {
        // The typed names go to the interactor on the track returned by withNames; nothing is shown
        // directly.
        viewModel.getInteractor().update(currentTrack.withNames(firstName, lastName));
    }
}
