package com.yandex.passport.internal;

import android.net.Uri;

/**
 * The session of a web page that signed in: its environment, the page it returned to, its session
 * id and, when known, all its cookies as one header value.
 */
public final class Cookie {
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
        return returnUrl != null ? Uri.parse(returnUrl).getHost() : null;
    }

    /**
     * All the cookies when known, else a cookie of the session id alone; null without either.
     */
    public final String makeCookies() {
        if (cookies != null) {
            return cookies;
        }
        return sessionId != null ? "sessionid=" + sessionId : null;
    }
}
