/*
 * Decides when the review prompt appears over the Ask page. Like and answer counters, a show
 * count, the last-shown time and a delay flag are held as delegated properties. showReviewIfNeeded
 * checks them in order, launches tryShowPraiseDialog on the registered fragment, then records the
 * show and resets the counters.
 */
package com.draratec.torralin.common.utils

import com.draratec.torralin.common.config.ConfigOwner
import com.draratec.torralin.common.config.booleanProperty
import com.draratec.torralin.common.config.intProperty
import com.draratec.torralin.common.config.longProperty
import com.draratec.torralin.common.kts.launchWithOwner
import com.draratec.torralin.home.ask.main.AskFragment
import com.draratec.torralin.home.ask.main.tryShowPraiseDialog

object ReviewPrompt : ConfigOwner {
    var askFragment: AskFragment? = null
    /** The page the prompt shows over (the Ask page sets and clears it under this name). */
    var hostFragment: AskFragment?
        get() = askFragment
        set(value) { askFragment = value }
    /** Answers received since the last prompt. */
    var answerCount: Int
        get() = receiveCount
        set(value) { receiveCount = value }
    /**
     * 2 × 24 × 60 × 60 × 1000 = 172,800,000 ms, which is two days and fits in an Int.
     */
    const val REVIEW_INTERVAL_MS = 2 * 24 * 60 * 60 * 1000
    var showReviewTime by longProperty(0)
    var likeCount by intProperty(0)
    var receiveCount by intProperty(0)
    var showCount by intProperty(0)
    var delayShow by booleanProperty(false)

    //是否已经跳转到应用商店
    var hasGotoStore by booleanProperty(false)

    /**
     * 满足条件才尝试弹出评论框
     */
    fun checkShow() = showReviewIfNeeded()

    fun showReviewIfNeeded() {

        if (hasGotoStore){
            //已经跳转过应用市场，不需要再弹框
            return
        }
        // The check passes for showCount 0, 1, 2 and 3, so up to four prompts are counted before
        // this stops them.
        if (showCount > 3) {
            //当弹框超过3次，不再弹出
            return
        }

        val now = System.currentTimeMillis()
        val duration = now - showReviewTime
        // The two-day gap is enforced only while delayShow is true; otherwise the time since
        // showReviewTime is ignored.
        if (delayShow && duration < REVIEW_INTERVAL_MS) {
            //delayShow 时要间隔2天才能弹出新的评论框
            return
        }

        // Continues only if likes reach 3 or answers exceed 10. For example, likeCount 2 with
        // receiveCount 10 returns here.
        if((!(likeCount >= 3 || receiveCount > 10))){
            return
        }

        // With no fragment registered nothing is shown, yet the lines below still run and count
        // this as a show.
        askFragment?.let { fragment ->
            fragment.launchWithOwner { fragment.tryShowPraiseDialog() }
        }
        delayShow = false
        showCount++
        showReviewTime = System.currentTimeMillis()
        // Both counters restart from zero, so the next prompt needs fresh likes or answers.
        likeCount = 0
        receiveCount = 0
    }
}
