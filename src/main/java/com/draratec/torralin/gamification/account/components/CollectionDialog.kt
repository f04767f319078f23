/*
 * Shows a dialog that steps through the badges held in collectionState, one pager page per badge,
 * and then switches to a web view screen for the whole collection. collectionState is a public
 * mutable state that ComposeContent reads on every recomposition. The pager's current page picks
 * the badge whose name, obtained date and description appear below the pager, and the dialog
 * dismisses itself when no badge exists at that index. The continue button moves forward one page
 * per tap; on the last page it flips a remembered flag that replaces the pager with the web view
 * and two buttons that both call dismiss.
 */
package com.draratec.torralin.gamification.account.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.draratec.torralin.common.network.interceptor.setStatusBarColorWithMode
import com.draratec.torralin.common.views.dialog.BaseComposeDialog
import com.draratec.torralin.home.R.drawable
import com.draratec.torralin.strings.R.string

import com.multiplatform.webview.web.rememberWebViewState

import badge.BadgeCollection
import date.formatDate
import fonts.AppFonts
import image.DrawableImage
import webview.rememberWebView

import kotlinx.coroutines.launch

class CollectionDialog : BaseComposeDialog() {

    /**
     * Public and mutable, so replacing its value recomposes ComposeContent, which reads it for the
     * page count, the current badge and the web view screen.
     */
    val collectionState = mutableStateOf(BadgeCollection(0))
    val loadingState = mutableStateOf(LoadingState(0))

    /**
     * Returns false to the base dialog. In the shown code the dialog closes through dismiss,
     * called from the buttons or when no badge exists at the current page.
     */
    override fun isCancelableByUser(): Boolean {
        return false
    }

    override fun isCanceledOnOutsideTouch(): Boolean {
        return false
    }

    /**
     * Runs after super.onStart so the base dialog's setup comes first. If dialog or window is
     * null, the safe calls skip the tint.
     */
    override fun onStart() {
        super.onStart()
        // ARGB literal: alpha 0xE5 (229 of 255, about 90% opaque) over black.
        val color = Color(0xE5000000).toArgb()
        dialog?.window?.setStatusBarColorWithMode(color)
    }

