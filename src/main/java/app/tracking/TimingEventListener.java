/*
 * Records, for one HTTP call, how many milliseconds after the call began each OkHttp lifecycle
 * event fired. Every overridden callback passes its own name to recordTiming, which stores the
 * elapsed time as a decimal string in the timings map under that name. The callStart callback sets
 * the baseline in startTime, so the entries are offsets within that call. NetworkMetricThread
 * creates one listener per request and sends its timings as analytics properties afterward.
 */
package app.tracking;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealCall;

public final class TimingEventListener extends EventListener {
    /**
     * Keys are event names, so an event that fires more than once in a call keeps only its latest
     * offset.
     */
    public final HashMap timings = new HashMap();
    /**
     * Zero until callStart runs; it is the baseline every other entry is measured from.
     */
    public long startTime;

    @Override // okhttp3.EventListener
    public final void secureConnectEnd(Call call, @Nullable Handshake handshake) {
        recordTiming("secureConnectEnd");
    }

    @Override // okhttp3.EventListener
    public final void secureConnectStart(Call call) {
        recordTiming("secureConnectStart");
    }

    // Stores the milliseconds elapsed since the last "callStart" event under the event's name.
    public final void recordTiming(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        // callStart moves the baseline before storing, so its own entry is always "0". For
        // example, at time 5000 startTime becomes 5000 and 5000 − 5000 = 0, and a later dnsStart
        // at 5012 stores "12".
        if (str.equals("callStart")) {
            this.startTime = currentTimeMillis;
        }
        this.timings.put(str, String.format("%d", new Object[]{Long.valueOf(currentTimeMillis - this.startTime)}));
    }

    @Override // okhttp3.EventListener
    public final void callEnd(RealCall realCall) {
        recordTiming("callEnd");
    }

    @Override // okhttp3.EventListener
    public final void callFailed(RealCall realCall, IOException iOException) {
        recordTiming("callFailed");
    }

    @Override // okhttp3.EventListener
    public final void callStart(RealCall realCall) {
        // Must fire before the other callbacks for their offsets to be relative to this call
        // rather than to startTime's earlier value.
        recordTiming("callStart");
    }

    @Override // okhttp3.EventListener
    public final void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        recordTiming("connectStart");
    }

    @Override // okhttp3.EventListener
    public final void connectionAcquired(Call call, Connection connection) {
        recordTiming("connectionAcquired");
    }

    @Override // okhttp3.EventListener
    public final void connectionReleased(Call call, Connection connection) {
        recordTiming("connectionReleased");
    }

    @Override // okhttp3.EventListener
    public final void dnsEnd(Call call, String str, List<InetAddress> list) {
        recordTiming("dnsEnd");
    }

    @Override // okhttp3.EventListener
    public final void dnsStart(Call call, String str) {
        recordTiming("dnsStart");
    }

    @Override // okhttp3.EventListener
    public final void requestBodyEnd(Call call, long j) {
        recordTiming("requestBodyEnd");
    }

    @Override // okhttp3.EventListener
    public final void requestBodyStart(Call call) {
        recordTiming("requestBodyStart");
    }

    @Override // okhttp3.EventListener
    public final void requestHeadersEnd(Call call, Request request) {
        recordTiming("requestHeadersEnd");
    }

    @Override // okhttp3.EventListener
    public final void requestHeadersStart(Call call) {
        recordTiming("requestHeadersStart");
    }

    @Override // okhttp3.EventListener
    public final void responseBodyEnd(Call call, long j) {
        recordTiming("responseBodyEnd");
    }

    @Override // okhttp3.EventListener
    public final void responseBodyStart(Call call) {
        recordTiming("responseBodyStart");
    }

    @Override // okhttp3.EventListener
    public final void responseHeadersEnd(Call call, Response response) {
        recordTiming("responseHeadersEnd");
    }

    @Override // okhttp3.EventListener
    public final void responseHeadersStart(Call call) {
        recordTiming("responseHeadersStart");
    }
}
