package com.yandex.passport.ui.domik.phonish;

import android.view.MenuItem;
import android.widget.Button;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shows the resend title on the menu item and the use SMS button.
 */
public final class TitleConsumer extends Lambda implements Function2 {

    /**
     * Instantiates a new title consumer.
     *
     * @param fragment the fragment
     */
    public TitleConsumer(@NonNull final PhonishFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    /** The fragment. */
    public final PhonishFragment fragment;

    /**
     * Update title.
     *
     * @param title the title
     * @param disabled the disabled
     */
    public final void updateTitle(@NonNull String title, boolean disabled) {
        // Shows one title in two places, the menu item and the use SMS button; each is skipped
        // when null.
        Intrinsics.checkNotNullParameter(title, "title");
        MenuItem item = PhonishFragment.getMenuItem(this.fragment);
        if (item != null) {
            item.setTitle(title);
        }
        Button useSmsButton = PhonishFragment.getViews(this.fragment).getUseSmsButton();
        if (useSmsButton != null) {
            useSmsButton.setText(title);
        }
        Button useSmsButton2 = PhonishFragment.getViews(this.fragment).getUseSmsButton();
        if (useSmsButton2 != null) {
            // The button is disabled while the flag is true, which TimerTick passes while seconds
            // remain.
            useSmsButton2.setEnabled(!disabled);
        }
    }

    /* (non-Javadoc)
     * @see kotlin.jvm.functions.Function2#invoke(java.lang.Object, java.lang.Object)
     */
    @Override
    public Object invoke(Object obj, Object obj2) {
        // Arguments must be a String and a non-null Boolean; anything else throws on the cast or
        // on unboxing.
        updateTitle((String) obj, ((Boolean) obj2).booleanValue());
        return Unit.INSTANCE;
    }
}
