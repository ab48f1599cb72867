/*
 * Wraps backend calls, passed in as Kotlin lambdas, so each outcome is reported to the
 * AnalyticsTracker; the lambda's result is returned, or its exception is rethrown unchanged.
 * reportDisableSessionForUid collects the uid, half of the track id and a success flag, and sends
 * one request event from a finally block. The three device-auth wrappers instead send a success
 * event after the lambda returns, or an error event with the stack trace before rethrowing.
 * reportRetry only reports and wraps nothing.
 */
package com.yandex.passport.analytics;

import android.util.Log;

import androidx.collection.ArrayMap;

import com.yandex.passport.internal.Uid;
import com.yandex.passport.internal.network.exception.AuthorizationRequiredException;
import com.yandex.passport.internal.network.exception.ErrorException;
import com.yandex.passport.internal.network.exception.PassportNetworkException;
import com.yandex.passport.analytics.AnalyticsEvents.SendAuthToTrackEvent;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;

public final class AnalyticsWrapper {
    public final AnalyticsTracker analyticsTracker;

    public AnalyticsWrapper(AnalyticsTracker analyticsTracker) {
        Intrinsics.checkParameterIsNotNull(analyticsTracker, "analyticsTracker");
        this.analyticsTracker = analyticsTracker;
    }

    public final <T> T reportDisableSessionForUid(Function0<? extends T> callable, Uid uid, String trackId) throws IOException, JSONException, AuthorizationRequiredException, PassportNetworkException, ErrorException {
        Intrinsics.checkParameterIsNotNull(callable, "callable");
        Intrinsics.checkParameterIsNotNull(uid, "uid");
        Intrinsics.checkParameterIsNotNull(trackId, "trackId");
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("uid", String.valueOf(uid.getValue()));
        // Keeps the part of the track id starting at length/2. A 10-character id keeps its last 5
        // characters, a 7-character id its last 4 (7/2 = 3), and an empty id yields an empty
        // string.
        String substring = trackId.substring(trackId.length() / 2);
        Intrinsics.checkExpressionValueIsNotNull(substring, "(this as java.lang.String).substring(startIndex)");
        arrayMap.put("track_id_half", substring);
        try {
            // Never runs; lets the checked ErrorException be caught below
            if (false) {
                throw (ErrorException) null;
            }
            T invoke = callable.invoke();
            // The flag is set only after invoke returns, so any throw leaves the flag to the catch
            // blocks.
            arrayMap.put("success", "1");
            return invoke;
        } catch (ErrorException e) {
            arrayMap.put("success", "0");
            // The error text is the exception message after a status= prefix; for example, a
            // message "bad" gives "status=bad".
            StringBuilder error = new StringBuilder("status=");
            error.append(e.getMessage());
            arrayMap.put("error", error.toString());
            throw e;
        } catch (Exception e2) {
            arrayMap.put("success", "0");
            // Other exceptions record their message without the status= prefix.
            arrayMap.put("error", e2.getMessage());
            throw e2;
        } finally {
            // Runs on success and on every throw, so exactly one request event is sent per call.
            // For a Throwable that neither catch handles, such as an Error, the map has no success
            // or error key.
            this.analyticsTracker.trackEvent(SendAuthToTrackEvent.request, arrayMap);
        }
    }

    public final <T> T reportGetAccountInfo(Function0<? extends T> callable) throws IOException, JSONException, PassportNetworkException, ErrorException {
        ArrayMap params = new ArrayMap();
        try {
            T invoke = callable.invoke();
            // The success event is tracked inside the try. If trackEvent itself throws an
            // Exception, the catch below also sends the error event before rethrowing.
            this.analyticsTracker.trackEvent(AnalyticsEvents.DeviceAuthEvent.deviceCodeSuccess, params);
            return invoke;
        } catch (Exception e) {
            params.put("error", Log.getStackTraceString(e));
            this.analyticsTracker.trackEvent(AnalyticsEvents.DeviceAuthEvent.deviceCodeError, params);
            throw e;
        }
    }

    public final void reportCancelDeviceLogin(Function0<?> invokable) throws IOException, JSONException, AuthorizationRequiredException, PassportNetworkException, ErrorException {
        ArrayMap params = new ArrayMap();
        try {
            // The lambda's return value is discarded; only its completion or failure is reported.
            invokable.invoke();
            this.analyticsTracker.trackEvent(AnalyticsEvents.DeviceAuthEvent.submitSuccess, params);
        } catch (Exception e) {
            params.put("error", Log.getStackTraceString(e));
            this.analyticsTracker.trackEvent(AnalyticsEvents.DeviceAuthEvent.submitError, params);
            throw e;
        }
    }

    public final void reportDisableSession(Function0<?> invokable) throws IOException, JSONException, AuthorizationRequiredException, PassportNetworkException, ErrorException {
        ArrayMap params = new ArrayMap();
        try {
            invokable.invoke();
            this.analyticsTracker.trackEvent(AnalyticsEvents.DeviceAuthEvent.commitSuccess, params);
        } catch (Exception e) {
            params.put("error", Log.getStackTraceString(e));
            this.analyticsTracker.trackEvent(AnalyticsEvents.DeviceAuthEvent.commitError, params);
            throw e;
        }
    }

    public final void reportRetry(ErrorException errorException) {
        ArrayMap params = new ArrayMap();
        params.put("error", Log.getStackTraceString(errorException));
        // Reports the error as a temporary backend error with its full stack trace; it neither
        // retries nor rethrows.
        this.analyticsTracker.trackEvent(AnalyticsEvents.ErrorEvent.backendTemporaryError, params);
    }
}
