/*
 * Routes chat-list callbacks from the ask screen to one of two behaviours fixed by the
 * constructor's kind. With kind 0 the argument is cast to a click event, and its option's type and
 * index choose an action. Flashcard options change the home tab, open a PDF picker or rebuild the
 * message list. Other options open history, rebuild a mock list, set home state or route to a
 * flashcard list. Each kind-0 action logs one or more analytics events, and any other kind hands
 * the argument to the fragment as a message list.
 */
package com.draratec.torralin.home.ask.main

import android.content.Intent
import android.widget.Toast
import com.aleyn.router.LRouter
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.home.ask.history.HistoryActivity
import com.draratec.torralin.strings.R
import com.caldazo.chatview.entity.ChatListEventClick
import com.caldazo.chatview.entity.ChatListMessage
import app.ui2.unboxIntOrZero
import appcontext.AppContextHolder as ContextProvider
import util.StringResolver

/**
 * Implements a one-argument function so an instance can be passed as a listener, and kind never
 * changes after construction, so one instance only ever runs one of the two outer branches.
 */
internal class AskClickHandler(
    private val fragment: AskFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 expects a ChatListEventClick, so any other argument type throws
                // ClassCastException at the cast below.
                val any = p1
                val fragment: AskFragment = this.fragment
                // 获取点击事件
                val e = any as ChatListEventClick
                // 根据选项类型判断是否为闪卡选项
                if (e.option?.type.orEmpty() == "flashcard") {
                    // 根据选项的具体类型 (index) 执行不同操作
                    when (e.option?.index.unboxIntOrZero()) {
                        // A null index unboxes to 0, so a flashcard option without an index lands
                        // here.
                        0 -> {
                            // The tab selection is set to 4097, and post delays the scroll until
                            // after pending layout so it reaches the real bottom of the list.
                            fragment.homeViewModel.tabSelection.value = 4097
                            fragment.binding.chatListView.post {
                                fragment.binding.chatListView.scrollToBottom()
                            }
                            // Sources 1, 2 and 3 tell apart the three flashcard branches in the
                            // logged event.
                            AnalyticsReporter.logEvent(
                                "flashcard_create",
                                mutableMapOf("source" to "1")
                            )
                        }

                        1 -> {
                            // 如果正在发送中，显示提示
                            val sendState = (fragment.viewModel as AskViewModel).sendState
                            // While the state is SENDING, only the toast appears: the picker is
                            // not opened and no event is logged.
                            if (sendState.value == AskViewModel.SendState.SENDING) {
                                fragment.showToast(
                                    StringResolver.getString(R.string.ask_generating_not_complete, null),
                                    Toast.LENGTH_SHORT
                                )
                            } else {
                                // The picker opens only when checkLogin returns true, but the
                                // event below is logged either way.
                                if (AuthManager.checkLogin(fragment.requireActivity())) {
                                    try {
                                        // The flag is raised before launch and cleared if launch
                                        // throws, so a failed launch does not leave it set.
                                        fragment.viewModel.isPickingPdf = true
                                        fragment.documentPickerLauncher.launch("application/pdf")
                                    } catch (t: Throwable) {
                                        t.printStackTrace()
                                        fragment.viewModel.isPickingPdf = false
                                    }
                                }
                                AnalyticsReporter.logEvent(
                                    "flashcard_create",
                                    mutableMapOf("source" to "2")
                                )
                            }
                        }

                        else -> {
                            // The flashcard list is built and shown only when
                            // canCreateFlashCards(false) returns false, so index 2, any higher
                            // index and any negative index all come here.
                            if (!fragment.viewModel.canCreateFlashCards(false)) {
                                val newMessages = fragment.viewModel.buildFlashCardList(false)
                                fragment.setChatMessages(newMessages)
                            }
                            AnalyticsReporter.logEvent(
                                "flashcard_create",
                                mutableMapOf("source" to "3")
                            )
                        }
                    }

                } else {
                    when (e.option?.index.unboxIntOrZero()) {
                        // For a non-flashcard option, a null option or a null index also unboxes
                        // to 0 and opens history.
                        0 -> {
                            // Opens history through pdfLauncher with the mock flag, the current
                            // GPT-4 toggle and tab 1, then logs two separate events.
                            val intent = Intent(fragment.requireActivity(), HistoryActivity::class.java)
                            intent.putExtra("fromMock", true)
                            intent.putExtra(
                                "extraGpt4",
                                fragment.binding.gpt4ToggleView.toggle
                            )
                            intent.putExtra("tab", 1)
                            fragment.pdfLauncher.launch(intent)
                            AnalyticsReporter.logEvent(
                                "mock_exercise_click",
                                mutableMapOf(
                                    "source" to "2",
                                    "class" to "1",
                                ),
                            )
                            AnalyticsReporter.logEvent(
                                "history_entrance_click",
                                mutableMapOf("class" to "4")
                            )
                        }

                        1 -> {
                            // Unlike the flashcard branch, the list is built with true and
                            // replaced without any check.
                            fragment.setChatMessages(fragment.viewModel.buildFlashCardList(true))
                            AnalyticsReporter.logEvent(
                                "mock_exercise_click",
                                mutableMapOf(
                                    "source" to "2",
                                    "class" to "2",
                                )
                            )
                        }

                        2 -> {
                            // Three home view-model fields are set in this order: the
                            // awaiting-login flag, tab 4097 as in the flashcard branch, and
                            // sessionStartTime 3L.
                            fragment.homeViewModel.isAwaitingLogin = true
                            fragment.homeViewModel.tabSelection.value = 4097
                            fragment.homeViewModel.sessionStartTime.value = 3L
                            AnalyticsReporter.logEvent(
                                "mock_exercise_click",
                                mutableMapOf(
                                    "source" to "2",
                                    "class" to "3",
                                )
                            )
                        }

                        else -> {
                            // The event is logged before routing, and navigation uses the context
                            // from the holder rather than the fragment's activity.
                            AnalyticsReporter.logEvent(
                                "mock_exercise_click",
                                mutableMapOf(
                                    "source" to "2",
                                    "class" to "4",
                                )
                            )
                            LRouter.build("/quavaro/FlashCardList").withBoolean("extra_mock", true)
                                .navigation(ContextProvider.get())
                        }
                    }
                }
            }

            else -> {
                // The list cast is unchecked, and the !! throws NullPointerException when the
                // argument is null.
                fragment.onMessageListChanged((p1 as List<ChatListMessage>?)!!)
            }
        }
    }
}
