/*
 * Function1 mapping a Response to a MasterToken through the static
 * ResponseParser.parseMasterTokenByMailishAuthResponse, the variant without Ext. With no fields,
 * one INSTANCE is shared.
 */
package com.yandex.passport.internal.network.parser;

import com.yandex.passport.internal.MasterToken;
import com.yandex.passport.network.ResponseParser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Response;

public final class MailishMasterTokenParser extends Lambda<MasterToken> implements Function1<Response, MasterToken> {
    public static final MailishMasterTokenParser INSTANCE = new MailishMasterTokenParser();

    @Override
    public final MasterToken invoke(Response d0Var) {
        Intrinsics.checkNotNullParameter(d0Var, "p1");
        try {
        return ResponseParser.parseMasterTokenByMailishAuthResponse(d0Var);
        } catch (Exception e) {
            // sneakyThrow carries checked parser exceptions out of invoke, which declares none.
            throw BackendClient.sneakyThrow(e);
        }
    }

    public MailishMasterTokenParser() {
        super(1);
    }
}
