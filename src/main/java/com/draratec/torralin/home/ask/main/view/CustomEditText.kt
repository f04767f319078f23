/*
 * Edit text that logs an analytics event whenever paste is chosen from its text context menu.
 */
package com.draratec.torralin.home.ask.main.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.draratec.torralin.common.stat.AnalyticsReporter

/**
 * @Description: 输入框替换自己的Custom
 */
class CustomEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : AppCompatEditText(context, attrs) {


    /**
     * Logs before super handles the paste, so the paste itself and the returned result are
     * unchanged; every other id goes straight to super.
     */
    override fun onTextContextMenuItem(id: Int): Boolean {
        return when(id) {
            android.R.id.paste ->  {
                AnalyticsReporter.logEvent("paste_input")
                super.onTextContextMenuItem(id)
            }
            else -> super.onTextContextMenuItem(id)
        }
    }
}
