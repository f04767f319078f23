/*
 * Draws the game hub: a title, the streak message, the subject name and study-plan steps, and two
 * cards with counts. The subject and plan come from caller suppliers, and the counts come from
 * HubViewModel's hub result. On entry it asks the view model to load the hub. Until that load
 * succeeds, and whenever it fails, both counts show 0. Tapping a card passes its route to onOpen,
 * or by default navigates there with LRouter.
 */
package com.draratec.torralin.gamification.learning

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.aleyn.router.LRouter
import com.draratec.torralin.strings.R

/**
 * The game hub: the streak's message (when the hub shows the streak), the subject and study plan when known, and the
 * cards with the server's counts (flashcard sets, answered AP questions); a card opens its screen through [onOpen], or
 * the route itself.
 */
@Composable
fun HubContent(
    subjectStateSupplier: () -> SubjectState?,
    plansStateSupplier: () -> List<StudyPlanState>?,
    onOpen: ((String) -> Unit)?,
    hubViewModel: HubViewModel,
) {
    val context = LocalContext.current
    // The default lets callers leave onOpen null and still have the cards navigate through
    // LRouter.
    val open = onOpen ?: { path: String -> LRouter.build(path).navigation(context) }
    // Keyed on the view model, so the load runs when the hub first appears or the view model
    // changes, not on every recomposition.
    LaunchedEffect(hubViewModel) { hubViewModel.loadHub() }
    val state = hubViewModel.state.collectAsStateWithLifecycle().value
    Column(Modifier.fillMaxSize().background(Color(0xFF0B0B0B)).padding(16.dp)) {
        Text(stringResource(R.string.game_hub_title), color = Color.White, fontSize = 22.sp)
        // A levelMessage of 0 is HubState's default and means no message; 0 is not a valid string
        // resource, so stringResource must not be called with it.
        if (state.hasStreak && state.levelMessage != 0) {
            Text(stringResource(state.levelMessage), color = Color(0xFFF5C242), fontSize = 14.sp, modifier = Modifier.padding(top = 8.dp))
        }
        // The suppliers are called on each recomposition; a null result hides the subject line or
        // the plan.
        subjectStateSupplier()?.let { Text(it.name, color = Color(0xCCFAFAFA), fontSize = 14.sp, modifier = Modifier.padding(top = 8.dp)) }
        // Finished steps are prefixed with a check mark, the others with a bullet.
        plansStateSupplier()?.forEach { plan -> Text((if (plan.done) "✓ " else "• ") + plan.title, color = Color(0xCCFAFAFA), fontSize = 14.sp) }
        val hub = state.hub
        // The count falls back to 0 while hub is null or lacks that part.
        HubCard(stringResource(R.string.game_hub_flashcards, hub?.flashCard?.count ?: 0)) { open("/quavaro/FlashCardList") }
        HubCard(stringResource(R.string.game_hub_questions, hub?.question?.count ?: 0)) { open("/quavaro/ApTest") }
    }
}

@Composable
private fun HubCard(text: String, onClick: () -> Unit) {
    // Padding placed after clickable keeps the inner padding inside the touch area, so the whole
    // card responds to taps.
    Text(
        text, color = Color.White, fontSize = 16.sp,
        modifier = Modifier.padding(top = 12.dp).fillMaxWidth().background(Color(0xFF212121), RoundedCornerShape(12.dp))
            .clickable(onClick = onClick).padding(16.dp),
    )
}
