/*
 * Turns the three URL formats into concrete addresses with Uri.Builder. Most methods start from
 * getUrl, which fills the passport format with the top-level domain of the current UI locale, then
 * append a path and query parameters. getAuthUrl and getAuthUrlForHost instead take the domain or
 * host from the caller. Social addresses start from the social format through getSocialWebUrl, and
 * the OAuth format serves only buildRetpath. Nothing changes after construction, so the locale
 * read on each call alone picks the domain.
 */
package com.yandex.passport.internal.network.parser;

import android.net.Uri;

import com.yandex.passport.analytics.AnalyticsHelper;
import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.MasterCredentials;

import java.util.Locale;

/**
 * Builds the addresses of the sign-in web pages of one environment: the pages a web view shows,
 * the page it returns to, and the social sign-in pages a browser opens. The passport and social
 * formats hold %s for the top-level domain, the OAuth format for the client id.
 */
public final class FrontendClient {
    public final String passportUrlFormat;
    public final String socialUrlFormat;
    public final MasterCredentials masterCredentials;
    public final String yxOauthUrlFormat;
    public final ContextUtils contextUtils;
    public final AnalyticsHelper analyticsHelper;

    public FrontendClient(String passportUrlFormat, String socialUrlFormat, MasterCredentials masterCredentials, String yxOauthUrlFormat, ContextUtils contextUtils, AnalyticsHelper analyticsHelper) {
        this.passportUrlFormat = passportUrlFormat;
        this.socialUrlFormat = socialUrlFormat;
        this.masterCredentials = masterCredentials;
        this.yxOauthUrlFormat = yxOauthUrlFormat;
        this.contextUtils = contextUtils;
        this.analyticsHelper = analyticsHelper;
    }

    /**
     * The top-level domain for the locale: "ru" for Russian, "com" for every other language.
     */
    public String getTld(Locale locale) {
        // Only the language is compared, so ru_RU and ru_KZ both give "ru", while uk_UA or en_US
        // give "com".
        return "ru".equals(locale.getLanguage()) ? "ru" : "com";
    }

    /**
     * The sign-in site for the user's locale.
     */
    public String getUrl() {
        // The UI locale is read on every call, so a changed app language changes every address
        // built afterwards.
        return String.format(passportUrlFormat, getTld(contextUtils.getUiLocale()));
    }

    /**
     * The page a web view returns to when the site is done with it.
     */
    public Uri getReturnUrl() {
        // appendEncodedPath adds "am/finish" as it is, slash included, after whatever path the
        // site already has.
        return Uri.parse(getUrl()).buildUpon().appendEncodedPath("am/finish").build();
    }

    /**
     * Where the consent for another application returns to once its token is issued.
     */
    public Uri getRedirectUri() {
        return getReturnUrl();
    }

    /**
     * The page a sign-in on the site returns to when it succeeds.
     */
    public Uri getUri() {
        return getReturnUrl();
    }

    /**
     * The site's sign-in page, which returns to successUrl signed in or to cancelUrl without.
     */
    public String getUrl(String successUrl, String cancelUrl) {
        // appendQueryParameter percent-encodes each value, so full return addresses with their own
        // queries travel intact as the single retpath and cancel_retpath parameters.
        return Uri.parse(getUrl()).buildUpon().appendEncodedPath("auth")
                .appendQueryParameter("retpath", successUrl)
                .appendQueryParameter("cancel_retpath", cancelUrl)
                .build().toString();
    }

    public String getMordaUrl() {
        return getUrl();
    }

    public String getAccountManagementUrl() {
        return Uri.parse(getUrl()).buildUpon().appendEncodedPath("profile").build().toString();
    }

    public String getChangePasswordUrl() {
        return Uri.parse(getUrl()).buildUpon().appendEncodedPath("profile/password").build().toString();
    }

    public String getRestorePasswordUrl(String login, String trackId, Uri returnUrl) {
        // login, trackId and the flattened returnUrl become encoded query parameters of the site's
        // am/restore page.
        return Uri.parse(getUrl()).buildUpon().appendEncodedPath("am/restore")
                .appendQueryParameter("login", login)
                .appendQueryParameter("track_id", trackId)
                .appendQueryParameter("retpath", returnUrl.toString())
                .build().toString();
    }

