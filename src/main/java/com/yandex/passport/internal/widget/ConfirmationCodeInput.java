/*
 * Limits a numeric field to codeLength characters with a length filter and watches every text
 * change. Whenever the text reaches exactly codeLength, the listener is called with it and a flag.
 * setCode raises settingCode around its setText, so that call reports fromUser as false, while
 * typing reports true.
 */
package com.yandex.passport.internal.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.yandex.passport.theme.TextWatcherAdapter;

/**
 * The field of a confirmation code (from an SMS or a call): digits only, as many as the code has.
 * Once it holds a whole code it tells its listener, and whether the user typed it or the program
 * (an SMS read from the inbox) put it there.
 */
public class ConfirmationCodeInput extends AppCompatEditText {

    /** Told each time the field holds a whole code. */
    public interface OnCodeEnteredListener {
        void onCodeEntered(@NonNull String code, boolean fromUser);
    }

    /** The length of a code when the server names none. */
    public static final int DEFAULT_CODE_LENGTH = 6;

    /**
     * Always above 0, because setCodeLength replaces anything else with the default.
     */
    private int codeLength = DEFAULT_CODE_LENGTH;

    @Nullable
    private OnCodeEnteredListener onCodeEnteredListener;

    /**
     * True only while setCode runs; the watcher reads it synchronously during setText.
     */
    private boolean settingCode;

    public ConfirmationCodeInput(Context context) {
        this(context, null);
    }

    public ConfirmationCodeInput(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCodeLength(DEFAULT_CODE_LENGTH);
        addTextChangedListener(new TextWatcherAdapter(s -> {
            // Fires on each change that leaves exactly codeLength characters, so a full code
            // edited into another full code calls the listener again. With no listener set, a full
            // code is ignored.
            if (onCodeEnteredListener != null && s.length() == codeLength) {
                onCodeEnteredListener.onCodeEntered(s.toString(), !settingCode);
            }
        }));
    }

    /**
     * A length the server does not know (0 or less) keeps the default one.
     */
    public void setCodeLength(int codeLength) {
        this.codeLength = codeLength > 0 ? codeLength : DEFAULT_CODE_LENGTH;
        // setFilters replaces the field's filters with this one, so with a length of 4 a fifth
        // digit, typed or set, is dropped.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.codeLength)});
    }

    public int getCodeLength() {
        return codeLength;
    }

    @NonNull
    public String getCode() {
        return getText() == null ? "" : getText().toString();
    }

    /**
     * Puts a code the program found (not typed by the user); the digits it holds beyond the
     * code's length are cut.
     */
    public void setCode(@NonNull String code) {
        settingCode = true;
        // finally clears the flag even if setText throws, so later typing is still reported as the
        // user's.
        try {
            setText(code);
            // Puts the cursor after the last digit kept.
            setSelection(getCode().length());
        } finally {
            settingCode = false;
        }
    }

    public void setOnCodeEnteredListener(@Nullable OnCodeEnteredListener listener) {
        this.onCodeEnteredListener = listener;
    }

    /**
     * Locks the code while it is being checked.
     */
    public void setEditable(boolean editable) {
        setEnabled(editable);
    }
}
