/*
 * Refreshes the chat view for one message, then for the first message in the view model's list
 * whose state is 1. Both updates go through ChatListView.Companion.updateMessage and pass the same
 * index field in the same slot; only the first also passes highlight.
 */
package com.draratec.torralin.home.ask.main;

import com.draratec.torralin.home.databinding.FragmentAskBinding;
import com.caldazo.chatview.ChatListView;
import com.caldazo.chatview.entity.ChatListMessage;

import java.util.Iterator;

/**
 * 刷新消息列表的Runnable。
 *
 * @param messageIndex 消息索引
 */
public final class RefreshChatListRunnable implements Runnable {
    public final AskFragment fragment;
    public final int messageIndex;
    public final int index;
    public final Boolean highlight;

    public RefreshChatListRunnable(
            AskFragment fragment, int messageIndex, int index, Boolean highlight, ChatListCallback handler
    ) {
        this.fragment = fragment;
        this.messageIndex = messageIndex;
        this.index = index;
        this.highlight = highlight;
    }

    @Override
    public final void run() {
        // The first update targets messageIndex with index and highlight; every other optional
        // field is null and the trailing flag false.
        ChatListView.Companion.updateMessage(
                ((FragmentAskBinding) fragment.getBinding()).chatListView,
                messageIndex,
                null,
                index,
                highlight,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                false);

        Object result;
        try {
            // Walks the view model's messages in order, counting positions, to find the first
            // whose getState() is 1; e.g. states [2, 1, 1] stop at position 1.
            Iterator<ChatListMessage> iterator = ((AskViewModel) fragment.
                    getViewModel()).getMessages().iterator();
            int index = 0;

            // Find the first message whose state is 1
            while (true) {
                if (!iterator.hasNext()) {
                    // No message has state 1, so -1 makes the second update be skipped.
                    index = -1;
                    break;
                }
                result = iterator.next();

                if (((ChatListMessage) result).getState() == 1) {
                    break;
                }
                index++;
            }

            if (index >= 0) {
                // The matching position gets the same index value as the first update, but no
                // highlight.
                ChatListView.Companion.updateMessage(
                        ((FragmentAskBinding) fragment.getBinding()).chatListView,
                        index,
                        null,
                        this.index,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        false);
            }

            result = kotlin.Unit.INSTANCE;
        } catch (Throwable e) {
            result = kotlin.ResultKt.createFailure(e);
        }
    }
}
