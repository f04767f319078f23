/*
 * Turns chat list events on the ask screen into actions. The untyped invoke casts its argument
 * according to the kind and forwards it to one of two typed overloads. The click overload does
 * nothing unless the fragment is added, not detached, the share-title view is hidden and no
 * message is being sent. It then hides the keyboard and branches on the message type, and for type
 * 2 also on the click action type. Several branches pass text fields through base64Decode, then
 * send a new question, navigate to a route, open a URL or image viewer, or log analytics.
 */
package com.draratec.torralin.home.ask.main

import com.caldazo.chatview.ChatListView
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import com.aleyn.router.LRouter
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.kts.logTagged
import com.draratec.torralin.common.network.model.Attachment
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.stat.StatSource
import com.draratec.torralin.common.utils.AppActions
import com.draratec.torralin.common.utils.RewardUtil
import com.draratec.torralin.home.ask.agent.pager.AgentPagerFragment
import com.draratec.torralin.home.orc.crop.CropViewModel
import com.draratec.torralin.strings.R
import com.flyjingfish.openimagelib.OpenImage
import com.caldazo.chatview.entity.ChatListEventClick
import com.caldazo.chatview.entity.ChatListMessage
import app.ui2.unboxIntOrZero
import app.ui2.unboxLongOrZero
import app.ui2.TextUtils2
import app.model.AttachmentType
import ocr.OcrMode
import com.blankj.utilcode.util.KeyboardUtils
import appcontext.AppContextHolder
import util.StringResolver
import app.ui2.TextUtils2.base64Decode

// Kind 0 handles clicks on chat list messages; any other kind handles the share-title timeout.
public final class AskClickHandler2(val fragment: AskFragment, val kind: Int) : (Any?) -> Any? {
    /**
     * A value of the wrong type throws ClassCastException. Unlike the pager callback, the non-zero
     * kind needs a boxed Long, and another Number type fails.
     */
    override fun invoke(value: Any?): Any? {
        when (this.kind) {
            0 -> {
                return invoke((value as ChatListEventClick))
            }
            else -> {
                return invoke(value as Long)
            }
        }
    }

