/*
 * Each read of context returns AviaApplication.instance at that moment. Nothing is cached here.
 */
package app.api

import android.content.Context
import ru.yandex.mobile.avia.AviaApplication

/**
 * The application's context for code that has none of its own.
 */
object ContextHolder {
    val context: Context
        get() = AviaApplication.instance
}
