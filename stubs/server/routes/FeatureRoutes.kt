// Stand-in server routes (GrowthBook's features API, outside; the app's GrowthBook client asks it at the app's API address).
package server.routes

import com.google.gson.JsonObject
import server.BackendServer
import server.Raw
import server.RouteSet

/** The feature definitions the store holds, for any client key, as GrowthBook's `GET /api/features/{clientKey}` answers. */
object FeatureRoutes : RouteSet {
    override fun register(server: BackendServer) = with(server) {
        get("/api/features/*") {
            val body = JsonObject().apply { add("features", store.features) }
            Raw(200, "application/json", gson.toJson(body).toByteArray())
        }
    }
}
