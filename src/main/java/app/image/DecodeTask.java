/*
 * Runnable that lets a worker thread call one of two static routines, chosen by which constructor
 * built it. The constructor taking ImageLoaderEngine sets kind 0 and runs
 * ImageLoaderEngine.loadSize, which measures a local image and posts the result back. The other
 * sets kind 1 and hands a JSON network configuration, a listener and an instance id to the native
 * ad adapter's static a method. ImageLoaderEngine.loadImage submits kind 0 tasks to its pool.
 */
package app.image;

import android.content.Context;

import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter;
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener;

import org.json.JSONObject;

public final class DecodeTask implements Runnable {

    public final int kind;
    public final Object receiver;
    public final Object data;
    public final Object callback;
    /**
     * Holds the path for kind 0 and the network instance id for kind 1.
     */
    public final String tag;

    public DecodeTask(
        ImageLoaderEngine receiver_,
        Context data_,
        String tag_,
        ThumbnailLoader callback_
    ) {
        kind = 0;
        receiver = receiver_;
        data = data_;
        tag = tag_;
        callback = callback_;
    }

    public DecodeTask(
        IronSourceNativeAdAdapter receiver_,
        JSONObject networkData,
        NativeAdSmashListener callback_,
        String networkInstanceId
    ) {
        kind = 1;
        receiver = receiver_;
        data = networkData;
        callback = callback_;
        tag = networkInstanceId;
    }

    @Override
    public void run() {
        switch (kind) {
            // Kind is final and set only by the two constructors, so this branch always runs with
            // kind 1.
            default -> {
                IronSourceNativeAdAdapter
                    .a((IronSourceNativeAdAdapter)receiver,
                        (JSONObject)data,
                        (NativeAdSmashListener)callback,
                        tag
                    );
            }
            case 0 -> {
                ImageLoaderEngine.loadSize(
                    (ImageLoaderEngine) receiver,
                    (Context) data,
                    tag,
                    (ThumbnailLoader) callback
                );
            }
        }
    }
}
