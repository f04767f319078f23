// Stand-in for the app's backend API server: a local HTTP server on 127.0.0.1 that keeps what clients send and answers from it.
package server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

/** Gson's tree of a value (maps, lists, numbers, strings). */
fun jsonTree(value: Any?): JsonElement = Gson().toJsonTree(value)

/** What an area file registers its handlers from; every class of package `server.routes` implementing it is registered at start. */
interface RouteSet {
    fun register(server: BackendServer)
}

fun interface Handler {
    /** Returns the envelope's data, or [Raw] to answer with a plain HTTP response. */
    fun handle(call: Call): Any?
}

class Raw(val status: Int, val contentType: String? = null, val body: ByteArray = ByteArray(0))

/** One request as the handlers see it. */
class Call(val server: BackendServer, val method: String, val path: String, val query: Map<String, String>,
           val headers: Map<String, String>, val body: ByteArray) {
    val contentType get() = headers["content-type"].orEmpty()
    val json: JsonObject by lazy {
        runCatching { JsonParser.parseString(String(body, Charsets.UTF_8)).asJsonObject }.getOrNull() ?: JsonObject()
    }
    val parts: List<Multipart.Part> by lazy { Multipart.parse(contentType, body) }
    val token: String? get() = headers["authorization"]?.removePrefix("Bearer")?.trim()?.takeIf { it.isNotEmpty() && it != "null" }
    /** The signed-in user the Authorization header names; a token seen for the first time becomes a new user. */
    val user: Store.User by lazy { server.store.userFor(token ?: throw BusinessError(401, "Login Expired")) }
    fun q(name: String) = query[name]
    fun qLong(name: String) = query[name]?.toLongOrNull() ?: 0L
    fun qInt(name: String) = query[name]?.toIntOrNull() ?: 0
    fun str(name: String) = json.get(name)?.takeIf { !it.isJsonNull }?.asString
    fun long(name: String) = json.get(name)?.takeIf { !it.isJsonNull }?.asLong ?: 0L
    fun int(name: String) = json.get(name)?.takeIf { !it.isJsonNull }?.asInt ?: 0
    fun bool(name: String) = json.get(name)?.takeIf { !it.isJsonNull }?.asBoolean ?: false
    fun longs(name: String) = json.getAsJsonArray(name)?.map { it.asLong }.orEmpty()
}

/** Answers the envelope with this business code and message instead of data. */
class BusinessError(val code: Int, val msg: String) : RuntimeException(msg)

/** What the server saw of one request, for tests to read. */
class Seen(val method: String, val path: String, val headers: Map<String, String>, val body: ByteArray, val signatureValid: Boolean?)

class BackendServer private constructor(private val http: HttpServer) {

    /** Base URL to put into the app's base-URL setting, e.g. http://127.0.0.1:40123 */
    val url = "http://${http.address.address.hostAddress}:${http.address.port}"
    /** What the server holds; [reset] starts it empty. */
    var store = Store()
        private set
    val gson: Gson = GsonBuilder().serializeNulls().create()
    val seen = CopyOnWriteArrayList<Seen>()
    private val routes = ConcurrentHashMap<String, Handler>()
    private val planned = ConcurrentHashMap<String, ArrayDeque<Int>>()

    fun route(method: String, path: String, handler: Handler) { routes["$method $path"] = handler }
    fun get(path: String, handler: Handler) = route("GET", path, handler)
    fun post(path: String, handler: Handler) = route("POST", path, handler)

    /** The next [times] requests to [path] are answered with business code [code] (e.g. 1039, 401, 1013). */
    fun answerNext(path: String, code: Int, times: Int = 1) {
        planned.getOrPut(path) { ArrayDeque() }.apply { repeat(times) { addLast(code) } }
    }

    fun requestsTo(path: String) = seen.filter { it.path == path }

    fun reset() {
        store = Store()
        seen.clear()
        planned.clear()
    }

    fun stop() = http.stop(0)

    private fun serve(ex: HttpExchange) {
        try {
            val body = ex.requestBody.readBytes()
            val headers = ex.requestHeaders.entries.associate { it.key.lowercase() to it.value.joinToString(",") }
            val path = ex.requestURI.path
            val query = ex.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
                URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
            }
            val signatureValid = headers["x-content-security"]?.let {
                Signing.verify(it, ex.requestMethod, path, ex.requestURI.query.orEmpty(), body)
            }
            seen += Seen(ex.requestMethod, path, headers, body, signatureValid)
            val call = Call(this, ex.requestMethod, path, query, headers, body)
            val handler = routes["${ex.requestMethod} $path"]
                ?: routes.entries.firstOrNull { (k, _) -> k.endsWith("/*") && "${ex.requestMethod} $path".startsWith(k.dropLast(1)) }?.value
            val plannedCode = synchronized(planned) { planned[path]?.removeFirstOrNull() }
            val result: Any? = when {
                handler == null -> Raw(404)
                plannedCode != null -> envelope(plannedCode, "Planned answer $plannedCode", null)
                else -> try {
                    handler.handle(call).let { it as? Raw ?: envelope(200, "", it) }
                } catch (e: BusinessError) {
                    envelope(e.code, e.msg, null)
                }
            }
            val raw = result as Raw
            raw.contentType?.let { ex.responseHeaders.add("Content-Type", it) }
            if (ex.requestMethod == "HEAD" || raw.body.isEmpty()) {
                ex.sendResponseHeaders(raw.status, -1)
            } else {
                ex.sendResponseHeaders(raw.status, raw.body.size.toLong())
                ex.responseBody.use { it.write(raw.body) }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            runCatching { ex.sendResponseHeaders(500, -1) }
        } finally {
            ex.close()
        }
    }

    fun envelope(code: Int, msg: String, data: Any?): Raw {
        val json = JsonObject().apply {
            addProperty("code", code)
            addProperty("msg", msg)
            add("data", if (data is JsonElement) data else gson.toJsonTree(data))
        }
        return Raw(200, "application/json; charset=utf-8", gson.toJson(json).toByteArray())
    }

    private fun registerAll() {
        val loader = BackendServer::class.java.classLoader
        loader.getResources("server/routes").toList().flatMap { url ->
            if (url.protocol == "file") File(url.toURI()).list().orEmpty().toList()
            else java.util.zip.ZipInputStream(url.openConnection().let { (it as java.net.JarURLConnection).jarFileURL }.openStream()).use { zip ->
                generateSequence { zip.nextEntry }.map { it.name }.filter { it.startsWith("server/routes/") }.map { it.substringAfterLast('/') }.toList()
            }
        }.filter { it.endsWith(".class") && !it.contains('$') }.sorted().forEach { file ->
            val cls = Class.forName("server.routes." + file.removeSuffix(".class"), true, loader)
            if (RouteSet::class.java.isAssignableFrom(cls)) {
                ((runCatching { cls.getField("INSTANCE").get(null) }.getOrNull() ?: cls.getDeclaredConstructor().newInstance()) as RouteSet).register(this)
            }
        }
    }

    companion object {
        /** Starts a server on a free port of 127.0.0.1 with every route set of package `server.routes`. */
        @JvmStatic
        fun start(): BackendServer {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            val server = BackendServer(http)
            server.registerAll()
            http.createContext("/") { server.serve(it) }
            http.executor = Executors.newCachedThreadPool { r -> Thread(r, "backend-stand-in").apply { isDaemon = true } }
            http.start()
            return server
        }
    }
}
