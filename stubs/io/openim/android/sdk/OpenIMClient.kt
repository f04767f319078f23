// Stand-in for the OpenIM SDK (not served): the client, signed in to the IM server of stubs/server (ImRoutes) at the app's API address.
package io.openim.android.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.listener.OnConnListener
import io.openim.android.sdk.manager.ConversationManager
import io.openim.android.sdk.manager.GroupManager
import io.openim.android.sdk.manager.MessageManager
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * Calls go to the server on a worker thread and their callbacks come back on the main thread. After login the client fetches
 * the server's events (messages, group changes) every [SYNC_MS] and hands them to the managers' listeners, as the SDK's
 * connection does.
 */
class OpenIMClient private constructor() {
    @JvmField val groupManager = GroupManager(this)
    @JvmField val messageManager = MessageManager(this)
    @JvmField val conversationManager = ConversationManager(this)

    internal val gson = Gson()
    private val worker = Executors.newSingleThreadExecutor { r -> Thread(r, "openim").apply { isDaemon = true } }
    private val main = Handler(Looper.getMainLooper())
    private var apiAddr = ""
    private var connListener: OnConnListener? = null
    @Volatile private var token: String? = null
    @Volatile private var userID: String? = null
    @Volatile private var status = 1
    /** Changes at each login and logout, so an old session's sync stops. */
    @Volatile private var session = 0

    class ImException(val code: Int, message: String) : Exception(message)

    /** [apiAddr] is the server's base URL. */
    fun initSDK(context: Context, apiAddr: String, listener: OnConnListener): Boolean {
        this.apiAddr = apiAddr.trimEnd('/')
        connListener = listener
        return true
    }

    /** 1 logged out, 2 logging in, 3 logged in. */
    fun getLoginStatus(): Int = status

    fun getLoginUserID(): String? = userID

    fun login(callback: OnBase<String>, uid: String, token: String) {
        status = 2
        this.token = token
        val mine = ++session
        main.post { connListener?.onConnecting() }
        worker.execute {
            try {
                val seq = post("/im/login", mapOf("userID" to uid))?.asJsonObject?.get("seq")?.asLong ?: 0
                userID = uid
                status = 3
                main.post { connListener?.onConnectSuccess(); callback.onSuccess("") }
                Thread({ sync(mine, seq) }, "openim-sync").apply { isDaemon = true }.start()
            } catch (e: Exception) {
                status = 1
                val code = (e as? ImException)?.code ?: 10000
                main.post { connListener?.onConnectFailed(code.toLong(), e.message); callback.onError(code, e.message.orEmpty()) }
            }
        }
    }

    fun logout(callback: OnBase<String>) {
        session++
        status = 1
        token = null
        userID = null
        main.post { callback.onSuccess("") }
    }

    /** The SDK reconnects when the device's network changes; the host's network does not change here. */
    fun registerNetworkCallback() {}

    private fun sync(mine: Int, from: Long) {
        var seq = from
        while (session == mine) {
            try {
                val answer = post("/im/sync", mapOf("seq" to seq))!!.asJsonObject
                val events = answer.getAsJsonArray("events").map { it.asJsonObject }
                seq = answer.get("seq").asLong
                if (events.isNotEmpty()) main.post { if (session == mine) deliver(events) }
            } catch (e: ImException) {
                if (e.code == TOKEN_INVALID && session == mine) expire()
                if (e.code == TOKEN_INVALID) return
            } catch (_: Exception) {
            }
            Thread.sleep(SYNC_MS)
        }
    }

    private fun deliver(events: List<JsonObject>) {
        for (event in events) {
            val data = event.get("data")
            when (val kind = event.get("kind").asString) {
                "msg", "online" -> messageManager.receive(kind == "online", gson.fromJson(data, io.openim.android.sdk.models.Message::class.java))
                else -> groupManager.receive(kind, data)
            }
        }
        if (events.any { it.get("kind").asString == "msg" }) conversationManager.changed()
    }

    /** Sends [body] to the server and gives the envelope's data, or throws [ImException] with the server's code. */
    internal fun post(path: String, body: Any?): JsonElement? {
        val connection = URL(apiAddr + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
        token?.let { connection.setRequestProperty("token", it) }
        connection.outputStream.use { it.write(gson.toJson(body).toByteArray()) }
        val envelope = connection.inputStream.use { JsonParser.parseString(String(it.readBytes())).asJsonObject }
        val code = envelope.get("code").asInt
        if (code != 200) throw ImException(code, envelope.get("msg")?.asString.orEmpty())
        return envelope.get("data")?.takeIf { !it.isJsonNull }
    }

    /** Runs one call on the worker and hands its data, read as [type], to [callback] on the main thread. */
    internal fun <T> call(callback: OnBase<T>?, path: String, body: Any?, type: java.lang.reflect.Type) {
        worker.execute {
            try {
                val data: T = gson.fromJson(post(path, body), type)
                main.post { callback?.onSuccess(data) }
            } catch (e: Exception) {
                val code = (e as? ImException)?.code ?: 10000
                if (code == TOKEN_INVALID) expire()
                main.post { callback?.onError(code, e.message.orEmpty()) }
            }
        }
    }

    /** The server no longer takes the token: the session ends and the listener hears of it. */
    private fun expire() {
        session++
        status = 1
        main.post { connListener?.onUserTokenExpired() }
    }

    internal inline fun <reified T> call(callback: OnBase<T>?, path: String, body: Any?) =
        call(callback, path, body, object : TypeToken<T>() {}.type)

    internal fun onMain(block: () -> Unit) { main.post(block) }

    companion object {
        private const val SYNC_MS = 200L
        private const val TOKEN_INVALID = 1001
        private val instance = OpenIMClient()

        @JvmStatic
        fun getInstance(): OpenIMClient = instance
    }
}
