/*
 * Packs several unrelated no-argument actions into one class: the constructor pairs an untyped
 * receiver with an integer kind, and invoke casts the receiver to whatever type that kind expects.
 * Kind 0 finishes the flash card set screen, 1 builds a loading dialog, 2 builds an AI stream
 * bound to a chat activity's lifecycle scope, 3 logs an invite click and routes to the invite
 * page, and any other kind reads a type's classifier. A receiver of the wrong type for its kind
 * throws ClassCastException only when invoke runs.
 */
package com.draratec.torralin.flashcards.set

import appstate.LifecycleScopes
import com.aleyn.router.LRouter
import com.draratec.torralin.common.im.entity.AIStream
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.views.dialog.LoadingDialog
import com.draratec.torralin.home.hub.ap.question.dialog.ApQuizDialog
import com.draratec.torralin.home.hub.studygroup.chat.StudyGroupChatActivity
import com.draratec.torralin.reward.EarnRewardFragment

/** No-argument callback; [kind] selects which action runs on [receiver]. */
class FlashCardSetSupplier(private val receiver: Any, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                (receiver as FlashCardSetActivity).finish()
                // Pure side-effect branches return Unit explicitly so every branch yields a value
                // for the Any? result.
                Unit
            }
            1 -> LoadingDialog((receiver as ApQuizDialog).requireContext())
            2 -> {
                val activity = receiver as StudyGroupChatActivity
                AIStream(LifecycleScopes.of(activity), activity)
            }
            3 -> {
                val fragment = receiver as EarnRewardFragment
                val source = fragment.pageSource
                // The click event is logged only when the page source is known, but navigation to
                // the invite page happens either way.
                if (source != null) {
                    AnalyticsReporter.logEventWithToken(
                        "invite_btn_click",
                        mapOf("source" to source),
                        "mxenru"
                    )
                }
                LRouter.build("/quavaro/Invite")
                    .withString("source", fragment.inviteSource?.value)
                    .navigation()
                Unit
            }
            else -> ((receiver as ArrayList<*>)[0] as kotlin.reflect.KType).classifier
        }
    }
}

// The Earn page's source as HomeActivity hands it in (the "source" extra and the page-source DialogType).
private val EarnRewardFragment.pageSource get() = source
/**
 * Supplies the invite route's source from statTracker's value; the safe call yields null when
 * statTracker is null.
 */
private val EarnRewardFragment.inviteSource get() = statTracker
