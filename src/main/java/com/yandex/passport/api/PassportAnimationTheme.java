package com.yandex.passport.api;

/**
 * Window animations of the login activity.
 */
public interface PassportAnimationTheme {
}
