/*
 * Shows a white row of attachment shortcuts that slides in and out with showMenu, plus a dark
 * modal sheet of study prompts drawn while showStudyTools is true. The host sets the album, camera
 * and pdf callbacks and the Compose-backed showMenu and featureConfig properties, and
 * featureConfig decides whether the PDF and study-tools entries appear. Tapping any entry first
 * sets showMenu to false, then either runs the matching callback or opens the study sheet. The
 * sheet reads prompts from a ChatSessionViewModel resolved through Koin. It closes when dismissed,
 * or when the callback it hands to acceptPrompt is run.
 */
package com.draratec.torralin.home.ask2.components

import android.content.Context
import android.util.AttributeSet
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.draratec.torralin.common.base.compose.BaseComposeView
import com.draratec.torralin.common.network.response.MessageHint
import com.draratec.torralin.home.R
import com.draratec.torralin.home.ask2.ChatSessionViewModel
import config.ConfigOwner
import kotlinx.coroutines.flow.combine
import org.koin.androidx.compose.koinViewModel
import com.draratec.torralin.common.kts.robotoFamily as fontFamily

class BottomMenuView(context: Context, attributeSet: AttributeSet?) : BaseComposeView(context, attributeSet, 0) {
    var album: () -> Unit = { }
    var camera: () -> Unit = { }
    var pdf : () -> Unit = { }
    var onPromptClicked: (MessageHint) -> Unit = { }
    /**
     * Backed by Compose state, so assigning it from view code recomposes renderContent and plays
     * the slide animation.
     */
    var showMenu by mutableStateOf(false)
    /**
     * Null hides both the PDF and the study-tools entries, because each check compares against
     * true. The image and camera entries are drawn regardless of this value.
     */
    var featureConfig by mutableStateOf<ConfigOwner?>(null)
    /**
     * Set to true only by the study-tools entry, and set back to false by sheet dismissal or
     * dismissStudyTools.
     */
    private var showStudyTools by mutableStateOf(false)

    @Composable
    override fun renderContent() {
        // Enter and exit offsets are half the row height: a 56 px row starts 28 px below its
        // resting place and slides up.
        AnimatedVisibility(
            visible = showMenu,
            enter = slideInVertically { it / 2 },
            exit = slideOutVertically { it / 2 }
        ) {
            // Each entry gets weight 1f, so the row splits evenly among the entries shown: four
            // entries take a quarter each, two take half each.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(vertical = 6.dp)
            ) {
                if (featureConfig?.pdfConvert == true) {
                    FunctionButton(
                        R.drawable.img_chat_gpt_pdf,
                        stringResource(id = R.string.chat_pdf),
                        color = "#00A89E",
                        modifier = Modifier
                            .weight(1f)
                            .composedClickableOne()
                    )
                }
                // The image entry runs the album callback through composedClickableTwo.
                FunctionButton(
                    R.drawable.img_chat_gpt_image,
                    stringResource(id = R.string.image),
                    color = "#009BF6",
                    modifier = Modifier
                        .weight(1f)
                        .composedClickableTwo()
                )
                if (featureConfig?.appConfig?.studyMarketState == true) {
                    FunctionButton(
                        R.drawable.img_chat_gpt_study_tools,
                        stringResource(id = R.string.study_tools),
                        color = "#F770BF",
                        modifier = Modifier
                            .weight(1f)
                            .composedClickableThree()
                    )
                }
                FunctionButton(
                    R.drawable.img_chat_gpt_camera,
                    stringResource(id = R.string.camera),
                    color = "#FF4369",
                    modifier = Modifier
                        .weight(1f)
                        .composedClickableFour()
                )
            }
        }

