/*
 * Defines a Roboto font family with regular and bold weights for Compose text, and a tagged
 * logging hook whose body does nothing.
 */
package com.draratec.torralin.common.kts

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.draratec.torralin.common.R

val robotoFamily = FontFamily(
    Font(R.font.roboto),
    Font(R.font.roboto_bold, FontWeight.Bold),
)

fun logTagged(value: Any, tag: String) {
    // 空实现：不输出任何内容
}
