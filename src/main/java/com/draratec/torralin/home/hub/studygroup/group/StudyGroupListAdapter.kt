/*
 * Binds each study group wrapper to a list row and tells the list differ how rows relate. Rows
 * match by group ID, and a row redraws only when the wrapper's own areContentsTheSame reports a
 * change. Each row shows an avatar, the group name and a labelled member count.
 */
package com.draratec.torralin.home.hub.studygroup.group

import androidx.recyclerview.widget.DiffUtil
import list.adapter.BindingViewHolder
import com.draratec.torralin.common.binder.BaseQuickDiffBindingAdapter
import com.draratec.torralin.common.im.wrap.GroupInfoWrap
import com.draratec.torralin.common.kts.loadResource
import com.draratec.torralin.home.databinding.ActivityStudyGroupListItemBinding
import com.draratec.torralin.strings.R
import util.StringResolver.getString as resStr

class StudyGroupListAdapter:
    BaseQuickDiffBindingAdapter<GroupInfoWrap, ActivityStudyGroupListItemBinding>(DiffCallback) {

    object DiffCallback: DiffUtil.ItemCallback<GroupInfoWrap>() {
        override fun areItemsTheSame(
            oldItem: GroupInfoWrap,
            newItem: GroupInfoWrap
        ): Boolean {
            // Two null group IDs count as the same item.
            return oldItem.data.groupID == newItem.data.groupID
        }

        override fun areContentsTheSame(
            oldItem: GroupInfoWrap,
            newItem: GroupInfoWrap
        ): Boolean {
            return oldItem.areContentsTheSame(newItem)
        }
    }

    override fun bindItem(
        holder: BindingViewHolder<ActivityStudyGroupListItemBinding>,
        item: GroupInfoWrap,
    ) {
        with(holder.binding) {
            // A null or blank faceURL passes the group name to loadResource instead; a null name
            // becomes an empty string.
            if (item.data.faceURL.isNullOrBlank()) {
                ivAvatar.loadResource(item.data.groupName.orEmpty())
            } else {
                ivAvatar.loadResource(item.data.faceURL.orEmpty())
            }
            tvTitle.text = item.data.groupName.orEmpty()
            // With a label L and a memberCount of 12, this gives "L: 12". The colon separator is
            // fixed here, not taken from the resource.
            tvCount.text = "${resStr(R.string.meeting_members, null)}: ${item.data.memberCount}"
        }
    }
}
