/*
 * Shows each login validation state on screen. It first hides the error text, then updates the
 * indicator for the new state. For a valid login it submits if the user already pressed next. An
 * invalid result shows the mapped error message and shakes it.
 */
package com.yandex.passport.a.t.i.chooselogin;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.yandex.passport.auth.track.LoginValidationViewModel;
import com.yandex.passport.internal.ui.Keyboard;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;

public final class ValidationStateObserver<T> implements Observer<LoginValidationViewModel.ValidateLoginContainer> {
    public final BaseLoginFragment fragment;

    public ValidationStateObserver(BaseLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(LoginValidationViewModel.ValidateLoginContainer validateLoginContainer) {
        TextView textError = BaseLoginFragment.getTextError(this.fragment);
        // 4 is View.INVISIBLE. Hiding the error first means only the INVALID branch leaves it
        // visible, while its space stays reserved in the layout.
        textError.setVisibility(4);
        LoginValidationViewModel.ValidationStatus result = validateLoginContainer.getResult();
        switch (result) {
            case PROGRESS:
                BaseLoginFragment.getIndicatorLoginValidation(this.fragment).showProgress();
                break;
            case VALID:
                BaseLoginFragment.getIndicatorLoginValidation(this.fragment).showValid();
                // Submits only if next was pressed during validation; otherwise the user presses
                // next again, and handleValidationState submits because the state is now VALID.
                if (BaseLoginFragment.isAutoSubmitPending(this.fragment)) {
                    BaseLoginFragment.callSubmitTrimmedLogin(this.fragment);
                }
                break;
            case INVALID: {
                BaseLoginFragment.getIndicatorLoginValidation(this.fragment).showInvalid();
                TextView textError2 = BaseLoginFragment.getTextError(this.fragment);
                // 0 is View.VISIBLE.
                textError2.setVisibility(0);
                TextView textError3 = BaseLoginFragment.getTextError(this.fragment);
                BaseDomikViewModel viewModel = BaseLoginFragment.getViewModel(this.fragment);
                // The view model's error mapper turns the validation error carried by the result
                // into display text.
                textError3.setText(viewModel.getErrorMapper().resolveErrorText(validateLoginContainer.getValidationError()));
                Keyboard.INSTANCE.shake(BaseLoginFragment.getTextError(this.fragment));
                break;
            }
            case INDETERMINATE:
                // No outcome is known, so the indicator is hidden.
                BaseLoginFragment.getIndicatorLoginValidation(this.fragment).hide();
                break;
            default:
                break;
        }
    }
}
