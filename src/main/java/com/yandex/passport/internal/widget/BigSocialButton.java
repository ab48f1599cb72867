/*
 * A standard AppCompat button whose only addition is placing one drawable at the start side of its
 * label.
 */
package com.yandex.passport.internal.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

/**
 * The wide button that signs in through a social network: its label with the network's icon
 * before it.
 */
public class BigSocialButton extends AppCompatButton {

    public BigSocialButton(Context context) {
        super(context);
    }

    public BigSocialButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BigSocialButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * No icon (0) leaves the label alone.
     */
    public void setIcon(@DrawableRes int icon) {
        // The icon goes to the start side, sized to its intrinsic bounds: left in left-to-right
        // layouts and right in right-to-left ones. The other three sides are cleared.
        setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0);
    }
}
