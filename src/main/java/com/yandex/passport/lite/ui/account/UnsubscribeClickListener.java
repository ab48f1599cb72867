/*
 * Click listener for AccountIntroFragment's next button. It turns the unsubscribe checkbox into a
 * MailingStatus and asks the fragment to send the magic link with that status.
 */
package com.yandex.passport.lite.ui.account;

import android.view.View;
import android.widget.CheckBox;

import com.yandex.passport.domik.router.MailingStatus;

import kotlin.jvm.internal.Intrinsics;

public final class UnsubscribeClickListener
implements View.OnClickListener {
    public final CheckBox checkBox;
    public final AccountIntroFragment fragment;

    public UnsubscribeClickListener(AccountIntroFragment accountIntroFragment, CheckBox checkBox) {
        this.fragment = accountIntroFragment;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        MailingStatus.Builder builder = MailingStatus.BUILDER;
        CheckBox checkBox = this.checkBox;
        Intrinsics.checkNotNullExpressionValue(checkBox, "checkBoxUnsubscribeMailing");
        // The status is built from the checkbox's state at click time, so a change made just
        // before tapping is taken into account.
        AccountIntroFragment.access$sendWithMailingStatus(this.fragment, builder.fromCheckBox(checkBox));
    }
}
