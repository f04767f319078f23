package home.actions

import list.adapter.BindingViewHolder
import com.aleyn.router.LRouter
import com.draratec.torralin.common.R.drawable
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.kts.setGone
import com.draratec.torralin.common.livekit.LiveKitManager
import com.draratec.torralin.common.views.mask.CropMaskView
import com.draratec.torralin.home.account.edit.EditProfileActivity
import com.draratec.torralin.home.account.edit.EditProfileViewModel
import com.draratec.torralin.home.ask.history.HistoryActivity
import com.draratec.torralin.home.databinding.ActivityHistoryBinding
import com.draratec.torralin.home.databinding.ItemCardBinding
import com.draratec.torralin.home.hub.studygroup.chat.StudyGroupChatActivity
import com.draratec.torralin.home.hub.studygroup.chat.view.MeetingUserListView
import com.google.android.material.tabs.TabLayoutMediator
import kotlin.jvm.internal.C_2
import logging.AppLogger as Logger
import tabs.HistoryTabStrategy
import utils.AppHolder

class ViewActionInvoker(
    val owner: Any,
    val id: Int,
) : () -> Any {
    /**
     * Each id expects a different owner type. A mismatch throws ClassCastException.
     */
    override fun invoke(): Any = when (id) {
        0 -> with(owner as CropMaskView) { loadScaledBitmap(drawable.ic_scan_frame_lu, frameSize) }
        1 -> run {
            // The tag is set before the message so that this debug line carries it.
            Logger.tag("LiveKitManager")
            Logger.debug("tick finish")
            // Sends true with the owner's element and the current room id.
            LiveKitManager._timingEvent.sendValue(
                Triple(true, (owner as C_2).element, LiveKitManager.getRoomId())
            )
            Unit
        }
        2 -> {
            val mViewModel = (owner as EditProfileActivity).viewModel
            val imageCropLauncher = (owner as EditProfileActivity).imageCropLauncher
            LRouter.build("/quavaro/FavoriteSubject")
                .withActivityLaunch(imageCropLauncher)
                .withString("subject", (mViewModel as EditProfileViewModel).subjectIds?.joinToString("|"))
                .navigation(AppHolder.getApp())
            Unit
        }
        // The mediator is returned without attach(). Tabs and pager are linked only once the
        // caller attaches it.
        3 -> with(owner as HistoryActivity) {
            TabLayoutMediator(
                (binding as ActivityHistoryBinding).tabLayout,
                (binding as ActivityHistoryBinding).viewPager,
                HistoryTabStrategy(this)
            )
        }
        4 -> {
            (owner as StudyGroupChatActivity).timer.stop()
            Unit
        }
        5 -> {
            // Hides the placeholder on the card bound to this holder.
            with(((owner as BindingViewHolder).binding as ItemCardBinding).ivPlaceholder) { setGone() }
            Unit
        }
        else -> {
            (owner as MeetingUserListView).onSecondaryClick?.invoke()
            Unit
        }
    }
}
