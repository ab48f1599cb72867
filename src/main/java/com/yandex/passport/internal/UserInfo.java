/*
 * Holds one account's user info as parsed from a server response, and is made through
 * Companion.from. The string overload parses the text and passes the object to the JSON overload,
 * which reads the fields and keeps the original text in body. getFallbackLogin parses body again
 * on every call to look for an e-mail, so body must stay the exact server text. Nothing changes
 * once the object is built.
 */
package com.yandex.passport.internal;

import com.yandex.passport.network.JsonUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user info of an account as the sign-in server sent it: the parsed fields, the body they came
 * from, the time it was read (seconds, 0 when unknown) and the ETag with which the server may later
 * answer that nothing changed.
 */
public final class UserInfo {
    public static final Companion Companion = new Companion(null);

    public final String body;
    public final String eTag;
    public final int retrievalTime;
    public final long uid;
    public final String login;
    public final String displayName;
    /**
     * -1 when the response had no primary_alias_type.
     */
    public final int primaryAliasType;
    public final String avatarUrl;
    public final String firstName;
    public final String lastName;
    public final String birthday;

    public UserInfo(String body, String eTag, int retrievalTime, long uid, String login, String displayName, int primaryAliasType, String avatarUrl, String firstName, String lastName, String birthday) {
        this.body = body;
        this.eTag = eTag;
        this.retrievalTime = retrievalTime;
        this.uid = uid;
        this.login = login;
        this.displayName = displayName;
        this.primaryAliasType = primaryAliasType;
        this.avatarUrl = avatarUrl;
        this.firstName = firstName;
        this.lastName = lastName;
        this.birthday = birthday;
    }

    public final String getBody() {
        return body;
    }

    public final String getETag() {
        return eTag;
    }

    public final int getRetrievalTime() {
        return retrievalTime;
    }

    public final long getUid() {
        return uid;
    }

    public final String getLogin() {
        return login;
    }

    public final String getDisplayName() {
        return displayName;
    }

    public final int getPrimaryAliasType() {
        return primaryAliasType;
    }

    public final String getAvatarUrl() {
        return avatarUrl;
    }

    public final String getFirstName() {
        return firstName;
    }

    public final String getLastName() {
        return lastName;
    }

    public final String getBirthday() {
        return birthday;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Parses the user info fields of body, which bodyString is the text of. "uid" is
         * required; the other fields may be missing.
         */
        public final UserInfo from(JSONObject body, String bodyString, int retrievalTime, String eTag) throws JSONException {
            // display_name is a nested object; when it is missing or not an object, displayName
            // becomes null and the parse goes on.
            JSONObject displayName = body.optJSONObject("display_name");
            // getLong throws JSONException when uid is missing, and that fails the whole parse.
            // primary_alias_type defaults to -1, a number no AccountType uses, so
            // fromPrimaryAliasType gives null for it.
            return new UserInfo(bodyString, eTag, retrievalTime,
                    body.getLong("uid"),
                    JsonUtils.getStringOrNull(body, "login"),
                    displayName != null ? JsonUtils.getStringOrNull(displayName, "name") : null,
                    body.optInt("primary_alias_type", -1),
                    JsonUtils.getStringOrNull(body, "avatar_url"),
                    JsonUtils.getStringOrNull(body, "firstname"),
                    JsonUtils.getStringOrNull(body, "lastname"),
                    JsonUtils.getStringOrNull(body, "birthday"));
        }

        /**
         * Parses bodyString, read at retrievalTime (null when unknown), with no ETag.
         */
        public final UserInfo from(String bodyString, Integer retrievalTime) throws JSONException {
            // A null time is stored as 0: from(text, null) gives retrievalTime 0 and eTag null.
            return from(new JSONObject(bodyString), bodyString, retrievalTime != null ? retrievalTime : 0, null);
        }
    }

    /**
     * The login the account is known by.
     */
    public final String getPrimaryLogin() {
        return login;
    }

    /**
     * What stands for the login of an account without one: its e-mail, else its display name.
     */
    public final String getFallbackLogin() {
        try {
            final String email = new org.json.JSONObject(body).optString("native_default_email", "");
            return email.isEmpty() ? displayName : email;
        } catch (org.json.JSONException | NullPointerException e) {
            // When body cannot be parsed, including the case that raises NullPointerException,
            // displayName is returned, and it may itself be null.
            return displayName;
        }
    }
}
