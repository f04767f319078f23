// Stand-in server routes (the app's backend API server, outside): study groups and their voice rooms.
package server.routes

import server.BackendServer
import server.BusinessError
import server.Call
import server.RouteSet
import server.Store

/** Study groups: creating, joining, the voice room's members, kicking and closing. */
object GroupRoutes : RouteSet {
    private const val API = "/api/v1"

    private fun room(server: BackendServer, group: Store.Group) = mapOf(
        "room" to mapOf("id" to group.roomId, "name" to group.name, "ownerId" to group.ownerId, "creationTime" to group.createdAt, "expireTime" to server.store.now() + 3_600_000),
        "roomToken" to "room-token-${group.groupId}", "url" to server.url.replace("http", "ws") + "/rooms/${group.roomId}", "groupId" to group.groupId
    )

    private fun group(call: Call) = call.server.store.groups[call.str("groupId")].takeIf { it?.active == true }
        ?: throw BusinessError(404, "No study group ${call.str("groupId")}")

    override fun register(server: BackendServer) = with(server) {
        post("$API/createStudyGroup") { call ->
            val id = call.str("groupId") ?: "g${store.nextId()}"
            // The room of an IM group the user made, or a new group.
            val group = store.groups[id] ?: Store.Group(id, call.str("name").orEmpty(), call.user.id, store.now()).apply { members += call.user.id }
            store.groups[id] = group
            room(server, group)
        }
        post("$API/joinStudyGroup") { call ->
            group(call).let {
                // Joining makes the user a member of the IM group too.
                if (it.members.add(call.user.id)) {
                    ImRoutes.groupEvent(store, "groupMemberAdded", it, memberId = call.user.id)
                    ImRoutes.groupEvent(store, "joinedGroupAdded", it, listOf(call.user.id))
                }
                room(server, it)
            }
        }
        post("$API/activeStudyGroup") { call ->
            val group = group(call)
            mapOf("room" to room(server, group)["room"], "participants" to group.members.map { id ->
                // Each member as the app's JoinedUser reads them: id, avatar and nickname (empty when unset).
                fun profile(key: String) = store.users[id]?.profile?.get(key)?.takeIf { !it.isJsonNull }?.asString.orEmpty()
                mapOf("userId" to ImRoutes.imId(id), "avatar" to profile("avatar"), "nickname" to profile("nickname"))
            })
        }
        post("$API/kickStudyGroup") { call ->
            val group = group(call)
            if (group.ownerId != call.user.id) throw BusinessError(403, "Only the owner can remove members")
            val uid = call.str("uid")?.removePrefix("u")?.toLongOrNull()
            if (uid in group.members) ImRoutes.groupEvent(store, "groupMemberDeleted", group, memberId = uid)
            group.members.remove(uid); null
        }
        post("$API/deleteStudyGroup") { call ->
            store.groups.values.firstOrNull { it.roomId == call.str("roomId") }?.active = false; null
        }
        get("$API/getImAuth") { call -> mapOf("token" to ImRoutes.token(store, call.user), "expireSeconds" to 86400) }
    }
}
