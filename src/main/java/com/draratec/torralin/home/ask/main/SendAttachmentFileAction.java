/*
 * Callback that receives an attachment id, or null. It first sets the send state from whether the
 * input box holds text. On null it marks the file at index as fully uploaded and gives the last
 * message state 2. With an id it rewrites the message at index as a PDF summary request; a message
 * flagged for flash cards then has the chat messages set to one summary attachment message, while
 * any other case sends the question "Summary this pdf file" with the PDF attached.
 */
package com.draratec.torralin.home.ask.main;

import com.draratec.torralin.common.kts.LiveDataExtKt;
import com.draratec.torralin.common.network.model.Attachment;
import com.draratec.torralin.home.databinding.FragmentAskBinding;
import com.caldazo.chatview.ChatListView;
import com.caldazo.chatview.entity.ChatListMessage;
import ocr.OcrMode;

/**
 * 发送附件文件动作，用于处理附件文件发送后的回调。
 *
 * @param index 消息索引
 */
public final class SendAttachmentFileAction implements kotlin.jvm.functions.Function1<Object, Object> {

    public final AskFragment fragment;
    public final int index;

    // Constructor initializing fragment and index
    public SendAttachmentFileAction(AskFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final Object invoke(Object o) {
        // The argument must be a String or null; any other type fails this cast with
        // ClassCastException.
        String attachmentId = (String) o;

        // Check input state
        if (String.valueOf(((FragmentAskBinding) fragment.getBinding()).inputView.getEdit()
                .getText()).length() > 0) {
            // The send state follows the input box alone: any text gives ENABLE, an empty box
            // gives EMPTY.
            LiveDataExtKt.sendValue(fragment.
                    getViewModel().getSendState(), AskViewModel.SendState.ENABLE);
        } else {
            LiveDataExtKt.sendValue(fragment.
                    getViewModel().getSendState(), AskViewModel.SendState.EMPTY);
        }

        // Boxed copy of index, logged and passed to sendQuestion as the position.
        Integer actualIndex = index;

        // Handle null attachment
        if (attachmentId == null) {
            ((FragmentAskBinding) fragment.getBinding())
                    .chatListView.updateMessageFileProgress(index, 100);

            // Besides forcing the file progress to 100 above, the last message in the view gets
            // state 2, with every other field null.
            ChatListView.Companion.updateLastMessage(
                    ((FragmentAskBinding) fragment.getBinding()).chatListView,
                    null,
                    2,
                    null,
                    null,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null);
        } else {
            // Stays false when index is not below the message list size, so that index skips the
            // rewrite and goes to the sendQuestion branch.
            boolean createFlashCard = false;

            // Handle different processing conditions
            if (index < ((AskViewModel) fragment.getViewModel()).getMessages().size()) {
                // Update message attributes
                ((ChatListMessage) ((AskViewModel) fragment.getViewModel()).getMessages().get(index))
                        .setAttachmentId(attachmentId);
                ((ChatListMessage) ((AskViewModel) fragment.getViewModel()).getMessages().get(index))
                        .setAttachmentType("pdf");
                ((ChatListMessage) ((AskViewModel) fragment.getViewModel()).getMessages().get(index))
                        .setContent("Summary this pdf file");
                ((ChatListMessage) ((AskViewModel) fragment.getViewModel()).getMessages().get(index))
                        .setScene(OcrMode.PDF.getValue());

                // The message's own flag picks between the two view updates below and between the
                // two follow-up paths at the end.
                createFlashCard = ((ChatListMessage) ((AskViewModel) fragment.getViewModel()).
                        getMessages().get(index)).isCreateFlashCard();

                // Update message content
                if (createFlashCard) {
                    // In the flash-card case the view shows the summary text and gets 0 in the
                    // fourth slot, the slot RefreshChatListRunnable fills with its index field.
                    ChatListView.Companion.updateMessage(
                            ((FragmentAskBinding) fragment.getBinding()).chatListView,
                            index,
                            "Summary this pdf file",
                            0, null,
                            null, null,
                            null, null,
                            null, null,
                            null, null,
                            null, false);
                } else {
                    // Otherwise only the text changes and that slot stays null.
                    ChatListView.Companion.updateMessage(
                            ((FragmentAskBinding) fragment.getBinding()).chatListView,
                            index,
                            "Summary this pdf file",
                            null, null, null,
                            null, null, null,
                            null, null, null, null,
                            null, false);
                }
            }

            // Tags the next Timber log call, giving e.g. index=3 attachmentId=abc under the
            // sendAttachmentFile tag.
            timber.log.Timber.Forest.tag("sendAttachmentFile");
            timber.log.Timber.Forest.d("index=" + actualIndex + " attachmentId=" + attachmentId);

            // Handle different processing scenarios
            if (createFlashCard) {
                // Process summary message
                fragment.setChatMessages(java.util.Collections.singletonList(
                        fragment.getViewModel().createAttachmentMessage(
                                0L,
                                attachmentId,
                                null,
                                "summary",
                                null
                        )
                ));
            } else {
                // Process message and attachment
                String scene = OcrMode.PDF.getValue();
                // Reached when the message is not flagged for flash cards or index is out of
                // range; the question goes out as a plain SEND action.
                AskAction sendMode = AskAction.SEND;
                // The attachment holds only the id and the type pdf; its four other fields are
                // null.
                Attachment attachments = new Attachment(
                        attachmentId, "pdf",
                        null, null, null,
                        null
                );

                // Sends the fixed summary prompt with the PDF scene, the current gpt4 toggle
                // value, the attachment and the original index as position; the remaining
                // arguments are false, null, empty or zero.
                fragment.sendQuestion(
                        "Summary this pdf file",
                        false, false,
                        null, scene,
                        null, sendMode,
                        ((FragmentAskBinding) fragment.getBinding()).gpt4ToggleView.getToggle(),
                        attachments,
                        actualIndex,
                        false, false,
                        "", 0, 0L,
                        null, false, 0,
                        0
                );
            }
        }

        // Return Unit.INSTANCE
        return kotlin.Unit.INSTANCE;
    }
}
