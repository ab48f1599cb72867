/*
 * Holds one string that Gson reads from the JSON key favorite_key, and exposes it through a getter
 * and a setter.
 */
package ru.yandex.mobile.avia.kotlin.web.response;

import com.google.gson.annotations.SerializedName;

public final class AddFavoriteData {
    @SerializedName("favorite_key")
    private String favoriteKey;

    public final String getFavoriteKey() {
        return this.favoriteKey;
    }

    public final void setFavoriteKey(final String str) {
        this.favoriteKey = str;
    }
}
