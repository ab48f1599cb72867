/*
 * Top-level helpers shared by the Kotlin screens; none of them keeps state between calls. Example:
 * calendarEvent(true, false) gives "calendar.apply.there-and-back", and calendarEvent(false, true)
 * gives "calendar.close.only-there".
 */
package app.extensions

import android.content.Context
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import app.util.AppUtils

/** Density-independent pixels to whole pixels. */
fun dpToPx(dp: Float, context: Context): Int = Math.round(AppUtils.dpToPx(context, dp))

/** The calendar's analytics event: the trip mode, and whether the screen was closed or applied. */
fun calendarEvent(roundTrip: Boolean, closed: Boolean): String =
    "calendar." + (if (closed) "close" else "apply") + (if (roundTrip) ".there-and-back" else ".only-there")

/**
 * Keeps the bottom of the fragment's view clear of the system bars: the bottom window inset is
 * added to the view's own bottom padding.
 */
fun addBottomInset(fragment: Fragment) {
    // Before the fragment has a view, or after the view is destroyed, there is nothing to pad, and
    // the call does nothing.
    val view = fragment.view ?: return
    // Captured once, before any inset arrives, so repeated inset passes add to the original
    // padding instead of piling up.
    val paddingBottom = view.paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, paddingBottom + insets.systemWindowInsetBottom)
        insets
    }
    // Requests a dispatch now, so the padding also applies when insets were delivered before the
    // listener was set.
    ViewCompat.requestApplyInsets(view)
}
