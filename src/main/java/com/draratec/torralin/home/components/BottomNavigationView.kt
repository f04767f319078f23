/*
 * Draws the home screen's bottom tab bar as a classic View whose content is built in Compose. The
 * tabs come from tabList, which starts out holding homeTabList. selectedItemId and
 * onItemSelectedListener are Compose state, so assigning either from outside redraws the bar. A
 * tap only reports the tab's index and id to the listener and never changes selectedItemId itself,
 * so the host must set it for the highlight to move.
 */
package com.draratec.torralin.home.components

import android.content.Context
import android.util.AttributeSet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.draratec.torralin.common.base.compose.BaseComposeView
import com.draratec.torralin.home.R
import com.draratec.torralin.home.homeTabList

import image.AppImage

import tab.TabItem

class BottomNavigationView(
    context: Context, attributeSet: AttributeSet?
) : BaseComposeView(context, attributeSet, 0) {

    @Composable
    override fun RenderContent() {
        Row(
            modifier = Modifier
                .padding(start = 20.dp, top = 8.dp, end = 20.dp)
                .height(52.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {

            // SpaceBetween places the first and last tabs against the 20dp side padding and
            // spreads the remaining tabs evenly between them.
            tabList.forEachIndexed { index, item ->
                val isSelected = selectedItemId == item.id
                Box(
                    // Click handling without ripple indication
                    modifier = Modifier.composed {
                        // Using remember inside composed gives each tab its own timestamp and
                        // interaction source, which survive recomposition.
                        val lastClickTime = remember { mutableLongStateOf(0L) }
                        val interactionSource = remember { MutableInteractionSource() }
                        clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            enabled = true
                        ) {
                            lastClickTime.longValue = System.currentTimeMillis()
                            // Reports the tab's position in tabList and its id. With the default
                            // listener, the tap does nothing.
                            onItemSelectedListener(index, item.id)
                        }
                    },
                ) {
                    AppImage(
                        item.image,
                        Modifier
                            .size(44.dp)
                            .alpha(if (isSelected) 1f else 0.3f)
                    )
                    if (isSelected) {
                        // The 12 by 3dp indicator is aligned to the bottom of the 44dp icon box,
                        // so it sits over the icon's lower edge.
                        Box(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .size(12.dp, 3.dp)
                                .background(Color(0xFF6216FF), RoundedCornerShape(6.dp))
                        )
                    }
                }
            }

        }
    }

    /**
     * Adding or removing items in this list is observed by Compose and redraws the bar.
     */
    var tabList: SnapshotStateList<TabItem> = SnapshotStateList<TabItem>().apply {
        addAll(homeTabList)
    }
    /**
     * Starts on the scan-photo menu id. If no tab has that id, no tab shows as selected.
     */
    var selectedItemId by mutableStateOf(R.id.menu_scan_photo)
    /**
     * Defaults to a no-op, so taps have no effect until a listener is set.
     */
    var onItemSelectedListener: (Int, Int) -> Unit by mutableStateOf({ _, _ -> })
}
