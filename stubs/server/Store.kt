// Stand-in for the app's backend API server (part): what the server keeps, in memory.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/** Everything the stand-in server holds, in memory. */
class Store {
    private val ids = AtomicLong(1000)
    fun nextId() = ids.incrementAndGet()
    fun now() = System.currentTimeMillis()

    private val byToken = ConcurrentHashMap<String, User>()
    val users = ConcurrentHashMap<Long, User>()
    /** Uploaded files by key. */
    val files = ConcurrentHashMap<String, ByteArray>()
    val groups = ConcurrentHashMap<String, Group>()
    /** IM events (messages, group changes) in sequence order, each with its `seq`, `at` (when it shows) and `targets`. */
    val imEvents = java.util.concurrent.CopyOnWriteArrayList<JsonObject>()
    /** Answers of the AI asked in a group chat, by stream id. */
    val aiStreams = ConcurrentHashMap<String, String>()
    /** The A/B tests' groups the server puts users in (test name -> option id), as getAbConfig answers them. */
    val abTests = ConcurrentHashMap<String, Long>()
    /** The avatar pictures' addresses getAbConfig offers for a profile (none unless set). */
    val avatars = java.util.concurrent.CopyOnWriteArrayList<String>()
    /** Device reports (time zone, push token, ad id), newest last. */
    val deviceReports = java.util.concurrent.CopyOnWriteArrayList<JsonObject>()
    /** GrowthBook feature definitions (key -> {"defaultValue": ..., "rules": [...]}), as the GrowthBook API serves them. */
    val features = JsonObject()

    private val bySubject = ConcurrentHashMap<String, User>()

    /**
     * The user a token names: a sign-in service's ID token (a JWT) names its account by its `sub` claim, and the account's
     * email and name go into the profile; any other token seen for the first time becomes a new user.
     */
    @Synchronized
    fun userFor(token: String): User = byToken.getOrPut(token) {
        val claims = token.split('.').takeIf { it.size == 3 }?.let { parts ->
            runCatching { JsonParser.parseString(String(Base64.getUrlDecoder().decode(parts[1]))).asJsonObject }.getOrNull()
        }
        val subject = claims?.get("sub")?.asString
        val user = subject?.let { bySubject[it] } ?: User(nextId()).also { users[it.id] = it }
        if (subject != null && bySubject.putIfAbsent(subject, user) == null) {
            claims.get("email")?.let { user.profile.add("email", it) }
            claims.get("name")?.let { user.profile.add("nickname", it) }
            user.profile.addProperty("createdAt", now())
        }
        user
    }

    /** A new token for the same user (token refresh). */
    fun newToken(user: User): String = "token-${user.id}-${nextId()}".also { byToken[it] = user }

    fun forget(user: User) {
        users.remove(user.id)
        byToken.values.removeIf { it === user }
    }

    class User(val id: Long) {
        val profile = JsonObject().apply { addProperty("userId", id); addProperty("uid", "u$id") }
        var isVip = false
        /** Extension info the user's profile carries beside the main fields. */
        val ext = JsonObject()
        var expireTime = 0L
        var firstLogin = true
        val conversations = LinkedHashMap<Long, Conversation>()
        val bookmarks = LinkedHashMap<Long, Int>()
        val flashSets = LinkedHashMap<Long, JsonObject>()
        val exercises = HashMap<Long, JsonArray>()
        val apAnswers = mutableListOf<JsonObject>()
        var stars = 5
        var exp = 0L
        var level = 1
        val completedTasks = mutableSetOf<Int>()
        val claimedChallenges = mutableSetOf<Int>()
        /** Uses the user earned by tasks and check-ins: added to the free quota's total. */
        var earned = 0L
        val signDays = mutableListOf<Long>()
        var inviteCode: String? = null
        var invitedBy: Long? = null
        val invites = mutableListOf<Long>()
        val feedback = mutableListOf<JsonObject>()
        val inbox = mutableListOf<JsonObject>()
        val orders = mutableListOf<JsonObject>()
        val tutors = LinkedHashMap<Long, JsonObject>()
        val webLogins = mutableListOf<String>()
        var newsletter: String? = null
        var gameSubjectId = 0L
        val gameUnits = HashMap<Long, Long>()
    }

    class Conversation(val id: Long, var title: String, val createdAt: Long, val isQuestion: Boolean) {
        var updatedAt = createdAt
        /** The agent whose chat opened it (0: none). */
        var agentId = 0L
        /** AskMessageEntity-shaped: id, message, reply, createdAt, ... */
        val messages = mutableListOf<JsonObject>()
    }

    class Group(val groupId: String, var name: String, val ownerId: Long, val createdAt: Long) {
        val roomId = "room-$groupId"
        val members = LinkedHashSet<Long>()
        var active = true
        var faceUrl = ""
        /** The group's IM messages, oldest first; `read`/`cleared` hold the last seq each member has read / deleted. */
        val messages = java.util.concurrent.CopyOnWriteArrayList<JsonObject>()
        val read = ConcurrentHashMap<Long, Long>()
        val cleared = ConcurrentHashMap<Long, Long>()
    }
}
