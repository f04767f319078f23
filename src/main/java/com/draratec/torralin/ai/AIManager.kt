/*
 * Keeps one shared PyTorch Lite model, loaded from app assets, for the whole process. loadModel
 * checks the cached module under a mutex and, only when it is absent, calls prepareModel.
 * prepareModel destroys any old module and has createModule load the asset on the IO dispatcher.
 * The module property reads and replaces that same cached instance without taking the lock.
 */
package com.draratec.torralin.ai

import android.content.Context
import android.util.Log
import com.blankj.utilcode.util.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.pytorch.LiteModuleLoader
import org.pytorch.Module
import java.io.BufferedReader
import java.io.InputStreamReader

class AIManager {
    private var model: Module? = null
    private val loadMutex = Mutex()

    /** The loaded model, if any; set to null once it is destroyed. */
    var module: Module?
        get() = model
        set(value) {
            model = value
        }

    suspend fun loadModel(context: Context): Module {
        // The check and the load both run under the lock, so two coroutines calling at once cause
        // one load, and the second gets the module set by the first.
        return loadMutex.withLock {
            if (model == null) {
                prepareModel(context)
            }

            requireNotNull(model) { "模型未初始化！" }
        }
    }

    private suspend fun prepareModel(context: Context) {
        withContext(Dispatchers.IO) {
            model?.destroy()
            model = createModule(context)
            if (AppUtils.isAppDebug()) {
                Log.e("AISdk", "AISdk: 创建模型实例")
            }
        }
    }

    private suspend fun createModule(context: Context): Module = withContext(Dispatchers.IO) {
        // 模型加载
        val startTime = System.currentTimeMillis()
        val thisDetectClassify =
            LiteModuleLoader.loadModuleFromAsset(context.assets, "ai/question_vision.ptl")
        BufferedReader(InputStreamReader(context.assets.open("ai/classes.txt")))
            .use { it.readLines() }.toTypedArray()
        if (AppUtils.isAppDebug()) {
            Log.e("AISdk", "模型实例加载耗时: ${System.currentTimeMillis() - startTime} ms")
        }
        requireNotNull(thisDetectClassify) { "AI 模型加载失败，请检查！" }
        return@withContext thisDetectClassify
    }

    companion object {
        /**
         * The lazy delegate is synchronized by default, so every caller gets the single instance
         * created on first access.
         */
        val instance: AIManager by lazy { AIManager() }
    }
}
