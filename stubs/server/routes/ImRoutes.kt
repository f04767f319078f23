// Stand-in server routes (OpenIM's IM server, outside and not to be had): the IM server the OpenIM stand-in talks to.
package server.routes

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import server.Answers
import server.BackendServer
import server.BusinessError
import server.Call
import server.RouteSet
import server.Store

/**
 * The IM server the OpenIM stand-in (stubs/io/openim) talks to: groups and their members, group messages and their history,
 * conversations with unread counts, and the events a signed-in client fetches with `/im/sync`. The client's token is the one
 * `getImAuth` hands out (`im-<user id>`), sent in the `token` header. A message mentioning the AI gets its answer: a stream the
 * chat's `chatbot/stream` serves, announced online only, and a second later the finished answer as a group message.
 */
object ImRoutes : RouteSet {
    const val AI_ID = "QuavaRo"
    private const val AI_DELAY_MS = 1000L

    fun imId(id: Long) = "u$id"
    private fun userOf(store: Store, imId: String?) = imId?.removePrefix("u")?.toLongOrNull()?.let { store.users[it] }

    /** The IM token of [user]: it names the user and the server's current contents, so a token of emptied contents expires. */
    fun token(store: Store, user: Store.User) = "im-${user.id}-${Integer.toHexString(System.identityHashCode(store))}"

    private fun imUser(call: Call): Store.User {
        val store = call.server.store
        val user = call.headers["token"]?.split('-')?.getOrNull(1)?.toLongOrNull()?.let { store.users[it] }
        return user?.takeIf { token(store, it) == call.headers["token"] } ?: throw BusinessError(1001, "IM token invalid")
    }

    private fun group(call: Call, id: String? = call.str("groupID")): Store.Group =
        call.server.store.groups[id.orEmpty()]?.takeIf { imUser(call).id in it.members } ?: throw BusinessError(1004, "No group $id")

    fun groupInfo(group: Store.Group) = JsonObject().apply {
        addProperty("groupID", group.groupId); addProperty("groupName", group.name); addProperty("faceURL", group.faceUrl)
        addProperty("ownerUserID", imId(group.ownerId)); addProperty("creatorUserID", imId(group.ownerId))
        addProperty("createTime", group.createdAt); addProperty("memberCount", group.members.size)
        addProperty("status", 0); addProperty("groupType", 2)
    }

    private fun member(store: Store, group: Store.Group, id: Long) = JsonObject().apply {
        addProperty("groupID", group.groupId); addProperty("userID", imId(id))
        store.users[id]?.profile?.get("nickname")?.takeIf { !it.isJsonNull }?.let { add("nickname", it) }
        store.users[id]?.profile?.get("avatar")?.takeIf { !it.isJsonNull }?.let { add("faceURL", it) }
        addProperty("roleLevel", if (id == group.ownerId) 100 else 20)
    }

    private fun conversation(store: Store, group: Store.Group, user: Long) = JsonObject().apply {
        val last = group.messages.lastOrNull { it.get("seq").asLong > (group.cleared[user] ?: 0) && visible(it) }
        addProperty("conversationID", "sg_${group.groupId}"); addProperty("conversationType", 3)
        addProperty("groupID", group.groupId); addProperty("showName", group.name); addProperty("faceURL", group.faceUrl)
        addProperty("unreadCount", unread(group, user))
        addProperty("latestMsg", last?.toString().orEmpty()); addProperty("latestMsgSendTime", last?.get("sendTime")?.asLong ?: 0)
    }

    private fun visible(e: JsonObject) = (e.get("at")?.asLong ?: 0) <= System.currentTimeMillis()

    private fun unread(group: Store.Group, user: Long) = group.messages.count {
        it.get("seq").asLong > maxOf(group.read[user] ?: 0, group.cleared[user] ?: 0) && visible(it) && it.get("sendID").asString != imId(user)
    }

