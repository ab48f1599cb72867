/*
 * Builds the parameter map for each kind of account, SDK, payment, push and Smart Lock event and
 * hands it to the tracker. Most maps are fresh HashMaps made per call, because the tracker needs a
 * non-null map. Every reportError overload but the push one ends in the single error event, with
 * an "error" string. Provider naming is kept in static helper objects that are shared by all
 * instances.
 */
package com.yandex.passport.analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.Uid;

import java.util.HashMap;
import java.util.Map;


/**
 * Reports what happens to the accounts and the library's calls as analytics events.
 */
public class EventReporter {

    /**
     * The names social providers are reported by.
     */
    public static final SocialProviders socialProviders = new SocialProviders();

    /**
     * getProvider examples: ("gg", true) gives "gg_mail", and (null, false) gives "other".
     */
    public static final class SocialProviders {
        /**
         * A provider signed in to for its mail (not its social profile) is reported apart.
         */
        @NonNull
        public String getProvider(@Nullable final String providerCode, final boolean isMail) {
            final String provider = providerCode != null ? providerCode : "other";
            return isMail ? provider + "_mail" : provider;
        }
    }

    @NonNull
    public final AnalyticsTracker analyticsTracker;

    public static final Companion companion = new Companion();

    /**
     * The subtype an event names a social or mail provider by, from its provider code.
     */
    public static final class Companion {
        /**
         * Keyed by provider code. "gg" and "mr" appear in both maps with different subtypes, so
         * the mail flag decides which name is reported.
         */
        private final Map<String, String> socialSubtypes = new HashMap<>();
        private final Map<String, String> alternativeSubtypes = new HashMap<>();

        Companion() {
            socialSubtypes.put("vk", "vkontakte");
            socialSubtypes.put("fb", "facebook");
            socialSubtypes.put("tw", "twitter");
            socialSubtypes.put("ok", "odnoklassniki");
            socialSubtypes.put("gg", "google");
            socialSubtypes.put("mr", "mailru");
            alternativeSubtypes.put("gg", "google_mail");
            alternativeSubtypes.put("ms", "outlook");
            alternativeSubtypes.put("mr", "mailru_mail");
            alternativeSubtypes.put("yh", "yahoo");
            alternativeSubtypes.put("ra", "rambler");
            // "other" is a key only in the mail map; no map has a null key, so a null code yields
            // null from getSubtype.
            alternativeSubtypes.put("other", "other_mail");
        }

        /** Social networks' subtypes by provider code. */
        public Map<String, String> getSocialSubtypes() {
            // Returns the live map, not a copy, so changes made through it also change what
            // getSubtype returns.
            return socialSubtypes;
        }

        /** Mail services' subtypes by provider code. */
        public Map<String, String> getAlternativeSubtypes() {
            return alternativeSubtypes;
        }

        @Nullable
        public String getSubtype(@Nullable final String providerCode, final boolean mail) {
            // A code present in only one map gives null for the other flag; for example, ("ms",
            // false) returns null, while ("ms", true) returns "outlook".
            return (mail ? alternativeSubtypes : socialSubtypes).get(providerCode);
        }
    }

    public EventReporter(@NonNull final AnalyticsTracker analyticsTracker) {
        this.analyticsTracker = analyticsTracker;
    }

    public void reportError(@NonNull final String error) {
        final Map<String, String> params = new HashMap<>();
        params.put("error", error);
        analyticsTracker.trackEvent(AnalyticsEvents.errorEvent, params);
    }

    public void reportError(@NonNull final Throwable throwable) {
        // String.valueOf gives the throwable's toString, usually its class and message, or "null"
        // for a null reference.
        reportError(String.valueOf(throwable));
    }

    public void reportErrorKind(@NonNull final com.yandex.passport.auth.social.callback.ErrorKind errorKind) {
        reportError(errorKind.errorCode);
    }

    public void reportRemoveAccount(@NonNull final MasterAccount masterAccount) {
        // Only the account's uid is reported, not the whole account.
        analyticsTracker.trackEvent(AnalyticsEvents.CarouselEvent.deleteAccount, uidParams(masterAccount.getUid()));
    }

