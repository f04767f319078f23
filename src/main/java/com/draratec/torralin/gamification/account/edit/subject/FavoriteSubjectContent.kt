/*
 * Lists every subject from SubjectCatalog.orderedSubjects as a tappable row, highlighted when its
 * key is in the view model's selected list. The page's starting subjects and level reach the view
 * model through start, and each tap goes through toggle. Confirm reads the current selection and
 * passes it to onConfirm. Without onConfirm, it returns the selection to the calling activity as
 * an int array. The button is enabled only while the number chosen is at least state.minCount.
 */
package com.draratec.torralin.gamification.account.edit.subject

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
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
import androidx.lifecycle.viewmodel.compose.viewModel
import button.AppButton
import com.draratec.torralin.common.base.currentState
import com.draratec.torralin.splash.welcome.step.SubjectCatalog
import com.draratec.torralin.strings.R
import kotlinx.collections.immutable.ImmutableList

/** The subjects chosen so far (null until the page has read its start), how many must be chosen, and the user's level. */
data class SubjectState(val selected: List<Int>?, val minCount: Int, val level: String?)

/**
 * The favourite-subject list (the app's subject table, chosen ones marked): a tap toggles a subject; Confirm, once at least
 * [SubjectState.minCount] are chosen, hands their ids to [onConfirm], or returns them to the caller as the "subject" extra.
 */
@Composable
fun FavoriteSubjectContent(
    subjectIds: ImmutableList<Int>,
    level: String,
    viewModel: GameFavoriteSubjectViewModel?,
    onConfirm: ((List<Int>) -> Unit)?,
) {
    val model = viewModel ?: viewModel<GameFavoriteSubjectViewModel>()
    val activity = LocalContext.current as? Activity
    /**
     * Reruns when subjectIds or level change, but start applies them only while selected is still
     * null, so the user's picks survive later runs.
     */
    LaunchedEffect(subjectIds, level) { model.start(subjectIds, level) }
    val state = model.state.collectAsStateWithLifecycle().value
    /**
     * Before start has run, selected is null and counts as empty: nothing is highlighted, and
     * Confirm stays disabled unless minCount is 0 or less.
     */
    val selected = state.selected.orEmpty()
    Column(Modifier.fillMaxSize().background(Color(0xFF0B0B0B)).systemBarsPadding().padding(16.dp)) {
        Text(stringResource(R.string.game_favorite_subject_title), color = Color.White, fontSize = 20.sp)
        // The level line is hidden when the level is null or empty.
        state.level?.takeIf { it.isNotEmpty() }?.let { Text(it, color = Color(0xCCFAFAFA), fontSize = 14.sp) }
        LazyColumn(Modifier.weight(1f).padding(vertical = 12.dp)) {
            // Catalog keys serve both as the lazy list's item keys and as the ids stored in
            // selected, so the catalog must not repeat a key.
            items(SubjectCatalog.orderedSubjects, key = { it.key }) { subject ->
                val chosen = subject.key in selected
                Text(
                    stringResource(subject.name), color = if (chosen) Color(0xFF10256E) else Color(0xFFFAFAFA), fontSize = 16.sp,
                    modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)
                        .background(if (chosen) Color(0xFFC5D3FF) else Color(0xFF2A2A2B), RoundedCornerShape(12.dp))
                        .clickable { model.toggle(subject.key) }.padding(14.dp),
                )
            }
        }
        // The click reads model.currentState rather than the collected state, so the ids sent are
        // the latest even if a recomposition has not happened yet.
        AppButton(
            onClick = {
                val ids = model.currentState.selected.orEmpty()
                onConfirm?.invoke(ids) ?: activity?.run {
                    // Ids keep the order they were chosen in, because toggle appends new picks at
                    // the end.
                    setResult(Activity.RESULT_OK, Intent().putExtra("subject", ids.toIntArray()))
                    finish()
                }
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = selected.size >= state.minCount,
        ) { Text(stringResource(R.string.game_favorite_subject_confirm)) }
    }
}

/** Takes the page's start (the subjects and level it was opened with), once. */
fun GameFavoriteSubjectViewModel.start(subjectIds: List<Int>, level: String) {
    // The null check makes start a one-time step; once the user has a selection, even an empty
    // one, later calls change nothing, including the level.
    if (currentState.selected == null) setState { copy(selected = subjectIds, level = level) }
}

/**
 * Example: with [3, 7] chosen, toggling 5 gives [3, 7, 5], and toggling 7 then gives [3, 5].
 */
fun GameFavoriteSubjectViewModel.toggle(subjectId: Int) = setState {
    val chosen = selected.orEmpty()
    copy(selected = if (subjectId in chosen) chosen - subjectId else chosen + subjectId)
}
