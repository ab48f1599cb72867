/*
 * Shows or hides the fragment's next button as keyboard visibility changes. The button is hidden
 * only when the device is in landscape and the keyboard is shown; in every other case it is shown.
 * The scroll content's bottom padding is switched to match, so the layout does not leave room for
 * a button that is gone.
 */
package com.yandex.passport.ui.domik.phonish;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.yandex.passport.R;
import com.yandex.passport.theme.ViewPaddingKt;
import com.yandex.passport.utils.UiUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hides the next button while the keyboard is shown in landscape.
 * @param <T> the generic type
 */
public final class KeyboardVisibilityObserver<T> implements Observer<Boolean> {

    /**
     * Instantiates a new keyboard visibility observer.
     *
     * @param fragment the fragment
     */
    public KeyboardVisibilityObserver(@NonNull final PhonishFragment fragment) {
        this.fragment = fragment;
    }

    /** The fragment. */
    public final PhonishFragment fragment;

    /* (non-Javadoc)
     * @see androidx.lifecycle.Observer#onChanged(java.lang.Object)
     */
    @Override
    public final void onChanged(@NonNull Boolean keyboardShowed) {
        Button button = PhonishFragment.getNextButton(this.fragment);
        Intrinsics.checkNotNullExpressionValue(button, "buttonNext");
        boolean hideButton = false;
        Integer buttonVisibility;
        // Landscape is read from the button's own view, so in portrait the keyboard value is never
        // looked at and the button stays visible.
        if (UiUtils.isLandscape(PhonishFragment.getNextButton(this.fragment))) {
            // This null check runs only in landscape, just before the value is unboxed.
            Intrinsics.checkNotNullExpressionValue(keyboardShowed, "keyboardShowed");
            if (keyboardShowed) {
                hideButton = true;
            }
        }
        if (hideButton) {
            // A layout without the scroll content view skips the padding change and still has the
            // button's visibility set.
            View scrollContent = PhonishFragment.getViews(this.fragment).getScrollContent();
            if (scrollContent != null) {
                ViewPaddingKt.setPaddingBottomDimen(scrollContent, R.dimen.passport_domik_bottom_scrollable_padding_without_button);
            }
            // 8 is View.GONE, so the hidden button takes no space.
            buttonVisibility = Integer.valueOf(8);
        } else {
            View scrollContent = PhonishFragment.getViews(this.fragment).getScrollContent();
            if (scrollContent != null) {
                ViewPaddingKt.setPaddingBottomDimen(scrollContent, R.dimen.passport_domik_bottom_scrollable_padding_full);
            }
            // 0 is View.VISIBLE.
            buttonVisibility = Integer.valueOf(0);
        }
        button.setVisibility(buttonVisibility);
    }
}
