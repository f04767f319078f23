/*
 * Provides two callbacks keyed by kind. Kind 0 resolves a view model factory, preferring the
 * lazily supplied owner's default factory over the fragment's own. Any other kind pushes the
 * chosen subscription list into the upgrade screen's view model.
 */
package com.draratec.torralin.common.base

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

import com.draratec.torralin.common.base.mvvm.BaseViewModelFragment
import com.draratec.torralin.common.network.response.SubscriptionListResponse
import com.draratec.torralin.home.account.subscribe.UpgradeActivity
import com.draratec.torralin.home.account.subscribe.UpgradeViewModel
import app.model.ProductItemEntity

// Kind 0 supplies the owner's view model factory; otherwise publishes the chosen subscription.
class ViewModelFactoryLambda(private val kind: Int, private val target: Any, private val extra: Any) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            // Resolving the lazy here may create the owner. Owners without a default factory fall
            // back to the target fragment's factory.
            val owner = (extra as Lazy<ViewModelStoreOwner>).value
            val factory = if (owner is HasDefaultViewModelProviderFactory) owner else null
            factory?.defaultViewModelProviderFactory
                ?: (target as BaseViewModelFragment<*, *>).defaultViewModelProviderFactory
        }
        else -> {
            // The extra must be a SubscriptionListData of ProductItemEntity, and the case returns
            // whatever setValue returns.
            val vm = (target as UpgradeActivity).viewModel
            (vm as UpgradeViewModel).subscriptionListLiveData.setValue(extra as SubscriptionListResponse.SubscriptionListData<ProductItemEntity>)
        }
    }
}
