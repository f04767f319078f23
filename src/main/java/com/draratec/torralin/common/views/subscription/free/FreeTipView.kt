/*
 * Shows a vertical list of five subscription benefit items, each an included item layout whose
 * title, description and icon are set once in init. The cached config's quota-test flag is read
 * separately for each use. It swaps the Unlimited item's title and the Premium features item's
 * description, and all other text is fixed.
 */
package com.draratec.torralin.common.views.subscription.free

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import com.draratec.torralin.common.R
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.common.databinding.ViewFreeIntroduceBinding
import com.draratec.torralin.strings.R as StringsR

class FreeTipView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayoutCompat(context, attrs) {

    init {
        // The binding stays local because nothing changes after construction. Inflating with this
        // as parent attaches the items directly to this layout.
        val binding = ViewFreeIntroduceBinding.inflate(LayoutInflater.from(context), this)

        // Setting this before any layout pass makes the items stack top to bottom.
        orientation = VERTICAL
        binding.apply {
            // Each item binding exposes the same tvItemTitle, tvItemDesc and ivIcon, so every
            // block below sets those three.
            layoutTipUnlimited.apply {
                if (ConfigManager.isQuotaTestEnabled(ConfigManager.getCachedConfig()))
                    tvItemTitle.text = context.getString(StringsR.string.unlimited_scan_and_askai)
                else tvItemTitle.text = context.getString(StringsR.string.upgrade_unlimited_chat_title)
                tvItemDesc.text = context.getString(StringsR.string.upgrade_introduction_unlimited_desc)
                ivIcon.setImageResource(R.drawable.ic_subscribe_early_test)
            }
            layoutTipExtraScanQuestion.apply {
                tvItemTitle.text = context.getString(StringsR.string.upgrade_introduction_activate_title)
                tvItemDesc.text = context.getString(StringsR.string.upgrade_introduction_faster_desc)
                ivIcon.setImageResource(R.drawable.ic_subscribe_extra)
            }
            layoutTipExclusiveFeatures.apply {
                tvItemTitle.text = context.getString(StringsR.string.upgrade_premium_features_title)

                if (ConfigManager.isQuotaTestEnabled(ConfigManager.getCachedConfig()))
                    tvItemDesc.text = context.getString(StringsR.string.upgrade_premium_features_desc_ab)
                else tvItemDesc.text = context.getString(StringsR.string.upgrade_premium_features_desc)
                ivIcon.setImageResource(R.drawable.ic_subscribe_vip)
            }
            layoutPcPremiumFeatures.apply {
                tvItemTitle.text = context.getString(StringsR.string.upgrade_pc_premium_title)

                // Joins four strings as bullet lines separated by newlines, with no trailing
                // newline, giving for example "• A", "• B", "• C" and "• D" on four lines.
                val desc = "• ${context.getString(StringsR.string.benefits_enjoy_pc_desc2)}" +
                    "\n• ${context.getString(StringsR.string.benefits_enjoy_pc_desc3)}" +
                    "\n• ${context.getString(StringsR.string.benefits_enjoy_pc_desc4)}" +
                    "\n• ${context.getString(StringsR.string.benefits_enjoy_pc_desc5)}"
                tvItemDesc.text = desc
                ivIcon.setImageResource(R.drawable.ic_subscribe_pc_premium)
            }
            layoutTipNoAd.apply {
                tvItemTitle.text = context.getString(StringsR.string.upgrade_ads_title)
                tvItemDesc.text = context.getString(StringsR.string.upgrade_introduction_ad_desc)
                ivIcon.setImageResource(R.drawable.ic_subscribe_no_ad)
            }
        }
    }
}
