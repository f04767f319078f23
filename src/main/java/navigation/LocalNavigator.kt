package navigation

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/** Goes back from a Compose screen: finishes the activity that shows it. */
class Navigator(private val activity: Activity?) {
    fun goBack() {
        activity?.finish()
    }
}

object LocalNavigator {
    val current: Navigator
        @Composable get() = Navigator(LocalContext.current as? Activity)
}
