package com.yandex.passport.auth.action

import android.graphics.Bitmap
import android.text.TextUtils
import com.yandex.passport.internal.async.Callback
import com.yandex.passport.a.t.i.suggestions.SuggestAccountsFragment.SuggestedAccountViewHolder as AccountViewHolder

internal class ImageUrlCallback(private val holder: AccountViewHolder,
                                private val url: String?) : Callback<Bitmap?> {

    override fun call(bitmap: Bitmap?) {
        val tag = holder.avatarView.tag as String
        // Applies the bitmap only while the view's tag still equals this URL, so stale loads are
        // ignored.
        if (TextUtils.equals(tag, url)) {
            holder.avatarView.setImageBitmap(bitmap)
        }
    }
}
