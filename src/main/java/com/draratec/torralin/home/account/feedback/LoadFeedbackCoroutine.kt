/*
 * Fetches one page of feedback for FeedbackViewModel, replaces or extends its feedbacks list,
 * advances page and then clears loading.
 */
package com.draratec.torralin.home.account.feedback

import com.draratec.torralin.common.kts.sendValue as setLiveValue
import com.draratec.torralin.common.network.model.Feedback
import com.draratec.torralin.common.repository.QuavaRoRepository

/**
 * A load-more with page 3 and pageSize 20 requests startKey 40, while a refresh always requests
 * startKey 0. A page holding exactly 20 items sets hasMore to true.
 */
internal suspend fun FeedbackViewModel.loadFeedbackCoroutine(
    isRefresh: Boolean,
) {
         // 1. 根据刷新标记确定请求页码：刷新从第 1 页开始，加载更多使用当前 page
         val requestPage = if (isRefresh) 1 else page
         // 2. 通过 Repository 拉取当前页的反馈列表
         val pageData = QuavaRoRepository.getFeedbackListPage(
             startKey = (requestPage - 1) * pageSize,
             size = pageSize
         )
         // 3. 根据本页返回的数据量计算是否还有更多数据（简单按 pageSize 判断）
         hasMore = pageData.size >= pageSize
         // 4. 根据是刷新还是加载更多：拼接或覆盖列表
         if (isRefresh) {
             feedbacks.setLiveValue(pageData)
         } else {
             val merged = mutableListOf<Feedback>().apply {
                 feedbacks.value?.let { addAll(it) }
                 addAll(pageData)
             }
             feedbacks.setLiveValue(merged)
         }
         // 5. 成功后更新页码：刷新重置为 2 作为下一页，加载更多在当前 page 基础上 +1
         if (isRefresh) {
             // After a refresh, page 1 is loaded, so the next load-more asks for page 2.
             page = 2
         } else {
             page += 1
         }
        // 6. 加载完成，关闭 loading 标志
        loading.setLiveValue(false)
}
