package base

import com.draratec.torralin.gamification.learning.HubViewModel
import com.draratec.torralin.gamification.reward.RewardViewModel
import com.draratec.torralin.home.ask.voice.VoiceViewModelV2
import org.koin.core.module.dsl.viewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

/** The view models screens take from Koin (`by viewModel()`, `koinViewModel()`). */
val appModule = module {
    viewModelOf(::HubViewModel)
    viewModelOf(::RewardViewModel)
    // The voice page's agent, and the conversation it goes on with (none: a new one).
    viewModel { params -> VoiceViewModelV2(params.get(), params.getOrNull() ?: 0L) }
}
