package com.caldazo.base

import android.webkit.WebChromeClient

/** The chrome client of an H5View's web view. */
class H5WebChromeClient(private val h5View: H5View) : WebChromeClient()
