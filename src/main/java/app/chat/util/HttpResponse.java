/*
 * Immutable pair of an HTTP status code and its body text; the body may be null.
 */
package app.chat.util;

// 保存响应码和响应内容
public final class HttpResponse {
    public final int responseCode;
    public final String body;

    public HttpResponse(int responseCode, String body) {
        this.responseCode = responseCode;
        this.body = body;
    }
}
