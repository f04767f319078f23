package com.draratec.torralin.common.repository

import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import logging.AppLogger

/**
 * Logs a failed consent-info update; ads then stay unrequested until a later update succeeds.
 */
class ConsentUpdateFailureListener : ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(error: FormError) {
        AppLogger.tag("UserMessagingPlatform")
        AppLogger.log("requestConsentInfoUpdate failed ${error.errorCode} ${error.message}")
    }
}
