/*
 * Renders each GameSubject as a list row that shows the subject description and hands play-button
 * taps to a DebouncedAvatarClick. That click object is built with code 1, this delegate and the
 * row's subject. GameSubjectSelectActivity registers this delegate for GameSubject and supplies
 * the onPlayClick handler.
 */
package com.draratec.torralin.home.hub.game

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.actions.ActionHandler
import com.drakeet.multitype.ItemViewDelegate
import com.draratec.torralin.common.network.model.GameSubject
import com.draratec.torralin.home.account.edit.DebouncedAvatarClick
import com.draratec.torralin.home.databinding.ItemGameSubjectBinding
import list.adapter.BindingViewHolder

class GameSubjectAdapter(
    val onPlayClick: ActionHandler
) : ItemViewDelegate<GameSubject, BindingViewHolder<ItemGameSubjectBinding>>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
    ): BindingViewHolder<ItemGameSubjectBinding> {

        return BindingViewHolder(
            ItemGameSubjectBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemGameSubjectBinding>, item: GameSubject) {

        val gameSubject = item as GameSubject
        val binding = (holder as BindingViewHolder<*>).binding as ItemGameSubjectBinding
        binding.subjectNameTv.text = gameSubject.subjectDesc

        // A new listener is set on every bind, so a recycled row's button always refers to the
        // subject it currently shows.
        binding.playBtn.setOnClickListener(
            DebouncedAvatarClick(1, this, gameSubject)
        )

    }
}
