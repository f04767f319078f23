// Stand-in server routes (the app's backend API server, outside; the history screen): removals of questions and bookmarks.
package server.routes

import server.BackendServer
import server.RouteSet

/**
 * The history screen's removals, as its tabs call them: questions are deleted by
 * selectFavoriteIds, bookmarks are removed (the conversation stays) by selectTemplateIds.
 * Registered after ChatRoutes (route sets go in name order), so these answer those two paths.
 */
object HistoryRoutes : RouteSet {
    private const val API = "/api/v1"

    override fun register(server: BackendServer) = with(server) {
        post("$API/selectFavoriteIds") { call ->
            call.longs("ids").forEach { id ->
                if (call.user.conversations[id]?.isQuestion == true) call.user.conversations.remove(id)
                call.user.bookmarks.remove(id)
            }
            null
        }
        post("$API/selectTemplateIds") { call -> call.longs("ids").forEach { call.user.bookmarks.remove(it) }; null }
    }
}
