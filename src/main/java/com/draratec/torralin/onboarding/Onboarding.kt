/*
 * Shows the onboarding pages one at a time from the view model's state, each titled from
 * pageTitles by its page's ordinal. Continue either moves to the next LevelEvents entry and saves
 * that progress with the time, or, on the last page, applies the reward, clears the saved progress
 * and asks for sign-up. When state.finishAfterSignUp turns true, the activity opens SignUpActivity
 * and finishes itself.
 */
package com.draratec.torralin.onboarding

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.draratec.torralin.common.config.AppSettings
import com.draratec.torralin.onboarding.signup.SignUpActivity
import com.draratec.torralin.strings.R

/**
 * Indexed by page ordinal, so it needs one title for each LevelEvents entry, in the same order.
 * AP_QUEST (ordinal 8) reads the ninth title, and a shorter list would throw.
 */
private val pageTitles = listOf(
    R.string.onboarding_welcome, R.string.onboarding_get_start, R.string.onboarding_intent_choose, R.string.onboarding_info_fill,
    R.string.onboarding_subject_choose, R.string.onboarding_scan_solve, R.string.onboarding_ai_tutoring, R.string.onboarding_live_chat,
    R.string.onboarding_ap_quest,
)

/** The onboarding pages one after another: each page's title and a continue button; the last one hands on to the sign-up. */
@Composable
fun Onboarding() {
    val activity = LocalContext.current as ComponentActivity
    // Scoped to the activity, so any other caller using the same activity as owner gets this same
    // view model.
    val viewModel: OnboardingViewModel = viewModel(activity)
    val state by viewModel.state.collectAsState()
    // Keyed on the flag, so the effect runs again only when it changes, and it acts only when the
    // flag is true.
    LaunchedEffect(state.finishAfterSignUp) {
        if (state.finishAfterSignUp) {
            activity.startActivity(Intent(activity, SignUpActivity::class.java).putExtra("source", "onboarding"))
            activity.finish()
        }
    }
    Column(
        Modifier.fillMaxSize().background(Color.Black).systemBarsPadding().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        if (state.showProgress) LinearProgressIndicator(progress = { state.progress }, modifier = Modifier.fillMaxWidth())
        Text(stringResource(pageTitles[state.page.ordinal]), color = Color.White, fontSize = 24.sp)
        // getOrNull returns null past the end: from AP_QUEST (ordinal 8) there is no entry 9, so
        // that tap ends the flow.
        Button(onClick = {
            val next = LevelEvents.entries.getOrNull(state.page.ordinal + 1)
            if (next == null) {
                // The saved progress is cleared so that a later start does not restore a flow that
                // has already finished.
                viewModel.applyReward(true)
                AppSettings.onboardingState = null
                viewModel.showSignUp(false, true)
            } else {
                // For example, from WELCOME the next page is GET_START, so advance gets 1.
                viewModel.showPage(next)
                viewModel.advance(next.ordinal, true)
                // The progress is saved with each page, so the flow opens there again within a week
                AppSettings.onboardingState = storage.OnboardingState(next, next.ordinal, state.info).stringify()
                AppSettings.onboardingStateTime = System.currentTimeMillis()
            }
        }, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.onboarding_continue))
        }
    }
}
