/*
 * Starts phone registration: startRegistration raises the loading flag and runs registerTrack in a
 * background task. registerTrack gets a track id when the RegTrack has none, then picks flash call
 * or SMS if no method is chosen yet. It then sends the confirmation code and reports one of three
 * outcomes to the RegistrationListener. JSON, IO and ErrorException failures go to
 * handleRegistrationError, which clears loading and posts a mapped error. Early stops in the
 * track-id step post their own error instead.
 */
package com.yandex.passport.auth.track;

import com.yandex.passport.internal.AccountFilter;
import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.Logger;
import com.yandex.passport.account.sync.LoginHelper;
import com.yandex.passport.internal.async.Task;
import com.yandex.passport.internal.authbyqr.PhoneNumberValidationResult;
import com.yandex.passport.internal.authbyqr.SmsMethod;
import com.yandex.passport.internal.ui.ErrorMapper;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.domik.router.RegTrack;
import com.yandex.passport.internal.experiments.ExperimentsSchema;
import com.yandex.passport.internal.arguments.AuthMethodsInfo;
import com.yandex.passport.internal.arguments.PhoneConfirmationResult;
import com.yandex.passport.internal.network.exception.ErrorException;
import com.yandex.passport.internal.network.parser.BackendClient;
import com.yandex.passport.internal.network.parser.ClientChooser;

import java.io.IOException;

import org.json.JSONException;

public class RegistrationViewModel extends BaseAuthViewModel {
    public final ClientChooser clientChooser;
    public final LoginHelper loginHelper;
    public final ErrorMapper errors;
    public final RegistrationListener listener;
    public final ExperimentsSchema experimentsSchema;

    public RegistrationViewModel(ClientChooser clientChooser
            , LoginHelper loginHelper
            , ErrorMapper errors
            , RegistrationListener listener
            , ExperimentsSchema experimentsSchema) {

        this.clientChooser = clientChooser;
        this.loginHelper = loginHelper;
        this.errors = errors;
        this.listener = listener;
        this.experimentsSchema = experimentsSchema;
    }

