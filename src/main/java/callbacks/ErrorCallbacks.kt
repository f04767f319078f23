package callbacks

import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.home.challenge.ChallengeViewModel

/** A merged error step of the launched calls; case 5: the daily challenge's math quiz did not load, so no quiz is given (null). */
class ErrorCallbacks(private val target: Any, private val kind: Int) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        (target as ChallengeViewModel).flashCardData.sendValue(null)
    }
}
