/*
 * Builds the arguments of a mail sign-in web case; they are the configuration's arguments alone,
 * with no client id or uid, so the case signs in rather than binds.
 */
package com.yandex.passport.internal.ui.webcase;

import android.os.Bundle;

import com.yandex.passport.internal.SocialConfiguration;

/**
 * The sign-in with a mail service in the web view (a SocialWebCase): the return page's address
 * names the mail task that signs the account in.
 */
public final class MailWebCase {
    private MailWebCase() {
    }

    public static Bundle create(SocialConfiguration configuration) {
        return SocialWebCase.createData(configuration);
    }
}
