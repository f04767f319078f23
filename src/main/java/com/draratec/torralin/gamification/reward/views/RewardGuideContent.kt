package com.draratec.torralin.gamification.reward.views

import android.app.Activity
import android.view.View

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.core.view.isVisible

import com.draratec.torralin.home.R
import com.draratec.torralin.strings.R as StringsR

/** The first-visit guide over a task page (its `guide_container`): a dimmed layer whose "got it" tap hides it. */
@Composable
fun RewardGuideContent(activity: Activity) {
    Box(
        Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.6f))
            .clickable { activity.findViewById<View>(R.id.guide_container)?.isVisible = false },
        contentAlignment = Alignment.Center
    ) {
        Text(stringResource(StringsR.string.ap_got_it), color = Color.White)
    }
}
