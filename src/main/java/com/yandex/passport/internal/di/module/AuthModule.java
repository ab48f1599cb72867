package com.yandex.passport.internal.di.module;

/**
 * The storage module the component is built with.
 */
public class AuthModule extends PassportModule {
}
