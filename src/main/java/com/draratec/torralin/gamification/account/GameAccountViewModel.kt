/*
 * View model holding collection UI state plus a bitmap cache. getPlaceholderBitmap hands out 1×1
 * ARGB_8888 bitmaps for image sources.
 */
package com.draratec.torralin.gamification.account

import android.graphics.Bitmap

import androidx.compose.runtime.mutableStateOf

import com.draratec.torralin.common.base.BaseKmpViewModel

import collection.CollectionUiState

class GameAccountViewModel : BaseKmpViewModel<GameAccountUiState, Any>(GameAccountUiState()) {

    /**
     * Compose state, so screens reading it recompose when the value is replaced.
     */
    val uiState = mutableStateOf(CollectionUiState())
    val sourceCache = mutableMapOf<Any, Any>()

    private val bitmapCache = mutableMapOf<String, Bitmap>()

    /**
     * Returns the cached bitmap for src when one exists and otherwise creates a new one. A
     * non-empty source therefore gets a fresh bitmap on every call, and the result is never null
     * despite the nullable type.
     */
    fun getPlaceholderBitmap(src: String): Bitmap? {
        var bitmap = bitmapCache[src]
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) // 普通占位图
            // Only the placeholder for an empty source is kept in the cache
            if (src.isEmpty()) {
                bitmapCache[src] = bitmap
            }
        }
        return bitmap
    }

}
