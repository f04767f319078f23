/*
 * Draws the voice page from the view model's state and keeps no state of its own. Each
 * recomposition reads the subtitle, status and amplitude from one state snapshot. Taps go straight
 * back to the view model, through setState, stopSpeaking and setPlaying.
 */
package screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.draratec.torralin.common.audio.record.RecordState
import com.draratec.torralin.home.ask.voice.VoiceViewModelV2
import com.draratec.torralin.strings.R

/**
 * The second voice page: the answer's line being spoken, the turn's step, the input level as a bar, and the round
 * button: while the user speaks it sends the turn; while the turn is sending or the answer is spoken it cancels it and
 * listens again.
 * [onClose] leaves the page; [onMore], when given, is the top bar's other action.
 */
@Composable
fun VoicePageV2(viewModel: VoiceViewModelV2, onClose: () -> Unit, onMore: (() -> Unit)?) {
    // Collected with the lifecycle, so the page stops collecting while it is below STARTED. Each
    // new state redraws the whole column.
    val state = viewModel.state.collectAsStateWithLifecycle().value
    Column(Modifier.fillMaxSize().background(Color(0xFF0B0B0B)).systemBarsPadding().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(stringResource(R.string.voice_v2_close), color = Color.White, fontSize = 16.sp, modifier = Modifier.clickable(onClick = onClose).padding(8.dp))
            // The ellipsis action appears only when a handler is passed. With null, the close text
            // is alone at the row's start.
            if (onMore != null) Text("…", color = Color.White, fontSize = 16.sp, modifier = Modifier.clickable(onClick = onMore).padding(8.dp))
        }
        // weight(1f) takes all the height the other rows leave, which pushes the step, bar and
        // button to the bottom.
        Box(Modifier.weight(1f), contentAlignment = Alignment.Center) {
            Text(state.subtitle, color = Color.White, fontSize = 22.sp, textAlign = TextAlign.Center)
        }
        // The when has no else, so as an expression it must cover every RecordState. A new status
        // must get a string here or this will not compile.
        val step = when (state.status) {
            RecordState.START_SPEAKING -> R.string.voice_start_speaking
            RecordState.LISTENING -> R.string.voice_listening
            RecordState.FINISH_TO_SEND -> R.string.voice_finsih_speaking_to_send
            RecordState.SENDING -> R.string.voice_tap_to_cancel
            RecordState.RESPONDING -> R.string.voice_tap_to_interrupt
        }
        Text(stringResource(step), color = Color(0xCCFAFAFA), fontSize = 14.sp)
        // The bar's width fraction is the amplitude clamped to 0..100 and divided by 100. For
        // example, 40 gives 0.4 of the width, while 150 and -5 give full and zero width.
        Box(Modifier.padding(vertical = 12.dp).height(6.dp).fillMaxWidth(state.amplitude.coerceIn(0, 100) / 100f).background(Color(0xFF2ECC71)))
        Box(
            Modifier.size(88.dp).background(if (state.status == RecordState.RESPONDING) Color(0xFFE74C3C) else Color(0xFF2663FF), CircleShape)
                .clickable {
                    // START_SPEAKING falls to else, so a tap before speech starts does nothing.
                    when (state.status) {
                        // Only raises isStopRecording in the state. The recording stops wherever
                        // that flag is read.
                        RecordState.LISTENING, RecordState.FINISH_TO_SEND -> viewModel.setState { copy(isStopRecording = true) }
                        // Both calls run on each cancel: speaking is stopped with true, then
                        // playing is set to false.
                        RecordState.SENDING, RecordState.RESPONDING -> {
                            viewModel.stopSpeaking(true)
                            viewModel.setPlaying(false)
                        }
                        else -> {}
                    }
                },
            contentAlignment = Alignment.Center,
        ) { Text(stringResource(R.string.voice_v2_round_button), color = Color.White, fontSize = 14.sp) }
    }
}
