/*
 * Lifecycle observer that acts only on ON_DESTROY: it empties the shared listener map, passes
 * itself to the owner lifecycle's c method and drops the entry under key from the
 * ImageCacheManager singleton's cache. The map is held by reference, so clearing it affects every
 * holder of that same map.
 */
package app.image;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.o_2;
import androidx.lifecycle.LifecycleOwner;

import app.listeners.Listener;

import java.util.HashMap;

public final class CacheCleanupObserver implements o_2 {

    public final HashMap<String, Listener> map;
    public final String key;

    public CacheCleanupObserver(String key_, HashMap<String, Listener> map_) {
        map = map_;
        key = key_;
    }

    @Override
    public void onStateChanged(
        @NonNull LifecycleOwner owner,
        @NonNull Lifecycle.Event event
    ) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            map.clear();
            owner.getLifecycle().c(this);
            // getInstance runs even when key is null, so this throws IllegalStateException when
            // OkHttp is absent; a null key only skips the removal.
            ImageCacheManager cacheManager = ImageCacheManager.getInstance();
            if (key != null) {
                cacheManager.cache.remove(key);
            }
        }
    }
}
