/*
 * Loads one page of history records, picking the remote source by the view model's historyType. It
 * turns each record into a HistoryEntity with a display title and a type. loadHistoryItem runs
 * RemoteData on the IO dispatcher, passing a shared IntRef that RemoteData fills with the kind of
 * the page. RemoteData also sets the model's isSelectionMode flag. Back on the caller's context,
 * the new page is published, and the conversation list is replaced or extended depending on
 * pageIndex.
 */
package com.draratec.torralin.home.ask.history

import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.model.conversation.HistoryRemoteEntity
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.common.repository.BookmarkRepository
import com.draratec.torralin.strings.R
import com.caldazo.history.entity.HistoryEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ocr.OcrMode
import util.StringResolver
import appcontext.AppContextHolder

class LoadHistoryItem {
    companion object {
        suspend fun loadHistoryItem(model: HistoryItemViewModel) {
            val oldData = mutableListOf<HistoryEntity>()
            // The value -1 means "no kind set". RemoteData sets 2 for history types 1 and 3, and 1
            // for type 0. Type 2 and unknown types leave it at -1.
            val type = Ref.IntRef().apply { element = -1 }
            val data = withContext(Dispatchers.IO) {
                RemoteData(model, type)
            }
            // Page 1 replaces the list, and later pages append to it. For example, page 2 with 10
            // old and 10 new items yields 20.
            if (model.pageIndex != 1) model.conversations.value?.let { oldData.addAll(it) }
            oldData.addAll(data)
            // questions receives only the newly fetched page, not the merged list.
            model.questions.sendValue(data)
            model.conversations.value = oldData
        }
    }
    /**
     * RemoteData uses an invoke operator, so it is called like a function.
     */
    private object RemoteData {
        suspend operator fun invoke(
            model: HistoryItemViewModel,
            queType: Ref.IntRef
        ): List<HistoryEntity> {
            // Each request asks for page size 10. Unknown types and null results all fall back to
            // an empty list.
            val questions = when (model.historyType) {
                1 -> {
                    queType.element = 2
                    BookmarkRepository.fetchQuestions(model.pageIndex, 10).data.questions
                }

                3 -> {
                    queType.element = 2
                    val response =
                        QuavaRoRepository.getSubscriptionOrder(model.pageIndex, 10)
                    // Subscription orders are converted into HistoryRemoteEntity so they share the
                    // mapping below.
                    response.historyList?.map {
                        HistoryRemoteEntity(
                            it.question,
                            it.tutorId,
                            it.updatedAt,
                            it.createdAt,
                            socraticType = it.socraticType,
                            subjectId = it.subjectId,
                            unitId = it.unitId,
                            stageIdx = it.stageIdx
                        )
                    }
                }

                0 -> {
                    queType.element = 1
                    BookmarkRepository.fetchItemsPage(model.pageIndex, 10).data.conversations
                }

                2 -> {
                    BookmarkRepository.fetchItems(model.pageIndex, 10).data.bookmarks
                }
                else -> null
            } ?: emptyList()

            // The flag is true when the page is short. For example, 7 items with pageSize 10 gives
            // true.
            model.isSelectionMode = questions.size < model.pageSize

            val result = questions.map {
                val aiTitle = it.aiTitle
                // The first matching branch wins. The AI title is used only for types 0 and 2, and
                // the fallback is the content or an empty string.
                val title = when {
                    !aiTitle.isNullOrEmpty() && (model.historyType == 0 || model.historyType == 2) -> aiTitle
                    it.scene == OcrMode.PDF.value -> StringResolver.getString(R.string.history_chat_with_pdf)
                    model.historyType == 0 && (HistoryItemViewModel.isSpecialType(it.scene ?: "") || it.titleType == 1) -> AppContextHolder.getApp().getString(R.string.history_new_conversation)
                    model.historyType == 2 && HistoryItemViewModel.isSpecialType(it.scene ?: "") && it.type == 1 -> AppContextHolder.getApp().getString(R.string.history_new_conversation)
                    else -> it.content ?: ""
                }
                // Take history type 2 with item type 1: the result is 1. Take type 0 outside the
                // geometry scene: the result is the kind, 1. With kind -1, the item's own type is
                // kept.
                val type = when {
                    model.historyType == 2 && it.type == 1 -> 1
                    ((model.historyType == 2 || model.historyType == 1) && it.titleType == 1) || (
                            (queType.element == 2
                                    || queType.element == -1)
                                    && OcrMode.GEOMETRY.value == it.scene
                            ) -> 3
                    else -> if (queType.element == -1) it.type else queType.element
                }
                HistoryEntity(
                    id = it.id,
                    content = title,
                    type = type,
                    timestamp = it.updatedTime,
                    socraticType = it.socraticType,
                    subjectId = it.subjectId,
                    refId = it.refId,
                    unitId = it.unitId,
                    stageIdx = it.stageIdx,
                    convType = it.convType
                ).also { entity ->
                    entity.contentId = it.contentId
                    // isQuestion is true for every type 1 item, for type 0 items that have a
                    // scene, and for type 2 items whose type is 2.
                    entity.isQuestion =
                        model.historyType == 1 || (model.historyType == 0 && !it.scene.isNullOrEmpty()) || (model.historyType == 2 && it.type == 2)
                    entity.conversationId = it.conversationId
                }
            }
            return result
        }
    }
}
