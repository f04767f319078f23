/*
 * Hosts a Compose tip inside a classic view, drawing the swipe-right tip or the click-menu tip
 * according to tipType.
 */
package com.draratec.torralin.home.ask2.components

import android.content.Context
import android.util.AttributeSet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.draratec.torralin.common.base.compose.BaseComposeView

class TipsView(
    context: Context, attrs: AttributeSet?
) : BaseComposeView(context, attrs, 0) {

    /**
     * Both properties are Compose state, so assigning them from view code recomposes; null or any
     * other type draws nothing.
     */
    var tipType: TipType? by mutableStateOf<TipType?>(TipType.SwipeRight)
    var onClickMenu: () -> Unit by mutableStateOf<() -> Unit>({})

    @Composable
    override fun renderContent() {
        if (tipType == TipType.SwipeRight) {
            SwipeRightTipsView()
        } else if (tipType == TipType.ClickMenu) {
            ClickMenuTipsView(onClickMenu)
        }
    }
}
