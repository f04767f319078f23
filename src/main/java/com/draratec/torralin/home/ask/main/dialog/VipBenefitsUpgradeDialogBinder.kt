/*
 * Binds a VIP benefits upgrade dialog view to DialogVipBenefitsUpgradeBinding through a reusable
 * function object that is exposed as one shared companion instance.
 */
package com.draratec.torralin.home.ask.main.dialog

import android.view.View
import com.draratec.torralin.home.databinding.DialogVipBenefitsUpgradeBinding

internal class VipBenefitsUpgradeDialogBinder
    : Function1<View, DialogVipBenefitsUpgradeBinding> {

    override fun invoke(view: View): DialogVipBenefitsUpgradeBinding {
        return DialogVipBenefitsUpgradeBinding.bind(view)
    }

    companion object {
        val instance = VipBenefitsUpgradeDialogBinder()
    }
}
