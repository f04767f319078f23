/*
 * Copies a local image or video file into the shared gallery storage off the main thread and
 * reports where it went. saveAsync queues saveToGallery on a five-thread pool. saveToGallery picks
 * an extension, then writes through a MediaStore insert on Android Q and later, or into a
 * DCIM/Camera file on older releases. At the end it posts a kind-0 DispatchRunnable through the
 * main-looper handler, carrying the saved directory, or null when any step failed.
 */
package app.media;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.gov.nist.javax.sdp.fields.a_2;

import app.image.TargetHolder;
import app.text.StringConcat;
import app.util.BooleanToStringUtils;

public enum MediaSaver {
    INSTANCE;
    /**
     * Fixed at five threads, so saves beyond five wait in the pool's queue instead of running at
     * once.
     */
    private final ExecutorService cThreadPool = Executors.newFixedThreadPool(5);
    /**
     * Bound to the main looper, so the target's listener is called on the UI thread whichever
     * worker did the copy.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void saveAsync(final Context context, final File file, final boolean isVideo, final TargetHolder target) {
        // The Future returned by submit is not kept, so the outcome reaches the caller only
        // through the post at the end of saveToGallery.
        cThreadPool.submit(() -> saveToGallery(MediaSaver.this,context,file,isVideo,target));
    }

    /**
     * 将图片或视频保存到相册，完成后在主线程通知 target（成功时为保存目录，失败时为 null）
     *
     * @param context 上下文
     * @param file    图片或视频文件
     * @param isVideo true=视频,false=图片
     */
    public static void saveToGallery(MediaSaver mediaSaver,Context context, File file, boolean isVideo, TargetHolder target) {
        String savedLocation = null;
        String fileName = String.valueOf(System.currentTimeMillis());
        String path = file.getAbsolutePath();
        String ext = null;
        if (isVideo) {
            MediaMetadataRetriever metadataRetriever=null;
            try {
                metadataRetriever=new MediaMetadataRetriever();
                // For video, the extension comes from the container's MIME type in its metadata;
                // any failure here is swallowed and leads to the "mp4" fallback.
                metadataRetriever.setDataSource(context.getApplicationContext(), Uri.fromFile(file));
                String mimeType=metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
                ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
            }catch (Throwable e){

            }finally {
                try {
                    // The retriever is released in finally, so it is freed on both success and
                    // failure, and release errors are ignored.
                    if (metadataRetriever != null) {
                        metadataRetriever.release();
                    }
                } catch (Throwable ignored) {
                }
            }
            // A null or empty extension, for example when no MIME type could be read, becomes
            // "mp4".
            if(TextUtils.isEmpty(ext))
            ext = "mp4";
        } else ext = ActivityResultHandler.getFileExtension(context, path);
        fileName = fileName + "." + ext;
        // Q and later write through MediaStore with RELATIVE_PATH; earlier versions write straight
        // to a path on external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues contentValues = new ContentValues();
            StringBuilder stringBuilder=new StringBuilder();
            // The directory is Movies for video and Pictures for images; this value is also what
            // gets reported on success.
            String relativeLocation = StringConcat.concat(isVideo?Environment.DIRECTORY_MOVIES: Environment.DIRECTORY_PICTURES, "/", stringBuilder);
            contentValues.put(MediaStore.Images.ImageColumns.DESCRIPTION, fileName);
            contentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName);
            StringBuilder mimeType=new StringBuilder();
            // Looked up from the extension, e.g. "video/mp4" or "image/jpeg"; built from it if unknown.
            String knownMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            if (knownMimeType != null) {
                mimeType.append(knownMimeType);
            } else {
                // Fallback example: an unknown extension "xyz" for an image gives "image/xyz".
                mimeType.append(isVideo?"video":"image");
                mimeType.append("/");
                mimeType.append(ext);
            }
            contentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, mimeType.toString());
            contentValues.put(MediaStore.Images.ImageColumns.TITLE, fileName);
            // 新文件加入相册，并显示文件夹名称
            contentValues.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, relativeLocation);
            // The row goes into the video or images collection to match isVideo. A null Uri means
            // no row was created, nothing is written and savedLocation stays null.
            Uri external = resolver.insert(isVideo?  MediaStore.Video.Media.EXTERNAL_CONTENT_URI: MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            if (external != null) {
                BufferedInputStream bis = null;
                OutputStream os = null;
                try {
                    bis = new BufferedInputStream(new FileInputStream(file.getAbsolutePath()));
                    os = resolver.openOutputStream(external);
                    if (os != null) {
                        // Data is copied in 1 KB chunks until read returns -1 at end of stream.
                        byte[] buffer = new byte[1024];
                        int count;
                        while ((count = bis.read(buffer)) != -1) {
                            os.write(buffer, 0, count);
                        }
                    }

                    // 更新下文件状态
                    ContentValues value = new ContentValues();
                    // Setting IS_PENDING to 0 marks the entry finished so it is visible to other
                    // apps.
                    value.put(MediaStore.Images.ImageColumns.IS_PENDING, 0);
                    resolver.update(external, value, null, null);
                    // Only the relative directory is reported, not the Uri of the new entry.
                    savedLocation = relativeLocation;

                } catch (Exception e) {
                    try {
                        // A failed copy deletes the inserted row so no partial entry remains;
                        // errors from the delete are ignored and savedLocation stays null.
                        resolver.delete(external, null, null);
                    } catch (Exception ignored) {
                    }
                } finally {
                    try {
                        // Each stream is closed in its own try, so a failure closing one does not
                        // skip closing the other.
                        if (os != null) {
                            os.close();
                        }
                    } catch (Exception e) {
                    }
                    try {
                        if (bis != null) {
                            bis.close();
                        }
                    } catch (Exception e) {
                    }
                }
            }

        } else {
            StringBuilder stringBuilder=new StringBuilder();
            stringBuilder.append(Environment.getExternalStorageDirectory().toString());
            stringBuilder.append("/");
            String outputDir = StringConcat.concat(Environment.DIRECTORY_DCIM, "/Camera/", stringBuilder);
            File imageDir = new File(outputDir);
            //判断文件目录是否存在，不存在则创建
            if (imageDir.exists() || imageDir.mkdirs()) {
                File externalFile = new File(a_2.b(outputDir, fileName));
                boolean copied = true;
                // The name is claimed before copying; if another save already holds it, a
                // numbered name is taken instead.
                int suffix = 0;
                try {
                    // createNewFile returns false when the name exists, so the loop keeps
                    // numbering until a free name is created. For example, if "123.jpg" is taken,
                    // the next try is "123_1.jpg", then "123_2.jpg".
                    while (!externalFile.createNewFile()) {
                        // The substring strips the extension and its dot from fileName before the
                        // suffix is inserted.
                        externalFile = new File(a_2.b(outputDir, fileName.substring(0, fileName.length() - ext.length() - 1) + "_" + (++suffix) + "." + ext));
                    }
                } catch (IOException e) {
                    // If claiming a name throws, the copy is skipped and null is reported.
                    copied = false;
                }
                if (copied) {
                    // Reset here so copied ends true only if the whole copy loop finishes without
                    // an exception.
                    copied = false;
                    FileInputStream inputStream = null;
                    FileOutputStream outputStream = null;
                    try {
                        inputStream = new FileInputStream(file);
                        outputStream = new FileOutputStream(externalFile);
                        byte[] buffer = new byte[1024];
                        int i;
                        while ((i = inputStream.read(buffer)) > 0) {
                            outputStream.write(buffer, 0, i);
                        }
                        copied = true;
                    } catch (Exception e) {
                    } finally {
                        try {
                            if (inputStream != null) {
                                inputStream.close();
                            }
                            if (outputStream != null) {
                                outputStream.close();
                            }
                        } catch (IOException ignored) {

                        }
                    }
                }
                if (copied) {
                    // The new file is handed to the media scanner so it gets indexed. The client
                    // connects in its constructor and is not kept here.
                    new MediaScanClient(context, externalFile.getAbsolutePath(),new BooleanToStringUtils());
                    savedLocation = outputDir;
                }
            }
        }

        // The handler comes from the passed instance, and savedLocation is null on every failure
        // path above.
        mediaSaver.handler.post(new DispatchRunnable(0,target,savedLocation));
    }

}
