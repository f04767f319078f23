/*
 * Exposes the feedback success dialog's binding factory as a function from a View.
 */
package feedback

import android.view.View

import com.draratec.torralin.home.databinding.DialogFeedbackSuccessBinding

object FeedbackSuccessBinder : (View) -> DialogFeedbackSuccessBinding {
    override fun invoke(p0: View): DialogFeedbackSuccessBinding {
        return DialogFeedbackSuccessBinding.bind(p0)
    }
}
