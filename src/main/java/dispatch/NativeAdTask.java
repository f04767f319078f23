/*
 * Defers one of two four-argument calls until run: kind 0 passes the four stored objects to
 * LevelPlayNativeAd.b, and any other kind passes them to oq.i. The objects are kept as Object and
 * cast only in run, so a type mismatch shows up there as a ClassCastException.
 */
package dispatch;

import android.content.Context;

import com.ironsource.hq;
import com.ironsource.iq;
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.oq;

public final class NativeAdTask implements Runnable {

    // The value of a field uniquely identifying the desired callback dispatch.
    public final int kind;

    /**
     * The meaning of these four slots depends on kind; in the non-zero branch source and
     * extraContext must both be Context instances.
     */
    public final Object source;
    public final Object data;
    public final Object viewBinder;
    public final Object extraContext;

    /**
     * kind is the last parameter here, although it is the first field.
     */
    public NativeAdTask(Object source, Object data, Object viewBinder, Object extraContext, int kind) {
        this.kind = kind;
        this.source = source;
        this.data = data;
        this.viewBinder = viewBinder;
        this.extraContext = extraContext;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                LevelPlayNativeAd.b((LevelPlayNativeAd) source, (AdapterNativeAdData) data, (AdapterNativeAdViewBinder) viewBinder, (AdInfo) extraContext);
                break;
            default:
                oq.i((Context) source, (hq) data, (iq) viewBinder, (Context) extraContext);
                break;
        }
    }
}
