/*
 * Shows the unsubscribe-from-mailing checkbox only when the experiment allows it and the mailing
 * status is NOT_SHOWED, and hides it otherwise. The two-argument form uses NOT_SHOWED as the
 * status.
 */
package com.yandex.passport.theme;

import android.widget.CheckBox;

import com.yandex.passport.internal.experiments.ExperimentsSchema;
import com.yandex.passport.domik.router.MailingStatus;

public final class UnsubscribeMailingBinder {
    public static final UnsubscribeMailingBinder INSTANCE = new UnsubscribeMailingBinder();

    /**
     * A default-argument bridge: bit 2 in the mask means the status was omitted, so NOT_SHOWED
     * replaces it. The last parameter is ignored.
     */
    public static void applyUnsubscribeMailing$default(ExperimentsSchema experimentsSchema, CheckBox checkBox, MailingStatus mailingStatus, int i, Object obj) {
        if ((i & 2) != 0) {
            mailingStatus = MailingStatus.NOT_SHOWED;
        }
        applyUnsubscribeMailing(experimentsSchema, checkBox, mailingStatus);
    }

    public static final void applyUnsubscribeMailing(ExperimentsSchema experimentsSchema, CheckBox checkBox) {
        // Passes mask 2, so the null status becomes NOT_SHOWED.
        applyUnsubscribeMailing$default(experimentsSchema, checkBox, (MailingStatus) null, 2, (Object) null);
    }

    public static final void applyUnsubscribeMailing(ExperimentsSchema experimentsSchema, CheckBox checkBox, MailingStatus mailingStatus) {
        // 0 is View.VISIBLE and 8 is View.GONE, so a hidden checkbox takes no layout space.
        checkBox.setVisibility(experimentsSchema.isUnsubscribeMailingAvailable() && (mailingStatus == MailingStatus.NOT_SHOWED) ? 0 : 8);
    }
}