    private void registerTrack(RegTrack regTrack, String phoneNumber) {
        Environment environment = regTrack.requireEnvironment();
        BackendClient backendClient = clientChooser.getBackendClient(environment);

        try {
            String firstTrackId = regTrack.getTrackId();
            // The track's own language wins. Otherwise the language is fetched from the backend
            // with the current track id, which may still be null at this point.
            String lang = regTrack.getLanguage() != null
                    ? regTrack.getLanguage()
                    : backendClient.fetchPreferredLanguage(firstTrackId);

            // Without a track id, the auth methods for the phone are requested, and the answer's
            // track id is used only when the answer allows registration. Otherwise the first
            // returned error is posted, or "unknown error" when there is none. Loading is then
            // cleared, and the listener is never called.
            if (firstTrackId == null) {
                AuthMethodsInfo result = loginHelper.requestAuthMethods(environment,
                        phoneNumber,
                        true,
                        true,
                        lang,
                        regTrack.getProperties()
                                .getApplicationPackageName(), regTrack.getProperties().getApplicationVersion(), null);

                if (result.canRegister()) {
                    firstTrackId = result.getTrackId();
                } else {
                    if (result.getErrors() != null && !result.getErrors().isEmpty()) {
                        error.postValue(new EventError(result.getErrors().get(0)));
                    } else {
                        error.postValue(new EventError("unknown error", null, 2, null));
                    }
                    isLoading.postValue(false);
                    return;
                }

                if (!result.canRegister()) {
                    Logger.reportException(new RuntimeException("Can't register"));
                    error.postValue(new EventError("unknown error", null, 2, null));
                    isLoading.postValue(false);
                    return;
                }
                if (firstTrackId == null) {
                    Logger.reportException(new RuntimeException("track_id null"));
                    error.postValue(new EventError("unknown error", null, 2, null));
                    isLoading.postValue(false);
                    return;
                }
            }

            SmsMethod smsMethod = regTrack.getSmsMethod();
            String finalPhoneNumber;
            PhoneNumberValidationResult validationResult;

            // With no method chosen, the number is validated first. Flash call needs both
            // canUseFlashCall and the server's validForFlashCall; otherwise SMS is used. The
            // formatted number from validation replaces the phoneNumber argument. When the track
            // already has a method, its own phone number is used and the argument is ignored.
            if (smsMethod == null) {
                validationResult = clientChooser.getBackendClient(environment).validatePhoneNumber(firstTrackId, phoneNumber);

                if (canUseFlashCall(regTrack) && validationResult.getValidForFlashCall()) {
                    smsMethod = SmsMethod.BY_FLASH_CALL;
                } else {
                    smsMethod = SmsMethod.BY_SMS;
                }
                finalPhoneNumber = validationResult.getFormattedPhoneNumber();
            } else {
                finalPhoneNumber = regTrack.getPhoneNumber();
            }

            PhoneConfirmationResult confirmResult;

            try {
                confirmResult = backendClient.sendConfirmationCode(firstTrackId, finalPhoneNumber, lang, null, smsMethod, false);
            } catch (ErrorException e) {
                // если звонок не удался, то попытаться отправить смс
                if (smsMethod != SmsMethod.BY_FLASH_CALL) {
                    throw e;
                }
                // The fallback is tried only once. If the SMS send also fails, that ErrorException
                // reaches the outer catch. Only an ErrorException on a flash call triggers the
                // fallback; JSON and IO failures do not.
                smsMethod = SmsMethod.BY_SMS;
                confirmResult = backendClient.sendConfirmationCode(firstTrackId, finalPhoneNumber, lang, null, smsMethod, false);
            }
            isLoading.postValue(false);

            // The track records the method actually used, so after a fallback it holds BY_SMS and
            // the listener gets onCodeSent.
            RegTrack updatedTrack = regTrack.withTrackId(firstTrackId)
                    .withPhoneNumber(finalPhoneNumber)
                    .withLanguage(lang)
                    .withSmsMethod(smsMethod);

            // An already confirmed phone takes priority over the method: no code is awaited, and
            // the track is marked confirmed.
            if (confirmResult.isPhoneConfirmed()) {
                listener.onNoCodeRequired(updatedTrack.withPhoneConfirmed(true));
            } else if (smsMethod == SmsMethod.BY_FLASH_CALL) {
                listener.onFlashCallSent(updatedTrack, confirmResult);
            } else {
                listener.onCodeSent(updatedTrack, confirmResult);
            }
            isLoading.postValue(false);
        } catch (JSONException | IOException | ErrorException th) {
            handleRegistrationError(regTrack.withPhoneNumber(phoneNumber), th);
        }
    }

    /**
     * The lambda captures both arguments, registration runs off the calling thread, and its
     * canceller is kept through addCanceller.
     */
    public void startRegistration(final RegTrack regTrack, String phoneNumber) {
        isLoading.postValue(true);
        addCanceller(Task.executeAsync(() -> registerTrack(regTrack, phoneNumber)));
    }

    /**
     * Logs the failure, clears loading and posts the ErrorMapper result; the listener is not
     * called.
     */
    public final void handleRegistrationError(RegTrack regTrack, Throwable e) {
        Logger.error("processRegistrationError", e);
        isLoading.postValue(false);
        error.postValue(errors.exceptionToErrorCode(e));
    }

    /**
     * Flash call is allowed only when none of the phonish conditions holds and the experiment is
     * on. The filter must neither require nor include phonish accounts, and the master account, if
     * any, must not have account type 10. For example, a filter with includePhonish set returns
     * false whatever the experiment says.
     */
    public final boolean canUseFlashCall(RegTrack regTrack) {
        boolean isPhonishUid = regTrack.getMasterAccount() != null && regTrack.getMasterAccount().getAccountType() == 10;
        AccountFilter accountFilter = regTrack.getProperties().getFilter();

        boolean phonish = accountFilter.getOnlyPhonish()
                || accountFilter.getIncludePhonish()
                || isPhonishUid;

        return !phonish && experimentsSchema.isFlashCallEnabled();
    }

    /**
     * Each registerTrack run that finishes calls exactly one of these, after the loading flag has
     * been cleared.
     */
    public interface RegistrationListener {

        void onNoCodeRequired(RegTrack regTrack);

        void onFlashCallSent(RegTrack regTrack, PhoneConfirmationResult confirmResult);

        void onCodeSent(RegTrack regTrack, PhoneConfirmationResult confirmResult);
    }
}
