/*
 * A click listener for a checkable control that shows or masks the password in an EditText. Each
 * click flips the checked state and switches the transformation method to match it.
 */
package com.yandex.passport.theme;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Checkable;
import android.widget.EditText;

public class PasswordVisibilityToggle implements View.OnClickListener {

    public final EditText editText;

    public PasswordVisibilityToggle(EditText editText) {
        this.editText = editText;
    }

    public final void setPasswordVisible(Checkable checkbox, boolean visible) {
        checkbox.setChecked(visible);
        // Saved before the transformation changes and set again afterwards, so the cursor stays
        // where it was.
        int cursorPosition = editText.getSelectionStart();
        // Reads the state back from the control, so the masking follows what the control reports
        // after setChecked.
        if (!checkbox.isChecked()) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        editText.setSelection(cursorPosition);
    }

    @Override
    public void onClick(View v) {
        // The clicked view must implement Checkable, or this cast throws ClassCastException.
        Checkable checkbox = (Checkable) v;
        boolean currentState = checkbox.isChecked();
        setPasswordVisible(checkbox, !currentState);
    }

}
