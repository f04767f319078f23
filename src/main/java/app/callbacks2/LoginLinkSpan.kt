package app.callbacks2

import android.view.View
import app.ui.span.UnderlineColorSpan
import com.draratec.torralin.common.utils.AppActions
import com.draratec.torralin.splash.login.LoginActivity

class LoginLinkSpan(val activity2: LoginActivity, val text: String,colorRes: Int) : UnderlineColorSpan(activity2,colorRes,true) {

    override fun onClick(widget: View) {
        // The text field is opened as a URL, so it must hold the link address.
        AppActions.openUrl(activity2, text)
    }

}
