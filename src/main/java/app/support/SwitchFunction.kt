/*
 * One callback type whose behaviour is fixed by switchFunctionCase at construction. Case 0 renders
 * a map entry as key, colon and value. Case 1 starts an update only for events of kind 3. Cases 2
 * and 3 return UnitResult, though case 3 still casts p1 first. Any other case returns 500L.
 */
package app.support

import app.core.AppEvent
import app.callbacks3.AppUpdateManager
import com.caldazo.chatview.ChatListView
import com.caldazo.chatview.entity.ChatListEventClick
import functions.DismissCallback
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.internal.O_2
import unsigned.UnitResult

class SwitchFunction (val switchFunctionCase: Int) : DismissCallback {
    override operator fun invoke(p1: Any): Any = when (switchFunctionCase) {
        0 -> {
            // A p1 that is not a map entry throws ClassCastException here.
            val (key, value) = p1 as Map.Entry<String, JsonElement>
            buildString {
                O_2.a(key, this)
                append(':')
                append(value)
            }
        }

        1 -> {
            val event = p1 as AppEvent
            when (event.kind) {
                3 ->
                    AppUpdateManager.startUpdate(event, 1)
            }
            UnitResult
        }

        2 -> {
            UnitResult
        }

        3 -> {
            val i = p1 as ChatListEventClick
            val e = ChatListView.PLACEHOLDER_INDEX
            UnitResult
        }

        else -> {
            500L
        }
    }
}
