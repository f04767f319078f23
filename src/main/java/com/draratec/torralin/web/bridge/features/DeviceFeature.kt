package com.draratec.torralin.web.bridge.features

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.draratec.torralin.web.bridge.model.DeviceInfo
import com.google.gson.Gson
import jsbridge.BridgeCallback
import jsbridge.BridgeMessage
import jsbridge.BridgeMessageHandler

/** The page's `getDeviceInfo`: status bar height and screen size in pixels, for laying itself out. */
class DeviceFeature : BridgeMessageHandler {
    override fun handle(message: BridgeMessage, callback: BridgeCallback) {
        if (message.method == "getDeviceInfo") {
            callback.onResult(Gson().toJson(DeviceInfo(BarUtils.getStatusBarHeight(), ScreenUtils.getScreenHeight(), ScreenUtils.getScreenWidth())))
        }
    }
}
