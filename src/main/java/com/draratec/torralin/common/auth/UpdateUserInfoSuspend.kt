/*
 * Suspending wrapper that refreshes the user through UserManager.fetchUserInfo.
 */
package com.draratec.torralin.common.auth

class UpdateUserInfoSuspend {
    suspend operator fun invoke() {
        UserManager.fetchUserInfo()
    }
}
