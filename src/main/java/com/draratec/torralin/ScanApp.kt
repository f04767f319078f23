/*
 * Sets up the process when the application is created. It plants a logging tree, starts Firebase
 * and Crashlytics, hands itself to ConfigHolder, and starts stats reporting. It then fetches
 * remote config and initialises the app config. It also registers a foreground listener that
 * reports warm starts, records the first open time once, and installs the activity lifecycle
 * tracker that keeps the foreground flag.
 */
package com.draratec.torralin

import appcontext.AppContextHolder
import appstate.AppState
import appstate.AppStateTracker
import base.BaseApplication
import com.aleyn.router.LRouter
import com.draratec.torralin.common.R
import com.draratec.torralin.common.config.AppConfigManager
import com.draratec.torralin.common.config.AppSettings
import com.draratec.torralin.common.config.ConfigHolder
import com.draratec.torralin.common.config.RemoteConfigListener
import com.draratec.torralin.common.stat.StatReporter
import com.draratec.torralin.common.utils.DeveloperConfig
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import java.util.Locale
import java.util.TimeZone
import logs.ReleaseTree
import timber.log.Timber

class ScanApp : BaseApplication() {

    // Cleared after the first foreground event so only later ones count as warm starts
    var isFirstLaunch = true

    override fun onCreate() {
        super.onCreate()

        // Developer mode logs through Timber's debug tree. Otherwise the release tree is used.
        if (DeveloperConfig.isOpenDeveloperMode) {
            Timber.plant(Timber.DebugTree())
        } else {
            Timber.plant(ReleaseTree())
        }

        // Firebase is initialised before the Crashlytics and remote config calls below, which
        // depend on the default FirebaseApp.
        FirebaseApp.initializeApp(this@ScanApp)

        FirebaseCrashlytics.getInstance()
            .setCrashlyticsCollectionEnabled(true)

        // A lambda is stored rather than the instance, and it always returns this application.
        ConfigHolder.appProvider = { this }

        StatReporter.init(this@ScanApp)

        val remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            // 28800 seconds is 8 hours, the shortest gap allowed between remote fetches.
            minimumFetchIntervalInSeconds = 28800
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // The time is captured just before the fetch starts and handed to the completion listener.
        val startTime = System.currentTimeMillis()
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(RemoteConfigListener(startTime))

        AppConfigManager.init()

        if (DeveloperConfig.isOpenDeveloperMode) {
            LRouter.setLogSwitch(true)
        }

        AppStateTracker.instance.listeners.add(object : AppState.Listener {
            override fun onForeground() {
                // The first foreground event is skipped. Each later one sends app_warm_start.
                if (!isFirstLaunch) {
                    val params = mutableMapOf<String, String>()
                    // The value is "1" when a VPN is detected and "2" otherwise. The locale takes
                    // a form such as "en-US".
                    params["is_vpn"] = if (StatReporter.isVpnOpen(AppContextHolder.getContext())) "1" else "2"
                    params["locale"] = "${Locale.getDefault().language}-${Locale.getDefault().country}"
                    params["timezone"] = TimeZone.getDefault().id
                    StatReporter.track("app_warm_start", params)
                }
                isFirstLaunch = false
            }

            override fun onBackground() {
            }
        })

        // Zero means no first open time has been stored yet, so this is written only once.
        if (AppSettings.firstOpenTime == 0L) {
            AppSettings.firstOpenTime = System.currentTimeMillis()
        }

        // Registered last, so the foreground flag is tracked from the first activity onward.
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
    }
}
