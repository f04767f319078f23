package navigation

import android.os.Bundle

/** The extras a route is opened with. */
object NavExtras {
    @JvmStatic fun create(): Bundle = Bundle()
}
