/*
 * Routes one callback to one of several screens or view models, picking the branch by the integer
 * given at construction. Each instance casts its stored target and the incoming value to the types
 * its branch expects. If either cast does not match, a ClassCastException is thrown at call time.
 * So the creator must pair each type code with the right target class and the matching value type.
 */
package com.draratec.torralin

import android.content.Intent
import androidx.core.view.isGone
import androidx.fragment.app.FragmentActivity
import actions.ConfirmAction
import appcontext.AppContextHolder
import bundles.BundleBuilder
import callbacks.ListCommitCallback
import list.adapter.MultiTypeListAdapter.Companion.submitList
import com.aleyn.router.LRouter
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.im.wrap.GroupInfoWrap
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.views.dialog.ConfirmDialog
import com.draratec.torralin.flashcards.edit.FlashCardSetEditActivity
import com.draratec.torralin.home.HomeActivity
import com.draratec.torralin.home.account.delete.DeleteAccountActivity
import com.draratec.torralin.home.account.invite.AppOpenAdViewModel
import com.draratec.torralin.home.account.invite.dialog.InviteRewardDialog
import com.draratec.torralin.home.ask.main.AskFragment
import com.draratec.torralin.home.hub.ap.question.ApQuestionActivity
import com.draratec.torralin.home.hub.ap.question.ApQuestionViewModel
import com.draratec.torralin.home.hub.grade.SelectGradeActivity
import com.draratec.torralin.home.hub.studygroup.chat.StudyGroupChatActivity
import com.draratec.torralin.home.hub.subjects.SelectSubjectActivity
import com.draratec.torralin.home.hub.tutor.MathTutorActivity
import com.draratec.torralin.home.orc.OcrFragment
import com.draratec.torralin.reward.newsletter.NewsletterActivity
import com.draratec.torralin.strings.R
import com.caldazo.ap.entity.APEntity
import com.caldazo.base.JsonCodec
import com.caldazo.chatview.entity.ChatListEventClick
import com.caldazo.tutor.entity.TutorEntity

/**
 * Shared callback whose behaviour is selected by [type]; [target] is the screen or view model it acts on.
 */
