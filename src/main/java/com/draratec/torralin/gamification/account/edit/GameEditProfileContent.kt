/*
 * Edits the signed-in user's nickname and school. On first entry it fetches the user and stores
 * the loaded values twice: as model.editedState, the saved baseline, and as the live state. It
 * also clears hasChanges. The text fields write into the live state through updateState. Save
 * reads that state, sends it with updateUserInfo, and fetches the user again. On success it
 * records the values as the new baseline, then hands over to onSaved or closes the activity. The
 * Save button is enabled only while hasChanges is true and isLoading is false.
 */
package com.draratec.torralin.gamification.account.edit

import android.app.Activity
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import button.AppButton
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.base.currentState
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.strings.R
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

/** The profile being edited: the user's nickname and school. */
data class ProfileState(val name: String? = null, val school: String? = null) {
    /** A nickname of 1 to 20 characters. */
    fun isValid(): Boolean = name?.trim()?.length in 1..20
}

/**
 * Edits the signed-in user's nickname and school, loaded from the backend's user; Save (enabled once a valid change is made)
 * sends them with updateUser, reloads the user and closes the page (or hands over to [onSaved]).
 */
@Composable
fun GameEditProfileContent(viewModel: GameEditProfileViewModel?, onSaved: (() -> Unit)?) {
    val model = viewModel ?: viewModel<GameEditProfileViewModel>()
    val context = LocalContext.current
    val activity = context as? Activity
    val scope = rememberCoroutineScope()
    val state = model.state.collectAsStateWithLifecycle().value
    LaunchedEffect(model) {
        // editedState is only set after a load, so returning early keeps a recomposition, or a
        // view model that outlived the screen, from overwriting what the user typed with server
        // values.
        if (model.editedState != null) return@LaunchedEffect
        // A failed fetch is swallowed; the fields then fall back to whatever UserManager.current()
        // already holds, and null fields show as empty text.
        runCatching { UserManager.fetchUserInfo() }
        val user = UserManager.current().user
        val loaded = ProfileState(user?.nickname, user?.schoolName)
        model.editedState = loaded
        model.updateState { loaded }
        // Cleared after the state update so that filling in the loaded values does not itself
        // count as an edit.
        model.hasChanges.value = false
    }
    Column(Modifier.fillMaxSize().background(Color(0xFF0B0B0B)).systemBarsPadding().padding(16.dp)) {
        Text(stringResource(R.string.game_edit_profile_title), color = Color.White, fontSize = 20.sp)
        OutlinedTextField(state.name.orEmpty(), { name -> model.updateState { copy(name = name) } }, Modifier.fillMaxWidth().padding(top = 16.dp),
            label = { Text(stringResource(R.string.game_edit_profile_name)) })
        OutlinedTextField(state.school.orEmpty(), { school -> model.updateState { copy(school = school) } }, Modifier.fillMaxWidth().padding(top = 8.dp),
            label = { Text(stringResource(R.string.game_edit_profile_school)) })
        AppButton(
            onClick = {
                model.isLoading.value = true
                scope.launch {
                    // Read inside the coroutine, so the values saved are those current when the
                    // launch runs, not when the composition was drawn.
                    val edited = model.currentState
                    runCatching {
                        // Only the nickname is trimmed; the school goes as typed, and null values
                        // are passed on as null.
                        QuavaRoRepository.updateUserInfo(nickname = edited.name?.trim(), schoolName = edited.school)
                        // Inside the same runCatching, so a failed reload after a successful
                        // update is treated as a failure: the page stays open and shows a toast.
                        UserManager.fetchUserInfo()
                    }.onSuccess {
                        model.editedState = edited
                        model.hasChanges.value = false
                        // invoke returns Unit, never null, so finish runs only when onSaved is
                        // null.
                        onSaved?.invoke() ?: activity?.finish()
                    }.onFailure {
                        // A cancellation, such as the scope ending when the composable leaves,
                        // shows no toast; other errors show their message, or the exception's text
                        // when it has none.
                        if (it !is CancellationException) {
                            Toast.makeText(context, it.localizedMessage ?: it.toString(), Toast.LENGTH_LONG).show()
                        }
                    }
                    // Reached after either outcome, so the button is re-enabled after a failed
                    // save.
                    model.isLoading.value = false
                }
            },
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            enabled = model.hasChanges.value && !model.isLoading.value,
        ) { Text(stringResource(R.string.game_edit_profile_save)) }
    }
}
