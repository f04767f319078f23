package com.draratec.torralin.flashcards.list

import com.draratec.torralin.common.kts.sendValue
import kotlinx.coroutines.coroutineScope

// The list's page load as ResultDispatcher's case 0 runs it: one page of sets, a failure told by messageEvent.
suspend fun FlashCardListViewModel.getFlashSet(page: Int) = coroutineScope { FetchFlashCardSetsContinuation(page, this@getFlashSet).invoke(this) }

fun FlashCardListViewModel.onLoadFailed() = messageEvent.sendValue(true)

fun FlashCardListViewModel.onDeleteFailed(id: Int) = deleteResultEvent.sendValue(Pair(id, false))
