package com.yandex.passport.internal.ui.domik.socialreg.sms;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.yandex.passport.R;
import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.di.component.Component;
import com.yandex.passport.domik.di.DomikComponent;
import com.yandex.passport.internal.arguments.PhoneConfirmationResult;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.ui.domik.login.BaseSmsFragment;
import com.yandex.passport.internal.ui.domik.socialreg.AccountUpdateTrack;

/**
 * SMS code step of social registration. Skip handling matches the phone screen but reports SMS
 * analytics events.
 */
public class SocialRegSmsFragment extends BaseSmsFragment<SocialRegSmsViewModel, AccountUpdateTrack> {
    public static final String TAG = "com.yandex.passport.a.t.i.v.e.a";

    @Override
    public DomikStatefulReporter.Screen getScreen() {
        return DomikStatefulReporter.Screen.SOCIAL_REG_SMSCODE;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.passport_social_reg, menu);
        // Skip item visibility follows track.isSkippable(), as for the skip button below.
        menu.findItem(R.id.action_skip).setVisible(track.isSkippable());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_skip) {
            statefulReporter.reportSocialRegistrationSkip();
            // SMS screens report through reportSmsEvent, not reportEvent.
            statefulReporter.reportSmsEvent(DomikEvent.skip);
            ((DomikComponent) getComponent()).getTrackCoordinator().skip(track);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout may have no button_skip, so the null check keeps view setup from failing.
        Button skipButton = view.findViewById(R.id.button_skip);
        if (skipButton != null) {
            skipButton.setOnClickListener(b -> onSkipClicked(b));
            skipButton.setVisibility(track.isSkippable() ? View.VISIBLE : View.GONE);
        }
    }

    private void onSkipClicked(View b) {
        ((DomikComponent) getComponent()).getTrackCoordinator().skip(track);
    }

    public static SocialRegSmsFragment newInstance(
            AccountUpdateTrack track,
            PhoneConfirmationResult result) {
        // putParcelable relies on createFragment having set arguments; null arguments would throw
        // here. The result is stored under "phone_confirmation_result".
        SocialRegSmsFragment fragment = BaseDomikFragment.createFragment(track, SocialRegSmsFragment::new);
        fragment.getArguments().putParcelable("phone_confirmation_result", result);
        return fragment;
    }

    @Override
    public SocialRegSmsViewModel buildViewModel(Component component) {
        // The options menu is enabled unless the account helper disables it.
        setHasOptionsMenu(!((DomikComponent) getComponent()).getAccountHelper().isOptionsMenuDisabled());
        return ((DomikComponent) getComponent()).getSessionProvider();
    }
}
