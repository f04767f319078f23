/*
 * On a true result, asks UserManager to update user info with code 2. In both cases it then
 * dismisses the activity's loading dialog.
 */
package com.draratec.torralin.home.account.setting

import com.draratec.torralin.common.auth.UserManager

class LogoutConfirmHandler(
    private val activity: SettingActivity
) : (Boolean) -> Unit {

    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            UserManager.updateUserInfo(this.activity, 2)
        }
        this.activity.loadingDialog.dismiss()
    }
}
