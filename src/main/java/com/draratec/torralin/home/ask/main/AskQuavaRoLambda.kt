/*
 * Dispatches on kind. Kind 0 refreshes the GPT-4 toggle. Any other kind acts only on the answer-ai
 * scene: it ends a running fake stream at once, or, once messages are loaded, clears the share
 * selection.
 */
package com.draratec.torralin.home.ask.main


/**
 * Lambda dispatcher; [kind] selects the behaviour.
 */
internal class AskQuavaRoLambda(private val kind: Int, private val fragment: AskFragment) :
    (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                fragment.updateGpt4ToggleVisibility()
                Unit
            }

            else -> {
                if (fragment.scene != "answer-ai") return Unit

                if (!fragment.messagesLoaded) {
                    fragment.streamBuffer.flushPending(fragment.binding.chatListView)
                } else {
                    fragment.clearShareSelection()
                }
                Unit
            }
        }
    }
}
