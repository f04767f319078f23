package server.routes

import com.google.gson.JsonObject
import server.BackendServer
import server.Handler
import server.RouteSet

/** Subscription plans and orders. Orders are kept but never paid here: a check leaves the user unpaid. */
object OrderRoutes : RouteSet {
    private const val API = "/api/v1"
    private val plans = listOf(Triple(1L, "weekly", 1), Triple(2L, "monthly", 4), Triple(3L, "yearly", 52))

    override fun register(server: BackendServer) = with(server) {
        val list = Handler {
            mapOf("list" to plans.map { (id, name, weeks) ->
                mapOf("id" to id, "productId" to name, "name" to name, "month" to maxOf(1, weeks / 4), "payPrice" to weeks * 299L,
                    "price" to weeks * 299L, "unitPrice" to 299L, "symbol" to "$", "currency" to "USD", "payType" to 1)
            }, "promoEnable" to false, "hideOriginalPrice" to false, "trialDays" to 0)
        }
        get("$API/getSubscriptionList", list)
        get("$API/getSubscriptionPlans", list)
        post("$API/createOrder") { call ->
            val order = JsonObject().apply {
                addProperty("id", store.nextId()); call.json.entrySet().forEach { (k, v) -> add(k, v) }; addProperty("paid", false)
            }
            call.user.orders += order
            mapOf("accountId" to "${call.user.id}", "profileId" to order.get("id").asString, "aiProductId" to call.long("productId"))
        }
        val check = Handler { call ->
            val order = call.user.orders.lastOrNull { it.get("productId")?.asString == call.str("productId") }
            order?.add("purchase", call.json)
            mapOf("id" to order?.get("id")?.asLong)
        }
        post("$API/checkOrder", check)
        post("$API/checkInAppOrder", check)
    }
}
