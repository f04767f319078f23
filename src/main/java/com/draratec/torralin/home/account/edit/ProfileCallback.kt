/*
 * Runs one of several unrelated two-argument callbacks, chosen by caseIndex and applied to a
 * target that each case casts to the type it needs. Case 0 fills the edit-profile form from a
 * loaded UserEntity, or signs the user out and routes to login when loading failed. Case 1 removes
 * one Uri from the feedback report's selected images. Any other index handles a tap on a
 * daily-challenge card, given its id and status. An instance is bound to one case when it is
 * built, so target and the argument types must match that case or the casts throw
 * ClassCastException.
 */
package com.draratec.torralin.home.account.edit

import android.content.Intent
import android.net.Uri
import appcontext.AppContextHolder
import bundles.BundleBuilder
import callbacks.ErrorCallbacks
import com.aleyn.router.LRouter
import com.draratec.torralin.common.R
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.kts.launchRequest
import com.draratec.torralin.common.kts.loadResource as loadRounded
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.model.UserEntity
import com.draratec.torralin.common.network.model.UserInfo
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.home.account.feedback.report.FeedbackReportActivity
import androidx.fragment.app.activityViewModels
import com.draratec.torralin.home.ask.history.HistoryCallbacks
import com.draratec.torralin.home.ask.main.ChatMessageParser
import com.draratec.torralin.home.challenge.ChallengeFragment
import com.draratec.torralin.home.challenge.claimExpCoroutine
import com.draratec.torralin.home.challenge.DefaultNavCallback
import com.draratec.torralin.home.challenge.mathQuizChallengeCoroutine
import com.draratec.torralin.splash.welcome.step.SubjectCatalog
import com.draratec.torralin.strings.R as StringsR
import logging.AppLogger

/**
 * target and caseIndex are fixed at construction; implementing the function type lets an instance
 * be passed anywhere a (Any?, Any?) -> Any? lambda is expected, and every case returns Unit.
 */
