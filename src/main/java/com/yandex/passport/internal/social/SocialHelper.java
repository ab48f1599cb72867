package com.yandex.passport.internal.social;

import com.yandex.passport.internal.dialog.DialogController;

/**
 * The system's sign-in dialogs the login screens use: Google Play services' when the device has
 * them, none otherwise.
 */
public abstract class SocialHelper implements DialogController {
}
