/*
 * The launch screen. It records startup stats, then sends the user to Home or Login exactly once.
 * At creation it reports app start, notification permission and camera permission, and refreshes
 * the app config. For a logged-in user with the foreground flag set, it waits for whichever comes
 * first: the preload callback, adFinished turning true or contentReady turning true. It starts
 * loading an open-app ad if none has been requested. Any other user is sent on at once. A pre-draw
 * listener holds back the first frame until contentReady is true.
 */
package com.draratec.torralin

import android.Manifest
import android.annotation.SuppressLint
import com.draratec.torralin.common.utils.AppNavigator
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.viewModelScope
import appcontext.AppContextHolder
import base.BaseApplication
import com.aleyn.router.LRouter
import com.blankj.utilcode.util.ActivityUtils
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.auth.UserSession
import com.draratec.torralin.common.config.AppConfigManager
import com.draratec.torralin.common.repository.AppRepository
import com.draratec.torralin.common.repository.preload
import com.draratec.torralin.common.stat.PermissionType
import com.draratec.torralin.common.stat.StatReporter
import com.draratec.torralin.common.utils.pay.PayHelper
import com.draratec.torralin.home.account.invite.AppOpenAdViewModel
import com.draratec.torralin.push.PushManager
import com.google.firebase.messaging.FirebaseMessaging
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@SuppressLint("CustomSplashScreen")
open class SplashActivity : ComponentActivity() {

    /**
     * Scoped to this activity through viewModels(), so it is created on first access.
     */
    private val viewModelLazy: AppOpenAdViewModel by viewModels()

    /**
     * Several paths can call navigateToNext. This flag makes only the first call navigate.
     */
    private var navigated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Handle the splash screen transition.
        val splashScreen = installSplashScreen()
        // installSplashScreen has to run before super.onCreate for the AndroidX splash screen to
        // take effect.
        super.onCreate(savedInstanceState)

        LRouter.inject(this)

        // When this activity is not the root of its task, it closes at once and nothing below
        // runs.
        if (!isTaskRoot) {
            finish(); return
        }

        // The system splash is released immediately. Holding back the content is left to the
        // pre-draw listener below.
        splashScreen.setKeepOnScreenCondition {
            false
        }

        val content: View = findViewById<View>(android.R.id.content)!!
        content.viewTreeObserver.addOnPreDrawListener(
            object : ViewTreeObserver.OnPreDrawListener {
                // Returning false skips each frame until contentReady is true. After that the
                // listener removes itself, so it stops checking.
                override fun onPreDraw(): Boolean {
                    // Check if the initial data is ready.
                    return if (getViewModel().contentReady.getValue() == true) {
                        // The content is ready; start drawing.
                        content.viewTreeObserver.removeOnPreDrawListener(this)
                        true
                    } else {
                        // The content is not ready; suspend.
                        false
                    }
                }
            }
        )

        // Requests the messaging token; PushManager stores and reports it.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { if (it.isSuccessful) PushManager.updateToken(it.result.orEmpty()) }

        // is_vpn is "1" or "2" as in the warm-start event, and user_type comes from the current
        // session.
        val params1 = mutableMapOf<String, String>()
        params1["is_vpn"] = if (StatReporter.isVpnOpen(AppContextHolder.getContext())) "1" else "2"
        params1["locale"] =
            "${Locale.getDefault().language}-${Locale.getDefault().country}"
        params1["timezone"] = TimeZone.getDefault().id
        params1["user_type"] = UserSession.current().getReportUserType()
        StatReporter.track("app_start", params1)

        val manager = NotificationManagerCompat.from(AppContextHolder.getContext())
        // The state is "1" when notifications are enabled and "2" when they are not.
        val enabled1 = manager.areNotificationsEnabled()
        val params2 = mutableMapOf<String, String>()
        params2["class"] = PermissionType.PUSH.value
        params2["state"] = if (enabled1) "1" else "2"
        StatReporter.track("system_permission", params2)

        // The camera permission is reported with the same "1" for granted and "2" for not granted.
        val isCameraGranted =  if (ContextCompat.checkSelfPermission(
                AppContextHolder.getContext(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) true else false
        val params3 = mutableMapOf<String, String>()
        params3["class"] = PermissionType.CAMERA.value
        params3["state"] = if (isCameraGranted) "1" else "2"
        StatReporter.track("system_permission", params3)
        AppConfigManager.refresh()

        // Both observers react only to true. Whichever fires second finds navigated already set
        // and does nothing.
        val appOpenObserverFunctionWrapper = ObserverFunctionWrapper{
            if (it) navigateToNext()
        }
        getViewModel().adFinished.observe(this, appOpenObserverFunctionWrapper)

        val fullAdObserverFunctionWrapper = ObserverFunctionWrapper{
            if (it) navigateToNext()
        }
        getViewModel().contentReady.observe(this, fullAdObserverFunctionWrapper)

        val userManager = UserManager
        // Both conditions must hold. Then the preload callback, adFinished or contentReady decides
        // when navigation happens, and the return skips the immediate navigation below.
        if (userManager.isLoggedIn() && BaseApplication.isAppInForeground) {
            // 已经登录观察，否则无广告主动导航
            AppRepository.preload(this) {
                navigateToNext()
            }

            val model = getViewModel()
            // The adRequested check stops a second ad load if this path runs again on the same
            // view model.
            if (!model.adRequested) {
                model.viewModelScope.launch(Dispatchers.IO) {
                    model.loadAd()
                }
            }
            return
        }

        // The preload still starts, but its callback does nothing. adRequested is set so that no
        // ad is loaded, and navigation happens straight away.
        AppRepository.preload(this) { }

        getViewModel().adRequested = true
        navigateToNext()
    }

    fun getViewModel(): AppOpenAdViewModel = viewModelLazy

    /**
     * A logged-in user goes to Home with a fade transition, and the user's orders are then
     * verified. Anyone else goes to Login with an empty source. In both cases NavFinishCallback
     * closes this activity when navigation arrives.
     */
    fun navigateToNext() {
        if (navigated) return
        navigated = true
        val userManager = UserManager
        if (userManager.isLoggedIn()) {
            val b = bundleOf()
            LRouter.build("/quavaro/Home")
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .flatBundle(b)
                .navigation(ActivityUtils.getTopActivity(), NavFinishCallback(this))
            val p = PayHelper
            p.verifyUserOrders()
        } else {
            LRouter.build("/quavaro/Login")
                .flatBundle(bundleOf())
                .withString("source", "")
                .navigation(ActivityUtils.getTopActivity(), NavFinishCallback(this))
        }
    }

    companion object {
        /** Home found no grade chosen (a first launch): the welcome steps ask for it, then open home again. */
        @JvmStatic
        fun startNavigateToLauncher(activity: Activity) = AppNavigator.navigateToWelcome()
    }
}
