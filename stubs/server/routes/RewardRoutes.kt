// Stand-in server routes (the app's backend API server, outside): the Earn tab's tasks, check-in, gifts and invite codes.
package server.routes

import server.BackendServer
import server.BusinessError
import server.RouteSet
import server.Store

/** Earn tab: tasks and their rewards, daily check-in, newsletter, first-login gift, invite codes. */
object RewardRoutes : RouteSet {
    private const val API = "/api/v1"
    /** Task ids the server offers, each with its reward. */
    private val tasks = (1..18).associateWith { it * 5 }
    private const val DAY = 24 * 3600 * 1000L
    private const val NEWSLETTER = 5

    private fun day(store: Store, tzOffsetSeconds: Long) = (store.now() + tzOffsetSeconds * 1000) / DAY

    private fun reward(user: Store.User, taskId: Int): Map<String, Any> {
        val reward = tasks[taskId] ?: throw BusinessError(404, "No task $taskId")
        val first = user.completedTasks.add(taskId)
        if (first) user.earned += reward
        return mapOf("reward" to if (first) reward else 0, "g4t" to 0, "success" to first)
    }

    override fun register(server: BackendServer) = with(server) {
        get("$API/getUserTasks") { call ->
            val today = day(store, call.qLong("tzOffset"))
            mapOf("tasks" to tasks.map { (id, reward) ->
                // The newsletter task is done once the user's address is on the list, its reward claimed or not.
                val done = id in call.user.completedTasks || (id == NEWSLETTER && call.user.newsletter != null)
                mapOf("id" to id, "limit" to 1, "finish" to if (done) 1 else 0, "status" to if (done) 2 else 0, "reward" to reward, "g4t" to 0)
            }, "dailySignSequence" to (0 until 7).map { i ->
                mapOf("index" to i, "isToday" to (i.toLong() == today % 7), "reward" to 5 + i, "status" to if (today - today % 7 + i in call.user.signDays) 1 else 0)
            }, "taskRefreshTime" to (today + 1) * DAY)
        }
        post("$API/getTaskReward") { call -> reward(call.user, call.qInt("taskId")) }
        post("$API/completeTask") { call -> reward(call.user, call.qInt("taskId")) }
        post("$API/dailySign") { call ->
            val today = day(store, call.long("tzOffset"))
            val first = today !in call.user.signDays
            if (first) { call.user.signDays += today; call.user.earned += 5 + today % 7 }
            mapOf("reward" to if (first) 5 + (today % 7).toInt() else 0, "g4t" to 0, "success" to first)
        }
        post("$API/subscribeNewsletter") { call -> call.user.newsletter = call.str("email"); null }
        get("$API/getFirstLoginReward") { call ->
            val user = call.token?.let { store.userFor(it) } ?: throw BusinessError(401, "Login Expired")
            mapOf("reward" to if (user.completedTasks.add(0)) 30 else 0, "superAIReward" to 1)
        }
        post("$API/reportPromptTimer") { call -> call.user; mapOf("promoLeftTime" to 0L) }
        // Invites
        get("$API/getInviteCode") { call ->
            val code = call.user.inviteCode ?: "I${call.user.id}".also { call.user.inviteCode = it }
            mapOf("code" to code)
        }
        get("$API/getRewards") { call ->
            mapOf("invites" to call.user.invites.size, "invited" to call.user.invites.size, "rewarded" to call.user.invites.size * 10,
                "rewardedG4t" to 0, "reward_per_invite" to 10)
        }
        post("$API/fillInviteCode") { call ->
            val inviter = store.users.values.firstOrNull { it.inviteCode == call.q("code") } ?: throw BusinessError(1006, "Unknown invite code")
            if (inviter === call.user || call.user.invitedBy != null) throw BusinessError(1008, "Invite code already used")
            call.user.invitedBy = inviter.id
            inviter.invites += call.user.id
            mapOf("rewarded" to 10, "reward_per_invite" to 10)
        }
    }
}
