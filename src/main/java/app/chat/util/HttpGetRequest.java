/*
 * Performs a blocking HTTPS GET. buildUrl appends the URL-encoded parameters to the base URL.
 * execute first checks that the calling thread may block, then opens the connection with fixed
 * timeouts and any headers, and reads the whole response as UTF-8 text into an HttpResponse.
 * Headers start empty in a mutable map that callers can fill before execute, and the stream and
 * connection are released in the finally block.
 */
package app.chat.util;

import workers.IsBlockingThreadReference;
import workers.TaskWorkers;
import workers.ThreadCheckMessage;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public final class HttpGetRequest {
    public final String url;
    /**
     * Keys and values are cast to String when the URL is built, so a non-String entry throws
     * ClassCastException.
     */
    public final HashMap params;
    public final HashMap headers;

    public HttpGetRequest(String url, HashMap params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap();
    }

    public static String buildUrl(String baseUrl, HashMap params) throws UnsupportedEncodingException {
        // 构建查询参数字符串
        StringBuilder queryBuilder = new StringBuilder();
        Iterator iterator = params.entrySet().iterator();
        if (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            queryBuilder.append((String) entry.getKey())
                    .append("=")
                    .append(entry.getValue() != null ? URLEncoder.encode((String) entry.getValue(), "UTF-8") : "");

            while (iterator.hasNext()) {
                entry = (Map.Entry) iterator.next();
                queryBuilder.append("&")
                        .append((String) entry.getKey())
                        .append("=")
                        .append(entry.getValue() != null ? URLEncoder.encode((String) entry.getValue(), "UTF-8") : "");
            }
        }

        String queryString = queryBuilder.toString();

        // 如果查询参数字符串为空，则返回基础URL
        if (queryString.isEmpty()) {
            return baseUrl;
        }

        // 检查基础URL是否已经包含查询参数
        if (baseUrl.contains("?")) {
            // 如果基础URL以"&"结尾，则直接追加查询参数字符串
            if (baseUrl.endsWith("&")) {
                // A base ending in "&" is used as is, so no doubled separator appears.
                return baseUrl + queryString;
            }
            // 否则，先追加"&"，再追加查询参数字符串
            return baseUrl + "&" + queryString;
        } else {
            // 如果基础URL不包含查询参数，则直接追加"?"和查询参数字符串
            return baseUrl + "?" + queryString;
        }
    }

    public HttpResponse execute() throws IOException {
        // 确认当前线程允许执行阻塞操作
        TaskWorkers.ThreadChecks checks = TaskWorkers.threadChecks;
        // The thread check runs before the URL is even built, so a disallowed thread stops the
        // call before any network work.
        TaskWorkers.ThreadChecks.checkThread(
                new IsBlockingThreadReference(0, checks, TaskWorkers.ThreadChecks.class, "isBlockingThread", "isBlockingThread()Z", 0),
                ThreadCheckMessage.INSTANCE);
        HttpsURLConnection connection = null;
        InputStream in = null;
        try {
            // 构建请求URL
            String requestUrl = buildUrl(url, params);
            String message = "GET Request URL: " + requestUrl;
            // Level 2 is Log.VERBOSE, so the full URL, parameter values included, is logged only
            // when verbose logging is enabled for that tag.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", message, null);
            }

            // 打开连接
            URL obj = new URL(requestUrl);
            // The cast assumes an https URL; an http URL yields a connection that is not an
            // HttpsURLConnection and throws ClassCastException.
            connection = (HttpsURLConnection) obj.openConnection();

            // 设置连接参数
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");

            // 设置请求头
            for (Map.Entry<String, String> entry : (Set<Map.Entry<String, String>>) headers.entrySet()) {
                connection.addRequestProperty(entry.getKey(), entry.getValue());
            }

            // 发送请求
            connection.connect();
            int responseCode = connection.getResponseCode();

            // 获取响应流
            in = responseCode >= 400 ? connection.getErrorStream() : connection.getInputStream();

            // 读取响应内容
            String responseBody = null;
            if (in != null) {
                Reader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                char[] buffer = new char[8192];
                StringBuilder builder = new StringBuilder();
                int count;
                // Reads in chunks of up to 8192 chars until end of stream, appending only the
                // count actually read.
                while ((count = reader.read(buffer)) != -1) {
                    builder.append(buffer, 0, count);
                }
                responseBody = builder.toString();
            }

            // Error statuses are returned, not thrown, so callers must check responseCode.
            return new HttpResponse(responseCode, responseBody);
        } finally {
            // 关闭资源
            if (in != null) {
                in.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
