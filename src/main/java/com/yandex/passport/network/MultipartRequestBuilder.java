package com.yandex.passport.network;

import kotlin.jvm.internal.Intrinsics;

import s.c0;
import s.i0.c;
import s.v_2;
import s.w_2;

/**
 * Fields go into formBuilder2 rather than the inherited formBuilder, because both inherited
 * methods that touch formBuilder are overridden here.
 */
public final class MultipartRequestBuilder extends FormRequestBuilder {

    public final w_2.a_2 formBuilder2;

    public MultipartRequestBuilder(String baseUrl) {
        super(baseUrl);
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        this.formBuilder2 = new w_2.a_2()
                .c(w_2.b);
    }

    public final void addFilePart(String name, String fileName, v_2 mediaType, byte[] body) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(mediaType, "mediaType");
        Intrinsics.checkNotNullParameter(body, "body");
        // Static call on the nested part type, which shares its name with a field
        formBuilder2.a(((w_2.b) null).b(name, fileName, c0.c(mediaType, body)));
    }

    @Override
    public void addFormField(String name, String value) {
        Intrinsics.checkNotNullParameter(name, "name");
        if (value != null) {
            // Each field becomes its own part with no file name and no media type.
            byte[] bytes = value.getBytes(c.i_3);
            Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
            formBuilder2.a(((w_2.b) null).b(name, null, c0.c(null, bytes)));
        }
    }

    @Override
    public c0 buildFormBody() {
        // The parent's addFormFields and addFormValues call this class's addFormField, so their
        // fields also end up in this body.
        w_2 build = formBuilder2.b();
        Intrinsics.checkNotNullExpressionValue(build, "formBodyImpl.build()");
        return build;
    }
}
