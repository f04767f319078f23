package com.draratec.torralin.home.hub

import com.draratec.torralin.common.base.BaseActivity
import com.draratec.torralin.common.kts.ToastUtils

/** The grade and subject pickers' loading dialog while they save: no message, cancelable. */
fun BaseActivity.showLoadingDefaults() = showLoading(null, true)

/** A short toast of [message]. */
fun ToastUtils.show(message: CharSequence) = showToast(message)
