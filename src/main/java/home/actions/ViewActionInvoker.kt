/*
 * Dispatches view actions by id on an owner passed as Any, with private aliases at the end mapping
 * the names the cases use onto real members. Cases 0 and 3 return objects for the caller; the rest
 * act and return Unit.
 */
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
import kotlin.jvm.internal.Ref.LongRef
import logging.AppLogger as Logger
import appcontext.AppContextHolder as AppHolder
import com.draratec.torralin.strings.R
import com.google.android.material.tabs.TabLayout

class ViewActionInvoker(
    val owner: Any,
    val id: Int,
) : () -> Any {
    override fun invoke(): Any = when (id) {
        // loadScaledBitmap and frameSize are the package's internal aliases for decodeScaledBitmap
        // and textTopMargin.
        0 -> with(owner as CropMaskView) { loadScaledBitmap(drawable.ic_scan_frame_lu, frameSize) }
        1 -> run {
            Logger.tag("LiveKitManager")
            Logger.debug("tick finish")
            // _timingEvent resolves to joinState, so this sends (true, the LongRef's element, the
            // current room id) there.
            LiveKitManager._timingEvent.sendValue(
                Triple(true, (owner as LongRef).element, LiveKitManager.getRoomId())
            )
            Unit
        }
        2 -> {
            val mViewModel = (owner as EditProfileActivity).viewModel
            val imageCropLauncher = (owner as EditProfileActivity).imageCropLauncher
            // The route is launched through imageCropLauncher, and subject ids are joined with
            // "|", e.g. [3, 7] becomes "3|7"; null ids pass a null string.
            LRouter.build("/quavaro/FavoriteSubject")
                .withActivityLaunch(imageCropLauncher)
                .withString("subject", (mViewModel as EditProfileViewModel).subjectIds?.joinToString("|"))
                .navigation(AppHolder.getApp())
            Unit
        }
        3 -> with(owner as HistoryActivity) {
            // The mediator is returned without attach(), so tabs get titles only after the caller
            // attaches it.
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
            with(((owner as BindingViewHolder<*>).binding as ItemCardBinding).ivPlaceholder) { setGone() }
            Unit
        }
        else -> {
            (owner as MeetingUserListView).onSecondaryClick?.invoke()
            Unit
        }
    }
}

// What these cases read under other names in this version: the room's join state (a countdown's end is a leave
// not made by the user), the history tabs' titles, the chat's meeting clock (the room countdown the screen
// follows), the meeting list's invite tile.
private val LiveKitManager._timingEvent get() = joinState
/**
 * Positions 0 to 2 get their own titles; any other position, e.g. 3, falls back to the tutor
 * title.
 */
private class HistoryTabStrategy(private val activity: HistoryActivity) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = activity.getString(
            when (position) {
                0 -> R.string.history_conversation
                1 -> R.string.history_question
                2 -> R.string.history_bookmark
                else -> R.string.tutor
            }
        )
    }
}
/**
 * Holds no state beyond the activity, so a fresh instance per access behaves the same.
 */
private class MeetingClock(private val activity: StudyGroupChatActivity) {
    fun stop() = LiveKitManager.countdown.removeObservers(activity)
}
private val StudyGroupChatActivity.timer get() = MeetingClock(this)
private val MeetingUserListView.onSecondaryClick get() = invite
