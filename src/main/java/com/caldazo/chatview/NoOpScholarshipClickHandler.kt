/*
 * Do-nothing scholarship click handler; ChatListView uses it as its default, so clicks are
 * ignored.
 */
package com.caldazo.chatview

import com.caldazo.chatview.entity.ChatListMessage
import com.caldazo.chatview.entity.ScholarshipAdvisor

/**
 * 奖学金推荐点击的默认空实现
 */
class NoOpScholarshipClickHandler : (Int, ChatListMessage, ScholarshipAdvisor) -> Unit {
    override fun invoke(index: Int, message: ChatListMessage, advisor: ScholarshipAdvisor) {
    }
}
