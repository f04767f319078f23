package base

import com.draratec.torralin.gamification.learning.HubViewModel
import com.draratec.torralin.gamification.reward.RewardViewModel
import com.draratec.torralin.home.account.subscribe.UpgradeViewModel
import com.draratec.torralin.home.account.subscribe.trial.FreeTrialViewModel
import com.draratec.torralin.home.ask.voice.VoiceViewModelV2
import com.draratec.torralin.home.orc.crop.CropViewModel
import com.draratec.torralin.home.orc.crop.multiple.CropMultipleViewModel
import com.draratec.torralin.onboarding.signup.SignUpViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

/** What the screens that ask Koin for their view model (`by viewModel<…>()`) get. */
val appModule = module {
    viewModelOf(::SignUpViewModel)
    viewModelOf(::UpgradeViewModel)
    viewModelOf(::FreeTrialViewModel)
    viewModelOf(::HubViewModel)
    viewModelOf(::RewardViewModel)
    // The voice page's agent, and the conversation it goes on with (none: a new one).
    viewModel { params -> VoiceViewModelV2(params.get(), params.getOrNull() ?: 0L) }
    viewModelOf(::CropViewModel)
    viewModelOf(::CropMultipleViewModel)
}
