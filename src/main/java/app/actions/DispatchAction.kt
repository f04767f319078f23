/*
 * Bundles six unrelated deferred actions into one Function0: the kind given at construction picks
 * a branch of invoke, and target is cast to whatever that branch needs, so a target of the wrong
 * type fails with ClassCastException only when invoked. Branches build serializer metadata, create
 * a looping offset animator, start view-model coroutines for flash-card and study-group screens,
 * or stop a voice screen's auto-scroll. Kinds 2 and 4 return Unit, kind 3 returns true, and kinds
 * 0, 1 and any other value return the object they build.
 */
package app.actions

import android.animation.ValueAnimator
import android.text.Layout
import density.DensityUtils
import app.briravio.BriraVioDecoration
import app.briravio.BriraVioUpdateListener
import util.AppProvider
import app.serial.SingletonSerializer
import com.draratec.torralin.common.auth.AuthActions
import com.draratec.torralin.common.kts.launchOnLifecycle
import com.draratec.torralin.common.views.textView.WeightTextView
import com.draratec.torralin.flashcards.result.FlashCardMockExerciseCoroutine
import com.draratec.torralin.flashcards.result.FlashCardResultActivity
import com.draratec.torralin.flashcards.result.FlashCardResultViewModel
import com.draratec.torralin.flashcards.result.ResultActions
import com.draratec.torralin.home.ask.voice.VoiceConversationActivity
import com.draratec.torralin.home.ask.voice.VoiceViewModel
import com.draratec.torralin.home.hub.studygroup.chat.GetHistoryMessageContinuation
import com.draratec.torralin.home.hub.studygroup.chat.StudyGroupChatActivity
import com.draratec.torralin.home.hub.studygroup.chat.StudyGroupChatViewModel
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Both fields are fixed at construction, so one instance runs the same branch on every invoke.
 */
class DispatchAction(val target: Any?, val kind: Int) : Function0<Any?> {
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): Any? =
        when (kind) {
            // Falls back to the shared empty serializer list when the descriptor has no generated
            // serializer attached.
            0 -> (target as PluginGeneratedSerialDescriptor).generatedSerializer?.childSerializers() ?: ChatMessageCache.emptySerializers
            // Animates from minus 20 dp, converted to pixels with the app context, up to zero;
            // repeatCount -1 is ValueAnimator.INFINITE and repeatMode 2 is REVERSE, so the value
            // swings back and forth each second. The animator is returned without being started.
            1 -> ValueAnimator.ofFloat(-DensityUtils.dpToPx(AppProvider.getApp(), 20).toFloat(), 0f).apply {
                this.duration = 1_000L
                this.repeatCount = -1
                this.repeatMode = 2
                addUpdateListener(BriraVioUpdateListener(target as BriraVioDecoration))
            }
            2 -> {
                val activity = target as FlashCardResultActivity
                val viewModel: FlashCardResultViewModel = activity.viewModel
                val callback = ScreenCallback(activity, 1)
                // Nothing is launched for an empty set or for a null or empty setId, and the
                // branch still returns Unit.
                if (viewModel.cardCount != 0) {
                    val setId = viewModel.setId
                    if (!setId.isNullOrEmpty()) {
                        launchOnLifecycle(
                            viewModel,
                            null,
                            viewModel.loadingState,
                            false,
                            AuthActions(1),
                            FlashCardMockExerciseCoroutine(viewModel, callback, null),
                            5,
                        )
                    }
                }
                Unit
            }
            3 -> {
                val activity = target as VoiceConversationActivity
                val contentTv: WeightTextView = activity.binding.contentTv
                val layout: Layout? = contentTv.layout
                if (layout != null) {
                    val scrollY = contentTv.scrollY
                    // Tests whether the line at the visible bottom edge is the last line; for
                    // example, height 500 and scrollY 1000 probe y 1500, and with 40 lines the job
                    // stops once that lookup yields index 39.
                    if (layout.getLineForVertical(contentTv.height + scrollY) >= layout.lineCount - 1) {
                        val viewModel: VoiceViewModel = activity.viewModel
                        viewModel.autoScrollJob?.cancel(null)
                        // Clearing the reference means the view model no longer holds the
                        // cancelled job.
                        viewModel.autoScrollJob = null
                    }
                }
                // Returns true whether or not a layout existed or the end was reached.
                true
            }
            4 -> {
                val activity = target as StudyGroupChatActivity
                val viewModel: StudyGroupChatViewModel = activity.viewModel
                val groupId = activity.groupId
                val lastMessageId = activity.lastMessageId
                // Hands the activity's current group id and last message id to the history
                // continuation, launched on the view model's lifecycle.
                launchOnLifecycle(
                    viewModel,
                    null,
                    null,
                    false,
                    null,
                    GetHistoryMessageContinuation(viewModel, groupId, lastMessageId, null),
                    15,
                )
                Unit
            }
            else -> buildSerialDescriptor(
                serialName = "com.draratec.torralin.common.config.ComposePage",
                kind = StructureKind.OBJECT,
                typeParameters = *emptyArray<SerialDescriptor>(),
                builder = ResultActions(target as SingletonSerializer, 10),
            )
        }
}
