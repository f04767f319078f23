package app.api

import java.io.IOException

class ApiError(message: String) : IOException(message) {
    var originalJson = ""
    /**
     * Defaults to 400 until a caller sets the real response code.
     */
    var responseCode = 400
    var responseMsg = ""

    override fun toString(): String {
        return "Api error: $message. ResponseCode = $responseCode, ResponseMsg = $responseMsg, originalJson = $originalJson"
    }

    /** The server's code of the failure (the response code). */
    val code: Int get() = responseCode
}