    public  fun invoke(it: ChatListEventClick) {
        if (fragment.isAdded) {
            // Visibility 0 is View.VISIBLE, so clicks are dropped while the share-title view is
            // shown. They are also dropped while sendState is SENDING, which keeps a click from
            // starting another question mid-send.
            if (!fragment.isDetached && fragment.binding.shareMessageTitleView.visibility != 0 && fragment.viewModel.sendState.value != AskViewModel.SendState.SENDING) {
                // The keyboard is hidden before branching, so it closes even for types that take
                // no further action.
                KeyboardUtils.hideSoftInput(fragment.requireActivity())
                val chatListMessage = it.message
                if (chatListMessage != null) {
                    when (chatListMessage.type) {
                        // Types 0 and 1 take no action beyond hiding the keyboard.
                        0, 1 -> {

                        }
                        2 -> {
                            when (chatListMessage.clickActionType) {
                                1 -> {
                                    // Click action 1 resends the decoded content as a question. It
                                    // keeps the message's preMsgId and isAIPrompt and uses the
                                    // current gpt4ToggleView state.
                                    fragment.sendQuestion(chatListMessage.content.base64Decode(), false, true, useSuperAi = fragment.binding.gpt4ToggleView.toggle, preMsgId = chatListMessage.preMsgId, isAIPrompt = chatListMessage.isAIPrompt)
                                    return
                                }
                                5 -> {
                                    AnalyticsReporter.logEvent(4, "class", "1", "askai_pic_click")
                                    val promptContent = fragment.getString(R.string.ask_explain_this_image)
                                    // In this branch the super-AI flag comes from
                                    // AuthManager.isGpt4Available() rather than from the toggle
                                    // view.
                                    val isAtyCorrectEnable = AuthManager.isGpt4Available()
                                    // The first message's content becomes the OCR attachment. With
                                    // no messages or null content, the attachment carries an empty
                                    // string.
                                    val chatMessage = fragment.viewModel.messages.firstOrNull()?.content ?: ""
                                    fragment.sendQuestion(promptContent, false, true, questionScene = OcrMode.EXPLAINIMAGE.value, useSuperAi = isAtyCorrectEnable, attachment = Attachment(chatMessage, AttachmentType.OCR.value))
                                    return
                                }
                                6 -> {
                                    AnalyticsReporter.logEvent("askai_pic_click", mapOf("class" to "2"))
                                    val firstMessage = fragment.viewModel.messages.firstOrNull()
                                    if ((firstMessage?.content ?: "").startsWith("https://")) {
                                        fragment.showLoading()
                                        val cropHandler: CropViewModel = fragment.cropViewModel
                                        val cropSource = fragment.viewModel.messages.firstOrNull()
                                        cropHandler.sendRequest(cropSource?.content ?: "", "", fragment.binding.gpt4ToggleView.toggle)
                                        return
                                    }
                                    return
                                }
                            }
                        }
                        3 -> {
                            val msgId = chatListMessage.msgId
                            val question = chatListMessage.question.base64Decode()
                            // Logs both the raw and the decoded question under the AskChat tag.
                            logTagged("old:" + chatListMessage.question + ", question: " + question, "AskChat")
                            val isAiClass = chatListMessage.showLearningImg == true
                            val map = LinkedHashMap<String, String>()
                            map["class"] = "3"
                            AnalyticsReporter.logEvent("advanced_learning_click", map)
                            // Type 3 resends the decoded question as message type 5 in the
                            // ASKEXPERT scene with the MATHDL action. It is linked to the clicked
                            // message through preMsgId and uses the toggle state.
                            fragment.sendQuestion(question, false, msgType = 5, questionScene = OcrMode.ASKEXPERT.value, preMsgId = chatListMessage.msgId, action = AskAction.MATHDL, useSuperAi = fragment.binding.gpt4ToggleView.toggle)
                        }
                        11 -> {
                            // The decoded content is treated as an image URL. An empty result ends
                            // the handler without opening the viewer.
                            val imageUrl = (it.message?.content).base64Decode()
                            if (imageUrl.length == 0) {
                                return
                            }
                            OpenImage.with(fragment.requireContext())
                                .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                                .setImageUrl(imageUrl)
                                .show()
                            return
                        }
                        17 -> {
                            val url = it.message?.inboxActivity?.url
                            // A missing inbox URL becomes an empty string before decoding. The
                            // questionnaire reward page opens only when the decoded URL is
                            // non-empty.
                            val inboxUrl = (url ?: "").base64Decode()
                            if (inboxUrl.length > 0) {
                                RewardUtil.jumpQuestionnaireReward(fragment.requireActivity(), inboxUrl)
                            }
                        }
                        19 -> {
                            val agentType = fragment.scene
                            // The analytics type is 2 when the fragment sits inside an
                            // AgentPagerFragment and 1 otherwise. The source is 1 only for the
                            // scholarship scene. For example, scene "scholarship" inside a pager
                            // logs source 1 and type 2.
                            val typeValue = if (fragment.parentFragment is AgentPagerFragment) "2" else "1"
                            val sourceValue = if (agentType != "scholarship") "2" else "1"
                            AnalyticsReporter.logEvent("scholarship_view_more", mapOf("source" to sourceValue, "type" to typeValue))
                            // The opened URL is fixed and does not depend on the clicked message.
                            AppActions.openUrl(fragment.requireContext(), "https://www.scholarships.com/?utm_source=quavaro")
                        }
                        20 -> {
                            // Joins the selected questionnaire answers and sends them as the next question.
                            var selectedAnswers: String? = null
                            val questionnaire = chatListMessage.questionnaire
                            if (questionnaire != null) {
                                val options = questionnaire.options
                                if (options != null) {
                                    val list = ArrayList<String>()
                                    for (item in options) {
                                        // item.selected indexes into items, and a missing list or
                                        // out-of-range index yields null, so that option is
                                        // skipped. For example, options whose selected names
                                        // decode to "A" and "B" produce "A and B", and no
                                        // selections produce an empty string.
                                        val name = item.items?.getOrNull(item.selected)?.name
                                        val selectedName = if (name != null) name.base64Decode() else null
                                        if (selectedName != null) {
                                            list.add(selectedName)
                                        }
                                    }
                                    selectedAnswers = list.joinToString(" and ")
                                }
                            }
                            // The questionnaire is disabled in place before it is reused, so the
                            // echoed message below holds the same disabled questionnaire object.
                            chatListMessage.questionnaire?.disable = true
                            val messageType = chatListMessage.type
                            val openImMsgId = chatListMessage.openImMsgId
                            val msgId = chatListMessage.msgId
                            val messageQuestionnaire = chatListMessage.questionnaire
                            // A new message built only from the type, the questionnaire and both
                            // ids is added to the view model and pushed to the chat list before
                            // the answers are sent.
                            ChatListMessage(type = messageType, questionnaire = messageQuestionnaire, msgId = msgId, openImMsgId = openImMsgId).let { fragment.viewModel.addMessage(it); fragment.setChatMessages(listOf(it)) }
                            // Without a questionnaire or its options, selectedAnswers stays null
                            // and an empty question is sent.
                            fragment.sendQuestion(selectedAnswers ?: "", false, msgType = 0, action = AskAction.SEND, useSuperAi = fragment.binding.gpt4ToggleView.toggle)
                        }
                        4 -> {
                            val statSource = StatSource.ASK_DISCOUNT.value
                            // Type 4 opens the free-introduction route with the ASK_DISCOUNT stat
                            // source, navigating from the application context.
                            LRouter.build("/answerai/FreeIntroduce1").withString("source", statSource).navigation(AppContextHolder.getApp())
                        }
                        5 -> {
                            // Hands over a copy whose question is decoded and whose content is
                            // cleared, together with a navigator that holds the original message.
                            fragment.withImageAttachment(chatListMessage.copy(question = chatListMessage.question.base64Decode(), content = ""), AdvancedLearningNavigator(fragment, chatListMessage))
                            return
                        }
                        9 -> {
                            // Any throwable in the flashcard branch is caught and printed instead
                            // of propagating. This includes an it.index outside the view model's
                            // message list.
                            try {
                                // Flashcard attachments open their attachmentUri through an
                                // ACTION_VIEW intent. The tutor_card_click event is logged only
                                // outside tutor mode.
                                if (it.message?.attachmentType == "flashcard") {
                                    if (!fragment.viewModel.isTutorMode()) {
                                        AnalyticsReporter.logEvent("tutor_card_click", mapOf("class" to "2"))
                                    }
                                    val intent = Intent("android.intent.action.VIEW")
                                    val clickedMessage = it.message
                                    intent.setData(Uri.parse(clickedMessage?.attachmentUri))
                                    fragment.startActivity(intent)
                                    return
                                }
                                // it.index is used as a position both in the view model's message
                                // list and in the chat list view. A set id of 0 means no flashcard
                                // set exists yet for that message.
                                val setId = fragment.viewModel.messages.get(it.index).flashcardSetId.unboxIntOrZero()
                                if (setId == 0) {
                                    val msgId2 = fragment.viewModel
                                    val content = fragment.viewModel.messages.get(it.index).content ?: ""
                                    val sceneId = fragment.viewModel.messages.get(it.index).sceneId.unboxLongOrZero()
                                    val scene = fragment.viewModel.messages.get(it.index).scene ?: ""
                                    val source = fragment.viewModel.messages.get(it.index).source ?: ""
                                    // Requests generation with the message's scene id, attachment
                                    // id, content, source, scene and index. It then replaces the
                                    // text at that chat list position with the generating
                                    // placeholder.
                                    msgId2.generateFlashcard(sceneId, fragment.viewModel.messages.get(it.index).attachmentId, content, source, scene, it.index)
                                    ChatListView.updateMessage(fragment.binding.chatListView, it.index, StringResolver.getString(R.string.flash_card_generating, null))
                                    return
                                }
                                val str = chatListMessage.content ?: ""
                                val decodeTitle = str.base64Decode()
                                // For an existing set, this opens the flashcard history for that
                                // set id, titled with the decoded message content and tagged with
                                // source 2.
                                LRouter.build("/quavaro/FlashCardHistory").withInt("extra_setId", setId).withString("extra_setTitle", decodeTitle).withString("source", "2").navigation(AppContextHolder.getApp())
                            } catch (th: Throwable) {
                                th.printStackTrace()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * This is reached for every kind other than 0.
     */
    public  fun invoke(it: Long) {
        // The Long value is not used.
        fragment.hideShareTitle()
    }
}
