/*
 * Runs when the account-not-found screen's next button is tapped. It copies the track with a
 * mailing status taken from the checkbox, then asks the screen's view model to confirm the phone,
 * passing the track's login as the number.
 */
package com.yandex.passport.internal.ui.domik.registration;

import android.view.View;
import android.widget.CheckBox;

import com.yandex.passport.domik.router.MailingStatus;
import com.yandex.passport.domik.router.RegTrack;

/**
 * Handles clicks on the next button of {@link AccountNotFoundFragment}.
 */
public final class UnsubscribeClickListener implements View.OnClickListener {
    public final AccountNotFoundFragment fragment;
    public final CheckBox checkBox;

    /**
     * On next button clicked.
     */
    @Override
    public final void onClick(View view) {
        RegistrationPhoneViewModel viewModel = AccountNotFoundFragment.getViewModel(fragment);
        RegTrack track = AccountNotFoundFragment.getTrack(fragment);
        // The checkbox is read at click time, so the user's latest choice is the one stored in the
        // track.
        MailingStatus.Builder builder = MailingStatus.BUILDER;
        viewModel.confirmPhone(track.withMailingStatus(builder.fromCheckBox(checkBox)), AccountNotFoundFragment.getTrack(fragment).getLogin());
    }

    public UnsubscribeClickListener(AccountNotFoundFragment fragment, CheckBox checkBox) {
        this.fragment = fragment;
        this.checkBox = checkBox;
    }
}
