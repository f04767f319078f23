/*
 * Subclass of d3.c_2 for files: b receives the File and saves it through MediaSaver, but only
 * while a listener is still registered under key in the shared map. The image item's URL type
 * decides whether the save is treated as video. h notifies the registered listener, and e does
 * nothing.
 */
package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.listeners.Listener;
import app.media.MediaSaver;

import com.flyjingfish.openimagelib.b0_2;

import java.io.File;
import java.util.HashMap;

public final class FileTarget extends d3.c_2<File> {

    public final HashMap<String, Listener> map;
    public final String key;
    public final Context context;
    public final b0_2 imageItem;

    public FileTarget(
        HashMap<String, Listener> map_,
        String key_,
        Context context_,
        b0_2 imageItem_
    ) {
        super(0);
        map = map_;
        key = key_;
        context = context_;
        imageItem = imageItem_;
    }

    @Override
    public void b(@NonNull Object o) {
        File file = (File) o;
        // A null entry for key skips saving entirely; TargetHolder carries the same key and map to
        // the saver.
        if (map.get(key) != null) {
            MediaSaver.INSTANCE.saveAsync(
                context,
                file,
                imageItem.openImageUrl.getType() == com.flyjingfish.openimagelib.enums.b_2.VIDEO,
                new TargetHolder(key, map)
            );
        }
    }

    @Override
    public void e(@Nullable Drawable placeholder) {
    }

    @Override
    public void h(@Nullable Drawable errorDrawable) {
        // The listener is looked up when h runs, so one removed from the map in the meantime gets
        // no call.
        Listener listener = map.get(key);
        if (listener != null) {
            listener.onFailed();
        }
    }
}
