/*
 * Builds a promo image and shares it to the Instagram app. The drawable is rendered into a fixed
 * 1080×1920 bitmap. A randomly chosen caption is drawn onto a copy with a centred StaticLayout.
 * The result is saved as a PNG in the internal cache under share/share-pic.png. The bitmap work
 * runs on Dispatchers.IO, between showLoading and hideLoading.
 */
package com.draratec.torralin.reward

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.TypedValue
import androidx.core.content.ContextCompat
import density.DensityUtils
import util.AppProvider
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PathUtils
import com.draratec.torralin.common.R
import com.draratec.torralin.common.utils.AppActions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun EarnRewardFragment.shareToIGStory() {
    val texts = listOf(
        "Time for Academic comeback this semester!",
        "Me + new semester: the academic weapon. 🥷",
        "New semester, new me💅",
        "New semester, new adventures awaits",
        "Back to school, back to reality!",
        "Back to school: where homework is real and coffee is essential",
        "New semester: same me, but more coffee",
        "Summer is over, now rise and grind",
        "Get back-to-school ready",
    )
    val promoDrawable =
        ContextCompat.getDrawable(requireActivity(), R.drawable.ig_promo) ?: return
    val sharePath = PathUtils.join(PathUtils.getInternalAppCachePath(), "share")
    val shareFilePath = "$sharePath/share-pic.png"
    showLoading()
    withContext(Dispatchers.IO) {
        val promoBitmap =
            Bitmap.createBitmap(1080, 1920, Bitmap.Config.RGB_565).also {
                val canvas = Canvas(it)
                promoDrawable.setBounds(0, 0, it.width, it.height)
                promoDrawable.draw(canvas)
            }
        // shuffled().first() picks one caption at random. The list is non-empty, so first() cannot
        // throw.
        val promoText = texts.shuffled().first()
        val newImage = Bitmap.createBitmap(
            promoBitmap.width,
            promoBitmap.height,
            promoBitmap.config!!
        )
        val canvas = Canvas(newImage)
        // 绘制原始图片
        canvas.drawBitmap(promoBitmap, 0F, 0F, null)
        val textSize = 26F
        // 文字绘制
        val textPaint = TextPaint().apply {
            color = Color.WHITE
            this.textSize =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    textSize,
                    resources.displayMetrics
                )
            isAntiAlias = true
            textAlign = Paint.Align.LEFT
            typeface = Typeface.create(typeface, Typeface.BOLD)
        }
        // The width leaves 40 dp in total. With the 20 dp left shift applied by translate, that
        // gives 20 dp on each side, so the centred text sits in the middle.
        val layoutWidth = promoBitmap.width - DensityUtils.dpToPx(AppProvider.getApp(), 40)
        val staticLayout = StaticLayout.Builder.obtain(
            promoText,
            0,
            promoText.length,
            textPaint,
            layoutWidth
        ).setAlignment(Layout.Alignment.ALIGN_CENTER).setLineSpacing(0F, 1F).build()
        // The 30 dp vertical shift places the caption's first line near the top of the image.
        canvas.translate(DensityUtils.dpToPx(AppProvider.getApp(), 20).toFloat(), DensityUtils.dpToPx(AppProvider.getApp(), 30).toFloat())
        staticLayout.draw(canvas)
        ImageUtils.save(
            newImage,
            FileUtils.getFileByPath(shareFilePath),
            Bitmap.CompressFormat.PNG,
            100,
            false
        )
    }
    hideLoading()
    // This runs only after the IO block has saved the file, so the path already points at the
    // finished image.
    AppActions.shareImage(shareFilePath, "com.instagram.android")
}
