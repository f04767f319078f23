/*
 * Shows a learning page in a web view, fed by the view model. Intent extras are copied into the
 * view model first. Then either cached data is loaded or a streamed load starts in a coroutine.
 * Each entity the view model emits is Base64-encoded field by field, serialized to JSON and handed
 * to a page script. A fade animator hides the loading view once loading ends.
 */
package com.draratec.torralin.home.ask.advancelearning

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.lifecycle.LifecycleOwner
import app.touch.DebouncedClickListener
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.kts.launchOnLifecycleScope
import com.draratec.torralin.home.databinding.ActivityAdvanceLearningBinding
import com.caldazo.base.H5ViewConfigurator
import com.caldazo.base.JsonCodec

class AdvanceLearningActivity : BaseViewModelActivity<ActivityAdvanceLearningBinding, AdvanceLearningViewModel>() {

    /**
     * The animator is created on first use and reused by both starts, in initView and in the
     * loading observer. It fades lavLoading from alpha 1 to 0 over 200 ms, then sets it gone so it
     * no longer takes space or touches.
     */
    val animatorLazy = lazy {
        ObjectAnimator.ofFloat(binding.lavLoading, "alpha", 1F, 0F).apply {
            duration = 200

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.lavLoading.isGone = true
                }
            })
        }
    }

    override fun initIntentData(intent: Intent, bundle: Bundle, isColdLaunch: Boolean) {
        // Both ids default to 0 when the extra is absent.
        viewModel.msgIdLoadedAt = intent.getLongExtra("conversationId", 0)
        viewModel.lastRequestTime = intent.getLongExtra("questionId", 0)

        viewModel.currentQuery = intent.getStringExtra("question").orEmpty()
        // With extraImage set, the query is wrapped as a Markdown image, so "a.png" becomes
        // "![](a.png)"; otherwise concept is the query text as is.
        viewModel.concept = if (intent.getBooleanExtra("extraImage", false)) {
            "![](${viewModel.currentQuery})"
        } else {
            viewModel.currentQuery
        }
        viewModel.msgId = intent.getLongExtra("msg_id", DEFAULT_VALUE.toLong())
        viewModel.isLoadingMore = intent.getBooleanExtra("showExample", DEFAULT_VALUE_BOOLEAN)
        viewModel.searchEnabled = intent.getBooleanExtra("extraGpt4", DEFAULT_VALUE_BOOLEAN)
    }

    override fun initData() {
        // The flag read from the showExample extra picks the path. It either loads from cache, or
        // streams inside a coroutine whose error handler posts false so the loader still fades
        // out.
        if (viewModel.isLoadingMore) {
            viewModel.loadCacheData(true)
        } else {
            viewModel.launchOnLifecycleScope(error = {
                viewModel.loadingLiveData.postValue(false)
            }) {
                viewModel.loadDeepLearningStreamData()
            }
        }
    }

    override fun initView() {

        binding.toolbar.setNavigationOnClickListener { finish() }
        H5ViewConfigurator.configure(binding.learningView)
        animatorLazy.value.start()
    }

    override fun initListener() {
        binding.learningView.apply {
            onClickConcept = {
            }
            onClickVideoItem = {
            }
            // A similar question goes back to the chat, which asks it.
            onClickSimilarQuestion = { question ->
                setResult(RESULT_OK, Intent().putExtra("question", question))
                finish()
            }
        }

        // The 200 ms debounce makes a burst of taps clear the entry and finish only once.
        binding.tvTitle.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                // Reset the stored entry for this question before leaving
                UserManager.storage.encode(viewModel.cacheKey(), "")
                finish()
            }
        })
    }

    override fun LifecycleOwner.initViewObserver() {
        viewModel.entityLiveData.observe(this) { entity ->
            // The page takes the texts Base64-encoded, so quotes can't break the script's string.
            val encoded = entity.copy(
                question = JsonCodec.encodeBase64(entity.question),
                steps = entity.steps.map { JsonCodec.encodeBase64(it) }.toMutableList(),
                answers = JsonCodec.encodeBase64(entity.answers),
                concept = JsonCodec.encodeBase64(entity.concept),
                similarQuestions = entity.similarQuestions.map { JsonCodec.encodeBase64(it) }.toMutableList(),
                videos = entity.videos?.map {
                    it.copy(title = JsonCodec.encodeBase64(it.title), url = JsonCodec.encodeBase64(it.url))
                }?.toMutableList(),
            )
            // The JSON sits inside single quotes in the script, after trim removes surrounding
            // whitespace. The second argument is !entity.loading, so it is true once loading has
            // finished.
            binding.learningView.evaluateJsWhenReady(
                "window.learning.updateDeepLearning('${JsonCodec.toJson(encoded).trim()}',${!entity.loading});", null
            )
        }
        // Only false reacts; a later true does not bring the loader back, since it stays at alpha
        // 0 and gone.
        viewModel.loadingLiveData.observe(this) {
            if (!it) {
                animatorLazy.value.start()
            }
        }
    }

    override fun onDestroy() {
        // The web view is torn down before the base class finishes destruction.
        binding.learningView.destroyWebView()
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_VALUE = 0
        const val DEFAULT_VALUE_BOOLEAN = false
    }
}