    /**
     * A failed request is reported with its error.
     */
    public void reportAuthUrl(@NonNull final Uid uid, @NonNull final Map<String, String> analyticsParams,
                              @Nullable final Exception error) {
        // The uid goes in first and analyticsParams are added over it, so an entry named "uid" in
        // them replaces it. The error is added last and so overrides any "error" entry.
        final Map<String, String> params = uidParams(uid);
        params.putAll(analyticsParams);
        if (error != null) {
            params.put("error", String.valueOf(error));
        }
        analyticsTracker.trackEvent(AnalyticsEvents.CoreEvent.authUrlRequest, params);
    }

    /**
     * A package taking part in account sharing that could not be read or verified.
     */
    public void reportSsoError(@NonNull final Exception exception, @NonNull final String packageName) {
        final Map<String, String> params = new HashMap<>();
        params.put("package", packageName);
        params.put("error", String.valueOf(exception));
        analyticsTracker.trackEvent(AnalyticsEvents.SsoEvent.isTrustedError, params);
    }

    /**
     * An account sharing step with another package: what it was and how many accounts it moved.
     */
    public void reportSso(@NonNull final AnalyticsEvents.SsoEvent event, @NonNull final String packageName,
                          final int accounts) {
        final Map<String, String> params = new HashMap<>();
        params.put("package", packageName);
        // The count is reported as a decimal string; for example, 3 becomes "3".
        params.put("accounts", String.valueOf(accounts));
        analyticsTracker.trackEvent(event, params);
    }

    public void reportSsoSyncStarted(@NonNull final String id, final int accounts) {
        final Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("accounts", String.valueOf(accounts));
        analyticsTracker.trackEvent(AnalyticsEvents.SsoEvent.insertAccountsStart, params);
    }

    public void reportSsoSyncFinished(final long durationMillis, @NonNull final String id) {
        final Map<String, String> params = new HashMap<>();
        params.put("id", id);
        // Duration in milliseconds as a decimal string, reported with the same id as the matching
        // start event.
        params.put("duration", String.valueOf(durationMillis));
        analyticsTracker.trackEvent(AnalyticsEvents.SsoEvent.insertAccountsFinish, params);
    }

    /**
     * Another application asked for the consent to sign it in.
     */
    public void reportStart(@NonNull final com.yandex.passport.auth.action.AuthSdkProperties properties) {
        final Map<String, String> params = new HashMap<>();
        params.put("client_id", properties.getClientId());
        // The source is always "auth_sdk" for this entry point.
        params.put("from", "auth_sdk");
        analyticsTracker.trackEvent(AnalyticsEvents.AuthEvent.launch, params);
    }

    /**
     * The consent screen showed the scopes the application asks for.
     */
    public void reportAuthRequired(@Nullable final String clientId) {
        // A null clientId is still put in the map as a null value, which HashMap permits.
        analyticsTracker.trackEvent(AnalyticsEvents.LoginSdkEvent.showScopes, clientParams(clientId));
    }

    public void reportContinue(@Nullable final String clientId) {
        analyticsTracker.trackEvent(AnalyticsEvents.LoginSdkEvent.accept, clientParams(clientId));
    }

    public void reportClose(@Nullable final String clientId) {
        analyticsTracker.trackEvent(AnalyticsEvents.LoginSdkEvent.decline, clientParams(clientId));
    }

    public void reportCancel() {
        analyticsTracker.trackEvent(AnalyticsEvents.AuthEvent.cancel, new HashMap<>());
    }

    /**
     * The application got its token for the account.
     */
    public void reportTokenReceived(@NonNull final MasterAccount masterAccount, final boolean fromLoginSdk) {
        final Map<String, String> params = uidParams(masterAccount.getUid());
        // Reported as the string "true" or "false".
        params.put("fromLoginSDK", String.valueOf(fromLoginSdk));
        analyticsTracker.trackEvent(AnalyticsEvents.AuthEvent.authSuccess, params);
    }

    public void reportPaymentAuthRequired(@NonNull final String from) {
        final Map<String, String> params = new HashMap<>();
        params.put("from", from);
        analyticsTracker.trackEvent(AnalyticsEvents.PaymentAuthEvent.required, params);
    }

    public void reportNativePaymentAuth(@NonNull final String packageName) {
        final Map<String, String> params = new HashMap<>();
        params.put("package", packageName);
        analyticsTracker.trackEvent(AnalyticsEvents.PaymentAuthEvent.nativeOpen, params);
    }

