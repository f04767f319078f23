package signupui

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.aleyn.router.LRouter
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.onboarding.signup.FinishOnArrival
import com.draratec.torralin.onboarding.signup.SignUpActivity
import com.draratec.torralin.strings.R
import userinfo.Gender

/** The sign-up's state (SignUpViewModel holds it; the screen reads none of it). */
class SignUpState

private val genderLabels = mapOf(Gender.MALE to R.string.picker_male, Gender.FEMALE to R.string.picker_female)

/** Sign-up at the end of the onboarding: the gender picked there and the Google sign-in, which opens Home and closes this page. */
@Composable
fun SignUpScreen(source: String, genderIndex: Int, goBackPage: () -> Unit) {
    val activity = LocalContext.current as Activity
    Column(
        Modifier.fillMaxSize().background(Color.Black).systemBarsPadding().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        IconButton(onClick = goBackPage) {
            Icon(painterResource(com.draratec.torralin.common.R.drawable.ic_icon_back), contentDescription = "Back", tint = Color.White)
        }
        genderLabels[Gender.entries[genderIndex]]?.let { Text(stringResource(it), color = Color.White) }
        Button(onClick = {
            UserManager.signIn(source, activity) { success, _ ->
                if (success) LRouter.build("/quavaro/Home").navigation(activity, FinishOnArrival(activity as SignUpActivity))
            }
        }, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.login_with_google))
        }
    }
}
