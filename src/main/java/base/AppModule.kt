package base

import com.draratec.torralin.gamification.learning.HubViewModel
import com.draratec.torralin.gamification.reward.RewardViewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

/** The view models screens take from Koin (`by viewModel()`, `koinViewModel()`). */
val appModule = module {
    viewModelOf(::HubViewModel)
    viewModelOf(::RewardViewModel)
}
