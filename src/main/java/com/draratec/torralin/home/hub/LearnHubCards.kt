package com.draratec.torralin.home.hub

import com.draratec.torralin.common.views.learning.LearnHubCardView

// The hub sets its cards' properties in their setter form.
fun LearnHubCardView.setIconRes(res: Int) { iconRes = res }
fun LearnHubCardView.setTitle(text: CharSequence) { title = text }
fun LearnHubCardView.setDesc(text: CharSequence) { desc = text }
fun LearnHubCardView.setBtnText(text: CharSequence) { btnText = text }
fun LearnHubCardView.setOnClickDone(action: () -> Unit) { onClickDone = action }
