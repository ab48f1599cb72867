/*
 * Builds the arguments of a social web case that binds a profile: the configuration's arguments
 * plus the account's uid, whose presence makes SocialWebCase treat the case as a binding.
 */
package com.yandex.passport.internal.ui.webcase;

import android.os.Bundle;

import com.yandex.passport.internal.SocialConfiguration;
import com.yandex.passport.internal.Uid;

/**
 * The binding of a social profile to the account of uid in the web view (a SocialWebCase).
 */
public final class BindSocialWebCase {
    private BindSocialWebCase() {
    }

    public static Bundle create(SocialConfiguration configuration, Uid uid) {
        Bundle data = SocialWebCase.createData(configuration);
        // The uid is stored as a long, so SocialWebCase sends it as its decimal text.
        data.putLong(SocialWebCase.KEY_UID, uid.getValue());
        return data;
    }
}
