package com.yandex.passport.internal.social;

/**
 * A device without Google Play services shows no system sign-in dialogs.
 */
public class NoOpSocialHelper extends SocialHelper {
}
