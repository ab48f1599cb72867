/*
 * FormRequestBuilder variant that sends multipart/form-data. Text fields and file parts both go
 * into one MultipartBody builder, and the inherited build posts whatever buildFormBody returns,
 * which here is that multipart body.
 */
package com.yandex.passport.network;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import java.nio.charset.StandardCharsets;

public final class MultipartRequestBuilder extends FormRequestBuilder {

    public final MultipartBody.Builder formBuilder2;

    public MultipartRequestBuilder(String baseUrl) {
        super(baseUrl);
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        // FORM sets the body's content type to multipart/form-data; OkHttp's default would be
        // multipart/mixed.
        this.formBuilder2 = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
    }

    public final void addFilePart(String name, String fileName, MediaType mediaType, byte[] body) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(mediaType, "mediaType");
        Intrinsics.checkNotNullParameter(body, "body");
        // Each call appends one part that carries a filename and the given media type.
        formBuilder2.addPart(MultipartBody.Part.createFormData(name, fileName, RequestBody.create(mediaType, body)));
    }

    @Override
    public void addFormField(String name, String value) {
        Intrinsics.checkNotNullParameter(name, "name");
        if (value != null) {
            // Text values are encoded as UTF-8 and sent as a part with no filename and no content
            // type. Null values add nothing, as in the parent.
            byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
            formBuilder2.addPart(MultipartBody.Part.createFormData(name, null, RequestBody.create(null, bytes)));
        }
    }

    @Override
    public RequestBody buildFormBody() {
        // MultipartBody.Builder.build throws if no part was added, so building with no fields or
        // files fails here.
        MultipartBody build = formBuilder2.build();
        Intrinsics.checkNotNullExpressionValue(build, "formBodyImpl.build()");
        return build;
    }
}
