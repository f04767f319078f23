/*
 * Renders one of four subscription benefit cards as a fragment, chosen by the "position" argument.
 * The position is read in initArgumentsData and used only by initView, so the base class has to
 * call initArgumentsData first. initView sets an icon, a title and four bulleted description
 * paragraphs for that position. It then sends taps on the root, after debouncing, back to the host
 * through onItemClick with the same position.
 */
package com.draratec.torralin.common.views.subscription.rights

import android.os.Bundle
import android.view.View
import app.touch.DebouncedClickListener
import callbacks.CardActionCallback
import com.draratec.torralin.common.R
import com.draratec.torralin.common.base.binding.BaseBindingFragment
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.common.databinding.ViewSubscriptionRightsItemBinding
import com.draratec.torralin.strings.R as StringR
import util.StringResolver
import androidx.core.widget.TextViewCompat
import android.util.TypedValue

class SubscriptionRightsItemView : BaseBindingFragment<ViewSubscriptionRightsItemBinding>() {

    /**
     * Index of the card to show, expected 0 to 3. Any other value matches no case, so the icon,
     * title and description keep their layout defaults.
     */
    private var position: Int = 0

    /**
     * Set by the host and given this card's position on each debounced tap. While it is null, taps
     * do nothing.
     */
    var onItemClick: CardActionCallback? = null

    override fun initData() {

    }

    override fun initArgumentsData(arguments: Bundle) {
        // Bundle.getInt returns 0 when the key is absent, so a missing argument shows the first
        // card.
        position = arguments.getInt("position")
    }

    override fun initView() {
        // Lets the description shrink from 13sp down to 10sp in 1sp steps, so the four bullet
        // paragraphs fit the view's bounds.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(binding.tvItemDesc, 10, 13, 1, TypedValue.COMPLEX_UNIT_SP)
        // Each case builds four "• text" paragraphs, each followed by a blank line. In the first
        // three cards the second string receives 500 as its format argument.
        when (position) {
            0 -> {
                binding.ivItemIcon.setImageResource(R.drawable.ic_subscribe_extra)
                binding.tvItemTitle.text = StringResolver.getString(StringR.string.benefits_super_ai, null)
                binding.tvItemDesc.text = "\u2022 ${StringResolver.getString(StringR.string.benefits_super_ai_desc_1, null)}\n\n" +
                        "\u2022 ${StringResolver.getString(StringR.string.benefits_super_ai_desc_2, 500)}\n\n" +
                        "\u2022 ${StringResolver.getString(StringR.string.benefits_super_ai_desc_3, null)}\n\n" +
                        "\u2022 ${StringResolver.getString(StringR.string.benefits_super_ai_desc_4, null)}\n\n"
            }

            1 -> {
                binding.ivItemIcon.setImageResource(R.drawable.ic_subscribe_early_test)
                // The title depends on the cached config. With the quota test on, it uses
                // unlimited_scan_and_askai; otherwise it uses benefits_unlimited_chat.
                binding.tvItemTitle.text = if (ConfigManager.isQuotaTestEnabled(ConfigManager.getCachedConfig())) {
                    StringResolver.getString(StringR.string.unlimited_scan_and_askai, null)
                } else {
                    StringResolver.getString(StringR.string.benefits_unlimited_chat, null)
                }
                binding.tvItemDesc.text = "\u2022 ${StringResolver.getString(StringR.string.benefits_unlimited_chat_desc_1, null)}\n\n" +
                        "\u2022 ${StringResolver.getString(StringR.string.benefits_unlimited_chat_desc_2, 500)}\n\n" +
                        "\u2022 ${StringResolver.getString(StringR.string.benefits_unlimited_chat_desc_3, null)}\n\n" +
                        "\u2022 ${StringResolver.getString(StringR.string.benefits_unlimited_chat_desc_4, null)}\n\n"
            }

            2 -> {
                binding.ivItemIcon.setImageResource(R.drawable.ic_subscribe_vip)
                // Only this card sets and shows the second icon. The other cases never touch
                // ivItemIcon2, so its visibility there comes from the layout.
                binding.ivItemIcon2.setImageResource(R.drawable.ic_subscribe_faster_test)
                binding.ivItemIcon2.visibility = View.VISIBLE
                binding.tvItemTitle.text = StringResolver.getString(StringR.string.benefits_unlock_featuers, null)
                binding.tvItemDesc.text = "\u2022 ${StringResolver.getString(StringR.string.benefits_unlock_featuers_desc_1, null)}\n\n" +
                        "\u2022 ${StringResolver.getString(StringR.string.benefits_unlock_featuers_desc_2, 500)}\n\n" +
                        "\u2022 ${StringResolver.getString(StringR.string.benefits_unlock_featuers_desc_3, null)}\n\n" +
                        "\u2022 ${StringResolver.getString(StringR.string.benefits_unlock_featuers_desc_4, null)}\n\n"
            }

            3 -> {
                binding.ivItemIcon.setImageResource(R.drawable.ic_subscribe_pc_premium)
                binding.tvItemTitle.text = StringResolver.getString(StringR.string.benefits_enjoy_pc_featuers, null)
                // This card's descriptions start at desc2, and none of them takes a format
                // argument.
                binding.tvItemDesc.text = "\u2022 ${StringResolver.getString(StringR.string.benefits_enjoy_pc_desc2, null)}\n\n" +
                        "\u2022 ${StringResolver.getString(StringR.string.benefits_enjoy_pc_desc3, null)}\n\n" +
                        "\u2022 ${StringResolver.getString(StringR.string.benefits_enjoy_pc_desc4, null)}\n\n" +
                        "\u2022 ${StringResolver.getString(StringR.string.benefits_enjoy_pc_desc5, null)}\n\n"
            }
        }
        // The 200 passed to DebouncedClickListener sets its debounce interval. The click reports
        // the stored card position, not a pager index.
        binding.root.setOnClickListener(object : DebouncedClickListener(200) {
            override fun onDebouncedClick(v: View) {
                onItemClick?.invoke(position)
            }
        })
    }
}
