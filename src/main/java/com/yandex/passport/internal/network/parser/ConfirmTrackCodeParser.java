/*
 * Checks the status through ResponseParser.checkStatusOk and returns Unit; UpdateProfileParser and
 * UploadAvatarParser use the same check. With no fields, one INSTANCE serves every call.
 */
package com.yandex.passport.internal.network.parser;

import com.yandex.passport.network.ResponseParser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import okhttp3.Response;

/**
 * Checks the answer to a confirmation code; it carries nothing else.
 */
public final class ConfirmTrackCodeParser extends Lambda<Unit> implements Function1<Response, Unit> {
    public static final ConfirmTrackCodeParser INSTANCE = new ConfirmTrackCodeParser();

    public ConfirmTrackCodeParser() {
        super(1);
    }

    @Override
    public Unit invoke(Response response) {
        try {
            ResponseParser.checkStatusOk(response);
            return Unit.INSTANCE;
        } catch (Exception e) {
            // A rejected status leaves invoke through BackendClient.sneakyThrow, because invoke
            // can declare no checked exception.
            throw BackendClient.sneakyThrow(e);
        }
    }
}
