package com.yandex.passport.auth.action

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import com.yandex.passport.internal.async.Callback

internal class AltAvatarCallback(private val holder: ScopesView,
                                 private val url: String?) : Callback<Bitmap?> {

    override fun call(bitmap: Bitmap?) {
        val tag = holder.avatarView.tag as String
        // A bitmap whose URL no longer matches the avatar's tag leaves the view untouched,
        // including its visibility.
        if (TextUtils.equals(tag, url)) {
            holder.avatarView.setImageBitmap(bitmap)
            holder.avatarView.visibility = View.VISIBLE
        }
    }
}
