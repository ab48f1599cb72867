/*
 * Holds session details that Gson maps from JSON under the names in each SerializedName: a session
 * id from the X-SESSION key, a lifetime in seconds, a city, the supported languages and a
 * token-invalid flag. Every field is a nullable reference, so a missing key leaves null, except
 * tokenInvalid, which the constructor sets to false first. toString builds a one-line dump of
 * every field.
 */
package ru.yandex.mobile.avia.kotlin.web.response;

import java.util.Arrays;

import com.google.gson.annotations.SerializedName;

import app.util.DateTextBinder;

public final class GetSessionData {
    @SerializedName("languages")
    private String[] availableLanguages;
    @SerializedName("client_city")
    private String city;
    @SerializedName("X-SESSION")
    private String sessionId;
    /**
     * A boxed Long, so an absent ttl_seconds stays null instead of reading as zero.
     */
    @SerializedName("ttl_seconds")
    private Long timeToLiveSeconds;
    @SerializedName("oauth_token_invalid")
    private Boolean tokenInvalid;

    /**
     * Gives tokenInvalid a non-null starting value, which stays false unless the JSON or
     * setTokenInvalid supplies another.
     */
    public GetSessionData() {
        this.tokenInvalid = Boolean.FALSE;
    }

    public final String[] getAvailableLanguages() {
        return this.availableLanguages;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    public final Long getTimeToLiveSeconds() {
        return this.timeToLiveSeconds;
    }

    public final Boolean getTokenInvalid() {
        return this.tokenInvalid;
    }

    public final void setAvailableLanguages(final String[] availableLanguages) {
        this.availableLanguages = availableLanguages;
    }

    public final void setCity(final String city) {
        this.city = city;
    }

    public final void setSessionId(final String sessionId) {
        this.sessionId = sessionId;
    }

    public final void setTimeToLiveSeconds(final Long timeToLiveSeconds) {
        this.timeToLiveSeconds = timeToLiveSeconds;
    }

    public final void setTokenInvalid(final Boolean tokenInvalid) {
        this.tokenInvalid = tokenInvalid;
    }

    @Override
    public String toString() {
        final StringBuilder builder = DateTextBinder.newBuilder("GetSessionData(timeToLiveSeconds=");
        builder.append(this.timeToLiveSeconds);
        builder.append(", sessionId=");
        DateTextBinder.appendThree(builder, this.sessionId, ", ", "city=");
        builder.append(this.city);
        builder.append(", availableLanguages=");
        // Arrays.toString prints the elements, for example [ru, en], or null for a missing array;
        // appending the array directly would print only its type and identity hash.
        builder.append(Arrays.toString(this.availableLanguages));
        builder.append(", tokenInvalid=");
        builder.append(this.tokenInvalid);
        builder.append(')');
        return builder.toString();
    }
}
