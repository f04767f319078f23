/*
 * Packs several unrelated actions into one no-argument function object, chosen by an integer code
 * fixed at construction. Each branch casts the stored target to the type its code expects, so a
 * target of the wrong type throws ClassCastException only when the action is invoked. Code 0
 * starts the GoogleSignInClient intent sign-in. The other codes finish activities, load more
 * AskFragment history, or reset and reload EarnViewModel tasks.
 */
package com.draratec.torralin.common.auth

import androidx.lifecycle.ViewModelStoreOwner
import app.callbacks2.ResultFunction
import app.livedata.SingleEventLiveData
import com.draratec.torralin.common.kts.launchOnLifecycle
import com.draratec.torralin.common.stat.reportLoginError
import com.draratec.torralin.home.account.subscribe.UpgradeActivity
import com.draratec.torralin.home.ask.main.AskDialogHandler
import com.draratec.torralin.home.ask.main.AskFragment
import com.draratec.torralin.home.ask.main.LoadMoreHistoryMessageCoroutine
import com.draratec.torralin.home.hub.ap.question.ApQuestionActivity
import com.draratec.torralin.reward.EarnViewModel

/** Runs one of several actions on [target], chosen by [actionType]. */
class GoogleLoginAction(
    private val target: Any,
    private val actionType: Int
) : () -> Any {
    /** The upgrade screen's close (case 2). */
    constructor(activity: UpgradeActivity) : this(activity, 2)

    /**
     * Returns the launch Result for code 0, the ViewModelStore for code 1, and Unit for every
     * other code.
     */
    override fun invoke(): Any {
        return when (actionType) {
            0 -> {
                (target as GoogleLoginHelper).let { helper ->
                    val result = runCatching {
                        val intent = helper.googleSignInClient.value.signInIntent
                        helper.signInLauncher.launch(intent, null)
                    }
                    // A failure goes both to the helper's errorHandler and to reportLoginError
                    // under the helper's tag.
                    result.onFailure { error ->
                        helper.errorHandler.invoke(error)
                        reportLoginError(helper.tag, error)
                    }
                    result
                }
            }
            1 -> {
                (target as Lazy<ViewModelStoreOwner>).value.viewModelStore
            }
            2 -> {
                (target as UpgradeActivity).finish()
            }
            3 -> {
                (target as AskFragment).let { frag ->
                    val viewModel = frag.viewModel
                    // A new SingleEventLiveData on each call carries the load result back. It is
                    // observed with the fragment as lifecycle owner, so AskDialogHandler only gets
                    // values while the fragment is active.
                    val liveData = SingleEventLiveData<Any?>()
                    viewModel.launchOnLifecycle(
                        onError = ResultFunction(3),
                        block = LoadMoreHistoryMessageCoroutine(liveData, viewModel, null)
                    )
                    val handler = AskDialogHandler(frag, 2)
                    liveData.observe(frag) { handler.invoke(it) }
                }
            }
            4 -> {
                (target as ApQuestionActivity).finish()
            }
            else -> {
                (target as EarnViewModel).let { vm ->
                    vm.taskAvailableState.value = false
                    // Any code other than 0 to 4 reaches this branch, so its target must be an
                    // EarnViewModel. The state is cleared before loadUserTasks runs.
                    vm.taskRefreshRemainingState.value = 0L
                    vm.setSecretTaskClicked(false)
                    vm.loadUserTasks()
                    Unit
                }
            }
        }
    }
}
