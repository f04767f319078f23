/*
 * Provides a clickable text span whose click does nothing unless a subclass overrides it. Drawing
 * is fixed by the final updateDrawState, which applies the underline flag, the color resource
 * resolved against the activity, and a transparent background.
 */
package app.ui.span

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity

open class UnderlineColorSpan(
    val activity: BaseViewModelActivity<*, *>,
    val colorRes: Int,
    val underlined: Boolean
) : ClickableSpan() {

    override fun onClick(widget: View) {
    }

    final override fun updateDrawState(ds: TextPaint) {
        // The base call sets the link color and an underline first, so the assignments after it
        // replace those defaults.
        super.updateDrawState(ds)
        // 是否显示下划线
        ds.isUnderlineText = underlined
        // 文本内容颜色
        ds.color = ContextCompat.getColor(activity, colorRes)
        // 背景颜色
        ds.bgColor = Color.TRANSPARENT
    }
}