    @Composable
    override fun ComposeContent() {
        val coroutineScope = rememberCoroutineScope()
        val currentCollection = collectionState.value
        // Taken from the same list the pager counts, so it is true exactly when pageCount is 1. It
        // only decides whether the continue label gets a page suffix.
        val collectionSingle = currentCollection.badges.size == 1
        // The lambda reads collectionState on each query, so the page count follows later changes
        // to the collection rather than a size captured once.
        val pagerState = rememberPagerState(pageCount = { collectionState.value.badges.size })
        // getOrNull turns an empty list, or a current page past the end after the list shrank,
        // into null instead of an exception.
        val currentInfo = collectionState.value.badges.getOrNull(pagerState.currentPage)
        if (currentInfo == null) {
            // Closes the dialog and stops composing this frame, so the screens below never run
            // without a badge.
            dismiss()
            return
        }
        // False shows the pager screen, true shows the final web view screen. Only the continue
        // button on the last page sets it.
        val isShowStateScreen = remember {
            mutableStateOf(false)
        }
        val webView = rememberWebView()
        val iconUrlState = rememberWebViewState(url = "https://appassets.androidplatform.net/assets/animation_webview/index.html#/badge/collection")
        // rememberWebView may yield null; the effect is registered only when a web view exists.
        if (webView != null) {
            CollectionWebViewEffect { _, _ -> webView }
        }
        // Bottom arrangement plus the weighted spacers keep the content and buttons toward the
        // bottom of the screen, above the navigation bar padding.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.Bottom, // 底部对齐
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (isShowStateScreen.value) {
                Spacer(Modifier.weight(1f))
                // aspectRatio is width over height, so a 320 dp wide view is about 301 dp tall
                // (320 / 1.0634921).
                CollectionBadgeWebView(
                    iconUrlState,
                    webView,
                    collectionState.value,
                    Modifier.padding(horizontal = 20.dp).fillMaxWidth().aspectRatio(1.0634921f)
                )
                Spacer(Modifier.weight(1f))
                // Both buttons on this screen call dismiss; the two differ only in label and
                // primary styling.
                UiButton(
                    text = stringResource(string.profile_check_my_collection),
                    onClick = ::dismiss
                )
                Spacer(Modifier.height(8.dp))
                UiButton(
                    text = stringResource(string.profile_archieve_later),
                    isPrimary = false,
                    onClick = ::dismiss
                )
            } else {
                Spacer(Modifier.weight(1f))
                // Box stacks its children in declaration order at the top start, so the title,
                // background image and pager overlap. The title is lifted 27 dp with a negative
                // offset.
                Box {
                    Text(
                        modifier =
                        Modifier.padding(horizontal = 28.dp).offset(y = (-27).dp),
                        text = currentInfo.title,
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = AppFonts.BeVietnamProFontFamilyWithDrawable,
                            textAlign = TextAlign.Center,
                            lineHeight = 24.sp
                        )
                    )
                    // Full width and square, this image sets the Box's size, and the pager is
                    // centred inside it.
                    DrawableImage(
                        drawable.bg_collection_dialog,
                        Modifier.fillMaxWidth().aspectRatio(1f)
                    )
                    Box(modifier = Modifier.align(Alignment.Center)) {
                        // Each page keeps its own badge, while the text below follows
                        // pagerState.currentPage, which changes once a swipe settles nearer
                        // another page.
                        HorizontalPager(
                            state = pagerState,
                            modifier = Modifier.fillMaxWidth().align(Alignment.Center),
                            pageContent = { page ->
                                val pageCollection = collectionState.value.badges.getOrNull(page) ?: currentInfo
                                // 卡片图片
                                ComposeSVGImageByUri(
                                    context = LocalContext.current,
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .background(Color.White),
                                    model = pageCollection.name,
                                    contentDescription = null,
                                    contentScale = ContentScale.FillWidth,
                                )
                            })

                        // 圆点指示
                        if (pagerState.pageCount > 1) Row(
                            Modifier
                                .align(Alignment.BottomCenter)
                                .offset(y = 10.dp),
                            horizontalArrangement = Arrangement.spacedBy(6.4f.dp),
                        ) {
                            repeat(pagerState.pageCount) { i ->
                                val selected = pagerState.currentPage == i
                                // The dot at the current page is filled 0xFFAB82FF and the rest
                                // white, so with 3 pages on page 1 the middle dot is highlighted.
                                Box(
                                    modifier = Modifier
                                        .size(8.dp)
                                        .background(if (selected) Color(0xFFAB82FF) else Color.White, CircleShape)
                                )
                            }
                        }
                    }
                }
                Spacer(Modifier.height(6.dp))
                Column(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp),
                    verticalArrangement = Arrangement.spacedBy(14f.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // 标题
                    Text(
                        currentInfo.name,
                        style = TextStyle(
                            color = Color(0xFFFAFAFA),
                            fontSize = 24.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = AppFonts.BeVietnamProFontFamilyWithDrawable,
                            textAlign = TextAlign.Center
                        )
                    )
                    // 获得时间
                    Text(
                        modifier =
                            Modifier.background(Color(0xFF272727), RoundedCornerShape(6.dp))
                            .padding(horizontal = 12.dp, vertical = 8.dp),
                        text = formatDate(currentInfo.obtainedTime),
                        style = TextStyle(
                            color = Color(0xFFC38809),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = AppFonts.DefaultFontFamily,
                            letterSpacing = 0.56.sp,
                            textAlign = TextAlign.Center
                        )
                    )
                    // 描述
                    Text(
                        currentInfo.description,
                        style = TextStyle(
                            color = Color(0xCCFAFAFA),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = AppFonts.DefaultFontFamily,
                            letterSpacing = 0.28.sp,
                            textAlign = TextAlign.Center
                        )
                    )
                }
                Spacer(Modifier.weight(1f))
                // 继续按钮
                UiButton(
                    text = stringResource(string.profile_archieve_continue) + if (collectionSingle) "" else " (${pagerState.currentPage + 1}/${pagerState.pageCount})",
                    onClick = {
                        if (pagerState.currentPage + 1 >= pagerState.pageCount) {
                            isShowStateScreen.value = true
                        } else {
                            // animateScrollToPage suspends while the scroll animates, so it runs
                            // in the composition's coroutine scope. That scope is cancelled when
                            // ComposeContent leaves the composition.
                            coroutineScope.launch {
                                pagerState.animateScrollToPage(pagerState.currentPage + 1)
                            }
                        }
                    }
                )
            }
        }

    }
}