    /**
     * url with the track id added, so that the page goes on with the track.
     */
    public String getTrackUrl(String trackId, String url) {
        // The given url keeps its path and query, and track_id is appended after them; a url that
        // already carries track_id ends up with two.
        return Uri.parse(url).buildUpon().appendQueryParameter("track_id", trackId).build().toString();
    }

    /**
     * The page that signs a web view in with the track of an account, on the site of the tld.
     */
    public Uri getAuthUrl(String trackId, String tld) {
        // Fills the passport format with the tld given by the caller, not the UI locale's, so the
        // caller chooses the domain.
        return authUrl(Uri.parse(String.format(passportUrlFormat, tld)), trackId);
    }

    /**
     * The same page on the host the sign-in server named.
     */
    public Uri getAuthUrlForHost(String trackId, String host) {
        // The site is plain https with host as its authority; the passport format plays no part
        // here.
        return authUrl(new Uri.Builder().scheme("https").authority(host).build(), trackId);
    }

    private Uri authUrl(Uri site, String trackId) {
        // Shared by both auth builders, so the am/auth path and the track_id parameter are the
        // same whatever the site.
        return site.buildUpon().appendEncodedPath("am/auth")
                .appendQueryParameter("track_id", trackId)
                .build();
    }

    /**
     * Where a magic link leads back into the application of the client id.
     */
    public String buildRetpath(String clientId, String language, String deviceId) {
        // Unlike the other builders, the format is filled with the client id, not a domain, and
        // magic-link goes after the path it yields.
        return Uri.parse(String.format(yxOauthUrlFormat, clientId)).buildUpon().appendEncodedPath("magic-link")
                .appendQueryParameter("language", language)
                .appendQueryParameter("device_id", deviceId)
                .build().toString();
    }

    /**
     * The social site's page that signs in with the provider and returns to redirectUrl.
     */
    public String getSocialAuthUrl(String providerCode, String packageName, String redirectUrl, String codeChallenge, String clientId) {
        // Adds client_id to the common social parameters; getSocialBindUrl adds uid instead.
        return socialUrl(providerCode, packageName, redirectUrl, codeChallenge)
                .appendQueryParameter("client_id", clientId)
                .build().toString();
    }

    /**
     * The social site's page that binds the provider to the account of uid.
     */
    public String getSocialBindUrl(String providerCode, String packageName, String redirectUrl, long uid, String codeChallenge) {
        // The numeric uid is sent as its decimal string; for example, 123 becomes "123".
        return socialUrl(providerCode, packageName, redirectUrl, codeChallenge)
                .appendQueryParameter("uid", String.valueOf(uid))
                .build().toString();
    }

    private Uri.Builder socialUrl(String providerCode, String packageName, String redirectUrl, String codeChallenge) {
        // Puts code_challenge after provider, application and retpath, so both social pages share
        // the same first four parameters.
        return getSocialWebUrl(providerCode, packageName, redirectUrl)
                .appendQueryParameter("code_challenge", codeChallenge);
    }

    /**
     * The social site's page that signs in with the provider in this application's web view and
     * returns to retpath; the site's session is then in the web view's cookies.
     */
    public Uri.Builder getSocialWebUrl(String providerCode, String packageName, String retpath) {
        // Returns the builder unbuilt so callers can append more, as socialUrl does. The social
        // format takes the locale's domain just as getUrl does.
        return Uri.parse(String.format(socialUrlFormat, getTld(contextUtils.getUiLocale()))).buildUpon()
                .appendEncodedPath("social/start")
                .appendQueryParameter("provider", providerCode)
                .appendQueryParameter("application", packageName)
                .appendQueryParameter("retpath", retpath);
    }

    /**
     * The social site's page that signs in with the token a provider's application gave and
     * returns to retpath with the master token.
     */
    public String getSocialTokenUrl(String providerCode, String packageName, String token, String applicationId, String retpath) {
        // Uses social/token instead of social/start and sends the provider's token and application
        // id as encoded parameters.
        return Uri.parse(String.format(socialUrlFormat, getTld(contextUtils.getUiLocale()))).buildUpon()
                .appendEncodedPath("social/token")
                .appendQueryParameter("provider", providerCode)
                .appendQueryParameter("application", packageName)
                .appendQueryParameter("provider_token", token)
                .appendQueryParameter("application_id", applicationId)
                .appendQueryParameter("retpath", retpath)
                .build().toString();
    }
}
