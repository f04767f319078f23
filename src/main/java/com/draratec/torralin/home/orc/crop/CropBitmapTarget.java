/*
 * Connects an image load to a waiting coroutine. When the bitmap arrives it is written as a JPEG
 * to the given file and the continuation resumes with the file's path. A write error or a failed
 * load resumes it with an exception instead, so the waiter is resumed once on success or on a
 * caught failure.
 */
package com.draratec.torralin.home.orc.crop;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import image.ImageTarget;

import kotlinx.coroutines.n_2;

import kotlin.Result;
import kotlin.ResultKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class CropBitmapTarget extends ImageTarget<Bitmap> {
   public final File file;
   public final n_2 continuation;

   public CropBitmapTarget(File file, n_2 continuation) {
      super(0);
      this.file = file;
      this.continuation = continuation;
   }

   /**
    * Left empty, so clearing the load neither resumes nor fails the continuation.
    */
   @Override
   public final void onLoadCleared(Drawable placeholder) {
   }

   @Override
   public final void onResourceReady(Object resource) {
      Bitmap bitmap = (Bitmap) resource;
      n_2 continuation = this.continuation;
      File file = this.file;

      try {
         FileOutputStream outputStream = new FileOutputStream(file);
         // Quality 100 is the highest JPEG setting, trading file size for detail.
         bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
         outputStream.close();
         // The waiter receives the path string rather than the File, e.g. base/capture/x.jpg.
         continuation.resumeWith(file.getPath());
      } catch (IOException e) {
         e.printStackTrace();
         // createFailure wraps the exception so the awaiting coroutine sees it thrown at its
         // suspension point.
         continuation.resumeWith(ResultKt.createFailure(e));
      }
   }

   @Override
   public final void onLoadFailed(Drawable errorDrawable) {
      Result.Failure failure = ResultKt.createFailure(new Exception("Image loading failed"));
      this.continuation.resumeWith(failure);
   }
}
