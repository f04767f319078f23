package com.draratec.torralin.home.ask2

import com.draratec.torralin.home.ask2.history.AgentHistoryViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** The second chat's view models, as its screens get them from Koin (`by viewModel()`, `koinViewModel()`). */
val chatModule = module {
    viewModel { ChatViewModel() }
    viewModel { params -> ChatSessionViewModel(params.get()) }
    viewModel { params -> AgentHistoryViewModel(params.getOrNull()) }
}
