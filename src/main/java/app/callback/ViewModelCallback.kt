package app.callback

import com.draratec.torralin.home.hub.ap.question.ApQuestionViewModel

/** A view model's error step, chosen by [kind]: the AP question's failed submit (8) lets the next answer be sent. */
class ViewModelCallback(private val viewModel: Any, private val kind: Int) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        (viewModel as ApQuestionViewModel).submitting.set(false)
    }
}
