package app.callbacks2

import com.draratec.torralin.common.repository.AdRepository
import com.draratec.torralin.common.views.dialog.LoadingDialog
import com.draratec.torralin.flashcards.list.ListActionLambda
import com.draratec.torralin.home.ask.main.AskViewModel
import com.draratec.torralin.home.hub.ap.question.ApQuestionActivity
import com.draratec.torralin.home.hub.select.SelectMessageActivity
import com.draratec.torralin.home.orc.OcrFragment
import com.draratec.torralin.splash.login.LoginActivity
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Produces a value or performs an action for [target], selected by [kind].
 */
class SwitchSupplier(val target: Any?, val kind: Int) : () -> Any? {

    /**
     * Only kind 1 and the fallback branch return a value; every other kind returns Unit.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // ResultFunction(0) only checks that the result is a Boolean.
                AdRepository.init(target as LoginActivity, ResultFunction(0))
            }

            1 -> return run {
                // Reading value creates the owner if the Lazy has not done so yet.
                val owner = (target as Lazy<ViewModelStoreOwner>).value
                val hasDefaultVmFactory = owner as? HasDefaultViewModelProviderFactory
                // Owners without a default factory get CreationExtras.Empty.
                hasDefaultVmFactory?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }

            2 -> (target as ApQuestionActivity).viewModel.onReset(false)
            3 -> {
                val activity: SelectMessageActivity = target as SelectMessageActivity
                // The loading view is shown before observing starts; the observer is bound to the
                // activity's lifecycle and stops when it is destroyed.
                activity.showLoadingDefaults()
                (activity.viewModel as AskViewModel).selectEvent().observe(
                    activity,
                    SelectMessageActivity.FunctionObserverWrapper( ListActionLambda(activity,7))
                )
            }
            /**
             * 实例化LoadingDialog
             */
            else -> {
                val fragment: OcrFragment = target as OcrFragment
                // requireActivity throws IllegalStateException if the fragment is not attached.
                return LoadingDialog(fragment.requireActivity())
            }
        }
        return Unit
    }
}
