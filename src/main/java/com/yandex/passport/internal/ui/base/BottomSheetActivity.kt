/*
 * Shows one dialog fragment inside a themed activity. createIntent packs the dialog type, the
 * caller's arguments and the theme into one extras bundle. onCreate reads the theme first, then
 * builds the fragment from the enum's factory and shows it.
 */
package com.yandex.passport.internal.ui.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.ui.BaseActivity
import com.yandex.passport.internal.ui.base.BaseDialogFragment
import com.yandex.passport.internal.ui.dialogs.DialogFactory
import com.yandex.passport.theme.ThemeUtilsKt

class BottomSheetActivity : BaseActivity() {

    companion object {
        private const val EXTRA_DIALOG_TYPE = "extra_dialog_type"
        private const val EXTRA_THEME = "extra_theme"

        @JvmField
        val tag = BottomSheetActivity::class.java.canonicalName

        fun createIntent(context: Context, dialogType: DialogType, theme: PassportTheme, arguments: Bundle): Intent =
            Intent(context, BottomSheetActivity::class.java).apply {
                putExtra(EXTRA_DIALOG_TYPE, dialogType)
                // Caller arguments go in after the dialog type, so a key equal to
                // EXTRA_DIALOG_TYPE would replace it; the theme is written last and wins.
                putExtras(arguments)
                putExtra(EXTRA_THEME, theme)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val theme = intent.extras!!.getSerializable(EXTRA_THEME) as PassportTheme
        setTheme(ThemeUtilsKt.toParanjaTheme(theme, this))

        // After recreation the fragment manager restores the dialog itself, so showing it again
        // would duplicate it.
        if (savedInstanceState == null) {
            val dialogType = intent.extras!!.getSerializable(EXTRA_DIALOG_TYPE) as DialogType
            // The factory gets the whole extras bundle, including the type and theme keys.
            val fragment = dialogType.fragmentFactory(intent.extras!!)
            fragment.show(supportFragmentManager, tag)
        }
    }

    /**
     * Enum constants are Serializable, which lets the type travel as an intent extra.
     */
    enum class DialogType(val fragmentFactory: (Bundle) -> BaseDialogFragment) {
        OPEN_WITH(DialogFactory::openWith)
    }
}
