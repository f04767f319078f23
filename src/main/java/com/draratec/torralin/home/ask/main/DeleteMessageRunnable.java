/*
 * Removes one message from the chat web view by running a JavaScript deleteMessage call with the
 * given id once the view is ready, wrapped as a Runnable so it can be queued.
 */
package com.draratec.torralin.home.ask.main;

import com.draratec.torralin.home.databinding.FragmentAskBinding;

/**
 * 删除消息的Runnable。
 *
 * @param messageId 消息ID
 */
public final class DeleteMessageRunnable implements Runnable {
    public final AskFragment fragment;
    public final int messageId;

    public DeleteMessageRunnable(AskFragment fragment, int messageId) {
        this.fragment = fragment;
        this.messageId = messageId;
    }

    /**
     * The id is concatenated as a decimal integer, giving e.g. window.deleteMessage(42); and no
     * result callback is passed.
     */
    @Override
    public final void run() {
        ((FragmentAskBinding) this.fragment.getBinding()).
                chatListView.evaluateJsWhenReady(
                        "window.deleteMessage(" + messageId + ");", null
                );
    }
}
