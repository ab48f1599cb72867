/*
 * Each call inflates a new toolbar progress bar, adds it to the toolbar layout and returns it;
 * inflating without attaching lets addView attach it exactly once.
 */
package app.ui.click

import android.view.LayoutInflater
import android.widget.ProgressBar
import ru.yandex.mobile.avia.R
import ru.yandex.mobile.avia.kotlin.ui.view.CustomToolbar

class ProgressBarFactory(val toolbar: CustomToolbar) : () -> Any {
    override fun invoke(): Any = (LayoutInflater.from(this.toolbar.context)
        .inflate(R.layout.custom_toolbar_progress_bar, toolbar.toolbarLayout, false) as ProgressBar)
        .apply { toolbar.toolbarLayout.addView(this) }
}
