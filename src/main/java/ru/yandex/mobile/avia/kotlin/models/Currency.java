/*
 * Holds currency data parsed by Gson: names keyed by language code, a display sign, and where that
 * sign sits around an amount. The name getters look the language up in the map, and the position
 * checks compare the raw "sign_pos" value.
 */
package ru.yandex.mobile.avia.kotlin.models;

import java.util.Locale;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Currency {
    @SerializedName("name")
    private Map<String, String> langToName;
    private String sign;
    @SerializedName("sign_pos")
    private String signPosition;

    private final String POS_PREFIX = "prefix";
    private final String POS_POSTFIX = "postfix";

    /**
     * Uses only the language part of the locale, e.g. "en" for en_US.
     */
    public final String getName(Locale locale) {
        Intrinsics.checkParameterIsNotNull(locale, "locale");
        // If the JSON lacks "name", this throws NullPointerException; a language missing from the
        // map gives null.
        if (langToName == null) Intrinsics.throwNpe();
        return langToName.get(locale.getLanguage());
    }


    public final String getName(String lang) {
        Intrinsics.checkParameterIsNotNull(lang, "lang");
        if (langToName == null) Intrinsics.throwNpe();
        return langToName.get(lang);
    }

    public final String getSign() {
        if (sign == null) Intrinsics.throwNpe();
        return sign;
    }

    /**
     * If sign_pos is missing or holds another value, both isSignPostfix and isSignPrefix return
     * false.
     */
    public final boolean isSignPostfix() {
        return Intrinsics.areEqual(POS_POSTFIX, signPosition);
    }

    public final boolean isSignPrefix() {
        return Intrinsics.areEqual(POS_PREFIX, signPosition);
    }
}
