/*
 * Fetches each URL in a list once, in order on this thread, and reports one "$network_metric"
 * analytics event per URL. Each pass builds a fresh TimingEventListener and a fresh client, so
 * timings never carry over between URLs. The listener's timings map is shared with run, which adds
 * its own keys to it before sending the map as the event's properties.
 */
package app.tracking;

import com.sensorsdata.analytics.android.sdk.SALog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import http.ListenerFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal._UtilJvmKt;
import okhttp3.internal.connection.RealCall;

import org.json.JSONObject;

public final class NetworkMetricThread extends Thread {
    /**
     * Raw list: each element is cast to String, so an element of another type throws
     * ClassCastException and ends the run.
     */
    public final ArrayList urls;

    public NetworkMetricThread(ArrayList arrayList) {
        this.urls = arrayList;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        for (int i = 0; i < this.urls.size(); i++) {
            String str = (String) this.urls.get(i);
            TimingEventListener timingEventListener = new TimingEventListener();
            // Same map the listener fills, so callback timings and the keys added below end up in
            // one event.
            HashMap hashMap = timingEventListener.timings;
            OkHttpClient.Builder clientBuilder = new OkHttpClient().c();
            Headers headers = _UtilJvmKt.a;
            clientBuilder.e = new ListenerFactory(timingEventListener);
            clientBuilder.b(30L, TimeUnit.SECONDS);
            OkHttpClient okHttpClient = new OkHttpClient(clientBuilder);
            Request.Builder builder = new Request.Builder();
            builder.f(str);
            Request request = new Request(builder);
            long currentTimeMillis = System.currentTimeMillis();
            try {
                // Only IOException is caught, so any other exception ends run and skips the
                // remaining URLs.
                Response execute = new RealCall(okHttpClient, request, false).execute();
                ResponseBody responseBody = execute.g;
                hashMap.put("status_code", String.format("%d", new Object[]{Integer.valueOf(execute.d)}));
                String string = responseBody.string();
                // Caps the stored body at 100 characters: a 250-character body keeps characters 0
                // to 99, and a shorter or empty one is kept whole.
                if (string.length() > 100) {
                    string = string.substring(0, 100);
                }
                hashMap.put("response", string);
            } catch (IOException e) {
                SALog.printStackTrace(e);
                hashMap.put("exception", e.getMessage());
            }
            // Measured from just before execute until after the body is read or the failure is
            // caught, so it includes the body download; every URL gets this key and url, even on
            // failure.
            hashMap.put("total_time", String.format("%d", new Object[]{Long.valueOf(System.currentTimeMillis() - currentTimeMillis)}));
            hashMap.put("url", str);
            SensorsDataAPI.sharedInstance().track("$network_metric", new JSONObject(hashMap));
        }
    }
}
