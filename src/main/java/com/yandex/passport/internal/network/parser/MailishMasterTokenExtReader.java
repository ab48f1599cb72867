package com.yandex.passport.internal.network.parser;

import com.yandex.passport.internal.MasterToken;
import com.yandex.passport.network.ResponseParser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import s.d0;

/**
 * The target is static, so no receiver is passed to super. It makes the same call as
 * MailishMasterTokenExtParser, the Ext variant.
 */
public final class MailishMasterTokenExtReader extends FunctionReferenceImpl implements Function1<d0, MasterToken> {
    public static final MailishMasterTokenExtReader INSTANCE = new MailishMasterTokenExtReader();

    @Override
    public final MasterToken invoke(d0 d0Var) {
        Intrinsics.checkNotNullParameter(d0Var, "p1");
        return ResponseParser.parseMasterTokenByMailishAuthResponseExt(d0Var);
    }

    public MailishMasterTokenExtReader() {
        super(1, ResponseParser.class, "parseMasterTokenByMailishAuthResponseExt", "parseMasterTokenByMailishAuthResponseExt(Lokhttp3/Response;)Lcom/yandex/passport/internal/MasterToken;", 0);
    }
}
