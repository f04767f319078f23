/*
 * Turns a failure into the text shown to the user: Google sign-in errors by their status code,
 * backend API errors by their response message, anything else by its own message.
 */
package com.draratec.torralin.common.auth

import app.api.ApiError
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes

/** The text shown for a failed sign-in or API call (GoogleLoginHelper.toErrorMessage). */
object ErrorMessages {
    @JvmStatic
    fun of(throwable: Throwable): String {
        val errMsg = when (throwable) {
            is ApiException -> {
                // A status code other than network error or cancel shows with its number, so code
                // 8 gives "Google sign fail: (8)".
                when (throwable.statusCode) {
                    CommonStatusCodes.NETWORK_ERROR -> "Network error!"
                    CommonStatusCodes.CANCELED -> "Google sign cancel!"
                    else -> "Google sign fail: (${throwable.statusCode})"
                }
            }

            is ApiError -> {
                throwable.responseMsg
            }

            else -> throwable.message.toString()
        }
        return errMsg
    }
}
