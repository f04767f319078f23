/*
 * Singleton that decides how an image reaches a ThumbnailLoader. Network URLs go straight to the
 * loader's network path. Anything else is measured on a five-thread pool by loadSize, which reads
 * only the bounds, derives a sample size that keeps the decoded bitmap within a memory budget, and
 * posts the reduced dimensions to the main thread through a kind-0 CallbackTask. The loader later
 * calls loadImage again with the downloaded file's path, which then takes the local route.
 */
package app.image;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

public enum ImageLoaderEngine {

    INSTANCE;

    private OkHttpClient okHttpClient;
    private final ExecutorService cThreadPool = Executors.newFixedThreadPool(5);

    private final Handler handler = new Handler(Looper.getMainLooper());

    public boolean hasHttpClient() {
        return okHttpClient != null;
    }

    public void loadImage(Context context, String url, ThumbnailLoader callback) {
        if (!TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))) {
            callback.load(url, new int[]{Integer.MIN_VALUE, Integer.MIN_VALUE}, true);
        } else {
            cThreadPool.submit(new DecodeTask(this, context, url, callback));
        }
    }

    public static void loadSize(
        ImageLoaderEngine that,
        Context context,
        String path,
        ThumbnailLoader callback)
    {
        InputStream inputStream = null;
        int[] size = new int[2];
        try {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                if (TextUtils.isEmpty(path) ? true : !path.startsWith("content://")) {
                    if (TextUtils.isEmpty(path) ? false : path.startsWith("file:///android_asset/")) {
                        String trimAssets = path.substring(22);
                        inputStream = context.getResources().getAssets().open(trimAssets);
                    } else {
                        inputStream = new FileInputStream(path);
                    }
                } else {
                    try {
                        inputStream = context.getContentResolver().openInputStream(Uri.parse(path));
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }

                // With inJustDecodeBounds set, only outWidth and outHeight are filled; no pixel
                // memory is allocated.
                BitmapFactory.decodeStream(inputStream, null, options);
                size[0] = options.outWidth;
                size[1] = options.outHeight;
            } finally {
                // A null stream fails instanceof, so close is skipped when opening failed.
                if (inputStream instanceof Closeable) {
                    try {
                        inputStream.close();
                    } catch (Exception ignored) {}
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        String url = path;
        int[] imageSize = size;

        int mWidth = imageSize[0];
        int mHeight = imageSize[1];

        int srcWidth = mWidth;
        int srcHeight = mHeight;
        // 0x0 or -1x-1 means nothing was read. It is reported as Integer.MIN_VALUE for both sides,
        // like the network path.
        if (srcWidth <= 0 && srcHeight <= 0) {
            imageSize = new int[]{Integer.MIN_VALUE, Integer.MIN_VALUE};
        } else {
            int widthEven = srcWidth;
            int heightEven = srcHeight;
            // Odd sides are rounded up to even before the ratio is taken, e.g. 1081x1921 becomes
            // 1082x1922; the later division still uses the original sides.
            if (srcWidth % 2 == 1) {
                widthEven += 1;
            }
            if (srcHeight % 2 == 1) {
                heightEven += 1;
            }
            int longSideEven = Math.max(widthEven, heightEven);
            float scale = (float) Math.min(widthEven, heightEven) / longSideEven;
            int sampleSize;
            // Near-square ratios above 0.5625: for 3000x4000, scale is 0.75 and the long side
            // 4000, giving sampleSize 2. A long side under 1664 keeps 1, and from 10240 up it is
            // long side / 1280, so 12800 gives 10.
            if (scale <= 1.0F && scale > 0.5625D) {
                if (longSideEven >= 1664) {
                    if (longSideEven < 4990) {
                        sampleSize = 2;
                    } else if (longSideEven > 4990 && longSideEven < 10240) {
                        sampleSize = 4;
                    } else {
                        sampleSize = longSideEven / 1280;
                    }
                } else {
                    sampleSize = 1;
                }
            } else if (scale <= 0.5625D && scale > 0.5D) {
                sampleSize = longSideEven / 1280;
                if (sampleSize == 0) {
                    sampleSize = 1;
                }
            } else {
                // Ratios of 0.5 or less: for 1000x4000, scale is 0.25, 4000 / (1280 / 0.25) = 4000
                // / 5120 ≈ 0.78, and the ceiling gives 1.
                sampleSize = (int) Math.ceil(longSideEven / (1280.0D / scale));
            }

            boolean doneSearchingSampleSize = false;

            // decoded bitmap budget, capped at 100 MiB
            long MAX_BMP_SIZE = Runtime.getRuntime().totalMemory();
            if (MAX_BMP_SIZE > 104857600L) {
                MAX_BMP_SIZE = 104857600L;
            }

            int mBmpSampleSize = sampleSize;
            // Doubles the sample size until width × height × 4 bytes fits the budget; e.g.
            // 4000x3000 at sample 2 is 2000x1500 × 4 = 12,000,000 bytes, under the cap, so the
            // loop ends at once.
            while (!doneSearchingSampleSize) {
                mWidth = srcWidth / mBmpSampleSize;
                mHeight = srcHeight / mBmpSampleSize;
                if ((long)(mWidth * mHeight * 4) > MAX_BMP_SIZE) {
                    mBmpSampleSize = mBmpSampleSize << 1;
                } else {
                    doneSearchingSampleSize = true;
                }
            }

            // Reports the subsampled size, not the source size; ThumbnailLoader.load later uses it
            // as the requested size.
            imageSize = new int[]{mWidth, mHeight};
        }
        // Posted to the main looper, so CallbackTask checks the context's liveness and starts the
        // load on the main thread.
        that.handler.post(new CallbackTask(context, callback, url, imageSize, 0));
    }
}
