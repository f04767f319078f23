package com.draratec.torralin.web.bridge.features

import android.app.Activity

import com.draratec.torralin.common.auth.AuthManager
import com.google.gson.Gson
import jsbridge.BridgeCallback
import jsbridge.BridgeMessage
import jsbridge.BridgeMessageHandler
import jsbridge.JsBridge

/** The page's user calls: the signed-in user's profile (`getUserInfo`), and `login` to the sign-in screen when signed out. */
class UserFeature(private val bridge: JsBridge) : BridgeMessageHandler {
    override fun handle(message: BridgeMessage, callback: BridgeCallback) {
        when (message.method) {
            "getUserInfo" -> callback.onResult(Gson().toJson(AuthManager.getUserInfo()))
            "login" -> if (!AuthManager.isLoggedIn()) AuthManager.navigateToLogin(bridge.owner as? Activity)
        }
    }
}
