/*
 * stripBody replaces a response's body with an UnreadableResponseBody that keeps its type and
 * length, and checkSupportResponse rejects a non-null response carrying network, cache or prior
 * responses.
 */
package okhttp3.internal

import okhttp3.Response

public fun Response.stripBody(): Response {
    return newBuilder().body(UnreadableResponseBody(body.contentType(), body.contentLength()))
        .build()
}

public fun checkSupportResponse(name: String, response: Response?) {
    if(response != null){
        require(response.networkResponse == null) { "$name.networkResponse != null" }
        require(response.cacheResponse == null) { "$name.cacheResponse != null" }
        require(response.priorResponse == null) { "$name.priorResponse != null" }
    }
}
