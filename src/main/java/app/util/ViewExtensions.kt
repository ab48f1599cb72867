package app.util

import android.view.View

/** VISIBLE or GONE, as AppUtils.setVisible. */
fun View.setVisible(visible: Boolean) = AppUtils.setVisible(this, visible)
