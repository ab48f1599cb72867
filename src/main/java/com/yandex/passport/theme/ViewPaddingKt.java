/*
 * Sets a view's bottom padding from a dimension resource or from raw pixels, while keeping its
 * left, top and right padding.
 */
package com.yandex.passport.theme;

import android.view.View;

public final class ViewPaddingKt {
    public static final void setPaddingBottomDimen(View view, int dimenId) {
        // getDimension returns pixels as a float and the cast truncates, so 12.7 becomes 12.
        setPaddingBottomPx(view, (int) view.getResources().getDimension(dimenId));
    }

    public static final void setPaddingBottomPx(View view, int paddingBottom) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), paddingBottom);
    }
}
