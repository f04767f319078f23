/*
 * Receives JSON messages that web page script sends through a JavaScript bridge, and turns each
 * one into a call on the ChatListView it was built with. postMessage first decodes the envelope as
 * H5Event<Any> only to read its numeric type. It then decodes the same raw string again into the
 * payload class that branch expects: ChatListEventClick in most branches, a list of
 * ChatListMessage for type 5, and H5ReportEntity for type 1001. Decoding runs on whatever thread
 * calls postMessage, and every view call is posted to a main-looper Handler. A failed decode or a
 * missing payload ends the call before anything reaches the view.
 */
package com.caldazo.chatview

import logging.AppLogger
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.caldazo.base.H5Event
import com.caldazo.base.H5ReportEntity
import com.caldazo.base.JsonCodec
import com.caldazo.chatview.entity.ChatListEventClick
import com.caldazo.chatview.entity.ChatListMessage

@Keep
class ChatListViewInterface(private val chatListView: ChatListView) {

	companion object {
		/**
		 * Used only for the log line written when the envelope itself cannot be read; per-type
		 * decode failures log without a tag.
		 */
		private const val TAG = "ChatListViewInterface"
	}

	/**
	 * Bound to the main looper, so each posted lambda runs later on the UI thread, in posting
	 * order, after postMessage has already returned.
	 */
	private val ui: Handler = Handler(Looper.getMainLooper())

