/*
 * Handles clicks for two unrelated lists. kind decides how target and argument are cast: kind 0
 * marks a String avatar as selected in an EditProfileAvatarAdapter, and any other kind hands a
 * GameSubject to a GameSubjectAdapter's onPlayClick.
 */
package com.draratec.torralin.home.account.edit

import android.view.View
import app.touch.DebouncedClickListener
import com.draratec.torralin.common.network.model.GameSubject
import com.draratec.torralin.home.hub.game.GameSubjectAdapter

class DebouncedAvatarClick(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : DebouncedClickListener(200L) {

    override fun onDebouncedClick(view: View) {
        when (kind) {
            0 -> {
                // With kind 0, target must be an EditProfileAvatarAdapter and argument a String,
                // or these casts throw ClassCastException.
                val adapter = target as EditProfileAvatarAdapter
                val avatar = argument as String
                adapter.selectedAvatar = avatar
                // Every item is redrawn so that both the old and the new selection reflect
                // selectedAvatar.
                adapter.notifyItemRangeChanged(0, adapter.itemCount)
            }
            else -> {
                (target as GameSubjectAdapter).onPlayClick.invoke(argument as GameSubject)
            }
        }
    }
}
