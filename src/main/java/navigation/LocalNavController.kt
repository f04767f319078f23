package navigation

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavHostController

/** The nav controller of the Compose screen being drawn (`ComposeBaseActivity` provides one per composition). */
val LocalNavController = staticCompositionLocalOf<NavHostController> { error("No NavHostController provided") }
