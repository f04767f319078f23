/*
 * File target used by ThumbnailLoader's network path. b feeds the downloaded file's path back into
 * ImageLoaderEngine.loadImage, which, since the path is not http(s), measures it and loads it
 * locally through the same owner. h forwards to the callback's onFailed, and e does nothing.
 */
package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.listeners.ImageLoadCallback;

import java.io.File;

public final class ImageSizeTarget extends d3.c_2<File> {
    public final ImageLoaderEngine engine;
    public final Context context;
    public final ThumbnailLoader owner;
    public final ImageLoadCallback listener;

    public ImageSizeTarget(
        ImageLoaderEngine engine_,
        Context context_,
        ThumbnailLoader owner_,
        ImageLoadCallback listener_)
    {
        super(0);
        engine = engine_;
        context = context_;
        owner = owner_;
        listener = listener_;
    }

    @Override
    public void b(@NonNull Object o) {
        engine.loadImage(context, ((File) o).getPath(), owner);
    }

    @Override
    public void e(@Nullable Drawable placeholder) {

    }

    @Override
    public void h(@Nullable Drawable errorDrawable) {
        listener.onFailed();
    }
}