    /** Records an event for [targets]; [at] is when it may be fetched. */
    @Synchronized
    fun event(store: Store, kind: String, targets: Collection<Long>, payload: JsonElement, at: Long = 0): JsonObject =
        JsonObject().apply {
            addProperty("seq", store.nextId()); addProperty("kind", kind); addProperty("at", at)
            add("targets", JsonArray().apply { targets.forEach { add(it) } }); add("data", payload)
        }.also { store.imEvents += it }

    fun groupEvent(store: Store, kind: String, group: Store.Group, targets: Collection<Long> = group.members.toList(), memberId: Long? = null) =
        event(store, kind, targets, memberId?.let { member(store, group, it) } ?: groupInfo(group))

    /** Stores [message] as sent to [group] by [sender] and hands it to every member. */
    fun post(store: Store, group: Store.Group, sender: String, message: JsonObject, at: Long = 0): JsonObject {
        val seq = store.nextId()
        message.addProperty("seq", seq); message.addProperty("serverMsgID", "s$seq"); message.addProperty("at", at)
        if (message.get("clientMsgID")?.asString.isNullOrEmpty()) message.addProperty("clientMsgID", "c$seq")
        message.addProperty("sendID", sender); message.addProperty("groupID", group.groupId); message.addProperty("sessionType", 3)
        message.addProperty("sendTime", maxOf(at, store.now())); message.addProperty("status", 2)
        val nickname = userOf(store, sender)?.profile?.get("nickname")
        if (nickname != null && !nickname.isJsonNull) message.add("senderNickname", nickname)
        group.messages += message
        event(store, "msg", group.members.toList(), message, at)
        return message
    }

    /** The AI's answer to a message that mentions it: the stream, announced at once, and the finished answer a moment later. */
    private fun answerAi(server: BackendServer, group: Store.Group, asker: String, message: JsonObject) {
        val ex = message.get("ex")?.takeIf { !it.isJsonNull }?.asString?.let { runCatching { server.gson.fromJson(it, JsonObject::class.java) }.getOrNull() }
        val question = listOfNotNull(message.getAsJsonObject("atTextElem")?.get("text")?.asString, ex?.get("ocrText")?.asString)
            .filter { it.isNotBlank() }.joinToString("\n")
        val streamId = "${server.store.nextId()}"
        val answer = Answers.answer(question)
        server.store.aiStreams[streamId] = answer
        fun card(text: String, done: Boolean) = JsonObject().apply {
            addProperty("contentType", 110)
            add("customElem", JsonObject().apply {
                addProperty("extension", "stream_message")
                addProperty("data", server.gson.toJson(mapOf("id" to streamId, "text" to text, "fromUid" to asker, "isDone" to done,
                    "useGpt4" to (ex?.get("useGpt4")?.asBoolean ?: false), "classifyId" to ex?.get("classifyId")?.asString,
                    "scene" to ex?.get("scene")?.asString)))
            })
        }
        val online = card("", false).apply {
            addProperty("sendID", AI_ID); addProperty("groupID", group.groupId); addProperty("sessionType", 3)
            addProperty("clientMsgID", "c$streamId"); addProperty("sendTime", server.store.now())
        }
        event(server.store, "online", group.members.toList(), online)
        post(server.store, group, AI_ID, card(answer, true).apply { addProperty("clientMsgID", "a$streamId") }, server.store.now() + AI_DELAY_MS)
    }

