package com.draratec.torralin.common.base

interface LoadingToastHost {
    // msg defaults to null and cancelable to true
    fun showLoading(msg: String? = null, cancelable: Boolean = true)
    fun showToast(msg: String?, length: Int)
}
