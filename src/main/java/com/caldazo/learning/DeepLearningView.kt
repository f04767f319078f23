/*
 * Shows the learning route of the bundled web page and offers one callback for each kind of tap
 * the page reports; the bridge registered in beforeLoad calls them.
 */
package com.caldazo.learning

import android.content.Context
import android.util.AttributeSet

import com.caldazo.base.H5View
import com.caldazo.learning.entity.DeepGoogleEntity

class DeepLearningView(
    context: Context, attrs: AttributeSet?
) : H5View(context, attrs) {
    /**
     * Each callback defaults to a no-op, so events are dropped until a screen assigns it.
     */
    var onClickQuestion: (question: String) -> Unit = {}
    var onClickAnswer: (uri: String) -> Unit = {}
    var onClickStepItem: (question: String) -> Unit = {}
    var onClickConcept: (concept: String) -> Unit = {}
    var onClickVideoItem: (DeepGoogleEntity) -> Unit = {}
    var onClickSimilarQuestion: (question: String) -> Unit = {}

    override val baseUrl: String
        get() = "file:///android_asset/chat/index.html#/learning"

    override fun beforeLoad() {
        addJavascriptBridge(DeepLearningViewInterface(this))
    }

    companion object {
        private const val defaultValue = 0
    }
}
