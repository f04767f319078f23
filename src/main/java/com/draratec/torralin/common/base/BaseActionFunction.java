/*
 * Two actions behind one Function0: id 0 returns the activity's default ViewModelProvider factory,
 * and any other id starts a new chat on the current AskFragment of an AgentPagerFragment. The
 * new-chat path logs an analytics event, resets the view model and the stored history for its page
 * scene, clears the chat view, then reseeds it with default messages.
 */
package com.draratec.torralin.common.base;

import kotlin.Unit;

import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity;
import com.draratec.torralin.common.stat.AnalyticsReporter;
import com.draratec.torralin.home.ask.agent.pager.AgentPagerFragment;
import com.draratec.torralin.home.ask.main.AskFragment;
import com.draratec.torralin.home.ask.main.AskViewModel;
import com.caldazo.chatview.entity.ChatListMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BaseActionFunction implements kotlin.jvm.functions.Function0 {
    public final int actionId;
    public final Object target;

    public BaseActionFunction(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object x = target;
        // Every non-zero id takes this path, so the target must be an AgentPagerFragment.
        if (actionId != 0) {
            AgentPagerFragment fragment = (AgentPagerFragment) (AgentPagerFragment) x;
            AskFragment current = fragment.getCurrentAskFragment();
            // With no current page nothing is logged or reset, but Unit is still returned.
            if (current != null) {
                AskViewModel vm = current.getViewModel();
                // Read before resetConversation so it reflects the old conversation; type is "2"
                // when it had history and "1" when it was empty.
                boolean hasMessages = vm.hasHistory();
                String type;
                if (hasMessages) type = "2";
                else type = "1";
                Map map = new LinkedHashMap();
                map.put("type", type);
                AnalyticsReporter.logEvent("new_chat_click", map, 4);
                current.getViewModel().resetConversation();
                com.draratec.torralin.home.ask.main.ChatContextStore.INSTANCE.clearHistory(vm.getPageScene());
                current.clearChatView();
                // The share title is hidden only when there was history.
                if (hasMessages) {
                    current.hideShareTitle();
                }
                // Each default message is added to the view model first, then the whole list is
                // rendered, so model and view hold the same messages.
                java.util.List messages = current.getViewModel().defaultMessages();
                Iterator iterator = messages.iterator();
                while (iterator.hasNext()) {
                    current.getViewModel().addMessage((ChatListMessage) iterator.next());
                }
                current.loadMessages(messages);
            }
            return Unit.INSTANCE;
        }
        return ((BaseViewModelActivity) (BaseViewModelActivity) x).getDefaultViewModelProviderFactory();
    }
}
