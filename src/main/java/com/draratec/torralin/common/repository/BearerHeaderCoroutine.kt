/*
 * Builds a Bearer authorization header from the token returned by UserManager.syncUser.
 */
package com.draratec.torralin.common.repository

import com.draratec.torralin.common.auth.UserManager

suspend fun requireAuthorization(): String {
    return "Bearer ${UserManager.syncUser()}"
}
