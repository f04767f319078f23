/*
 * Builds a multi-type list for the agent screen: each AgentListItem is sent by view type to one of
 * four delegates, and each delegate inflates its own view binding into a BindingViewHolder and
 * fills it on bind. Types 1 and 2 are the header and chat rows, written as named classes. Types 3
 * and 4 are inline delegates that both expect a CreateGroupTip and choose the same text for
 * different layouts. Each onBind casts the item to the subclass it expects and returns early on
 * null or a mismatch, which leaves a recycled row showing whatever it was last bound with.
 */
package com.draratec.torralin.home.ask.agent.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.draratec.torralin.common.kts.loadResource
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.home.databinding.FragmentAgentChatBinding
import com.draratec.torralin.home.databinding.FragmentAgentCreateGroupBinding
import com.draratec.torralin.home.databinding.FragmentAgentCreateGroupTipBinding
import com.draratec.torralin.home.databinding.FragmentAgentHeaderBinding
import com.draratec.torralin.strings.R
import app.util.MiscUtils
import list.adapter.BindingViewHolder
import viewtype.AgentViewTypeListener

class AgentAdapter : BaseMultiItemAdapter<AgentListItem>() {

    /**
     * Registration runs once, at construction, and the integer keys here must match the view types
     * that the listener below assigns to each item.
     */
    init {
        addItemType(1, HeaderItemDelegate())
        addItemType(2, ChatItemDelegate())
        // This is the card version of the create-group prompt; unlike type 4, it also reports an
        // analytics event.
        addItemType(3, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<AgentListItem, BindingViewHolder<FragmentAgentCreateGroupBinding>> {

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): BindingViewHolder<FragmentAgentCreateGroupBinding> {
                val binding = FragmentAgentCreateGroupBinding.inflate(
                    LayoutInflater.from(context), parent, false
                )
                return BindingViewHolder(binding)
            }

            override fun onBind(
                holder: BindingViewHolder<FragmentAgentCreateGroupBinding>,
                position: Int,
                item: AgentListItem?,
            ) {
                // Only a CreateGroupTip is handled; any other item leaves the reused view
                // unchanged.
                val tip = item as? AgentListItem.CreateGroupTip ?: return
                // With a create-group task, the text is formatted with two arguments, a fixed "5"
                // and the label from MiscUtils; otherwise a plain string with no arguments is
                // shown.
                if (tip.hasCreateGroupTask) {
                    holder.binding.tvFree.text =
                        context.getString(
                            R.string.group_study_create_group_tips,
                            "5",
                            MiscUtils.getSuperAiLabel(context)
                        )
                } else {
                    holder.binding.tvFree.text =
                        context.getString(R.string.agent_create_group)
                }
                // The event is logged on every bind, so a row that scrolls off and back into view
                // reports it again.
                AnalyticsReporter.logEvent("study_group_guidance_card")

            }

        })
        // This is the plain tip version of the same prompt: it makes the same text choice as type
        // 3, writes it to tvCreateTip and logs nothing.
        addItemType(4, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<AgentListItem, BindingViewHolder<FragmentAgentCreateGroupTipBinding>> {

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): BindingViewHolder<FragmentAgentCreateGroupTipBinding> {
                val binding = FragmentAgentCreateGroupTipBinding.inflate(
                    LayoutInflater.from(context), parent, false
                )
                return BindingViewHolder(binding)
            }

            override fun onBind(
                holder: BindingViewHolder<FragmentAgentCreateGroupTipBinding>,
                position: Int,
                item: AgentListItem?,
            ) {
                val tip = item as? AgentListItem.CreateGroupTip ?: return
                if (tip.hasCreateGroupTask) {
                    holder.binding.tvCreateTip.text =
                        context.getString(
                            R.string.group_study_create_group_tips,
                            "5",
                            MiscUtils.getSuperAiLabel(context)
                        )
                } else {
                    holder.binding.tvCreateTip.text =
                        context.getString(R.string.agent_create_group)
                }
            }

        })
        // Maps each item to its view type
        onItemViewType(AgentViewTypeListener())
    }

    /**
     * The header row shows a title, an icon resource and, depending on the item, the add button.
     */
    class HeaderItemDelegate :
        BaseMultiItemAdapter.OnMultiItemAdapterListener<AgentListItem, BindingViewHolder<FragmentAgentHeaderBinding>> {

        override fun onCreate(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): BindingViewHolder<FragmentAgentHeaderBinding> {
            val binding = FragmentAgentHeaderBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
            return BindingViewHolder(binding)
        }

        override fun onBind(
            holder: BindingViewHolder<FragmentAgentHeaderBinding>,
            position: Int,
            item: AgentListItem?
        ) {
            val header = item as? AgentListItem.Header ?: return
            holder.binding.apply {
                toolbar.text = header.title
                ivIcon.setImageResource(header.titleIcon)
                // The isVisible setter switches between VISIBLE and GONE, so a hidden add button
                // also gives up its space.
                ivAdd.isVisible = header.addBtn
            }
        }
    }

    /**
     * The chat row fills in the button text, avatar, title and description, sets swiping per item,
     * and drives the count badge from redDot.
     */
    class ChatItemDelegate :
        BaseMultiItemAdapter.OnMultiItemAdapterListener<AgentListItem, BindingViewHolder<FragmentAgentChatBinding>> {

        override fun onCreate(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): BindingViewHolder<FragmentAgentChatBinding> {
            val binding = FragmentAgentChatBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
            return BindingViewHolder(binding)
        }

        override fun onBind(
            holder: BindingViewHolder<FragmentAgentChatBinding>,
            position: Int,
            item: AgentListItem?
        ) {
            val chatItem = item as? AgentListItem.ChatItem ?: return
            holder.binding.apply {
                btnChat.text = chatItem.btn
                ivAvatar.loadResource(chatItem.icon)
                tvTitle.text = chatItem.title
                tvDesc.text = chatItem.desc
                // This is set on every bind because holders are recycled; without it, a value left
                // from another row would remain.
                swipeMenuLayout.isSwipeEnable = chatItem.swipe

                // redDot decides the badge: null or 0 hides it, a positive value shows that
                // number, and a negative value shows the badge with empty text. For example, 3
                // shows "3" and -1 shows an empty badge.
                chatItem.redDot.let {
                    if (it == null) {
                        tvCount.isVisible = false
                    } else {
                        tvCount.isVisible = it != 0
                        // The if yields either an Int or a String, and toString turns both into
                        // text; 0 is never seen because the view is already hidden.
                        tvCount.text = (if (it >= 0) it else "").toString()
                    }
                }
            }
        }
    }

}
