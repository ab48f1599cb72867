/*
 * Carries a signed-in web page's session between screens. Companion.create builds it from a cookie
 * header and pulls the session id out of that header. The object then travels as a Parcelable,
 * either in a result intent under KEY_RESULT or in a bundle from toBundle. Readers get the host
 * the cookies belong to from getHost, and the header to send from makeCookies, which falls back to
 * the session id alone. Writing and reading the parcel must keep the same field order.
 */
package com.yandex.passport.internal;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.utils.CookieUtils;

/**
 * The session of a web page that signed in: its environment, the page it returned to, its session
 * id and, when known, all its cookies as one header value.
 */
public final class Cookie implements Parcelable {
    public static final Companion Companion = new Companion();
    /** The same helper under the name some callers use. */
    public static final Companion Helper = Companion;
    /** The key a web page's session travels under in a result intent. */
    public static final String KEY_RESULT = "webview-result";
    public final Environment environment;
    public final String returnUrl;
    public final String sessionId;
    public final String cookies;

    public Cookie(Environment environment, String returnUrl, String sessionId, String cookies) {
        this.environment = environment;
        this.returnUrl = returnUrl;
        this.sessionId = sessionId;
        this.cookies = cookies;
    }

    public final Environment getEnvironment() {
        return environment;
    }

    public final String getReturnUrl() {
        return returnUrl;
    }

    public final String getSessionId() {
        return sessionId;
    }

    public final String getCookies() {
        return cookies;
    }

    /**
     * The host of the page the session returned to, for which the cookies were set.
     */
    public final String getHost() {
        // Uri.parse does not check the string, so a returnUrl without an authority, such as a bare
        // path, also gives a null host.
        return returnUrl != null ? Uri.parse(returnUrl).getHost() : null;
    }

    /**
     * All the cookies when known, else a cookie of the session id alone; null without either.
     */
    public final String makeCookies() {
        if (cookies != null) {
            return cookies;
        }
        // Example: cookies null and sessionId "abc" give "Session_id=abc"; a full header always
        // wins over the id, even when the id is set.
        return sessionId != null ? "Session_id=" + sessionId : null;
    }

    /**
     * The session under the same key a web page's result carries it, for a screen's arguments.
     */
    public final android.os.Bundle toBundle() {
        android.os.Bundle bundle = new android.os.Bundle();
        // The bundle is stored under KEY_RESULT, so an intent that takes it through putExtras can
        // be read back by Companion.fromIntent.
        bundle.putParcelable(KEY_RESULT, this);
        return bundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // environment must be non-null here or this throws; the four values go out in the order
        // createFromParcel reads them back.
        dest.writeInt(environment.getInteger());
        dest.writeString(returnUrl);
        dest.writeString(sessionId);
        dest.writeString(cookies);
    }

    public static final Creator<Cookie> CREATOR = new Creator<Cookie>() {
        @Override
        public Cookie createFromParcel(Parcel source) {
            // Arguments are read left to right, matching the write order environment, returnUrl,
            // sessionId, cookies; an integer that no environment has makes Environment.from throw.
            return new Cookie(Environment.from(source.readInt()), source.readString(), source.readString(), source.readString());
        }

        @Override
        public Cookie[] newArray(int size) {
            return new Cookie[size];
        }
    };

    public static final class Companion {
        private Companion() {
        }

        /**
         * The session of the page at returnUrl, from the cookies stored for it as one header value.
         */
        public Cookie create(Environment environment, String returnUrl, String cookies) {
            // The session id is looked up in the header under Session_id, the same name
            // makeCookies writes, and the whole header is kept, so makeCookies on the result
            // returns the header unchanged.
            return new Cookie(environment, returnUrl, CookieUtils.findCookieValue(cookies, "Session_id"), cookies);
        }

        /**
         * The session a web page handed back in its result intent.
         */
        public Cookie fromIntent(Intent data) {
            Cookie cookie = data.getParcelableExtra(KEY_RESULT);
            // A result without the key fails with an exception instead of giving null, so callers
            // always get a session back.
            if (cookie == null) {
                throw new IllegalStateException("No session in the result");
            }
            return cookie;
        }

        public Cookie from(Intent data) {
            return fromIntent(data);
        }
    }
}
