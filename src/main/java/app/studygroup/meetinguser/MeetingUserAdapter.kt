/*
 * MultiType item delegate that inflates a meeting-user row and draws it in one of four looks,
 * chosen by MeetingUserType: a user, a Join tile, an Invite tile or a blank slot. A full bind goes
 * through bindUser. A bind with payloads updates only the mic icon and the speaking border, using
 * the Bundle that MeetingUserDiff.getChangePayload builds. Taps reach the constructor callbacks:
 * viewModel gets the tapped user, userActions handles Join and meetingActions handles Invite.
 */
package app.studygroup.meetinguser

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.layout.l_2
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.chat.util.AskChatUtils
import com.drakeet.multitype.ItemViewDelegate
import com.draratec.torralin.common.R
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.kts.gone
import com.draratec.torralin.common.kts.invisible
import com.draratec.torralin.common.kts.loadResource
import com.draratec.torralin.common.kts.visible
import com.draratec.torralin.home.databinding.ItemMeetingUserBinding
import density.DensityUtils
import home.actions.HomeActionInvoker
import list.adapter.BindingViewHolder
import util.AppProvider
import com.blankj.utilcode.util.ScreenUtils

class MeetingUserAdapter(
    val userActions: HomeActionInvoker,
    val meetingActions: () -> Unit,
    val viewModel: (MeetingUser) -> Unit
) : ItemViewDelegate<MeetingUser, BindingViewHolder<ItemMeetingUserBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<ItemMeetingUserBinding>, item: MeetingUser) {
        bindUser(holder as BindingViewHolder<ItemMeetingUserBinding>, item as MeetingUser)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemMeetingUserBinding>,
        item: MeetingUser,
        payloads: List<Any>
    ) {
        val viewHolder = holder as BindingViewHolder<ItemMeetingUserBinding>
        item as MeetingUser
        // An empty payload list means a full bind, so every field is redrawn through bindUser.
        if (payloads.isEmpty()) {
            bindUser(viewHolder, item)
        } else {
            val payloadObj = payloads[0]
            // The keys match the ones MeetingUserDiff puts in the Bundle. A missing key means that
            // flag did not change, and a payload that is not a Bundle changes nothing.
            if (payloadObj is Bundle) {
                if (payloadObj.containsKey("micOff")) {
                    val isOff = payloadObj.getBoolean("micOff")
                    viewHolder.binding.userSpeakOffIv.isVisible = isOff
                }
                if (payloadObj.containsKey("isSpeaking")) {
                    if (payloadObj.getBoolean("isSpeaking")) viewHolder.binding.speakBorderView.visible() else viewHolder.binding.speakBorderView.invisible()
                }
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BindingViewHolder<ItemMeetingUserBinding> {
        val binding = ItemMeetingUserBinding.inflate(LayoutInflater.from(context), parent, false)
        return BindingViewHolder(binding)
    }

    fun bindUser(holder: BindingViewHolder<ItemMeetingUserBinding>, item: MeetingUser) {
        with(holder.binding) {
            // Holders are reused across types, so the line is hidden first. Only the USER branch
            // may show it again.
            quavaroLine.gone()
            when (item.type) {
                MeetingUserType.USER -> {
                    userSpeakOffIv.isVisible = item.micOff
                    if (item.isSpeaking) speakBorderView.visible() else speakBorderView.invisible()
                    meetingUserNameIv.text = item.name
                    val userId = item.id
                    // QuavaRo ids show the bundled ic_chat_aipic drawable instead of loading an
                    // avatar.
                    if (AskChatUtils.isQuavaRo(userId)) {
                        meetingUserAvatarIv.setImageResource(R.drawable.ic_chat_aipic)
                    } else {
                        // A blank avatar is replaced by the result of l_2.g. When the row's id
                        // equals UserInfoUtils.getUserId(), it gets that user's nickname and id;
                        // otherwise it gets the row's name and id.
                        val avatarUrl = item.avatar.ifBlank {
                            if (userId == UserInfoUtils.getUserId()) {
                                val name = l_2.g(UserInfoUtils.getNickname(), UserInfoUtils.getUserId())
                                return@ifBlank name
                            } else {
                                l_2.g(item.name, userId)
                            }
                        }
                        meetingUserAvatarIv.loadResource(
                            avatarUrl,
                            R.drawable.ic_chat_aipic,
                            R.drawable.ic_chat_aipic
                        )
                    }
                    quavaroLine.isVisible = AskChatUtils.isQuavaRo(userId)
                    // The listener captures this item, so each rebind replaces it and a tap
                    // reports the item that was bound last.
                    root.setOnClickListener(ItemClick(this@MeetingUserAdapter, item))
                }

                MeetingUserType.JOIN -> {
                    // Non-user tiles hide the mic icon and the border, which a recycled USER
                    // holder may still be showing.
                    userSpeakOffIv.gone()
                    speakBorderView.invisible()
                    meetingUserNameIv.text = "Join"
                    meetingUserAvatarIv.setImageResource(R.drawable.ic_member_join)
                    root.setOnClickListener(JoinClick(this@MeetingUserAdapter))
                }

                MeetingUserType.INVITE -> {
                    userSpeakOffIv.gone()
                    speakBorderView.invisible()
                    meetingUserNameIv.text = "Invite"
                    meetingUserAvatarIv.setImageResource(R.drawable.ic_member_invite)
                    root.setOnClickListener {
                        meetingActions.invoke()
                    }
                }

                // Image resource 0 clears the avatar, and the null listener drops any tap handler
                // left over from an earlier bind.
                MeetingUserType.EMPTY -> {
                    speakBorderView.invisible()
                    meetingUserAvatarIv.setImageResource(0)
                    meetingUserNameIv.text = ""
                    userSpeakOffIv.gone()
                    root.setOnClickListener(null)
                }
            }
            // Only a full bind sets the margin. Adapter position 0 gets 19 dp; any other position,
            // including NO_POSITION, gets itemMargin.
            val layoutParams = root.layoutParams as ViewGroup.MarginLayoutParams
            val marginStart = if (holder.bindingAdapterPosition == 0) {
                DensityUtils.dpToPx(AppProvider.getApp(), 19)
            } else {
                itemMargin
            }
            layoutParams.marginStart = marginStart
            root.layoutParams = layoutParams
        }
    }

    /**
     * itemMargin is computed once, when the companion is first loaded, from the screen width at
     * that moment, using integer division. For example, if 339 dp is 1017 px on a 1080-px screen,
     * the margin is (1080 - 1017) / 4 = 15 px.
     */
    companion object {
        // Start margin of every item after the first one
        val itemMargin =
            (ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(
                AppProvider.getApp(),
                339
            )) / 4
    }
}
