// Stand-in server routes (the app's backend API server, outside): uploads and what is read out of stored files.
package server.routes

import server.Answers
import server.BackendServer
import server.BusinessError
import server.Raw
import server.RouteSet

/** Uploads: pre-upload credentials, the upload itself to this server, and what is read out of stored files (OCR, speech, PDF). */
object FileRoutes : RouteSet {
    private const val API = "/api/v1"

    /** The stored file an access url of this server names, ignoring its query. */
    fun fileAt(server: BackendServer, url: String?): ByteArray? =
        url?.substringBefore('?')?.substringAfter("/files/", "")?.let { server.store.files[it] }

    override fun register(server: BackendServer) = with(server) {
        post("$API/preUploadFile") { call ->
            call.user
            val key = "${store.nextId()}${call.str("ext").orEmpty()}"
            mapOf("accessUrl" to "$url/files/$key", "fileField" to "file", "formData" to mapOf("key" to key),
                "uploadUrl" to "$url/upload", "fileId" to key)
        }
        post("/upload") { call ->
            val key = call.parts.firstOrNull { it.name == "key" }?.text
            val file = call.parts.firstOrNull { it.fileName != null }
            if (key == null || file == null) Raw(400) else { store.files[key] = file.data; Raw(204) }
        }
        get("/files/*") { call -> store.files[call.path.substringAfter("/files/")]?.let { Raw(200, "application/octet-stream", it) } ?: Raw(404) }
        route("HEAD", "/files/*") { call -> if (store.files.containsKey(call.path.substringAfter("/files/"))) Raw(200) else Raw(404) }
        post("$API/recognizeMathOcr") { call ->
            val bytes = fileAt(server, call.q("url")) ?: throw BusinessError(404, "No such upload")
            mapOf("content" to Answers.recognize(bytes), "id" to store.nextId(), "useVision" to (call.bool("isGpt4") || Answers.hasFigure(bytes)))
        }
        post("$API/chatbot/speech") { call ->
            call.user
            mapOf("text" to Answers.recognize(call.parts.firstOrNull { it.fileName != null }?.data, "Speech"))
        }
        post("$API/file/parse") { call ->
            val file = call.parts.firstOrNull { it.fileName != null } ?: throw BusinessError(400, "No file")
            val key = "${store.nextId()}-${file.fileName}"
            store.files[key] = file.data
            call.user
            mapOf("id" to key, "url" to "$url/files/$key")
        }
        // A file's id is its key, or the number its key starts with (the summary names the PDF by that number).
        get("$API/getFileStatus") { call ->
            val id = call.q("id").orEmpty()
            mapOf("fileId" to id, "status" to if (store.files.keys.any { it == id || it.startsWith("$id.") || it.startsWith("$id-") }) 2 else 0)
        }
        post("$API/embedFile") { null }
    }
}
