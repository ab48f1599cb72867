package app.util

import android.view.View

/** VISIBLE or GONE, as AppUtils.setVisible. */
fun View.setVisible(visible: Boolean) = AppUtils.setVisible(this, visible)

/** Adds the fragment over this one's screen, as AppUtils.addFragment. */
fun androidx.fragment.app.Fragment.addFragment(fragment: androidx.fragment.app.Fragment, clearBackStack: Boolean, tag: String) =
    AppUtils.addFragment(this, fragment, clearBackStack, tag)