        // The sheet sits outside AnimatedVisibility, so it stays composed after the study-tools
        // click hides the menu row.
        if (showStudyTools) {
            drawStudyTools(modifier = Modifier.fillMaxWidth(1f))
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun drawStudyTools(modifier: Modifier) {
        val model = koinViewModel<ChatSessionViewModel>()

        // combine emits only after both flows have emitted once, so until then data is the empty
        // initial list and no cards show. Each emission gives exactly three slots: the first
        // permanent prompt, then the first and the last of prompts. A slot is null when its source
        // is empty. With a single item in prompts, that item fills both later slots.
        val data = combine(model.prompts, model.permanentPromptsFlow) { prompts, prePrompt ->
            listOf(prePrompt.firstOrNull(), prompts.firstOrNull(), prompts.lastOrNull())
        }.collectAsStateWithLifecycle(initialValue = listOf())

        val hapticFeedback = LocalHapticFeedback.current
        val view = LocalView.current
        // skipPartiallyExpanded opens the sheet straight to full height, and with dragHandle null
        // no handle is drawn. Dismissal only clears showStudyTools, and that removes the sheet
        // from composition.
        ModalBottomSheet(
            modifier = modifier,
            onDismissRequest = {
                showStudyTools = false
            },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            dragHandle = null,
            containerColor = Color(0xFF212121)
        ) {
            Row(
                modifier = Modifier
                    .padding(20.dp, bottom = 16.dp, top = 32.dp)
                    .fillMaxWidth(1f)
            ) {
                Text(
                    stringResource(R.string.study_tools),
                    style = TextStyle(
                        fontWeight = FontWeight.W700,
                        fontFamily = fontFamily,
                        color = Color.Black,
                        fontSize = 12.sp,
                        lineHeight = 18.sp
                    ),
                    modifier = Modifier
                        .weight(1f)
                        .background(Color.White)
                )
            }
            LazyColumn(contentPadding = PaddingValues(20.dp), verticalArrangement = Arrangement.spacedBy(20.dp)) {
                // Null slots are skipped, so an empty source yields fewer cards rather than blank
                // ones.
                items(data.value) { prompt ->
                    prompt?.let { list ->
                        MarketCard(
                            data = list,
                            isBuy = false,
                            onPromptClick = {
                                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                                model.acceptPrompt(view, it) {
                                    // acceptPrompt receives the Android view and the tapped item,
                                    // and the sheet closes only when acceptPrompt invokes this
                                    // callback.
                                    dismissStudyTools()
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Has the same effect as the sheet's onDismissRequest; it is called from the acceptPrompt
     * callback.
     */
    private fun dismissStudyTools() {
        showStudyTools = false
    }

    // Menu entries: click without ripple, remembering the time of the last click.
    private fun Modifier.composedClickableOne(): Modifier = composed {
        // composed gives each call site its own remembered state and interaction source, since
        // remember needs a composition. Every entry hides the menu before it runs its action.
        var lastClickTime by remember { mutableLongStateOf(0L) }
        combinedClickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = {
                lastClickTime = System.currentTimeMillis()
                showMenu = false
                pdf.invoke()
            }
        )
    }

    /**
     * Hides the menu, then runs album; used by the image entry.
     */
    private fun Modifier.composedClickableTwo(): Modifier = composed {
        var lastClickTime by remember { mutableLongStateOf(0L) }
        combinedClickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = {
                lastClickTime = System.currentTimeMillis()
                showMenu = false
                album.invoke()
            }
        )
    }

    /**
     * Instead of calling a host callback, this entry flips showStudyTools. The row slides out and
     * the sheet opens in the same recomposition.
     */
    private fun Modifier.composedClickableThree(): Modifier = composed {
        var lastClickTime by remember { mutableLongStateOf(0L) }
        combinedClickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = {
                lastClickTime = System.currentTimeMillis()
                showMenu = false
                showStudyTools = true
            }
        )
    }

    /**
     * Hides the menu, then runs camera.
     */
    private fun Modifier.composedClickableFour(): Modifier = composed {
        var lastClickTime by remember { mutableLongStateOf(0L) }
        combinedClickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = {
                lastClickTime = System.currentTimeMillis()
                showMenu = false
                camera.invoke()
            }
        )
    }

}
