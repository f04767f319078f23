package app.callbacks2

import com.draratec.torralin.common.auth.DispatchingCallback
import com.draratec.torralin.common.auth.EmailUnregisterCoroutine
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
        // Boolean result goes to DialogResultCallback kind 0, which dismisses the dialog.
        if (UserManager.isLoggedIn()) {
            val callback = DialogResultCallback(0, activity, dialog)
            launchOnAppScope(error = { DispatchingCallback(callback, 0)(it) }, block = EmailUnregisterCoroutine(callback, null))
        } else {
            // The sign-in result goes to the consent handler.
            UserManager.emailSignIn(email, password, handler)
        }
    }

}
