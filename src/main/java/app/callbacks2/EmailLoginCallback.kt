package app.callbacks2

import com.draratec.torralin.common.auth.emailUnregisterCoroutine
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.kts.launchOnAppScope
import com.draratec.torralin.home.account.setting.EmailLoginDialog
import com.draratec.torralin.splash.login.LoginActivity
import com.draratec.torralin.splash.login.LoginResultHandler

class EmailLoginCallback(
    val handler: LoginResultHandler,
    val activity: LoginActivity,
    val dialog: EmailLoginDialog
) :
    Function2<String, String, Unit> {

    override fun invoke(email: String, password: String) {
        // When already logged in, email and password are ignored; the unregister coroutine's
        // Boolean result goes to the callback below (DialogResultCallback kind 0), which dismisses the dialog.
        if (UserManager.isLoggedIn()) {
            val callback: (Boolean) -> Unit = { if (it) UserManager.updateUserInfo(activity); dialog.dismiss() }
            launchOnAppScope(error = { callback(false) }) { emailUnregisterCoroutine(callback) }
        } else {
            // The sign-in result goes to the consent handler.
            UserManager.emailSignIn(email, password, handler)
        }
    }

}
