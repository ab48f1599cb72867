package com.yandex.passport.api;

/**
 * What the bind-phone screen shows.
 */
public interface PassportBindPhoneProperties {
}
