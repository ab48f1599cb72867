package com.yandex.passport.auth.action

import android.graphics.Bitmap
import android.text.TextUtils
import com.yandex.passport.internal.async.Callback
import com.yandex.passport.internal.MasterAccount
import com.yandex.passport.accountselector.AccountsAdapter.AccountViewHolder

/**
 * Draws the loaded avatar only if the view's tag still equals this account's URL, so a late load
 * for another account is dropped.
 */
internal class AccountAvatarCallback(private val holder: AccountViewHolder,
                                     private val account: MasterAccount) : Callback<Bitmap?> {

    override fun call(bitmap: Bitmap?) {
        val tag = holder.avatarView.tag as String
        // A bitmap for a URL the view is no longer tagged with is ignored.
        if (TextUtils.equals(tag, account.avatarUrl)) {
            holder.avatarView.setImageBitmap(bitmap)
        }
    }
}