    public void reportWebPaymentAuth() {
        analyticsTracker.trackEvent(AnalyticsEvents.PaymentAuthEvent.webOpen, new HashMap<>());
    }

    public void reportPaymentAuthSuccess() {
        analyticsTracker.trackEvent(AnalyticsEvents.PaymentAuthEvent.success, new HashMap<>());
    }

    /**
     * A screen of the library told the user about their account: a relogin request or the account
     * signed in automatically, shown or acted on.
     */
    public void reportUiEvent(@NonNull final AnalyticsEvents.AnalyticsEvent event) {
        analyticsTracker.trackEvent(event, new HashMap<>());
    }

    @NonNull
    private static Map<String, String> clientParams(@Nullable final String clientId) {
        final Map<String, String> params = new HashMap<>();
        params.put("client_id", clientId);
        return params;
    }

    @NonNull
    private static Map<String, String> uidParams(@NonNull final Uid uid) {
        final Map<String, String> params = new HashMap<>();
        // The uid's numeric value as a decimal string.
        params.put("uid", String.valueOf(uid.getValue()));
        return params;
    }

    /** An account the registration screens have made. */
    public void markRegistered() {
        // Reported by a literal event name through the String overload rather than an event
        // constant, but it still passes through the enrichers.
        analyticsTracker.reportEvent("registration_success", new HashMap<>());
    }

    /**
     * An account the login screens cannot sign in to, for it is of no type they know.
     */
    public void reportUnknownAccountType() {
        // Uses the common error event with fixed text, so this case can only be told apart by that
        // string.
        reportError("unknown account type");
    }

    public void reportError(@NonNull final com.yandex.passport.internal.ui.EventError eventError) {
        reportError(eventError.getErrorCode());
    }

    public void reportEventError(@NonNull final com.yandex.passport.internal.ui.EventError eventError) {
        // Same as reportError(EventError): the error code goes out under the common error event.
        reportError(eventError);
    }

    // The screen of the push about a suspicious sign-in (changepassword.SuspiciousEnterFragment).

    public void reportShown(@NonNull final com.yandex.passport.internal.push2.PushPayload payload) {
        analyticsTracker.trackEvent(AnalyticsEvents.SecurePushEvent.showDialog, pushParams(payload));
    }

    public void reportAllOk(@NonNull final com.yandex.passport.internal.push2.PushPayload payload) {
        analyticsTracker.trackEvent(AnalyticsEvents.SecurePushEvent.okButton, pushParams(payload));
    }

    public void reportRetry(@NonNull final com.yandex.passport.internal.push2.PushPayload payload) {
        analyticsTracker.trackEvent(AnalyticsEvents.SecurePushEvent.changePassButton, pushParams(payload));
    }

    /**
     * Unlike the other reportError overloads, this one reports the push event changePassError,
     * with the uid and the throwable's string.
     */
    public void reportError(@NonNull final com.yandex.passport.internal.push2.PushPayload payload, @NonNull final Throwable throwable) {
        final Map<String, String> params = pushParams(payload);
        params.put("error", String.valueOf(throwable));
        analyticsTracker.trackEvent(AnalyticsEvents.SecurePushEvent.changePassError, params);
    }

    private static Map<String, String> pushParams(@NonNull final com.yandex.passport.internal.push2.PushPayload payload) {
        final Map<String, String> params = new HashMap<>();
        // getUid() is stringified as it is, so the uid format follows that type's toString.
        params.put("uid", String.valueOf(payload.getUid()));
        return params;
    }

    /**
     * Smart Lock saved the credentials, or failed to; the state of the screen that asked is
     * reported with a failure.
     */
    public void handleCredentialsSaved(final boolean saved, @NonNull final String fragmentState) {
        final Map<String, String> params = new HashMap<>();
        // Only a failure carries fragment_state; a success is reported with an empty map.
        if (!saved) {
            params.put("fragment_state", fragmentState);
        }
        // The flag alone decides between saveSuccess and saveFail.
        analyticsTracker.trackEvent(saved ? AnalyticsEvents.AuthEvent.SmartLockEvent.saveSuccess
                : AnalyticsEvents.AuthEvent.SmartLockEvent.saveFail, params);
    }
}
