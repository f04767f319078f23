/*
 * Renders a comparison table of free and VIP quotas in a subscription header, along with a promo
 * tip that shows a countdown. initArgumentsData fills quota fields from the fragment arguments,
 * and initView reads those fields to build the VIP column texts. initView binds each row in
 * display order and takes alternating stripe colours from nextRowColor, where only visible rows
 * use up a colour. The cached config shows either the Ask AI row or the geometry row. The tip's
 * countdown timer is recreated on each resume and cancelled when the view is destroyed.
 */
package com.draratec.torralin.common.views.subscription.header

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import util.StringResolver
import java.util.Locale
import com.draratec.torralin.common.R
import com.draratec.torralin.strings.R as StringsR
import com.draratec.torralin.common.base.binding.BaseBindingFragment
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.common.databinding.ViewSubscriptionHeaderCompareBinding
import com.draratec.torralin.common.databinding.ViewSubscriptionHeaderCompareTableRowBinding
import com.draratec.torralin.common.kts.resolveColor
import com.draratec.torralin.common.kts.resolveDrawable

class SubscribeHeaderCompareFragment :
    BaseBindingFragment<ViewSubscriptionHeaderCompareBinding>() {

    private var countDownTimer: UpgradeCountdownTimer? = null

    /**
     * Monthly VIP quotas: -1 means unlimited for the scan and Ask AI rows, and a gpt4 value of 0
     * is shown as 500.
     */
    private var vipReward: Long = 0L
    private var vipRewardAskAi: Long = 0L
    private var vipRewardGpt4: Long = 0L
    private var vipRewardSummary: Long = 0L
    private var promoEnable = false
    private var vipRewardFlashcard: Long = 0L

    override fun initArgumentsData(arguments: Bundle) {
        vipReward = arguments.getLong("param_vip_reward")
        vipRewardAskAi = arguments.getLong("param_vip_reward_ask_ai")
        arguments.getLong("param_vip_reward_expert")
        vipRewardGpt4 = arguments.getLong("param_vip_reward_gpt4")
        vipRewardSummary = arguments.getLong("param_vip_reward_summary")
        promoEnable = arguments.getBoolean("param_promo_enable")
        // Only this key has a default; any other missing key reads as 0 or false.
        vipRewardFlashcard = arguments.getLong("param_vip_reward_flashcard", 1000L)
    }

    private fun getFragmentActivity(): FragmentActivity {
        return requireActivity()
    }

    override fun initView() {
        val perDay = StringsR.string.upgrade_compare_table_usage_per_day
        val perMonth = StringsR.string.upgrade_compare_table_usage_per_month
        // Reset so the stripes start over each time a view is built, because the counter lives on
        // the fragment and not on the view.
        rowIndex = 0
        binding.apply {
            // Both visibilities come from the same config flag, one negated. They must be set
            // before the isVisible checks below, which decide whether a row takes a stripe colour.
            layoutCompareTableGeometry.root.isVisible = ConfigManager.isQuotaTestEnabled(ConfigManager.getCachedConfig())
            layoutCompareTableRowAskAi.root.isVisible = !ConfigManager.isQuotaTestEnabled(ConfigManager.getCachedConfig())
            val check_no = root.resolveDrawable(R.drawable.ic_table_check_no)
            val check_yes = root.resolveDrawable(R.drawable.ic_table_check_yes)
            tvTip.isInvisible = !promoEnable
            // The header row uses bold labels upper-cased with Locale.ROOT, so casing does not
            // depend on the device language. showBound clears its separator backgrounds, and it
            // takes no stripe colour.
            layoutCompareTableRowTitle.bindTableRow(
                getFragmentActivity().getString(StringsR.string.upgrade_compare_table_features_title).uppercase(
                    Locale.ROOT
                ), typeface = Typeface.DEFAULT_BOLD, freeText = getFragmentActivity().getString(
                    StringsR.string.upgrade_compare_table_free_title
                ).uppercase(Locale.ROOT), freeTypefaceStyle = Typeface.DEFAULT_BOLD, vipText = getFragmentActivity().getString(
                    StringsR.string.upgrade_compare_table_vip_title
                ).uppercase(Locale.ROOT), vipTypefaceStyle = Typeface.DEFAULT_BOLD, showBound = true
            )

            val scanQuestionColor = nextRowColor()
            // The free column is fixed at 3 per day. A vipReward of -1 shows the unlimited string;
            // any other value fills the per-month template.
            layoutCompareTableRowScanQuestion.bindTableRow(
                getFragmentActivity().getString(StringsR.string.upgrade_compare_table_scan_questions),
                featureBackground = scanQuestionColor,
                freeText = getFragmentActivity().getString(perDay, 3),
                freeBackground = scanQuestionColor,
                vipText = if (vipReward == -1L) getFragmentActivity().getString(StringsR.string.unlimited) else getFragmentActivity().getString(perMonth, vipReward),
                vipTypefaceStyle =  Typeface.DEFAULT_BOLD,
                vipBackground = scanQuestionColor
            )
            // A hidden row takes no colour, so the rows after it keep alternating.
            if (layoutCompareTableRowAskAi.root.isVisible) {
                val askAiColor = nextRowColor()
                layoutCompareTableRowAskAi.bindTableRow(
                    "Ask AI",
                    featureBackground = askAiColor,
                    freeText = getFragmentActivity().getString(perDay, 3),
                    freeBackground = askAiColor,
                    vipText = if (vipRewardAskAi == -1L) getFragmentActivity().getString(StringsR.string.unlimited) else getFragmentActivity().getString(perMonth, vipRewardAskAi),
                    vipTypefaceStyle =  Typeface.DEFAULT_BOLD,
                    vipBackground = askAiColor,
                )
            }
            // A missing gpt4 argument also reads as 0, so it too shows 500 per month.
            val gpt4Color = nextRowColor()
            layoutCompareTableRowGpt4.bindTableRow(
                StringResolver.getString(StringsR.string.super_ai, null),
                featureBackground = gpt4Color,
                freeBackground = gpt4Color,
                freeImage = check_no,
                vipText = getFragmentActivity().getString(perMonth, if (vipRewardGpt4 == 0L) 500L else vipRewardGpt4),
                vipTypefaceStyle = Typeface.DEFAULT_BOLD,
                vipBackground = gpt4Color
            )

            // The PDF row shows the summary quota. It has no -1 case, so -1 would be printed as a
            // number.
            val pdfUploadColor = nextRowColor()
            layoutCompareTableRowPdfUpload.bindTableRow(
                "${getFragmentActivity().getString(StringsR.string.upgrade_compare_table_pdf_upload)}",
                featureBackground = pdfUploadColor,
                freeBackground = pdfUploadColor,
                freeImage = check_no,
                vipText = getFragmentActivity().getString(perMonth, vipRewardSummary),
                vipTypefaceStyle = Typeface.DEFAULT_BOLD,
                vipBackground = pdfUploadColor,
            )
            val flashcardColor = nextRowColor()
            layoutCompareTableFlashcard.bindTableRow(
                StringResolver.getString(StringsR.string.upgrade_compare_table_flashcards, null),
                featureBackground = flashcardColor,
                freeBackground = flashcardColor,
                freeImage = check_no,
                vipText = getFragmentActivity().getString(perMonth, vipRewardFlashcard),
                vipBackground = flashcardColor,
            )
            // A hidden geometry row is still bound, but with colour value 0 and without advancing
            // rowIndex, so the stripe order of later rows is kept.
            val geometryColor = if (layoutCompareTableGeometry.root.isVisible) nextRowColor() else 0
            layoutCompareTableGeometry.bindTableRow(
                StringResolver.getString(StringsR.string.geometry_solver, null),
                featureBackground = geometryColor,
                freeBackground = geometryColor,
                freeImage = check_no,
                vipBackground = geometryColor,
                vipImage = check_yes,
            )
            val noAdColor = nextRowColor()
            layoutCompareTableRowNoAd.bindTableRow(
                getFragmentActivity().getString(StringsR.string.upgrade_compare_table_no_ads),
                featureBackground = noAdColor,
                freeBackground = noAdColor,
                freeImage = check_no,
                vipBackground = noAdColor,
                vipImage = check_yes
            )
        }
    }

    private var rowIndex = 0

    /**
     * Post-increment: even counts get transparent and odd counts the second colour. With Ask AI
     * shown, the rows scan, Ask AI, Super AI, PDF, flashcards and no ads take counts 0 through 5,
     * so scan, Super AI and flashcards are transparent.
     */
    private fun nextRowColor(): Int {
        val r = binding.root
        val c = if (rowIndex++ % 2 == 0) {
            r.resolveColor(R.color.transparent)
        } else {
            r.resolveColor(R.color.color_7927FF)
        }
        return c
    }

    /**
     * Each column shows either an image or text. A non-null image makes the ImageView visible and
     * leaves the column's text view alone, so vipText is ignored when vipImage is given. Otherwise
     * the text view gets the text, typeface and background. A null background leaves the current
     * one in place.
     */
    private fun ViewSubscriptionHeaderCompareTableRowBinding.bindTableRow(
        featureText: String,
        typeface: Typeface? = null,
        @ColorInt featureBackground: Int? = null,
        freeText: String? = null,
        freeTypefaceStyle: Typeface? = null,
        @ColorInt freeBackground: Int? = null,
        freeImage: Drawable? = null,
        vipText: String? = null,
        vipTypefaceStyle: Typeface? = null,
        @ColorInt vipBackground: Int? = null,
        vipImage: Drawable? = null,
        showBound: Boolean = false,
    ) {
        tvFeature.setStyledText(featureText, typeface, featureBackground)
        if (freeImage != null) {
            ivFree.isVisible = true
            ivFree.setImageDrawable(freeImage)
            freeBackground?.let {
                ivFree.setBackgroundColor(it)
            }
        } else {
            tvFree.setStyledText(freeText, freeTypefaceStyle, freeBackground)
        }
        if (vipImage != null) {
            ivVip.isVisible = true
            ivVip.setImageDrawable(vipImage)
            vipBackground?.let {
                ivVip.setBackgroundColor(it)
            }
        } else {
            tvVip.setStyledText(vipText, vipTypefaceStyle, vipBackground)
        }
        if (showBound) {
            // 置空分割线
            ivFeatureBound.background = null
            ivFreeBound.background = null
            ivVipBound.background = null
        }
    }

    /**
     * DEFAULT_BOLD is used as a marker for the bundled Roboto bold font; if loading throws or
     * returns null, Typeface.DEFAULT is used instead. Any other typeface is applied as given, and
     * null keeps the current one.
     */
    private fun TextView.setStyledText(
        text: String?,
        typefaceStyle: Typeface? = null,
        @ColorInt currentRow: Int? = null,
    ) {
        setText(text)
        typefaceStyle?.let {
            if (typefaceStyle == Typeface.DEFAULT_BOLD) {
                val typeface = runCatching {
                    requireNotNull(ResourcesCompat.getFont(context, R.font.roboto_bold))
                }.getOrDefault(Typeface.DEFAULT)
                setTypeface(typeface)
            } else {
                setTypeface(typefaceStyle)
            }
        }
        currentRow?.let {
            setBackgroundColor(it)
        }
    }

    /**
     * The previous timer is cancelled before a new one starts, so repeated resumes do not stack
     * timers writing to tvTip.
     */
    override fun onResume() {
        super.onResume()
        countDownTimer?.cancel()
        countDownTimer = SubscribeHeaderView.startCountDown(binding.tvTip)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only cancelled, not cleared; onResume cancels the same reference again before replacing
        // it, which is harmless.
        countDownTimer?.cancel()
    }

    override fun initData() {

    }
}