	/**
	 * The WebView calls this on a thread of its own rather than the main thread, which is why view
	 * work is posted instead of run here. Types with no matching branch fall through the when,
	 * since it has no else, and are ignored silently.
	 */
	@JavascriptInterface
	@Keep
	fun postMessage(json: String?) {
		// A null argument becomes an empty string, so the decoders never receive null.
		val rawString = json.orEmpty()
		// First pass only reads the event type; the payload is parsed again per type below
		val event = runCatching {
			// The anonymous TypeToken subclass keeps the full generic type, including its type
			// argument, which a plain class reference would lose to erasure. Each branch repeats
			// this with its own payload type.
			val type = object : TypeToken<H5Event<Any>>() {}.type
			JsonCodec.instance().fromJson<H5Event<Any>>(rawString, type)
		}.onFailure {
			AppLogger.error("JsonError: $rawString", it)
		}.getOrNull() ?: run {
			AppLogger.e(TAG, "event parse error, please check! $json", null)
			return
		}

		// Each type value appears in only one branch, so branch order has no effect.
		when (event.type) {
            13 -> {
				val entity = runCatching {
					val type = object : TypeToken<H5Event<ChatListEventClick>>() {}.type
                    JsonCodec.instance().fromJson<H5Event<ChatListEventClick>>(rawString, type)
				}.onFailure {
					AppLogger.error("JsonError: $rawString", it)
				}.getOrNull()?.data ?: return

				ui.post { chatListView.onMessageSelectChange(entity) }
			}

            15 -> {
				val entity = runCatching {
					val type = object : TypeToken<H5Event<ChatListEventClick>>() {}.type
                    JsonCodec.instance().fromJson<H5Event<ChatListEventClick>>(rawString, type)
				}.onFailure {
					AppLogger.error("JsonError: $rawString", it)
				}.getOrNull()?.data ?: return

				// selectMode and message are read on the UI thread and passed as they are, with no
				// null check in this class.
				ui.post { chatListView.onSelectModeChange(entity.selectMode, entity.message) }
			}

            21 -> {
				val entity = runCatching {
					val type = object : TypeToken<H5Event<ChatListEventClick>>() {}.type
                    JsonCodec.instance().fromJson<H5Event<ChatListEventClick>>(rawString, type)
				}.onFailure {
					AppLogger.error("JsonError: $rawString", it)
				}.getOrNull()?.data ?: return

				// A null toast becomes an empty string, so onToastEvent always receives a non-null
				// value.
				ui.post { chatListView.onToastEvent(entity.toast.orEmpty()) }
			}

            28 -> {
				val entity = runCatching {
					val type = object : TypeToken<H5Event<ChatListEventClick>>() {}.type
                    JsonCodec.instance().fromJson<H5Event<ChatListEventClick>>(rawString, type)
				}.onFailure {
					AppLogger.error("JsonError: $rawString", it)
				}.getOrNull()?.data ?: return

				// The three scroll values are assigned inside one posted block. Because the UI
				// thread runs posted tasks one at a time, no other posted task can see offset
				// updated without the two heights.
				ui.post {
					chatListView.offset = entity.scrollTop
					chatListView.contentHeight = entity.scrollHeight
					chatListView.viewportHeight = entity.clientHeight
				}
			}

            // Types 6 and 7 read no payload, so they skip the second decode. They post as soon as
            // the envelope parses, whatever its data holds.
            6 -> {
				ui.post { chatListView.onScrollReachTop() }
			}

            7 -> {
				ui.post { chatListView.onScrollReachBottom() }
			}

            8 -> {
				val entity = runCatching {
					val type = object : TypeToken<H5Event<ChatListEventClick>>() {}.type
                    JsonCodec.instance().fromJson<H5Event<ChatListEventClick>>(rawString, type)
				}.onFailure {
					AppLogger.error("JsonError: $rawString", it)
				}.getOrNull()?.data ?: return

				ui.post { chatListView.onLongTapMsg(entity) }
			}

            14 -> {
				val entity = runCatching {
					val type = object : TypeToken<H5Event<ChatListEventClick>>() {}.type
                    JsonCodec.instance().fromJson<H5Event<ChatListEventClick>>(rawString, type)
				}.onFailure {
					AppLogger.error("JsonError: $rawString", it)
				}.getOrNull()?.data ?: return

				ui.post { chatListView.onShareImageExport(entity) }
			}

            5 -> {
				val entity = runCatching {
					// Only this branch decodes a list. An empty JSON array still yields a non-null
					// list and is posted; only a missing data field stops it.
					val type = object : TypeToken<H5Event<List<ChatListMessage>>>() {}.type
                    JsonCodec.instance().fromJson<H5Event<List<ChatListMessage>>>(rawString, type)
				}.onFailure {
					AppLogger.error("JsonError: $rawString", it)
				}.getOrNull()?.data ?: return

				ui.post { chatListView.onQueryMessageList(entity) }
			}

            2 -> {
				val entity = runCatching {
					val type = object : TypeToken<H5Event<ChatListEventClick>>() {}.type
                    JsonCodec.instance().fromJson<H5Event<ChatListEventClick>>(rawString, type)
				}.onFailure {
					AppLogger.error("JsonError: $rawString", it)
				}.getOrNull()?.data ?: return

				ui.post { chatListView.onMessageBodyClick(entity) }
			}

            3 -> {
				val entity = runCatching {
					val type = object : TypeToken<H5Event<ChatListEventClick>>() {}.type
                    JsonCodec.instance().fromJson<H5Event<ChatListEventClick>>(rawString, type)
				}.onFailure {
					AppLogger.error("JsonError: $rawString", it)
				}.getOrNull()?.data ?: return

				ui.post { chatListView.onMessageErrorIconClick(entity) }
			}

            1 -> {
				val entity = runCatching {
					val type = object : TypeToken<H5Event<ChatListEventClick>>() {}.type
                    JsonCodec.instance().fromJson<H5Event<ChatListEventClick>>(rawString, type)
				}.onFailure {
					AppLogger.error("JsonError: $rawString", it)
				}.getOrNull()?.data ?: return

				ui.post { chatListView.onMessageAvatarClick(entity) }
			}

            25 -> {
				val entity = runCatching {
					val type = object : TypeToken<H5Event<ChatListEventClick>>() {}.type
                    JsonCodec.instance().fromJson<H5Event<ChatListEventClick>>(rawString, type)
				}.onFailure {
					AppLogger.error("JsonError: $rawString", it)
				}.getOrNull()?.data ?: return

				ui.post { chatListView.onClickBannerLink(entity) }
			}

            30 -> {
				val entity = runCatching {
					val type = object : TypeToken<H5Event<ChatListEventClick>>() {}.type
                    JsonCodec.instance().fromJson<H5Event<ChatListEventClick>>(rawString, type)
				}.onFailure {
					AppLogger.error("JsonError: $rawString", it)
				}.getOrNull()?.data ?: return

				// Comparing with true makes a null touching value count as false.
				ui.post { chatListView.onClickScholarshipTouch(entity.touching == true) }
			}

            29 -> {
                val entity = runCatching {
					val type = object : TypeToken<H5Event<ChatListEventClick>>() {}.type
                    JsonCodec.instance().fromJson<H5Event<ChatListEventClick>>(rawString, type)
                }.onFailure {
                    AppLogger.error("JsonError: $rawString", it)
                }.getOrNull()?.data ?: return

                // scholar and message must both be present, or the event is dropped without
                // posting. Branches that forward the whole entity pass it on even when its fields
                // are null.
                val advisor = entity.scholar ?: return
                val message = entity.message ?: return
                // The captured message and advisor are the non-null locals checked above, and
                // index is passed unchecked.
                ui.post { chatListView.onClickScholarship(entity.index, message, advisor) }
            }

			10 -> {
				val entity = runCatching {
					val type = object : TypeToken<H5Event<ChatListEventClick>>() {}.type
                    JsonCodec.instance().fromJson<H5Event<ChatListEventClick>>(rawString, type)
				}.onFailure {
					AppLogger.error("JsonError: $rawString", it)
				}.getOrNull()?.data ?: return

				ui.post { chatListView.onDisLikeClick(entity) }
			}

			9 -> {
				val entity = runCatching {
					val type = object : TypeToken<H5Event<ChatListEventClick>>() {}.type
                    JsonCodec.instance().fromJson<H5Event<ChatListEventClick>>(rawString, type)
				}.onFailure {
					AppLogger.error("JsonError: $rawString", it)
				}.getOrNull()?.data ?: return

				ui.post { chatListView.onLikeClick(entity) }
			}

			12 -> {
				val entity = runCatching {
					val type = object : TypeToken<H5Event<ChatListEventClick>>() {}.type
                    JsonCodec.instance().fromJson<H5Event<ChatListEventClick>>(rawString, type)
				}.onFailure {
					AppLogger.error("JsonError: $rawString", it)
				}.getOrNull()?.data ?: return

				ui.post { chatListView.onRegenerateClick(entity) }
			}

			11 -> {
				val entity = runCatching {
					val type = object : TypeToken<H5Event<ChatListEventClick>>() {}.type
                    JsonCodec.instance().fromJson<H5Event<ChatListEventClick>>(rawString, type)
				}.onFailure {
					AppLogger.error("JsonError: $rawString", it)
				}.getOrNull()?.data ?: return

				ui.post { chatListView.onCopyMessageClick(entity) }
			}

			26 -> {

				val entity = runCatching {
					val type = object : TypeToken<H5Event<ChatListEventClick>>() {}.type
                    JsonCodec.instance().fromJson<H5Event<ChatListEventClick>>(rawString, type)
				}.onFailure {
					AppLogger.error("JsonError: $rawString", it)
				}.getOrNull()?.data ?: return

				ui.post {
					// This runs inside the posted block. A string that URLUtil.isNetworkUrl
					// accepts (http or https) is kept whole; any other string is cut at its first
					// '?'. For example, "a/b.png?x=1" becomes "a/b.png", and a string with no '?'
					// is unchanged. A null imagePics list becomes an empty list.
					val imageSet = entity.imagePics
						.orEmpty().map { if (URLUtil.isNetworkUrl(it)) it else it.substringBefore("?") }
					// imageIndex is passed unchecked against the size of imageSet, so any bounds
					// handling is left to onClickPreImage.
					chatListView.onClickPreImage(entity.imageIndex, imageSet)
				}
			}

			22 -> {
				val entity = runCatching {
					val type = object : TypeToken<H5Event<ChatListEventClick>>() {}.type
                    JsonCodec.instance().fromJson<H5Event<ChatListEventClick>>(rawString, type)
				}.onFailure {
					AppLogger.error("JsonError: $rawString", it)
				}.getOrNull()?.data ?: return

				// Without a video the event is dropped before posting.
				val video = entity.video ?: return
				ui.post { chatListView.onClickDeepLearningVideo(video) }
			}

			23 -> {
				val entity = runCatching {
					val type = object : TypeToken<H5Event<ChatListEventClick>>() {}.type
                    JsonCodec.instance().fromJson<H5Event<ChatListEventClick>>(rawString, type)
				}.onFailure {
					AppLogger.error("JsonError: $rawString", it)
				}.getOrNull()?.data ?: return

				// A null similar value becomes an empty string or list before it is handed on, so
				// the callee never sees null.
				ui.post { chatListView.onClickDeepLearningSimilar(entity.similar.orEmpty()) }
			}

			16 -> {
				val entity = runCatching {
					val type = object : TypeToken<H5Event<ChatListEventClick>>() {}.type
                    JsonCodec.instance().fromJson<H5Event<ChatListEventClick>>(rawString, type)
				}.onFailure {
					AppLogger.error("JsonError: $rawString", it)
				}.getOrNull()?.data ?: return

				// A null concept is replaced with an empty value, but message is forwarded as it
				// is, possibly null.
				ui.post { chatListView.onClickDeepLearningConcept(entity.concept.orEmpty(), entity.message) }
			}

			24 -> {
				val entity = runCatching {
					val type = object : TypeToken<H5Event<ChatListEventClick>>() {}.type
                    JsonCodec.instance().fromJson<H5Event<ChatListEventClick>>(rawString, type)
				}.onFailure {
					AppLogger.error("JsonError: $rawString", it)
				}.getOrNull()?.data ?: return

				ui.post { chatListView.onClickDeepLearningBtn(entity) }
			}

			// Study Grade Subject Card: Click Option
			19 -> {
				val entity = runCatching {
					val type = object : TypeToken<H5Event<ChatListEventClick>>() {}.type
                    JsonCodec.instance().fromJson<H5Event<ChatListEventClick>>(rawString, type)
				}.onFailure {
					AppLogger.error("JsonError: $rawString", it)
				}.getOrNull()?.data ?: return

				ui.post { chatListView.onClickStudyGradeSubjectOption(entity) }
			}

			// Study Grade Subject Card: Click Done
			20 -> {
				val entity = runCatching {
					val type = object : TypeToken<H5Event<ChatListEventClick>>() {}.type
                    JsonCodec.instance().fromJson<H5Event<ChatListEventClick>>(rawString, type)
				}.onFailure {
					AppLogger.error("JsonError: $rawString", it)
				}.getOrNull()?.data ?: return

				ui.post { chatListView.onClickStudyGradeSubjectDone(entity) }
			}
            // This branch decodes the payload as H5ReportEntity instead of ChatListEventClick. The
            // same drop-on-failure rule applies before onEventReport is posted.
            1001 -> {
                val reportEntity = runCatching {
					val type = object : TypeToken<H5Event<H5ReportEntity>>() {}.type
                    JsonCodec.instance().fromJson<H5Event<H5ReportEntity>>(rawString, type)
                }.onFailure {
                    AppLogger.error("JsonError: $rawString", it)
                }.getOrNull()?.data ?: return

                ui.post { chatListView.onEventReport(reportEntity) }
            }

			// Study exercises: click option
			18 -> {
				val entity = runCatching {
					val type = object : TypeToken<H5Event<ChatListEventClick>>() {}.type
                    JsonCodec.instance().fromJson<H5Event<ChatListEventClick>>(rawString, type)
				}.onFailure {
					AppLogger.error("JsonError: $rawString", it)
				}.getOrNull()?.data ?: return

				ui.post { chatListView.onClickStudyExercisesOption(entity) }
			}

			// The decoded entity is forwarded unchanged to onUpdateMessageRenderFinish, on the UI
			// thread like every other branch.
			17 -> {
				val entity = runCatching {
					val type = object : TypeToken<H5Event<ChatListEventClick>>() {}.type
                    JsonCodec.instance().fromJson<H5Event<ChatListEventClick>>(rawString, type)
				}.onFailure {
					AppLogger.error("JsonError: $rawString", it)
				}.getOrNull()?.data ?: return

				ui.post { chatListView.onUpdateMessageRenderFinish(entity) }
			}
		}
	}
}
