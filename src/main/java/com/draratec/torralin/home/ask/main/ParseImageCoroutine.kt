/*
 * Runs OCR on the image at url for the given scene, passing false as the third argument, and posts
 * the recognized content to textLD. Any repository failure propagates to the caller.
 */
package com.draratec.torralin.home.ask.main

import androidx.lifecycle.MutableLiveData
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.model.MathOrcResult
import com.draratec.torralin.common.repository.QuavaRoRepository

suspend fun parseImageCoroutine(scene: String, url: String, textLD: MutableLiveData<String>) {
    val result: MathOrcResult = QuavaRoRepository.ocrMath(scene, url, false)
    textLD.sendValue(result.content)
}