class ProfileCallback(
    @JvmField val target: Any,
    @JvmField val caseIndex: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val userEntity = p1 as UserEntity
                val success = p2 as Boolean
                // On failure the user is signed out and routed to the login page with an empty
                // bundle and an empty source, navigating from the top activity rather than from
                // target.
                if (!success) {
                    val builder = BundleBuilder.create()
                    UserManager.signOut()
                    LRouter.build("/quavaro/Login")
                        .flatBundle(builder)
                        .withString("source", "")
                        .navigation(AppContextHolder.getTopActivity(), EditProfileActivity.EmptyNavCallback())
                } else {
                    val avatar = userEntity.user?.avatar ?: ""
                    val uid = userEntity.user?.uid ?: ""
                    var nickname = userEntity.user?.nickname ?: ""
                    if (nickname.isBlank()) {
                        // With a blank nickname and uid "42", the field shows "User 42"; a missing
                        // uid gives "User " because uid falls back to an empty string.
                        nickname = String.format("User %s", uid)
                    }
                    val schoolName = userEntity.user?.schoolName ?: ""
                    val activity = target as EditProfileActivity
                    activity.binding.editName.clearFocus()
                    // A nickname or school the view model already holds wins over the server
                    // value, so a reload does not replace what the user typed; focus is cleared
                    // before each setText.
                    val editedName = activity.viewModel.nickname ?: ""
                    activity.binding.editName.setText(
                        if (editedName.isNotBlank()) editedName else nickname
                    )
                    activity.binding.editSchool.clearFocus()
                    val editedSchool = activity.viewModel.school?.schoolName ?: ""
                    activity.binding.editSchool.setText(
                        if (editedSchool.isNotBlank()) editedSchool else schoolName
                    )
                    activity.binding.editGender.setText(userEntity.getGenderText())
                    activity.binding.editYear.setText(userEntity.user?.yearOfGrad?.toString())
                    val ethnicity = userEntity.user?.ethnicity
                    activity.binding.editEthnicity.setText(
                        if (ethnicity != null) {
                            // Ethnicity is treated as 1-based: a value of 3 reads option index 2,
                            // while 0 or a negative value is clamped to index 0; a null ethnicity
                            // clears the field.
                            val index = ethnicity.toInt() - 1
                            ChatMessageParser.selectorOptions.value[if (index >= 0) index else 0]
                        } else null
                    )
                    val fs = userEntity.user?.fs
                    val names = ArrayList<String>()
                    // Each fs key is matched against SubjectCatalog.orderedSubjects, and keys with
                    // no match are skipped; names keep the fs order and are joined with "/", e.g.
                    // "Math/Biology". A null fs leaves the field empty.
                    for (key in fs ?: emptyList()) {
                        val subject = SubjectCatalog.orderedSubjects.firstOrNull { it.key == key }
                        val name = if (subject != null) activity.getString(subject.name) else null
                        if (name != null) {
                            names.add(name)
                        }
                    }
                    activity.binding.editFavoriteSubjects.setText(names.joinToString(separator = "/"))
                    activity.binding.editGpa.setText(userEntity.user?.gpa?.toString())
                    activity.binding.editExtracurricular.setText(userEntity.user?.ea)
                    val userIv = activity.binding.userIv
                    userIv.loadRounded(avatar, R.drawable.ic_user_default)
                    // subjectIds gets the raw fs list, including any keys that had no matching
                    // subject name.
                    activity.viewModel.subjectIds = userEntity.user?.fs
                }
                return Unit
            }
            1 -> {
                p1 as Int
                // p1 is only cast and never used; the Uri alone decides what is removed.
                val uri = p2 as Uri
                val viewModel = (target as FeedbackReportActivity).viewModel
                val images = ArrayList<Uri>()
                val selectedImages = viewModel.selectedImages
                val current = selectedImages.value
                if (current != null) {
                    images.addAll(current)
                }
                // A fresh list is built and then emitted, so observers receive a new instance;
                // remove drops only the first equal Uri, and if the Uri is absent the unchanged
                // list is still re-emitted.
                images.remove(uri)
                selectedImages.sendValue(images)
                return Unit
            }
            else -> {
                // p1 is the card id and p2 its status: status 0 claims experience, status 1 shows
                // the limit toast, and any other status opens the card's action.
                val cardId = p1 as Int
                val level = p2 as Int
                val logger = AppLogger.INSTANCE
                logger.tag("DailyChallenge")
                logger.debug("challengeId=$cardId status=$level")
                val fragment = target as ChallengeFragment
                when (level) {
                    0 -> {
                        // Every status branch logs a "daily_challenge" event whose "class" is the
                        // card id and whose "type" is "2" for a claim, "3" for the limit case and
                        // "1" for opening a card.
                        val sensorEventProperties = linkedMapOf<String, String>()
                        sensorEventProperties["type"] = "2"
                        sensorEventProperties["class"] = cardId.toString()
                        AnalyticsReporter.logEvent("daily_challenge", sensorEventProperties)
                        val viewModel = fragment.viewModel
                        // The claim runs through launchRequest with the view model's loadingState,
                        // and errors go to HistoryCallbacks(viewModel, 1).
                        viewModel.launchRequest(
                            loadingState = viewModel.loadingState,
                            onError = HistoryCallbacks(viewModel, 1),
                            block = { viewModel.claimExpCoroutine(cardId) },
                        )
                    }
                    1 -> {
                        val sensorEventProperties = linkedMapOf<String, String>()
                        sensorEventProperties["type"] = "3"
                        sensorEventProperties["class"] = cardId.toString()
                        AnalyticsReporter.logEvent("daily_challenge", sensorEventProperties)
                        fragment.showToast(fragment.getString(StringsR.string.challenge_limit_tips), 0)
                    }
                    else -> {
                        val sensorEventProperties = linkedMapOf<String, String>()
                        sensorEventProperties["type"] = "1"
                        sensorEventProperties["class"] = cardId.toString()
                        AnalyticsReporter.logEvent("daily_challenge", sensorEventProperties)
                        // Opening a card needs a logged-in user; otherwise the user is sent to
                        // login with DefaultNavCallback and no card action runs.
                        if (!UserManager.isLoggedIn()) {
                            LRouter.build("/quavaro/Login")
                                .flatBundle(BundleBuilder.create())
                                .withString("source", "")
                                .navigation(AppContextHolder.getTopActivity(), DefaultNavCallback())
                        } else {
                            // activityViewModels gives a lazy holder; .value resolves the
                            // activity-scoped HomeViewModel, and only cards 2 and 3 read it.
                            val homeViewModel = fragment.activityViewModels<com.draratec.torralin.home.HomeViewModel>()
                            when (cardId) {
                                1 -> {
                                    val user = UserInfoUtils.getCurrentUser().user ?: UserInfo()
                                    // The current user is read twice; together the two checks
                                    // start the math quiz only for a non-null grade other than 0,
                                    // and a null grade or grade 0 falls through to the grade page.
                                    if (user.grade != null) {
                                        val grade = (UserInfoUtils.getCurrentUser().user ?: UserInfo()).grade
                                        if (grade == null || grade != 0) {
                                            val viewModel = fragment.viewModel
                                            viewModel.launchRequest(
                                                loadingState = viewModel.loadingState,
                                                onError = ErrorCallbacks(viewModel, 5),
                                                block = { viewModel.mathQuizChallengeCoroutine() },
                                            )
                                            // The early return skips the grade page below once the
                                            // quiz request is launched.
                                            return Unit
                                        }
                                    }
                                    // No grade chosen yet: ask for it first
                                    val builder = LRouter.build("/quavaro/Grade")
                                    // When the fragment has a resultLauncher, the grade page is
                                    // opened through it so its result comes back to the fragment;
                                    // otherwise it is a plain navigation from the top activity.
                                    val launcher = fragment.resultLauncher
                                    if (launcher != null) {
                                        builder.withActivityLaunch(launcher)
                                    }
                                    builder.navigation(AppContextHolder.getTopActivity())
                                }
                                2 -> {
                                    // Card 2 writes fixed values into the shared HomeViewModel's
                                    // tabSelection and sessionStartTime; card 3 stamps
                                    // lastSyncTime with the current time.
                                    homeViewModel.value.tabSelection.value = 3
                                    homeViewModel.value.sessionStartTime.value = 4097L
                                }
                                3 -> {
                                    homeViewModel.value.lastSyncTime.value = System.currentTimeMillis()
                                }
                                4 -> {
                                    try {
                                        // Card 4 opens the home ask tab in flash-card chat mode
                                        // through an implicit ACTION_VIEW deep link; any
                                        // throwable, such as no activity handling the link, is
                                        // caught and printed so the tap does not crash. Card ids
                                        // outside 1 to 4 do nothing.
                                        val url = "draratec://quavaro/Home?tabName=ask&extraChatType=flashCard"
                                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                        fragment.startActivity(intent)
                                    } catch (th: Throwable) {
                                        th.printStackTrace()
                                    }
                                }
                            }
                        }
                    }
                }
                return Unit
            }
        }
    }
}
