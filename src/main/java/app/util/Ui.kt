/*
 * Top-level Kotlin functions, each passing its arguments unchanged to one AppUtils method and
 * adding no logic of its own.
 */
package app.util

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/** The app's view helpers as Kotlin functions, the same code as AppUtils' members. */
fun hideKeyboard(fragment: Fragment) = AppUtils.hideKeyboard(fragment)

fun showKeyboard(fragment: Fragment, view: View) = AppUtils.showKeyboard(fragment, view)

/**
 * This takes the view as an argument, unlike the View.setVisible extension in this package.
 */
fun setVisible(view: View, visible: Boolean) = AppUtils.setVisible(view, visible)

/** Runs onChange whenever the adapter's items change. */
fun RecyclerView.Adapter<*>.onItemsChanged(onChange: () -> Unit) = AppUtils.observeDataChanges(this, onChange)
