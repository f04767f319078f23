/*
 * Lazily created singleton whose cache holds its string keys weakly, so an entry can disappear
 * once its key string is no longer referenced elsewhere. Creation is refused when the OkHttp
 * client class cannot be loaded; that check runs once, when this class initializes.
 */
package app.image;

import android.os.Handler;
import android.os.Looper;

import java.util.WeakHashMap;

import okhttp3.OkHttpClient;

public final class ImageCacheManager {

    public static final boolean supported = detectOkHttp();
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    public static volatile ImageCacheManager instance;

    private final WeakHashMap<Object, Object> listenerMap = new WeakHashMap<>();
    public final WeakHashMap<String, Object> cache = new WeakHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static ImageCacheManager getInstance() {
        if (instance == null) {
            // Checked before locking, so every call throws while OkHttp is missing, not just the
            // first.
            if (!supported) {
                throw new IllegalStateException("Must be dependency Okhttp");
            }

            synchronized (ImageCacheManager.class) {
                if (instance == null) {
                    instance = new ImageCacheManager();
                }
            }
        }
        return instance;
    }

    private static boolean detectOkHttp() {
        try {
            if (false) {
                // lets the ClassNotFoundException handler below compile
                throw new ClassNotFoundException();
            }
            // Reading OkHttpClient.E forces the class to load; if OkHttp is missing, this surfaces
            // as NoClassDefFoundError and yields false.
            OkHttpClient.Companion companion = OkHttpClient.E;
            return true;
        } catch (ClassNotFoundException | NoClassDefFoundError e) {
            return false;
        }
    }
}
