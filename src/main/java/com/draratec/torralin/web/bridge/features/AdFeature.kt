package com.draratec.torralin.web.bridge.features

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

import com.draratec.torralin.reward.EarnViewModel
import com.draratec.torralin.web.bridge.model.AdFeedBack
import com.google.gson.Gson
import jsbridge.BridgeCallback
import jsbridge.BridgeMessage
import jsbridge.BridgeMessageHandler
import jsbridge.JsBridge
import org.json.JSONObject

/**
 * The page's `showRewardAd`: the Earn tab's rewarded ad for AP hearts, shown over the page's screen; the page is told
 * whether a reward came ([AdFeedBack], with the `triggerSource` it sent).
 */
class AdFeature(private val bridge: JsBridge) : BridgeMessageHandler {
    override fun handle(message: BridgeMessage, callback: BridgeCallback) {
        if (message.method != "showRewardAd") return
        val activity = bridge.owner as? ComponentActivity ?: return
        val source = JSONObject(message.params.ifEmpty { "{}" }).optString("triggerSource")
        ViewModelProvider(activity)[EarnViewModel::class.java].showRewardAd(activity, { _, amount ->
            callback.onResult(Gson().toJson(AdFeedBack(if (amount > 0) 1 else 0, amount, source)))
        }, true)
    }
}
