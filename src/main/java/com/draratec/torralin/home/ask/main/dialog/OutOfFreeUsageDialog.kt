/*
 * Shows HomePaywallDialog as this dialog's content, passing it null, a dismiss that tolerates
 * state loss, and the launcher given at construction.
 */
package com.draratec.torralin.home.ask.main.dialog

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

import androidx.compose.runtime.Composable

import com.draratec.torralin.common.views.dialog.BaseComposeDialog

/**
 * If no launcher is passed, HomePaywallDialog receives null for it.
 */
class OutOfFreeUsageDialog(
    val intentLauncher: ActivityResultLauncher<Intent>? = null
) : BaseComposeDialog() {

    @Composable
    override fun ComposeContent() {
        HomePaywallDialog(
            null,
            this::dismissAllowingStateLoss,
            intentLauncher // 传递启动器
        )
    }
}
