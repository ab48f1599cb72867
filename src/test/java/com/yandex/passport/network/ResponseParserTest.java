/*
 * Feeds hand-built HTTP responses to ResponseParser and records which exception each parse throws.
 * response wraps a JSON body in a 200 OK response, so only the body decides the outcome. error
 * runs a call and renders its exception as class name, colon and message, so one string comparison
 * checks both type and text. The cases cover the errors array, OAuth-style error names, captcha
 * and OTP errors on sign-in, and payment-auth errors with their arguments.
 */
package com.yandex.passport.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.yandex.passport.analytics.AnalyticsTracker;
import com.yandex.passport.internal.Clock;
import com.yandex.passport.internal.arguments.PaymentAuthArguments;
import com.yandex.passport.internal.network.exception.AuthStateException;
import com.yandex.passport.internal.network.exception.AuthorizationRequiredException;
import com.yandex.passport.internal.network.exception.CaptchaException;
import com.yandex.passport.internal.network.exception.ErrorException;
import com.yandex.passport.internal.network.exception.OtpInvalidException;
import com.yandex.passport.internal.network.exception.PaymentAuthException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * How ResponseParser reads the sign-in server's error envelope.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponseParserTest {
    /**
     * The instance parsers need a tracker and a clock; checkStatusOk is static and is called
     * without this parser.
     */
    private final ResponseParser parser = new ResponseParser(new AnalyticsTracker(), new Clock());

    private static Response response(String json) {
        return new Response.Builder()
                .request(new Request.Builder().url("https://127.0.0.1/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.get("application/json"), json))
                .build();
    }

    private static String error(ThrowingCall call) {
        try {
            call.run();
        } catch (Exception e) {
            return e.getClass().getSimpleName() + ":" + e.getMessage();
        }
        // fail throws AssertionError, an Error rather than an Exception, so the catch above does
        // not swallow it; the return only satisfies the compiler.
        fail();
        return null;
    }

    interface ThrowingCall {
        void run() throws Exception;
    }

    @Test
    public void errorsArrayGivesFieldDotCodeOrPlainCode() {
        // A field and a code join with a dot: phone and invalid give phone.invalid.
        assertEquals("ErrorException:phone.invalid", error(() -> ResponseParser.checkStatusOk(
                response("{\"status\":\"error\",\"errors\":[{\"field\":\"phone\",\"code\":\"invalid\"}]}"))));
        // An empty field leaves the bare code.
        assertEquals("ErrorException:invalid", error(() -> ResponseParser.checkStatusOk(
                response("{\"errors\":[{\"field\":\"\",\"code\":\"invalid\"}]}"))));
        // A plain string entry is taken as the code unchanged.
        assertEquals("ErrorException:login.empty", error(() -> ResponseParser.checkStatusOk(
                response("{\"errors\":[\"login.empty\"]}"))));
        // no errors but a status other than ok
        assertEquals("ErrorException:error", error(() -> ResponseParser.checkStatusOk(response("{\"status\":\"error\"}"))));
        // an invalid token asks for a new sign-in
        assertTrue(error(() -> ResponseParser.checkStatusOk(response("{\"errors\":[\"oauth_token.invalid\"]}")))
                .startsWith("AuthorizationRequiredException"));
    }

    @Test
    public void invalidGrantAsksForSignIn() {
        // On the grant-token parse, invalid_grant means a new sign-in is needed.
        assertTrue(error(() -> parser.parseGrantToken(response("{\"error\":\"invalid_grant\"}")))
                .startsWith("AuthorizationRequiredException"));
        // The master-token parse instead throws AuthStateException, joining the error name and its
        // description with a colon and a space.
        assertEquals("AuthStateException:invalid_grant: code expired", error(() -> parser.parseMasterTokenResponse(
                response("{\"error\":\"invalid_grant\",\"error_description\":\"code expired\"}"))));
        // An error name with no special meaning there becomes ErrorException carrying the name.
        assertEquals("ErrorException:invalid_client", error(() -> parser.parseMasterTokenResponse(
                response("{\"error\":\"invalid_client\"}"))));
    }

    @Test
    public void captchaWinsOverOtherErrorsOfASignIn() throws Exception {
        // password.not_matched comes first in the list, so the captcha outcome depends on
        // captcha.required being found anywhere in it.
        String captcha = "{\"status\":\"error\",\"errors\":[\"password.not_matched\",\"captcha.required\"],"
                + "\"captcha_image_url\":\"https://127.0.0.1/captcha\"}";
        try {
            // The CaptchaException keeps the image URL from the body and the track id passed to
            // the call.
            parser.parsePrimaryResultWithValues(response(captcha), "track-1", "client");
            fail();
        } catch (CaptchaException e) {
            assertEquals("https://127.0.0.1/captcha", e.getCaptchaUrl());
            assertEquals("track-1", e.getTrackId());
        }
        // the wrapper for callers that handle ErrorException alone keeps the code
        assertEquals("ErrorException:captcha.required", error(() -> parser.fetchAuthResultWithCaptcha(response(captcha), "track-1", "client")));
        // An rfc_otp.invalid error on the same call maps to OtpInvalidException.
        assertTrue(error(() -> parser.parsePrimaryResultWithValues(
                response("{\"status\":\"error\",\"errors\":[\"rfc_otp.invalid\"]}"), "track-1", "client"))
                .startsWith(OtpInvalidException.class.getSimpleName()));
    }

    @Test
    public void paymentAuthCarriesItsArguments() throws Exception {
        // The body carries the confirmation URL, a context id, and the app ids that become the
        // target package names.
        String pending = "{\"errors\":[\"payment_auth.required\"],\"payment_auth_url\":\"https://pay.example/confirm\","
                + "\"payment_auth_context_id\":\"ctx-1\",\"payment_auth_app_ids\":[\"com.example.pay\"]}";
        try {
            parser.parseOAuthToken(response(pending));
            fail();
        } catch (PaymentAuthException e) {
            PaymentAuthArguments arguments = e.getArguments();
            assertEquals("https://pay.example/confirm", arguments.getPaymentAuthUrl());
            assertEquals("ctx-1", arguments.getPaymentAuthContextId());
            assertEquals("com.example.pay", arguments.getTargetPackageNames().get(0));
        }
        // the same error name means nothing on the client token endpoint, which has its own
        assertEquals("ErrorException:payment_auth.required", error(() -> parser.parseGrantToken(
                response("{\"error\":\"payment_auth.required\"}"))));
    }
}
