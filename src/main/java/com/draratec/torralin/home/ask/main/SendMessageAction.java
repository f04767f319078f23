/*
 * Callback that receives a default position and sends a chat message through
 * AskViewModel.sendMessage with the settings captured when it was built. The message goes as a
 * file when AskChatUtils.shouldDisplayAsFile says so or when it is a regeneration. After the call
 * it clears the view model's mutex and resets its count timer. If shouldFocus is set, it also
 * posts a FocusRunnable to the input box and requests focus there.
 */
package com.draratec.torralin.home.ask.main;

import app.chat.util.AskChatUtils;
import com.draratec.torralin.home.databinding.FragmentAskBinding;
import com.caldazo.chatview.entity.ChatListMessage;
import app.runnables.FocusRunnable;

public final class SendMessageAction implements kotlin.jvm.functions.Function1<Object, Object> {
    public final AskFragment fragment;
    public final ChatListMessage message;
    public final AskAction sendMode;
    /**
     * Optional explicit position; when null, the value passed to invoke is used instead.
     */
    public final Integer position;
    public final boolean isRetry;
    public final boolean isAuthorized;
    public final boolean isRegenerate;
    /**
     * content, maxTokens, timestamp, startIndex and endIndex pass unchanged to sendMessage.
     */
    public final String content;
    public final int maxTokens;
    public final long timestamp;
    public final int startIndex;
    public final int endIndex;
    public final boolean shouldFocus;

    // Constructor initializing all properties
    public SendMessageAction(
            AskFragment fragment,
            ChatListMessage message,
            AskAction sendMode,
            Integer position,
            boolean isRetry,
            boolean isAuthorized,
            boolean isRegenerate,
            String content,
            int maxTokens,
            long timestamp,
            Long defaultTimestamp,
            int startIndex,
            int endIndex,
            boolean shouldFocus
    ) {
        this.fragment = fragment;
        this.message = message;
        this.sendMode = sendMode;
        this.position = position;
        this.isRetry = isRetry;
        this.isAuthorized = isAuthorized;
        this.isRegenerate = isRegenerate;
        this.content = content;
        this.maxTokens = maxTokens;
        this.timestamp = timestamp;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.shouldFocus = shouldFocus;
    }

    @Override
    public final Object invoke(Object value) {
        // The argument must be a non-null Integer; null fails on unboxing and any other type fails
        // on the cast.
        int defaultPosition =  (Integer)value;

        // Call to viewModel
        AskViewModel viewModel = fragment.getViewModel();
        // A null sendMode falls back to SEND.
        AskAction actionToUse = sendMode != null ? sendMode : AskAction.SEND;
        // For example, position null and value 5 give 5; position 2 gives 2 whatever the value is.
        int actualPosition =  (position != null) ? position : defaultPosition;
        ChatListMessage msg = message;

        // Send as file when the message qualifies or when it is regenerated
        boolean shouldSendAsFile = AskChatUtils.shouldDisplayAsFile(msg, isAuthorized) ||
                isRegenerate;

        // Call viewModel
        viewModel.sendMessage(
                msg, actionToUse, fragment.getChatListener(),
                actualPosition, isRetry, shouldSendAsFile, isRegenerate,
                content, maxTokens, timestamp, startIndex, endIndex
        );

        // Mutex settings
        ((AskViewModel) fragment.getViewModel()).
                setMutex(false);
        ((AskViewModel) fragment.getViewModel()).getCountTimer().reset();

        // Handle focus if required
        if (shouldFocus) {
            ((FragmentAskBinding) fragment.getBinding()).
                    inputView.getEdit().post(new FocusRunnable(fragment, 1));

            ((FragmentAskBinding) fragment.getBinding()).inputView.getEdit().requestFocus();
        }

        // Return Unit.INSTANCE
        return kotlin.Unit.INSTANCE;
    }
}
