/*
 * Handles a click event from the chat list by first requiring the user to be signed in before the
 * clicked message is processed any further.
 */
package com.draratec.torralin.home.ask.main;

import app.callbacks2.DialogResultCallback;
import com.draratec.torralin.common.auth.AuthManager;
import com.caldazo.chatview.entity.ChatListEventClick;
import com.caldazo.chatview.entity.ChatListMessage;

public final class ChatMessageAuthAction implements kotlin.jvm.functions.Function0<Object> {
    public final ChatListEventClick event;
    public final AskFragment fragment;

    public ChatMessageAuthAction(ChatListEventClick event, AskFragment fragment) {
        this.event = event;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Get the message
        ChatListMessage message = event.getMessage();

        // Check if message is not null, and continue if so
        if (message != null) {
            // Authorize and proceed with message processing
            androidx.lifecycle.LiveData<Boolean> authResult = AuthManager.INSTANCE.requireAuth(fragment);
            // requireAuth returns a LiveData of the auth outcome; when it is null nothing is
            // observed and the click is dropped, as it also is for a null message.
            if (authResult != null) {
                // The callback is keyed with 1 and keeps the fragment and the message; the
                // fragment is the lifecycle owner, so LiveData stops delivering once it is
                // destroyed.
                DialogResultCallback callback = new DialogResultCallback(1, fragment, message);
                authResult.observe(fragment, new LambdaObserver(callback));
            }
        }

        // Return Unit.INSTANCE
        return kotlin.Unit.INSTANCE;
    }
}
