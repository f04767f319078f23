/*
 * Sets the like state of one message in the view model and sends true to the live data, skipping
 * both when the state is unchanged.
 */
package com.draratec.torralin.home.ask.main

import androidx.lifecycle.MutableLiveData
import com.draratec.torralin.common.kts.sendValue

/**
 * 用来更新点赞与踩的状态。
 */
internal suspend fun UpdateLikeStatusCoroutine(
    askViewModel: AskViewModel,
    position: Int,
    likeStatus: Int,
    UpdateLikeStatusLiveData: MutableLiveData<Boolean>
) {
    if (askViewModel.messages[position].like == likeStatus) return

    askViewModel.messages[position].like = likeStatus
    UpdateLikeStatusLiveData.sendValue(true)
}
