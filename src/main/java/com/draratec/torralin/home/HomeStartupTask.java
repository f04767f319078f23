/*
 * All inputs are fixed at construction, and run uses them in a fixed order: tab lookup, switchTab,
 * the extras for tab 4102, then at most one post to the view model's navigate event. extras must
 * be non-null, since it is read on every run whether or not a tab is found.
 */
package com.draratec.torralin.home;

import android.os.Bundle;

import com.draratec.torralin.common.network.model.ApQuestionParam;
import com.draratec.torralin.common.stat.DialogType;
import com.draratec.torralin.common.stat.AnalyticsReporter;
import livedata.LiveEventData;
import navigation.TabItem;
import app.navigation.MainTabRouteParam;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;

/**
 * 主页页面启动任务
 * 按 targetKey（为空时按 fallbackIndex）切换到对应的 tab 页，
 * 再根据 extras 中的 extraChatType 或 apQuestionParam 发送路由事件
 */
public final class HomeStartupTask implements Runnable {

    public final String targetKey;
    public final int fallbackIndex;
    public final HomeActivity activity;
    public final Bundle extras;
    public final ApQuestionParam apQuestionParam;

    public HomeStartupTask(String targetKey, int fallbackIndex, HomeActivity activity, Bundle extras, ApQuestionParam apQuestionParam) {
        this.targetKey = targetKey;
        this.fallbackIndex = fallbackIndex;
        this.activity = activity;
        this.extras = extras;
        this.apQuestionParam = apQuestionParam;
    }


    @Override
    public final void run() {
        HomeActivity homeActivity = activity;
        int sIsInitialized = HomeActivity.INITIAL_TAB_INDEX;
        // A non-empty targetKey replaces fallbackIndex even when no tab name matches it.
        int index = fallbackIndex;
        if (targetKey != null && targetKey.length() != 0) {
            //过滤出与targetKey相等的tab项
            Iterator<TabItem> it = homeActivity.getAdapter().getTabs().iterator();
            // The loop is a linear search by name: with tabs A, B, C and targetKey "B" it stops at
            // 1, and with "Z" it ends at -1.
            index = 0;
            while (true) {
                if (!it.hasNext()) {
                    index = -1;
                    break;
                } else if (it.next().getName().equals(targetKey)) {
                    break;
                } else {
                    index++;
                }
            }
        }
        // getOrNull maps -1 or an out-of-range fallbackIndex to null, so no tab switch happens and
        // only the routing below runs.
        TabItem item = CollectionsKt.getOrNull(activity.getAdapter().getTabs(), index);
        if (item == null) {
            item = null;
        }
        Bundle bundle = extras;
        if (item != null) {
            long tabId = item.getId();
            //切换到tabId
            homeActivity.switchTab(bundle, tabId);
            // 任务中心页
            if (tabId == 4102) {
                DialogType dialogType = DialogType.PUSH;
                AnalyticsReporter.INSTANCE.logEvent(4, "source", dialogType.getValue(), "task_center_page_show");
                // extra_page_source is added after switchTab has already been called with this
                // same bundle, and before the bundle goes to showEarnRewardPage.
                bundle.putParcelable("extra_page_source", dialogType);
                homeActivity.showEarnRewardPage(bundle);
            }
        }
        // 按 extraChatType 发送路由事件
        String chatType = bundle.getString("extraChatType");
        String action = bundle.getString("action");
        // extraChatType takes priority over apQuestionParam, and when neither is present nothing
        // is posted. A null action is sent as an empty string.
        if (chatType != null) {
            LiveEventData eventLiveData = homeActivity.getViewModel().getNavigateEvent();
            if (action == null) {
                action = "";
            }
            eventLiveData.postValue(new MainTabRouteParam(chatType, action, System.currentTimeMillis()));
        } else if (apQuestionParam != null) {
            // This route carries the fixed "AITutor" type and a null action rather than an empty
            // one.
            homeActivity.getViewModel().getNavigateEvent().postValue(new MainTabRouteParam("AITutor", null, System.currentTimeMillis()));
        }
    }
}
