/*
 * Turns the state of the mailing checkbox into one of three constants. Each constant carries the
 * string getValue returns, and Builder reads a CheckBox to pick the constant.
 */
package com.yandex.passport.domik.router;

import android.view.View;
import android.widget.CheckBox;

/**
 * Whether a new account asked to be left out of mailings: the checkbox was not shown, or it was
 * shown and left clear or ticked. The value is sent as "unsubscribe_from_maillists".
 */
public enum MailingStatus {
    NOT_SHOWED("not_showed"),
    SUBSCRIBED("0"),
    UNSUBSCRIBED("1");

    /**
     * One shared Builder; it keeps no state, so any caller may use it.
     */
    public static final Builder BUILDER = new Builder();

    private final String value;

    MailingStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static final class Builder {
        /**
         * A hidden checkbox was not shown; a ticked one asks to be left out of mailings.
         */
        public MailingStatus fromCheckBox(CheckBox checkBox) {
            // Anything not VISIBLE, whether INVISIBLE or GONE, gives NOT_SHOWED whatever its
            // checked state.
            if (checkBox.getVisibility() != View.VISIBLE) {
                return NOT_SHOWED;
            }
            // A visible ticked box gives UNSUBSCRIBED ("1") and a clear one SUBSCRIBED ("0").
            return checkBox.isChecked() ? UNSUBSCRIBED : SUBSCRIBED;
        }
    }
}
