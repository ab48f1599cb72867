/*
 * Reports each step of social-network sign-in and account binding to the AnalyticsTracker. Every
 * report builds a fresh mutable map, usually starting from a subtype. The subtype comes from the
 * SocialConfiguration's provider code and whether its type is other than SOCIAL. Each report then
 * adds step-specific keys, such as request and result codes, a uid, a relogin flag, a method or an
 * error stack trace, and passes the map to sendEvent. sendEvent stamps the current sessionHash
 * into the map once setSessionHash has set one. The hash applies to every later event until it is
 * changed, or cleared with null.
 */
package com.yandex.passport.analytics;

import android.util.Log;

import androidx.collection.ArrayMap;

import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.SocialConfiguration;
import com.yandex.passport.analytics.AnalyticsEvents.AnalyticsEvent;
import com.yandex.passport.analytics.AnalyticsEvents.AuthEvent;
import com.yandex.passport.analytics.AnalyticsEvents.AuthEvent.SocialEvent;
import com.yandex.passport.analytics.AnalyticsEvents.SocialBindingEvent;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class SocialAuthReporter {
    /**
     * null means sendEvent adds no session_hash key.
     */
    public String sessionHash;
    public final AnalyticsTracker tracker;

    public SocialAuthReporter(AnalyticsTracker analyticsTracker) {
        Intrinsics.checkParameterIsNotNull(analyticsTracker, "tracker");
        this.tracker = analyticsTracker;
    }

    public final void setSessionHash(String str) {
        this.sessionHash = str;
    }

    public final void reportLoginRequest(SocialConfiguration socialConfiguration, int requestCode) {
        Map params = new ArrayMap();
        params.put("subtype", EventReporter.companion.getSubtype(socialConfiguration.getProviderCode(), socialConfiguration.getType() != SocialConfiguration.AuthType.SOCIAL));
        // The request code is sent as decimal text; for example, 101 gives "101".
        params.put("request_code", Integer.toString(requestCode));
        sendEvent(SocialEvent.companion.getLoginRequest(), params);
    }

    public final void reportSocialAuthSuccess(SocialConfiguration socialConfiguration) {
        Intrinsics.checkParameterIsNotNull(socialConfiguration, "socialConfiguration");
        sendEvent(SocialBindingEvent.companion.getSuccess(), createParams(socialConfiguration));
    }

    public final void reportSocialAuthCancelled(SocialConfiguration socialConfiguration) {
        Intrinsics.checkParameterIsNotNull(socialConfiguration, "socialConfiguration");
        sendEvent(SocialBindingEvent.companion.getCancelled(), createParams(socialConfiguration));
    }

    public final Map<String, String> createParams(SocialConfiguration socialConfiguration) {
        // The second argument is true for any AuthType other than SOCIAL. getSubtype turns the
        // provider code and this flag into the subtype text.
        String subtype = EventReporter.companion.getSubtype(socialConfiguration.getProviderCode(), socialConfiguration.getType() != SocialConfiguration.AuthType.SOCIAL);
        // A new ArrayMap is created on each call because sendEvent and the callers add keys to it.
        Map arrayMap = new ArrayMap();
        arrayMap.put("subtype", subtype);
        return arrayMap;
    }

    public final void sendEvent(AnalyticsEvent analyticsEvent, Map<String, String> map) {
        // Mutates the caller's map, so that map must be writable, and every caller here passes a
        // new ArrayMap. An existing session_hash key is overwritten.
        String sessionHash = this.sessionHash;
        if (sessionHash != null) {
            map.put("session_hash", sessionHash);
        }
        this.tracker.trackEvent(analyticsEvent, map);
    }

    public final void reportSocialError(SocialConfiguration socialConfiguration, Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(socialConfiguration, "socialConfiguration");
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        Map createParams = createParams(socialConfiguration);
        String stackTraceString = Log.getStackTraceString(throwable);
        Intrinsics.checkExpressionValueIsNotNull(stackTraceString, "Log.getStackTraceString(throwable)");
        // The whole stack trace is stored, not just the message.
        createParams.put("error", stackTraceString);
        sendEvent(SocialBindingEvent.companion.getError(), createParams);
    }

    public final void reportSocialFlowStarted() {
        sendEvent(SocialEvent.companion.getFlowStarted(), new ArrayMap());
    }

    public final void reportLoginStarted(SocialConfiguration socialConfiguration, boolean relogin, String socialAuthMethod) {
        Intrinsics.checkParameterIsNotNull(socialConfiguration, "socialConfiguration");
        Intrinsics.checkParameterIsNotNull(socialAuthMethod, "socialAuthMethod");
        Map arrayMap = new ArrayMap();
        arrayMap.put("subtype", EventReporter.companion.getSubtype(socialConfiguration.getProviderCode(), socialConfiguration.getType() != SocialConfiguration.AuthType.SOCIAL));
        // relogin appears only when true; false is shown by the key's absence.
        if (relogin) {
            arrayMap.put("relogin", "true");
        }
        // The method text is passed through unchanged.
        arrayMap.put("method", socialAuthMethod);
        sendEvent(AuthEvent.companion.getLoginStarted(), arrayMap);
    }

    public final void reportAuthActivityLaunched(SocialConfiguration socialConfiguration, int requestCode) {
        Intrinsics.checkParameterIsNotNull(socialConfiguration, "socialConfiguration");
        Map createParams = createParams(socialConfiguration);
        String requestCodeText = Integer.toString(requestCode);
        Intrinsics.checkExpressionValueIsNotNull(requestCodeText, "Integer.toString(requestCode)");
        createParams.put("request_code", requestCodeText);
        sendEvent(SocialBindingEvent.companion.getActivityLaunched(), createParams);
    }

    public final void reportAuthActivityResult(SocialConfiguration socialConfiguration, int requestCode, int resultCode) {
        Intrinsics.checkParameterIsNotNull(socialConfiguration, "socialConfiguration");
        Map createParams = createParams(socialConfiguration);
        String requestCodeText = Integer.toString(requestCode);
        Intrinsics.checkExpressionValueIsNotNull(requestCodeText, "Integer.toString(requestCode)");
        createParams.put("request_code", requestCodeText);
        String resultCodeText = Integer.toString(resultCode);
        Intrinsics.checkExpressionValueIsNotNull(resultCodeText, "Integer.toString(resultCode)");
        // Both codes are decimal strings; for example, request 7 and result -1 give "7" and "-1".
        createParams.put("result_code", resultCodeText);
        sendEvent(SocialBindingEvent.companion.getActivityResult(), createParams);
    }

    public final void reportSocialAuthFinished(SocialConfiguration socialConfiguration) {
        Map params = new ArrayMap();
        params.put("subtype", EventReporter.companion.getSubtype(socialConfiguration.getProviderCode(), socialConfiguration.getType() != SocialConfiguration.AuthType.SOCIAL));
        sendEvent(SocialEvent.companion.getAuthFinished(), params);
    }

    public final void reportSocialFlowCancelled() {
        sendEvent(SocialEvent.companion.getFlowCancelled(), new ArrayMap());
    }

    public final void reportMasterAccountLogin(MasterAccount masterAccount) {
        Map params = new ArrayMap();
        // Default subtype for account types other than the two handled below.
        String subtype = "login";
        // Account types 6 and 12 take the subtype from the social or the alternative table, keyed
        // by the account's social provider code; any other type keeps "login".
        if (masterAccount.getAccountType() == 6) {
            String socialProviderCode = masterAccount.getSocialProviderCode();
            subtype = (String) EventReporter.companion.getSocialSubtypes().get(socialProviderCode);
        } else if (masterAccount.getAccountType() == 12) {
            String socialProviderCode2 = masterAccount.getSocialProviderCode();
            subtype = (String) EventReporter.companion.getAlternativeSubtypes().get(socialProviderCode2);
        }
        // fromLoginSDK is always the text "false" here.
        params.put("fromLoginSDK", String.valueOf(false));
        params.put("subtype", subtype);
        // The uid's numeric value is sent as decimal text.
        params.put("uid", String.valueOf(masterAccount.getUid().getValue()));
        sendEvent(AuthEvent.companion.getAccountLogin(), params);
    }

    public final void reportMasterAccountRelogin(SocialConfiguration socialConfiguration, MasterAccount masterAccount, boolean relogin, String socialAuthMethod) {
        Intrinsics.checkParameterIsNotNull(socialConfiguration, "socialConfiguration");
        Intrinsics.checkParameterIsNotNull(masterAccount, "masterAccount");
        Intrinsics.checkParameterIsNotNull(socialAuthMethod, "socialAuthMethod");
        Map arrayMap = new ArrayMap();
        // Builds the same keys as reportLoginStarted, plus the uid, but is sent as the relogin
        // event.
        arrayMap.put("subtype", EventReporter.companion.getSubtype(socialConfiguration.getProviderCode(), socialConfiguration.getType() != SocialConfiguration.AuthType.SOCIAL));
        arrayMap.put("uid", String.valueOf(masterAccount.getUid().getValue()));
        if (relogin) {
            arrayMap.put("relogin", "true");
        }
        arrayMap.put("method", socialAuthMethod);
        sendEvent(SocialEvent.companion.getRelogin(), arrayMap);
    }

    public final void reportSocialAuthError(SocialConfiguration socialConfiguration, Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(socialConfiguration, "socialConfiguration");
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        Map arrayMap = new ArrayMap();
        arrayMap.put("subtype", EventReporter.companion.getSubtype(socialConfiguration.getProviderCode(), socialConfiguration.getType() != SocialConfiguration.AuthType.SOCIAL));
        // The error key holds the full stack trace of the failure.
        arrayMap.put("error", Log.getStackTraceString(throwable));
        sendEvent(SocialEvent.companion.getAuthError(), arrayMap);
    }

    public final void reportMasterAccountAdded(SocialConfiguration socialConfiguration, MasterAccount masterAccount) {
        Intrinsics.checkParameterIsNotNull(socialConfiguration, "socialConfiguration");
        Intrinsics.checkParameterIsNotNull(masterAccount, "masterAccount");
        Map createParams = createParams(socialConfiguration);
        // Adds the new account's uid to the subtype-only map that createParams returns.
        createParams.put("uid", String.valueOf(masterAccount.getUid().getValue()));
        sendEvent(SocialBindingEvent.companion.getAccountAdded(), createParams);
    }

    public final void reportLoginResult(SocialConfiguration socialConfiguration, int requestCode, int resultCode) {
        Map params = new ArrayMap();
        params.put("subtype", EventReporter.companion.getSubtype(socialConfiguration.getProviderCode(), socialConfiguration.getType() != SocialConfiguration.AuthType.SOCIAL));
        params.put("request_code", Integer.toString(requestCode));
        // Codes are written with Integer.toString, so negative result codes keep their minus sign.
        params.put("result_code", Integer.toString(resultCode));
        sendEvent(SocialEvent.companion.getLoginResult(), params);
    }

    public final void reportLoginError(Exception e) {
        Map params = new ArrayMap();
        // Carries only the error trace with no subtype, since no SocialConfiguration is passed
        // here.
        params.put("error", Log.getStackTraceString(e));
        sendEvent(SocialEvent.companion.getLoginError(), params);
    }
}