class ActivityEventDispatcher(
    val target: Any,
    val type: Int
) : (Any?) -> Unit {
    /**
     * Each branch reads the argument as the value type it expects. Any type code other than 0 to 9
     * falls through to the newsletter branch.
     */
    override fun invoke(any: Any?) {
        when (type) {
            0 -> {
                // A false result leaves the splash screen where it is, with no further action.
                val it = any as Boolean
                val `this` = target as SplashActivity
                if (it) {
                    `this`.navigateToNext()
                }
            }

            1 -> {
                // The unchecked cast means the list element types are not checked at runtime. The
                // commit callback is built with code 2 and this same activity.
                val it = any as ArrayList<Any>
                val `this` = target as FlashCardSetEditActivity
                val adapter = `this`.adapter
                adapter.submitList(it, committed = ListCommitCallback(`this`, 2))
            }

            2 -> {
                val it = any as kotlin.Pair<Long, Long>
                val `this` = target as HomeActivity
                // The dialog appears only when both counts are positive. For example, (7, 0) shows
                // nothing.
                val (rewardDays, bonusDays) = it
                if (rewardDays > 0 && bonusDays > 0) {
                    val dialog = InviteRewardDialog()
                    dialog.rewardDays = rewardDays
                    dialog.bonusDays = bonusDays
                    // It prefers the fragment manager of whatever activity is on top, so the
                    // dialog can show even after the user has left the home screen. It falls back
                    // to the home activity's own manager.
                    val supportFragmentManager = if (AppContextHolder.topActivity() is FragmentActivity) {
                        (AppContextHolder.topActivity() as FragmentActivity).supportFragmentManager
                    } else {
                        `this`.supportFragmentManager
                    }
                    dialog.show(supportFragmentManager, dialog.getLogTag())
                }
            }

            3 -> {
                val it = any as Boolean
                val `this` = target as DeleteAccountActivity
                if (it) {
                    // delete account success
                    `this`.showToast(`this`.getString(R.string.account_delete_success), 0)
                    val bundle = BundleBuilder.newBundle()
                    // Sign-out happens before navigating to login, and the screen finishes
                    // afterwards. This removes it from the back stack.
                    UserManager.signOut()
                    LRouter.build("/quavaro/Login")
                        .flatBundle(bundle)
                        .withString("source", "")
                        .navigation(
                            AppContextHolder.topActivity(), com.draratec.torralin.home.account.delete.NavigationCallbackAdapter()
                        )
                    `this`.finish()
                } else {
                    // delete account failed
                    `this`.showToast(`this`.getString(R.string.account_delete_failed), 0)
                }
            }

            4 -> {
                // This branch ignores the argument and only flips the skip flag on the view model.
                val it = target as AppOpenAdViewModel
                it.skipAdState.value = true
            }

            5 -> {
                val it = any as ChatListEventClick
                val activity = target as AskFragment
                // The choice between grade and subject is made by comparing the option's display
                // text with the localized grade label. Any other text, including a null option,
                // opens subject selection. Each launch carries the option index.
                if (it.option?.text == activity.getString(R.string.learning_grade)) {
                    val intent =
                        Intent(activity.requireActivity(), SelectGradeActivity::class.java).apply {
                            putExtra("gradeValue", it.option?.value)
                            putExtra("index", it.index)
                        }
                    activity.feedbackLauncher.launch(intent, null)
                } else {
                    val intent =
                        Intent(activity.requireActivity(), SelectSubjectActivity::class.java).apply {
                            putExtra("subjectValue", it.option?.value)
                            putExtra("index", it.index)
                        }
                    activity.fileLauncher.launch(intent, null)
                }
            }

            6 -> {
                val it = any as kotlin.Pair<Int, Boolean>
                val `this` = target as ApQuestionActivity
                // Any exception from playing the sound or updating the options is swallowed here.
                // Options are redrawn with the chosen index only when an entity is loaded.
                runCatching {
                    val answerCorrect = it.second
                    `this`.playAnswerSound(answerCorrect)
                    val currentApEntity: APEntity? =
                        (`this`.viewModel as ApQuestionViewModel).apEntityState.value
                    if (currentApEntity != null) {
                        `this`.updateOptions(currentApEntity, it.first)
                    }
                }
            }

            7 -> {
                val it = any as GroupInfoWrap
                val `this` = target as StudyGroupChatActivity
                val binding = `this`.binding
                binding.titleView.groupName = it.data.groupName ?: ""
                val viewModel = `this`.viewModel
                // A null joined state counts as not joined, so the member count is shown in that
                // case too.
                if (viewModel.isJoined.value != true) {
                    `this`.binding.titleView.groupDesc =
                        `this`.getString(R.string.meeting_member) + " :" + it.data.memberCount.toString()
                }
                `this`.binding.apply {
                    // The invite bubble hides once there are more than two members. With 3 members
                    // it is hidden; with 2 it shows.
                    inviteBubble.isGone = it.data.memberCount > 2
                    bottomView.groupId = it.getGroupId()
                }
            }

            8 -> {
                val it = any as TutorEntity
                val `this` = target as MathTutorActivity
                // Escapes other than Gson's \uXXXX would be read by the single-quoted literal first.
                val data = Regex("""\\[^u]""").replace(JsonCodec.toJson(it.encodeData())) { m -> m.value.replace("\\", "\\\\") }
                // The JSON is embedded inside a single-quoted JavaScript string and run once the
                // view is ready.
                `this`.binding.tutorView.evaluateJsWhenReady(
                    "window.tutor.fillData('$data');",
                    null
                )
            }

            9 -> {
                // This branch ignores the argument and always shows the same fixed text.
                val `this` = target as OcrFragment
                `this`.showToast("Camera provider not found!", 0)
            }

            else -> {
                val it = any as Boolean
                val `this` = target as NewsletterActivity
                if (it) {
                    val title = `this`.getString(R.string.newsletter_alert_title)
                    val desc = `this`.getString(R.string.newsletter_alert_desc)
                    val get = `this`.getString(R.string.common_ok)
                    // An empty cancel text is passed, so the dialog offers only the confirm
                    // button's action. Confirming runs ConfirmAction with code 4.
                    ConfirmDialog.Builder.show(
                        activity = `this`,
                        title = title,
                        content = desc,
                        confirmText = get,
                        cancelText = "",
                        onConfirm = ConfirmAction(`this`, 4)
                    )
                    // The event is logged right after the dialog is shown, whether or not the user
                    // confirms.
                    AnalyticsReporter.logEvent("newsletter_subscribe")
                } else {
                    `this`.showToast(`this`.getString(R.string.net_work_error), 0)
                }
            }
        }
    }
}
