/*
 * Collects view helpers: visibility setters, bottom navigation setup, animated progress, chunked
 * bitmap capture, resource lookups and dp conversion. The short setupNavigationBar overload
 * delegates to the full one and may then turn labels back on, so the order of those two steps
 * matters. Both overloads share the file-level currentMenuId, which decides whether a menu is
 * re-inflated. dpToPx and the navigation indicator size take density from the app context rather
 * than the view's own context.
 */
package com.draratec.torralin.common.kts

import appcontext.AppContextHolder
import density.DensityUtils
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.MenuRes
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.draratec.torralin.common.R
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.progressindicator.CircularProgressIndicator
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

fun View.setGone() {
    this.visibility = View.GONE
}

fun View.setInvisible() {
    this.visibility = View.INVISIBLE
}

fun View.setVisible() {
    this.visibility = View.VISIBLE
}

/**
 * 仅在菜单变化时重新加载菜单，并把每个条目的选中指示器改为底部居中的小横条
 */
private var currentMenuId : Int = 0
/**
 * currentMenuId is file-level, so it is shared by every BottomNavigationView; the menu is cleared
 * and re-inflated only when menuId differs from the last one inflated, or when this view has none yet.
 */
fun BottomNavigationView.setupNavigationBar(
    @MenuRes
    menuId : Int,
    noId: Boolean = false,
    itemId: Int = 0,

) {
    // Labels are hidden on every call; the short overload re-enables them afterwards if asked.
    labelVisibilityMode = NavigationBarView.LABEL_VISIBILITY_UNLABELED
    // noId resets the shared id, which forces the menu below to be re-inflated.
    if (noId) currentMenuId = 0
    if (currentMenuId == 0 || currentMenuId != menuId || menu.size() == 0) {
        currentMenuId = menuId
        // The menu is cleared first because inflateMenu adds items to the existing ones.
        menu.clear()
        this.inflateMenu(menuId)
    }

    // Every direct child is cast to ViewGroup, so a child of any other type throws
    // ClassCastException.
    children.forEach { child ->
        val bottomNavigationMenuView: ViewGroup =
            child as ViewGroup
        bottomNavigationMenuView.children.forEach { view ->
            view.findViewById<View>(MaterialR.id.navigation_bar_item_active_indicator_view)?.let {
                // The cast requires the indicator's parent to use FrameLayout.LayoutParams.
                val layoutParams = it.layoutParams as FrameLayout.LayoutParams
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                // The indicator is resized to a 12dp by 3dp bar anchored at the bottom center.
                layoutParams.width = DensityUtils.dpToPx(AppContextHolder.getApp(), 12)
                layoutParams.height = DensityUtils.dpToPx(AppContextHolder.getApp(), 3)
                it.layoutParams = layoutParams
                it.background = ContextCompat.getDrawable(AppContextHolder.getApp(), R.drawable.shape_nav_indictor)
            }
        }
    }

    // An itemId of 0 leaves the current selection unchanged.
    if (itemId != 0) selectedItemId = itemId
}

/** The home screen's form: [withLabelVisibility] shows the items' labels, [selectedId] (0: none) selects one. */
fun BottomNavigationView.setupNavigationBar(@MenuRes menu: Int, selectedId: Int = 0, withLabelVisibility: Boolean = false) {
    // noId stays false here, so the shared currentMenuId rule decides whether to re-inflate.
    setupNavigationBar(menuId = menu, itemId = selectedId)
    if (withLabelVisibility) labelVisibilityMode = NavigationBarView.LABEL_VISIBILITY_LABELED
}




/**
 * 设置 ProgressIndicator 进度
 */
fun CircularProgressIndicator.setProgressCompat(progress: Int) {
    // The animated setProgress overload needs API 24; older devices set the value without
    // animation.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        setProgress(progress, true)
    } else {
        setProgress(progress)
    }
}

// 按 200px 的块依次把视图绘制到位图上
fun LinearLayoutCompat.captureBitmap(): Bitmap {
    val width = this.width
    val height = this.height
    // RGB_565 stores no alpha channel. A view with zero width or height makes createBitmap throw
    // IllegalArgumentException.
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
    val canvas = Canvas(bitmap)

    val chunkSize = 200
    // For example, a 450x300 view gives x = 0, 200, 400 and y = 0, 200: six chunks. The edge
    // chunks reach past the bitmap, and the canvas clips them.
    for (x in 0 until width step chunkSize) {
        for (y in 0 until height step chunkSize) {
            val clip = Rect(x, y, x + chunkSize, y + chunkSize)
            // 绘制当前 chunk
            val chunkBitmap = Bitmap.createBitmap(chunkSize, chunkSize, Bitmap.Config.RGB_565)
            val chunkCanvas = Canvas(chunkBitmap)
            chunkCanvas.apply {
                // Shifting by -x, -y draws the view region that starts at (x, y) into the chunk's
                // origin.
                translate(-x.toFloat(), -y.toFloat())
                this@captureBitmap.draw(this)
                translate(x.toFloat(), y.toFloat())
            }
            // The clip rect is the same size as the chunk, so the chunk is copied at its own size
            // with no scaling.
            canvas.drawBitmap(chunkBitmap, null, clip, null)
        }
    }
    return bitmap
}

@ColorInt
fun View.resolveColor(colorResId: Int): Int {
    // Resolves the color against the context's theme, so theme-dependent color lists pick their
    // themed value.
    return ResourcesCompat.getColor(resources, colorResId, context?.theme)
}





fun View.dpToPx(dp: Float): Int {
    // In the layout editor a fixed factor of 3 is used, e.g. 4dp becomes 12px; at runtime
    // DensityUtils does the conversion with the app context.
    return if (isInEditMode) {
        (dp * 3).toInt()
    } else {
        DensityUtils.dpToPx(AppContextHolder.getApp(), dp)
    }
}

fun ConstraintLayout.resolveDrawable(drawableResId: Int): Drawable? {
    // Uses the context's theme, so themed attributes inside the drawable resolve; may return null.
    return ResourcesCompat.getDrawable(resources, drawableResId, context?.theme)
}


fun View.getStringFromRes(resId: Int): String {
    // A missing id makes getString throw Resources.NotFoundException.
    return resources.getString(resId)
}



fun ConstraintLayout.getFormattedString(resId: Int, vararg args: Any): String {
    // args fill the format placeholders of the string resource in order.
    return resources.getString(resId, *args)
}
