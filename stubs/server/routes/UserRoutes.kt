// Stand-in server routes (the app's backend API server, outside): users, profiles, settings, inbox and feedback.
package server.routes

import com.google.gson.JsonObject
import server.BackendServer
import server.RouteSet
import server.Store

/** Users and their profile, settings the server keeps per user, inbox and feedback. */
object UserRoutes : RouteSet {
    private const val API = "/api/v1"

    fun userEntity(user: Store.User) = mapOf(
        "user" to user.profile, "isVip" to user.isVip, "expireTime" to user.expireTime,
        "isEmpty" to false, "under13" to 0, "superAIRewarded" to false, "type" to 0
    )

    override fun register(server: BackendServer) = with(server) {
        get("$API/getUserInfo") { userEntity(it.user) }
        get("$API/getUserExtInfo") { it.user.ext }
        post("$API/updateUser") { call ->
            call.json.entrySet().filter { !it.value.isJsonNull }.forEach { (k, v) -> call.user.profile.add(k, v) }
            call.user.profile.addProperty("updatedAt", store.now())
            userEntity(call.user)
        }
        post("$API/refreshToken") { call ->
            val token = store.newToken(call.user)
            mapOf("token" to mapOf("accessToken" to token, "accessExpire" to store.now() / 1000 + 3600, "refreshAfter" to store.now() / 1000 + 1800),
                "user" to call.user.profile,
                "isFirstLogin" to call.user.firstLogin.also { call.user.firstLogin = false })
        }
        post("$API/reportUser") { call -> store.deviceReports += call.json; null }
        post("$API/deleteAccount") { store.forget(it.user); null }
        post("$API/unregisterEmail") { it.user.profile.remove("email"); null }
        get("$API/getAbConfig") {
            mapOf("abtest" to store.abTests.entries.mapIndexed { i, (name, option) -> mapOf("testId" to i + 1, "name" to name, "optionId" to option) },
                "inviteCodeEnabled" to true, "avatars" to store.avatars)
        }
        get("$API/getBackToSchoolConfig") {
            mapOf("backToSchool" to mapOf("remainCount" to 0, "refreshedAt" to store.now(), "endTime" to 0, "isLastDay" to false))
        }
        get("$API/checkUnSub") { mapOf("enable" to false) }
        post("$API/sendOcrResult") { call -> call.user.webLogins += call.str("k").orEmpty(); null }
        get("$API/getInSiteMessageHistory") { call ->
            val size = call.qInt("pageSize").coerceAtLeast(1)
            val page = call.qInt("page").coerceAtLeast(1)
            mapOf("messages" to call.user.inbox.reversed().drop((page - 1) * size).take(size))
        }
        get("$API/getUnreadInSiteMessages") { call ->
            val unread = call.user.inbox.filter { !it.has("read") }
            unread.forEach { it.addProperty("read", true) }
            mapOf("messages" to unread)
        }
        get("$API/getFeedbackList") { call ->
            val size = call.qInt("size").coerceAtLeast(1)
            mapOf("feedbackList" to call.user.feedback.reversed().drop(call.qInt("startKey")).take(size))
        }
        post("$API/submitFeedback") { call ->
            call.user.feedback += JsonObject().apply {
                addProperty("feedbackId", store.nextId())
                call.json.entrySet().forEach { (k, v) -> add(k, v) }
                addProperty("createdAt", store.now())
            }
            null
        }
        get("$API/getSchoolRecommendation") { call ->
            val key = call.q("keyword").orEmpty().lowercase()
            val schools = store.users.values.mapNotNull { u -> u.profile.get("schoolName")?.takeIf { !it.isJsonNull }?.asString }
                .distinct().map { mapOf("schoolName" to it, "schoolIdx" to it.hashCode()) }
            mapOf("acronymSchools" to emptyList<Any>(),
                "prefixSchools" to schools.filter { (it["schoolName"] as String).lowercase().startsWith(key) },
                "substringSchools" to schools.filter { (it["schoolName"] as String).lowercase().let { n -> key in n && !n.startsWith(key) } })
        }
        get("$API/getQuota") { call ->
            val used = call.user.conversations.values.sumOf { it.messages.size }.toLong()
            val total = 5L + call.user.earned
            val free = mapOf("total" to total, "used" to minOf(used, total))
            // Super AI: a VIP user has the plan's uses (SubscriptionRoutes' rewards), a free user none.
            val superAi = mapOf("total" to if (call.user.isVip) 500L else 0L,
                "used" to call.user.conversations.values.sumOf { c -> c.messages.count { it.get("superAi")?.asBoolean == true } })
            mapOf("free" to mapOf("daily" to free, "total" to free), "askAi" to free, (if (call.user.isVip) "gpt4TurboVip" else "gpt4Turbo") to superAi, "isEmpty" to false)
        }
    }
}
