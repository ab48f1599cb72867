/*
 * Turns a response into a PhoneNumberValidationResult through the responseParser given at
 * construction. The parser holds nothing else, so one instance can be used for many responses.
 */
package com.yandex.passport.internal.network.parser;

import com.yandex.passport.internal.authbyqr.PhoneNumberValidationResult;
import com.yandex.passport.network.ResponseParser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import okhttp3.Response;

/**
 * Reads a validated phone number in international form.
 */
public final class PhoneNumberValidationParser extends Lambda<PhoneNumberValidationResult> implements Function1<Response, PhoneNumberValidationResult> {
    public final ResponseParser responseParser;

    public PhoneNumberValidationParser(ResponseParser responseParser) {
        super(1);
        this.responseParser = responseParser;
    }

    @Override
    public PhoneNumberValidationResult invoke(Response response) {
        try {
            // The result of parsePhoneNumberValidation is passed on unchanged.
            return this.responseParser.parsePhoneNumberValidation(response);
        } catch (Exception e) {
            // Because invoke may declare no checked exception, any failure is thrown as what
            // BackendClient.sneakyThrow returns.
            throw BackendClient.sneakyThrow(e);
        }
    }
}
