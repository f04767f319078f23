// Stand-in server routes (the app's backend API server, outside): subscription plans, orders and their check.
package server.routes

import com.google.gson.JsonObject
import server.BackendServer
import server.BusinessError
import server.Handler
import server.RouteSet

/**
 * Subscription plans, orders and their check. A purchase is taken as paid when the store's purchase names an order this
 * user made (account = the user, profile = the order) with a purchase token not seen before: for a plan the user is then
 * VIP for its months (another product, e.g. an in-app pack, is only marked paid). Here no store ever reports a purchase,
 * so only a test can bring one.
 */
object SubscriptionRoutes : RouteSet {
    private const val API = "/api/v1"
    private const val DAY = 24 * 3600 * 1000L

    /** The store's base plan id, its months and its price in cents. */
    private class Plan(val id: Long, val productId: String, val months: Int, val cents: Long)

    private val plans = listOf(Plan(1, "vip-monthly", 1, 999), Plan(2, "vip-quarterly", 3, 2499), Plan(3, "vip-yearly", 12, 4999))

    override fun register(server: BackendServer) = with(server) {
        val list = Handler {
            mapOf("list" to plans.map {
                mapOf("id" to it.id, "productId" to it.productId, "name" to it.productId, "month" to it.months, "duration" to it.months * 30,
                    "payPrice" to it.cents, "price" to it.cents, "unitPrice" to it.cents / it.months, "symbol" to "$", "currency" to "USD",
                    "payType" to 1, "promoEnable" to false, "hideOriginalPrice" to false)
            }, "promoEnable" to false, "hideOriginalPrice" to false, "trialDays" to 0, "vipReward" to -1,
                "rewards" to mapOf("askAi" to -1, "expert" to 100, "gpt4" to 100, "summary" to 100, "flashCard" to -1, "gpt4Turbo" to 500))
        }
        get("$API/getSubscriptionList", list)
        get("$API/getSubscriptionPlans", list)
        post("$API/createOrder") { call ->
            val order = JsonObject().apply {
                addProperty("id", store.nextId()); addProperty("paid", false)
                call.json.entrySet().forEach { (k, v) -> if (k != "id") add(k, v) }
            }
            call.user.orders += order
            mapOf("accountId" to "${call.user.id}", "profileId" to order.get("id").asString, "aiProductId" to call.long("productId"))
        }
        val check = Handler { call ->
            val user = call.user
            val token = call.str("purchaseToken").orEmpty()
            val order = user.orders.firstOrNull { it.get("id").asString == call.str("obfuscatedExternalProfileId") }
            when {
                call.str("obfuscatedExternalAccountId") != "${user.id}" || order == null -> throw BusinessError(404, "Order not found")
                token.isBlank() || store.users.values.any { u -> u.orders.any { it.get("purchaseToken")?.asString == token } } ->
                    throw BusinessError(400, "Purchase not valid")
            }
            order!!.addProperty("purchaseToken", token)
            order.addProperty("paid", true)
            plans.firstOrNull { it.id == order.get("productId")?.asLong }?.let { plan ->
                user.isVip = true
                user.expireTime = maxOf(store.now(), user.expireTime) + plan.months * 30 * DAY
            }
            mapOf("id" to order.get("id").asString)
        }
        post("$API/checkOrder", check)
        post("$API/checkInAppOrder", check)
    }
}
