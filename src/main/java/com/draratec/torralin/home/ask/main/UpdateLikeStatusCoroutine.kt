package com.draratec.torralin.home.ask.main

import androidx.lifecycle.v_2
import com.draratec.torralin.common.kts.sendValue

/**
 * 用来更新点赞与踩的状态。
 */
internal suspend fun UpdateLikeStatusCoroutine(
    askViewModel: AskViewModel,
    position: Int,
    likeStatus: Int,
    UpdateLikeStatusLiveData: v_2<Boolean>
) {
    // Setting the status it already has returns before any change, so observers get no update.
    if (askViewModel.messageList[position].like == likeStatus) return

    askViewModel.messageList[position].like = likeStatus
    sendValue(UpdateLikeStatusLiveData, true)
}
