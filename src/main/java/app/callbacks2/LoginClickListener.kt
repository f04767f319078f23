package app.callbacks2

import android.view.View
import com.draratec.torralin.home.account.setting.EmailLoginDialog
import com.draratec.torralin.splash.login.LoginActivity
import com.draratec.torralin.splash.login.LoginResultHandler

class LoginClickListener(val activity: LoginActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val dialog = EmailLoginDialog()
        val callback = LoginResultHandler(activity)
        // A new dialog is built per click; its confirm handler receives the dialog so it can
        // dismiss it later.
        dialog.onConfirm = EmailLoginCallback(callback, activity, dialog)
        dialog.show(activity.supportFragmentManager, dialog.getLogTag())
    }

}
