/*
 * Builds one multipart upload request: invoke receives the MultipartRequestBuilder, and apply sets
 * the path, the authorization header from the master token and a single file part holding the
 * image bytes. Both values are captured once in the constructor and reused every time the lambda
 * runs.
 */
package com.yandex.passport.network2;

import com.yandex.passport.network.MultipartRequestBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import okhttp3.MediaType;

import outline.shared.request.util.RequestOutlines;

/**
 * Uploads a new avatar image for the account of the master token.
 */
public final class AvatarParams extends Lambda implements Function1 {
    public final String $masterTokenValue;
    public final byte[] $avatarBody;

    public AvatarParams(String masterTokenValue, byte[] avatarBody) {
        super(1);
        this.$masterTokenValue = masterTokenValue;
        this.$avatarBody = avatarBody;
    }

    @Override
    public Object invoke(Object obj) {
        apply((MultipartRequestBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void apply(MultipartRequestBuilder multipartRequestBuilder) {
        multipartRequestBuilder.addPath("/1/bundle/account/avatar/upload/");
        RequestOutlines.appendAndSetHeader(new StringBuilder().append("OAuth "), this.$masterTokenValue, multipartRequestBuilder, "Ya-Consumer-Authorization");
        multipartRequestBuilder.addFilePart("file", "avatar", MediaType.get("image/*"), this.$avatarBody);
    }
}
