package app.callbacks2

import com.draratec.torralin.common.repository.AdRepository
import com.draratec.torralin.splash.login.LoginActivity
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Produces a value or performs an action for [target], selected by [kind].
 */
class SwitchSupplier(val target: Any?, val kind: Int) : () -> Any? {

    /**
     * Only kind 1 returns a value; every other kind returns Unit. (Branches for other screens that
     * nothing constructs with their kind are left out.)
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // The ad SDK's init result needs no handling here.
                AdRepository.init(target as LoginActivity) { }
            }

            1 -> return run {
                // Reading value creates the owner if the Lazy has not done so yet.
                val owner = (target as Lazy<ViewModelStoreOwner>).value
                val hasDefaultVmFactory = owner as? HasDefaultViewModelProviderFactory
                // Owners without a default factory get CreationExtras.Empty.
                hasDefaultVmFactory?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }

        }
        return Unit
    }
}
