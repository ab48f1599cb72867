/*
 * Tracks asynchronous validation of a login in a single LiveData holding a status plus error text.
 * validateLogin cancels any earlier check, posts PROGRESS and runs LoginCheckCallable through a
 * Task; its success and error consumers post VALID, INVALID or INDETERMINATE back here. Only the
 * latest check is kept in validationCall, so a newer validateLogin or cancel() cancels the older
 * one. The state starts as INDETERMINATE.
 */
package com.yandex.passport.auth.track;

import androidx.lifecycle.MutableLiveData;

import com.yandex.passport.internal.Logger;
import com.yandex.passport.internal.async.Canceller;
import com.yandex.passport.internal.async.Task;
import com.yandex.passport.internal.network.exception.ErrorException;
import com.yandex.passport.internal.network.parser.ClientChooser;
import com.yandex.passport.domik.router.BaseTrack;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LoginValidationViewModel extends BaseAuthViewModel {

    /**
     * Observed by the UI; every value carries a status and a non-null error string, which is
     * "unknown error" whenever no real message applies.
     */
    public final MutableLiveData<LoginValidationViewModel.ValidateLoginContainer> validationState;

    public final MutableLiveData<LoginValidationViewModel.ValidateLoginContainer> getValidationState() {
        return validationState;
    }

    /**
     * Canceller of the most recent check only; null until validateLogin runs for the first time.
     */
    public Canceller validationCall;

    /**
     * Static bridge used by LoginCheckErrorConsumer to reach handleError.
     */
    public static final void notifyError(LoginValidationViewModel viewModel, Throwable throwable) {
        viewModel.handleError(throwable);
    }

    public final void validateLogin(BaseTrack regTrack, String login) {
        Intrinsics.checkNotNullParameter(regTrack, "regTrack");
        Intrinsics.checkNotNullParameter(login, "login");
        // The earlier check is cancelled first so it does not keep running alongside the new one.
        if (this.validationCall != null) {
            this.validationCall.cancel();
        }
        validationState.postValue(new LoginValidationViewModel.ValidateLoginContainer(LoginValidationViewModel.ValidationStatus.PROGRESS, null, 2, null));
        Canceller validationCall = Task.fromCallable(new LoginCheckCallable<>(this, regTrack, login)).async().subscribe(new LoginCheckSuccessConsumer<>(this), new LoginCheckErrorConsumer<>(this));
        this.validationCall = validationCall;
        // The canceller is kept both in validationCall, for targeted cancel(), and through
        // addCanceller with the view model's other tasks.
        Intrinsics.checkNotNull(validationCall);
        addCanceller(validationCall);
    }

    public final void cancel() {
        // setValue rather than postValue updates the state immediately, which LiveData only allows
        // on the main thread, so cancel() must be called there.
        validationState.setValue(new LoginValidationViewModel.ValidateLoginContainer(LoginValidationViewModel.ValidationStatus.INDETERMINATE, null, 2, null));
        Canceller validationCall = this.validationCall;
        if (validationCall != null) {
            validationCall.cancel();
        }
    }

    public final void handleError(Throwable throwable) {
        // A backend ErrorException carries the rejection reason, so it becomes INVALID with that
        // message; checkNotNull throws if the message is null.
        if (throwable instanceof ErrorException) {
            MutableLiveData<LoginValidationViewModel.ValidateLoginContainer> state = validationState;
            LoginValidationViewModel.ValidationStatus invalid = LoginValidationViewModel.ValidationStatus.INVALID;
            String message = throwable.getMessage();
            Intrinsics.checkNotNull(message);
            state.postValue(new LoginValidationViewModel.ValidateLoginContainer(invalid, message));
            return;
        }
        // Any other failure, such as an IOException from the request, leaves validity unknown:
        // state goes back to INDETERMINATE and the error is logged.
        this.validationState.postValue(new LoginValidationViewModel.ValidateLoginContainer(LoginValidationViewModel.ValidationStatus.INDETERMINATE, null, 2, null));
        Logger.logError("Error validate login", throwable);
    }

    public final ClientChooser clientChooser;

    public enum ValidationStatus {
        INDETERMINATE,
        PROGRESS,
        VALID,
        INVALID
    }

    /**
     * Immutable pair of status and error text delivered through validationState; equals and
     * hashCode compare both fields.
     */
    public static final class ValidateLoginContainer {

        public final LoginValidationViewModel.ValidationStatus result;

        public final LoginValidationViewModel.ValidationStatus getResult() {
            return result;
        }

        public final String validationError;

        public final String getValidationError() {
            return validationError;
        }

        public ValidateLoginContainer(LoginValidationViewModel.ValidationStatus result, String validationError) {
            Intrinsics.checkNotNullParameter(result, "result");
            Intrinsics.checkNotNullParameter(validationError, "validationError");
            this.result = result;
            this.validationError = validationError;
        }

        /**
         * Default-argument constructor: when bit 2 of mask is set, str is ignored and "unknown
         * error" is used, e.g. (VALID, null, 2, null) yields validationError "unknown error".
         */
        public ValidateLoginContainer(LoginValidationViewModel.ValidationStatus validationStatus, String str, int mask, DefaultConstructorMarker marker) {
            this(validationStatus, (mask & 2) != 0 ? "unknown error" : str);
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if ((obj instanceof LoginValidationViewModel.ValidateLoginContainer)) {
                    LoginValidationViewModel.ValidateLoginContainer validateLoginContainer = (LoginValidationViewModel.ValidateLoginContainer) obj;
                    if (!Intrinsics.areEqual(this.result, validateLoginContainer.result) || !Intrinsics.areEqual(this.validationError, validateLoginContainer.validationError)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            LoginValidationViewModel.ValidationStatus validationStatus = this.result;
            // Combines as 31 * status hash + error hash, with a null field contributing 0.
            int hashCode = (validationStatus != null ? validationStatus.hashCode() : 0) * 31;
            String str = this.validationError;
            return hashCode + (str != null ? str.hashCode() : 0);
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("ValidateLoginContainer(result=");
            builder.append(this.result);
            builder.append(", validationError=");
            builder.append(this.validationError);
            builder.append(")");
            return builder.toString();
        }
    }

    public LoginValidationViewModel(ClientChooser clientChooser) {
        Intrinsics.checkNotNullParameter(clientChooser, "clientChooser");
        this.clientChooser = clientChooser;
        MutableLiveData<LoginValidationViewModel.ValidateLoginContainer> holder = new MutableLiveData<>();
        // setValue here gives observers an INDETERMINATE state straight away, before any check
        // runs.
        holder.setValue(new ValidateLoginContainer(ValidationStatus.INDETERMINATE, null, 2, null));
        this.validationState = holder;
    }

}
