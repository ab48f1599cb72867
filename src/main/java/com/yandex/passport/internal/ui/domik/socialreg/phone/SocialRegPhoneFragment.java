package com.yandex.passport.internal.ui.domik.socialreg.phone;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.yandex.passport.internal.network.exception.ErrorException;
import com.yandex.passport.domik.router.CarouselCallbacks;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.ui.domik.login.BasePhoneNumberFragment;
import com.yandex.passport.internal.ui.domik.socialreg.AccountUpdateTrack;
import com.yandex.passport.utils.UiUtils;

/**
 * Phone entry step of social registration. The skip controls, both menu item and button, are shown
 * only when the track is skippable.
 */
public class SocialRegPhoneFragment extends BasePhoneNumberFragment<SocialRegPhoneViewModel, AccountUpdateTrack> {
    public static final String TAG = "com.yandex.passport.a.t.i.v.d.a";

    @Override
    public DomikStatefulReporter.Screen getScreen() {
        return DomikStatefulReporter.Screen.SOCIAL_REG_PHONE;
    }

    @Override
    public void scrollToBottom() {
        // The field text is sent as typed. An empty field produces a "phone.empty" error through
        // the view model's error mapper, and no SMS is requested.
        final String normalizedNumber = phoneEditText.getText().toString();
        if (TextUtils.isEmpty(normalizedNumber)) {
            final CarouselCallbacks errors = viewModel.getErrorMapper();
            handleError(errors.mapError(new ErrorException("phone.empty")));
            return;
        }

        // The request carries the track with the entered phone applied, plus the locale already
        // stored in the track.
        viewModel.getClient().requestSms(track.withPhone(normalizedNumber), track.getLocale());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.passport_social_reg, menu);
        // Skip item visibility follows track.isSkippable(), the same rule used for the skip button
        // in onViewCreated.
        menu.findItem(R.id.action_skip).setVisible(track.isSkippable());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Skipping from the menu reports a social registration skip and a skip event, then hands
        // the track to the coordinator. The button path below reports nothing.
        if (item.getItemId() == R.id.action_skip) {
            statefulReporter.reportSocialRegistrationSkip();
            statefulReporter.reportEvent(DomikEvent.skip);
            ((DomikComponent) getComponent()).getTrackCoordinator().skip(track);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * This screen claims every error code.
     */
    @Override
    public boolean shouldHandleError(String errorCode) {
        return true;
    }

    @Override
    public boolean isCloseOnError() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String message = track.getProperties().getSocialRegistrationProperties().getMessage();
        // UiUtils picks between the track's social registration message and the default string
        // resource.
        UiUtils.setTextOrRes(messageText, message, R.string.passport_social_reg_default_message);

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

    public static SocialRegPhoneFragment newInstance(AccountUpdateTrack track) {
        return BaseDomikFragment.createFragment(track, SocialRegPhoneFragment::new);
    }

    @Override
    public SocialRegPhoneViewModel buildViewModel(Component component) {
        // The options menu is enabled unless the account helper disables it.
        setHasOptionsMenu(!((DomikComponent) getComponent()).getAccountHelper().isOptionsMenuDisabled());
        return ((DomikComponent) getComponent()).getSecurityHelper();
    }
}
