/*
 * Every field is final, so a change builds a new instance: setAuthResult keeps login and
 * providerCode and swaps only servers. SocialAuthViewModel replaces its state with such instances.
 */
package com.yandex.passport.auth.social.callback;

/**
 * The state of a sign-in to another provider's mail by its server settings: the address, the code
 * of the provider the sign-in server named for it, and the IMAP and SMTP servers it suggested.
 */
public final class ServerResponse {

    public final String login;

    public final String providerCode;

    public final SocialAuthException.ErrorPair servers;

    /**
     * Any argument may be null; the view model's initial state passes null for all three.
     */
    public ServerResponse(String login, String providerCode, SocialAuthException.ErrorPair servers) {
        this.login = login;
        this.providerCode = providerCode;
        this.servers = servers;
    }

    public String getLogin() {
        return login;
    }

    public String getProviderCode() {
        return providerCode;
    }

    /**
     * The same sign-in with the servers the sign-in server suggested.
     */
    public ServerResponse setAuthResult(SocialAuthException.ErrorPair servers) {
        // Despite the setter-like name, the receiver is left unchanged, and callers must use the
        // returned object.
        return new ServerResponse(login, providerCode, servers);
    }
}
