package com.yandex.passport.ui.domik.phonish;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.yandex.passport.R;
import com.yandex.passport.internal.widget.ConfirmationCodeInput;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the views of the phone code screen.
 */
public final class PhoneCodeViews {

    /**
     * Instantiates a new phone code views.
     *
     * @param view the view
     */
    public PhoneCodeViews(@NonNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Code input and message view are required: a layout without either throws here, and a
        // view of another type fails the cast.
        View findViewById = view.findViewById(R.id.input_phone_code);
        Intrinsics.checkNotNull(findViewById);
        this.codeInput = (ConfirmationCodeInput) findViewById;
        View findViewById2 = view.findViewById(R.id.text_message);
        Intrinsics.checkNotNull(findViewById2);
        this.messageView = (TextView) findViewById2;
        // These three may be null when the layout lacks them; callers must check before use.
        this.scrollContent = view.findViewById(R.id.scroll_view_content);
        this.codeLayout = (TextInputLayout) view.findViewById(R.id.layout_phone_code);
        this.useSmsButton = (Button) view.findViewById(R.id.button_use_sms);
    }

    /** The code input. */
    public final ConfirmationCodeInput codeInput;

    /** The scroll content. */
    @Nullable
    public final View scrollContent;

    /** The code layout. */
    @Nullable
    public final TextInputLayout codeLayout;

    /** The use sms button. */
    @Nullable
    public final Button useSmsButton;

    /** The message view. */
    @NonNull
    public final TextView messageView;

    /**
     * Gets the use sms button.
     *
     * @return the use sms button
     */
    @Nullable
    public final Button getUseSmsButton() {
        return this.useSmsButton;
    }

    /**
     * Gets the code.
     *
     * @return the code
     */
    @NonNull
    public final String getCode() {
        String code = this.codeInput.getCode();
        // Never returns null; a null code from the input throws here instead.
        Intrinsics.checkNotNullExpressionValue(code, "codeInput.code");
        return code;
    }

    /**
     * Gets the code input field.
     *
     * @return the code input field
     */
    @NonNull
    public final ConfirmationCodeInput getCodeInputField() {
        // Same instance as getCodeInput.
        return this.codeInput;
    }

    /**
     * Gets the code input.
     *
     * @return the code input
     */
    @NonNull
    public final ConfirmationCodeInput getCodeInput() {
        return this.codeInput;
    }

    /**
     * Gets the code layout.
     *
     * @return the code layout
     */
    @Nullable
    public final TextInputLayout getCodeLayout() {
        return this.codeLayout;
    }

    /**
     * Gets the scroll content.
     *
     * @return the scroll content
     */
    @Nullable
    public final View getScrollContent() {
        return this.scrollContent;
    }

    /**
     * Gets the message view.
     *
     * @return the message view
     */
    @NonNull
    public final TextView getMessageView() {
        return this.messageView;
    }
}
