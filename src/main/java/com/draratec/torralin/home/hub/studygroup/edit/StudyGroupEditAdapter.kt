/*
 * A diffing list adapter for the group member rows on the edit screen. bindItem fills the avatar
 * and name, hides the count and chat views, and decides whether the row can be swiped.
 * DiffItemCallback matches rows by user id and leaves the content comparison to the wrap itself.
 */
package com.draratec.torralin.home.hub.studygroup.edit

import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import list.adapter.BindingViewHolder
import com.draratec.torralin.common.binder.BaseQuickDiffBindingAdapter
import com.draratec.torralin.common.im.wrap.GroupMembersInfoWrap
import com.draratec.torralin.common.kts.loadResource
import com.draratec.torralin.home.databinding.ActivityStudyGroupListItemBinding

class StudyGroupEditAdapter:
    BaseQuickDiffBindingAdapter<GroupMembersInfoWrap, ActivityStudyGroupListItemBinding>(DiffItemCallback) {

    override fun bindItem(
        holder: BindingViewHolder<ActivityStudyGroupListItemBinding>,
        item: GroupMembersInfoWrap,
    ) {
        val u = holder.binding
        u.apply {
            ivAvatar.loadResource(item.faceUrlProxy)
            tvTitle.text = item.getName()
            tvCount.isVisible = false
            btnChat.isVisible = false
            // Invite, own and isQuavaRo rows never swipe. Any other row swipes only when isMyGroup
            // is set, for example another member's row in a group the user owns.
            if(item.isInviteMemberItem || item.isMe || item.isQuavaRo){
                root.isSwipeEnable = false
            }else{
                root.isSwipeEnable = item.isMyGroup
            }

        }
    }

    object DiffItemCallback : DiffUtil.ItemCallback<GroupMembersInfoWrap>(){

        override fun areContentsTheSame(
            oldItem: GroupMembersInfoWrap,
            newItem: GroupMembersInfoWrap
        ): Boolean {
            return oldItem.areContentsTheSame(newItem)
        }

        override fun areItemsTheSame(
            oldItem: GroupMembersInfoWrap, newItem: GroupMembersInfoWrap
        ): Boolean {
            // Rows with the same userID count as the same item, so a changed member is updated in
            // place instead of being removed and reinserted.
            val isItemSame: Boolean = oldItem.data.userID == newItem.data.userID
            return isItemSame
        }

    }
}
