package com.yandex.passport.network;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import s.c0;
import s.q_2;
import s.z;

public class FormRequestBuilder extends RequestBuilder {

    public final q_2.a_2 formBuilder;

    public FormRequestBuilder(String baseUrl) {
        super(baseUrl);
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        formBuilder = new q_2.a_2();
    }

    /**
     * Null values are skipped, so an absent optional field never reaches the body.
     */
    public void addFormField(String name, String value) {
        Intrinsics.checkNotNullParameter(name, "name");
        if (value != null) {
            formBuilder.a(name, value);
        }
    }

    /**
     * Goes through the overridable addFormField, so subclasses receive these fields as well.
     */
    public final void addFormFields(Map<String, String> map) {
        Intrinsics.checkNotNullParameter(map, "map");
        for (Map.Entry entry : map.entrySet()) {
            addFormField((String) entry.getKey(), (String) entry.getValue());
        }
    }

    /**
     * Adds one entry per non-null value under the same name, in list order.
     */
    public final void addFormValues(String name, List<String> values) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(values, "values");
        for (String value : values) {
            addFormField(name, value);
        }
    }

    public c0 buildFormBody() {
        q_2 build = new q_2(formBuilder.a, formBuilder.b);
        Intrinsics.checkNotNullExpressionValue(build, "formBodyImpl.build()");
        return build;
    }

    @Override
    public z build() {
        getRequestBuilder().f(getUrlBuilder().b());
        getRequestBuilder().d("POST", buildFormBody());
        z request = getRequestBuilder().a();
        Intrinsics.checkNotNullExpressionValue(request, "requestBuilder.build()");
        return request;
    }
}
