/*
 * An entry activity that holds the system splash screen while incoming links are resolved and
 * routed to in-app screens. onCreate logs push-click analytics, then either posts handleIntentUri
 * to the main looper (for logged-in users with the app flag enabled) or calls AdRepository.init
 * and runs it directly. handleIntentUri sends custom-scheme links through parseDeeplinkToBundle
 * and routeToTarget, and other intents to Firebase Dynamic Links. The activity shares
 * AppOpenAdViewModel for its skip flag, which gates the first draw, and it finishes when
 * pendingAction emits or when routing completes or fails.
 */
package com.draratec.torralin.home.account.invite

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import appcontext.AppContextHolder
import base.AppLaunchFlag
import callbacks.CardActionCallback
import com.adjust.sdk.Adjust
import com.aleyn.router.LRouter
import com.aleyn.router.core.NavCallback
import com.aleyn.router.core.Navigator
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.common.repository.AdRepository
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.utils.pay.SubscribeHelper
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import flags.AppFlags
import java.io.UnsupportedEncodingException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger

@SuppressLint("CustomSplashScreen")
class DeeplinkActivity : ComponentActivity() {


    private val viewModel: AppOpenAdViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // 安装Splash Screen，必须在super.onCreate()之前调用
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        splashScreen.setKeepOnScreenCondition { true }

        val content: View = findViewById<View>(android.R.id.content)!!
        // Returning false from onPreDraw cancels each frame, so the content does not draw until
        // skipAdState becomes true. The listener then removes itself so later frames are not
        // checked.
        content.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                return if (viewModel.skipAdState.value == true) {
                    content.viewTreeObserver.removeOnPreDrawListener(this)
                    true
                } else {
                    false  // 这里延迟关闭Splash Screen
                }
            }
        })

        // A missing msg_type falls back to "-1", which skips both the push_click event and the
        // in-site message fetch.
        val msgType:String = intent.getStringExtra("msg_type") ?: "-1"
        if(msgType != "-1"){
            val push_id:String = intent.getStringExtra("push_id") ?: "-1"
            val params = mapOf(
                "class" to msgType,
                "push_id" to push_id
            )
            AnalyticsReporter.logEvent("push_click",params)
            ConfigManager.fetchUnReadInSiteMessages()
        }

        viewModel.skipAdState.observe(this, Observer {
        })

        // Any value posted to pendingAction ends this activity.
        viewModel.pendingAction.observe(this, Observer {
            finish()
        })

        // In the posted branch, initialized is still false when the check below runs, so
        // skipAppOpenAd is launched. In the direct branch it is already true, so no skip is
        // launched.
        if (UserManager.isLoggedIn() && AppFlags.isEnabled) {
            Handler(Looper.getMainLooper()).post {
                viewModel.initialized = true
                handleIntentUri()
            }
        } else {
            AdRepository.init(applicationContext) { }
            viewModel.initialized = true
            // 处理Intent中的URI
            handleIntentUri()
        }

        val model = viewModel
        if (!model.initialized) {
            model.viewModelScope.launch(Dispatchers.IO) {
                model.skipAppOpenAd()
            }
        }
    }
    
    /**
     * routeToTarget路由到目标页面
     */
    internal fun routeToTarget(bundle:Bundle) {

        // A logged-out user is sent to Login with a callback that does nothing, and this activity
        // finishes right away instead of on arrival.
        if (!UserManager.isLoggedIn()) {
            LRouter.build("/quavaro/Login").flatBundle(bundle).withString("source", "").navigation(AppContextHolder.context,NoOpNavCallback())
            finish()
            return
        }
        if (!AppLaunchFlag.state.skipRouting && bundle.containsKey("deeplink_uri")) {

            val PATH_MY_AI_SETTING = "/quavaro/Home"
            val uri = Uri.parse(bundle.getString("deeplink_uri"))

            // Both the Home and Browser paths open Home with a fade and finish only when
            // navigation arrives. Any other path, such as "/quavaro/Profile", is opened directly
            // after deeplink_uri is removed from the bundle, and the activity finishes at once.
            when (uri.path ?: "") { // null时默认空字符串
                PATH_MY_AI_SETTING, "/quavaro/Browser" -> {
                    LRouter.build(PATH_MY_AI_SETTING)
                        .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                        .flatBundle(bundle)
                        .navigation(AppContextHolder.context,FinishOnArrivalCallback(this))

                    SubscribeHelper.checkDiscount()
                    return
                }

                else -> {
                    LRouter.build(uri.path)
                        .apply { bundle.remove("deeplink_uri") }
                        .flatBundle(bundle)
                        .navigation()
                    finish()
                }
            }
        } else {
            LRouter.build("/quavaro/Home")
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .flatBundle(bundle)
                .navigation(AppContextHolder.context,FinishOnArrivalCallback(this))

            SubscribeHelper.checkDiscount()
        }
    }

    private class NoOpNavCallback : NavCallback {
        override fun onArrival(navigator: Navigator) { /* 无操作，不触发finish */ }
    }
    class FinishOnArrivalCallback(private val activity: DeeplinkActivity) : NavCallback {
        override fun onArrival(navigator: Navigator) {
            activity.finish()
        }
    }

    /**
     * 处理Intent中的URI
     */
    private fun handleIntentUri() {
        val uri = intent.data
        val uriScheme = uri?.scheme
        // Adjust is told about the incoming data for every intent, before the scheme check.
        Adjust.appWillOpenUrl(intent.data, applicationContext)
        if (uriScheme?.startsWith("draratec")==true) {

            uri?.let{
                AppLogger.tag("DeeplinkActivity")
                AppLogger.d(it.toString())
                val uriString = it.toString()

                try {
                    // 将 deeplink 转换为应用内路由的 Bundle
                    val bundle = parseDeeplinkToBundle(uriString)
                    routeToTarget(bundle)
                }catch (e:Throwable){
                    e.printStackTrace()
                    finish()
                }
            }

            // With the flag off, the activity finishes after a custom-scheme link even if routing
            // has already started navigation.
            if(!AppFlags.isEnabled){
                finish()
            }
            return
        }
        // Intents without the custom scheme are resolved as Firebase dynamic links. On success the
        // result goes to a CardActionCallback tied to this activity; on failure the activity
        // finishes.
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener(this) { CardActionCallback(this, 5).invoke(it) }
            .addOnFailureListener {
                finish()
            }
    }

    companion object {
        // 将 deeplink 转换为应用内路由 Bundle 的方法：提取 path 路由，剩余 key-value 作为参数
        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun parseDeeplinkToBundle(deeplink: String): Bundle {
            val uri = Uri.parse(deeplink) ?: return bundleOf()

            // 提取 path 路由（如 "/xxxx"），若空则为空字符串
            val path = uri.path ?: ""

            // A linked map keeps the parameters in insertion order, so they are written to the
            // Bundle in the order parseDeeplinkParams adds them.
            val params = linkedMapOf<String, String>()
            // query 中含 "extraUrl" 或 "extra_url" 时按带额外链接的方式解析参数
            val isExtra = uri.query?.let { it.contains("extraUrl") || it.contains("extra_url") } ?: false
            parseDeeplinkParams(params,uri,isExtra)
            // 构建 Bundle：path 作为路由，其他 params 作为键值对
            return Bundle().apply {
                // For example, a path "/Home" becomes "/quavaro/Home". The params are written
                // after it, so a parameter with the same key would replace it.
                putString("deeplink_uri", "/quavaro" + path) // 统一约定的路由 key
                params.forEach { (key, value) ->
                    putString(key, value) // 剩余参数转为 Bundle 的 key-value
                }
            }
        }
    }
}
