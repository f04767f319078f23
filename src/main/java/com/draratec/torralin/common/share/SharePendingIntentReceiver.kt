/*
 * Receives the broadcast sent after the user picks a target in a share chooser, reads the chosen
 * component from the intent and logs it. It stores the component as a flattened string in a shared
 * companion field that other code can read after the broadcast arrives.
 */
package com.draratec.torralin.common.share

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import logging.AppLogger

class SharePendingIntentReceiver : BroadcastReceiver() {
    companion object{
        /**
         * Starts as an empty string, is replaced on every broadcast, and becomes null when the
         * intent carries no chosen component.
         */
        var lastChosenComponent: String? = ""
    }
    override fun onReceive(context: Context, intent: Intent) {
        // 获得用户选择的目标组件信息
        val chooseComponentName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra<ComponentName?>(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)
        } else @Suppress("DEPRECATION") intent.getParcelableExtra<ComponentName?>(Intent.EXTRA_CHOSEN_COMPONENT)
        lastChosenComponent = chooseComponentName?.flattenToString()
        val logger = AppLogger.Default
        logger.tag("SharePendingIntentReceiver")
        logger.d("chooseComponentName: $lastChosenComponent")
    }
}