    override fun register(server: BackendServer) = with(server) {
        post("/im/login") { call ->
            if (imId(imUser(call).id) != call.str("userID")) throw BusinessError(1001, "IM token is not ${call.str("userID")}'s")
            mapOf("seq" to (store.imEvents.lastOrNull()?.get("seq")?.asLong ?: 0))
        }
        post("/im/sync") { call ->
            val user = imUser(call).id
            val events = store.imEvents.filter { e ->
                e.get("seq").asLong > call.long("seq") && e.getAsJsonArray("targets").any { it.asLong == user }
            }
            // What is not to be shown yet holds back everything after it, so events keep their order.
            val shown = events.takeWhile { visible(it) }
            mapOf("seq" to (shown.lastOrNull()?.get("seq")?.asLong ?: call.long("seq")), "events" to shown)
        }
        post("/im/group/create") { call ->
            val user = imUser(call)
            val group = Store.Group("${store.nextId()}", call.str("groupName").orEmpty(), user.id, store.now())
            group.faceUrl = call.str("faceURL").orEmpty()
            group.members += user.id
            store.groups[group.groupId] = group
            groupEvent(store, "joinedGroupAdded", group)
            groupInfo(group)
        }
        post("/im/group/joined") { call ->
            val user = imUser(call).id
            store.groups.values.filter { user in it.members }.sortedBy { it.createdAt }.map { groupInfo(it) }
        }
        post("/im/group/info") { call ->
            call.json.getAsJsonArray("groupIDs")?.mapNotNull { id -> runCatching { group(call, id.asString) }.getOrNull() }.orEmpty().map { groupInfo(it) }
        }
        post("/im/group/set") { call ->
            val group = group(call)
            if (group.ownerId != imUser(call).id) throw BusinessError(1002, "Only the owner can change the group")
            call.str("groupName")?.let { group.name = it }
            call.str("faceURL")?.let { group.faceUrl = it }
            groupEvent(store, "groupInfoChanged", group); null
        }
        post("/im/group/members") { call ->
            val group = group(call)
            group.members.toList().drop(call.int("offset")).take(call.int("count").takeIf { it > 0 } ?: Int.MAX_VALUE).map { member(store, group, it) }
        }
        post("/im/group/quit") { call ->
            val group = group(call); val user = imUser(call).id
            groupEvent(store, "groupMemberDeleted", group, memberId = user)
            group.members.remove(user)
            groupEvent(store, "joinedGroupDeleted", group, listOf(user)); null
        }
        post("/im/group/dismiss") { call ->
            val group = group(call)
            if (group.ownerId != imUser(call).id) throw BusinessError(1002, "Only the owner can dismiss the group")
            store.groups.remove(group.groupId)
            groupEvent(store, "groupDismissed", group); null
        }
        post("/im/msg/send") { call ->
            val user = imUser(call)
            val group = group(call)
            val message = call.json.getAsJsonObject("message") ?: throw BusinessError(1003, "No message")
            post(store, group, imId(user.id), message).also {
                val at = message.getAsJsonObject("atTextElem")?.getAsJsonArray("atUserList")
                if (message.get("contentType")?.asInt == 106 && at?.any { it.asString == AI_ID } == true) answerAi(server, group, imId(user.id), message)
            }
        }
        post("/im/msg/history") { call ->
            val user = imUser(call).id
            val group = group(call, call.str("conversationID")?.removePrefix("sg_"))
            val shown = group.messages.filter { visible(it) && it.get("seq").asLong > (group.cleared[user] ?: 0) }
            val before = call.str("startClientMsgID").orEmpty().let { id -> shown.indexOfFirst { it.get("clientMsgID").asString == id } }
            val upTo = if (before >= 0) before else shown.size
            shown.subList(maxOf(0, upTo - (call.int("count").takeIf { it > 0 } ?: 20)), upTo)
        }
        post("/im/conversation/one") { call -> conversation(store, group(call, call.str("sourceID")), imUser(call).id) }
        post("/im/conversation/all") { call ->
            val user = imUser(call).id
            store.groups.values.filter { user in it.members }.map { conversation(store, it, user) }
        }
        post("/im/conversation/read") { call ->
            val group = group(call, call.str("conversationID")?.removePrefix("sg_"))
            group.read[imUser(call).id] = group.messages.lastOrNull()?.get("seq")?.asLong ?: 0; null
        }
        post("/im/conversation/delete") { call ->
            val group = group(call, call.str("conversationID")?.removePrefix("sg_"))
            group.cleared[imUser(call).id] = group.messages.lastOrNull()?.get("seq")?.asLong ?: 0; null
        }
        post("/im/conversation/unread") { call ->
            val user = imUser(call).id
            store.groups.values.filter { user in it.members }.sumOf { unread(it, user) }
        }
    }
}
