/*
 * Dispatches each bridge message by its method name and serialises the replies with Gson. Only
 * getPlatformInfo and getStorage answer the page.
 */
package com.draratec.torralin.web.bridge.features

import android.app.Activity

import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.web.bridge.model.PlatformInfo
import com.draratec.torralin.web.bridge.model.StorageData
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import header.HeaderData
import jsbridge.BridgeCallback
import jsbridge.BridgeMessage
import jsbridge.BridgeMessageHandler
import jsbridge.JsBridge
import org.json.JSONObject

/** The page's app calls: the client facts and token (`getPlatformInfo`), its key-value storage, closing the page. */
class AppFeature(private val bridge: JsBridge) : BridgeMessageHandler {
    /**
     * A getter, so the named MMKV store is looked up again on every access rather than held.
     */
    private val storage get() = MMKV.mmkvWithID("web_bridge_storage")

    override fun handle(message: BridgeMessage, callback: BridgeCallback) {
        // Any other method name falls through with no callback. setStorage and closePage never
        // call back either.
        when (message.method) {
            "getPlatformInfo" -> HeaderData.create().run {
                callback.onResult(Gson().toJson(PlatformInfo(client, cversion.toInt(), language, tzoffset, mid, UserManager.getToken())))
            }
            "setStorage" -> StorageData.fromJson(JSONObject(message.params)).let { storage.encode(it.key, it.value) }
            "getStorage" -> JSONObject(message.params).optString("key").let {
                // A key never written decodes as the empty string, so the page receives an empty
                // value rather than null.
                callback.onResult(Gson().toJson(StorageData(it, storage.decodeString(it, "").orEmpty())))
            }
            "closePage" -> (bridge.owner as? Activity)?.finish()
        }
    }
}
