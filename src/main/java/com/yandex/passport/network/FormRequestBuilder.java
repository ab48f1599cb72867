/*
 * Extends RequestBuilder to produce POST requests with a URL-encoded form body. Callers add
 * fields, then build sets the URL from the inherited URL builder and attaches whatever
 * buildFormBody returns. Subclasses change the body encoding by overriding addFormField and
 * buildFormBody, which lets MultipartRequestBuilder reuse build unchanged.
 */
package com.yandex.passport.network;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class FormRequestBuilder extends RequestBuilder {

    public final FormBody.Builder formBuilder;

    public FormRequestBuilder(String baseUrl) {
        super(baseUrl);
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        formBuilder = new FormBody.Builder();
    }

    /**
     * Null values are skipped, so optional fields can be passed without checks.
     */
    public void addFormField(String name, String value) {
        Intrinsics.checkNotNullParameter(name, "name");
        if (value != null) {
            formBuilder.add(name, value);
        }
    }

    public final void addFormFields(Map<String, String> map) {
        Intrinsics.checkNotNullParameter(map, "map");
        for (Map.Entry entry : map.entrySet()) {
            addFormField((String) entry.getKey(), (String) entry.getValue());
        }
    }

    /**
     * Adds one field per element under the same name. For example, name "scope" with ["a", null,
     * "b"] yields scope=a&scope=b, with the null dropped by addFormField.
     */
    public final void addFormValues(String name, List<String> values) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(values, "values");
        for (String value : values) {
            addFormField(name, value);
        }
    }

    public RequestBody buildFormBody() {
        FormBody build = formBuilder.build();
        Intrinsics.checkNotNullExpressionValue(build, "formBodyImpl.build()");
        return build;
    }

    @Override
    public Request build() {
        // The URL must be set before requestBuilder.build(), which OkHttp rejects when no URL was
        // given.
        getRequestBuilder().url(getUrlBuilder().build());
        getRequestBuilder().method("POST", buildFormBody());
        Request request = getRequestBuilder().build();
        Intrinsics.checkNotNullExpressionValue(request, "requestBuilder.build()");
        return request;
    }
}
