/*
 * Loads an image for one context and ImageLoadCallback in two passes. With isNetUrl true, it
 * downloads this loader's own url as a File, sized Integer.MIN_VALUE on each side, and hands the
 * file to an ImageSizeTarget, which routes the path back through ImageLoaderEngine. With false, it
 * loads imageUrl as a Drawable at the given size and reports it, or a failure, to the callback.
 * Both passes use the executor read from g3.e_2.a.
 */
package app.image;

import M2.l_2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.listeners.ImageLoadCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import g3.e_2$a;

import java.io.File;

public final class ThumbnailLoader {

    public final Context context;
    public final String url;
    public final ImageLoadCallback callback;

    public ThumbnailLoader(
        Context context_,
        String url_,
        ImageLoadCallback callback_
    ) {
        context = context_;
        url = url_;
        callback = callback_;
    }

    public void load(String imageUrl, int[] imageSize, boolean isNetUrl) {
        e_2$a executor = g3.e_2.a;
        Context context_ = context;
        if (isNetUrl) {
            ImageLoaderEngine imageLoaderEngine = ImageLoaderEngine.INSTANCE;
            @SuppressWarnings("ALL") c3.h_2 options = new c3.h_2()
                .d(l_2.c)
                .i(Integer.MIN_VALUE, Integer.MIN_VALUE);
            RequestBuilder<File> requestFileBuilder = Glide.e(
                context_
            ).c(File.class);
            // The shared options object is built once, on first use, with o and p set true, then
            // kept in c3.h_2.s and reused by every later network load.
            if (c3.h_2.s == null) {
                c3.h_2 requestOptions = new c3.h_2()
                    .p(true);
                if (requestOptions.o && !requestOptions.p) {
                    throw new IllegalStateException("You cannot auto lock an already" +
                        " locked options object, try clone() first"
                    );
                }
                requestOptions.p = true;
                requestOptions.o = true;
                c3.h_2.s = requestOptions;
            }
            // Loads the field url, not the imageUrl argument, and applies the shared options
            // before the size options.
            requestFileBuilder = requestFileBuilder.a(c3.h_2.s)
                .B(url).a(options);
            requestFileBuilder.A(
                new ImageSizeTarget(
                    imageLoaderEngine, context_, this, callback), null, requestFileBuilder, executor
            );
            return;
        }
        // imageSize comes from loadSize, so a large local image is requested at its subsampled
        // size; MIN_VALUE on both sides passes through unchanged.
        @SuppressWarnings("ALL") c3.h_2 options =
            new c3.h_2()
                .d(l_2.a)
                .i(imageSize[0], imageSize[1]);
        RequestBuilder<Drawable> requestDrawableBuilder = Glide.e(context_)
            .c(Drawable.class)
            .B(imageUrl)
            .a(options);
        requestDrawableBuilder.A(
            new d3.c_2<Drawable>(0) {

                @Override
                public void b(@NonNull Object o) {
                    Drawable resource = (Drawable) o;
                    // Reports imageUrl, the local path, rather than the field url.
                    callback.onLoaded(resource, imageUrl);
                }

                @Override
                public void e(@Nullable Drawable placeholder) {

                }

                @Override
                public void h(@Nullable Drawable errorDrawable) {
                    callback.onFailed();
                }
            },
            null, requestDrawableBuilder, executor
        );
    }
}
