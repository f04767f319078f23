/*
 * Shows an image from a file path passed in the arguments and offers several ways to share a
 * snapshot of the share card. On open, the image is read on the IO dispatcher and sized to the
 * view's width. The image view is then shown and the progress overlay hidden. Each button runs a
 * coroutine tied to the view lifecycle: it shows the overlay, captures shareCl as a bitmap, then
 * saves it to the gallery, turns it into a video to save and share, or hands a cached PNG to
 * AppActions.shareImage. Success hides the overlay and dismisses the dialog; on failure
 * launchContext hides the overlay and the dialog stays open. Gallery writes use a direct DCIM file
 * below API 29 and a pending MediaStore entry from API 29.
 */
package com.draratec.torralin.home.ask.main.dialog

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import appcontext.AppContextHolder.appContext
import density.DensityUtils
import app.touch.DebouncedClickListener
import com.blankj.utilcode.util.PathUtils
import appcontext.AppContextHolder
import util.AppProvider
import com.blankj.utilcode.util.FileUtils
import util.FragmentViewBindings
import com.blankj.utilcode.util.ImageUtils
import util.StringResolver
import com.blankj.utilcode.util.UriUtils
import com.draratec.torralin.common.kts.PermissionRequester
import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.common.kts.captureBitmap
import com.draratec.torralin.common.kts.launchCatch
import com.draratec.torralin.common.kts.logTagged
import com.draratec.torralin.common.renderscript.VideoKit
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.utils.AppActions
import com.draratec.torralin.common.views.dialog.BaseDialogFragment
import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.DialogShareMessageBinding
import com.draratec.torralin.strings.R as StringsR
import com.davemorrissey.labs.subscaleview.ImageSource
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Full-screen dialog that expects the EXTRA_PATH argument to name an image file.
 */
class ShareMessageDialog : BaseDialogFragment() {
    /**
     * Being a getter, every access runs FragmentViewBindings.viewBinding again, so it is only
     * meaningful while the fragment view exists, as it does inside the viewLifecycleOwner
     * coroutines below.
     */
    val binding: DialogShareMessageBinding
        get() = FragmentViewBindings.viewBinding(this, DialogShareMessageBinding::bind)

    override fun getLayoutId(): Int {
        return R.layout.dialog_share_message
    }

    /**
     * Passed to VideoKit.generateLongPicVideo as its progress sink while the video is built.
     */
    val progress = MutableLiveData<Double>()

    // Hides the progress overlay when a share task fails
    val launchContext: (Throwable) -> Unit = {
        binding.llProgress.isVisible = false
    }

    @Suppress("DEPRECATION")
    override fun onViewReady(view: View) {
        // A missing or blank path dismisses at once and returns before any click listener is set.
        val imgPath = arguments?.getString(EXTRA_PATH).orEmpty()
        if (imgPath.isBlank()) {
            dismissAllowingStateLoss()
            return
        }
        viewLifecycleOwner.lifecycleScope.launchCatch {
            // inJustDecodeBounds makes decodeFile read only the header into options without
            // allocating pixels, so only outWidth and outHeight are used here.
            val options = withContext(Dispatchers.IO) {
                val options = BitmapFactory.Options().apply {
                    inJustDecodeBounds = true
                }
                BitmapFactory.decodeFile(imgPath, options)
                options
            }
            val parms = binding.messageIv.layoutParams
            val imageWidth = options.outWidth.toFloat()
            val imageHeight = options.outHeight.toFloat()
            // The height is scaled so the image keeps its aspect ratio at the view width minus
            // 16dp; e.g. a 1080x2160 image, a 1000px view and 16dp = 48px give sizeReWidth 952 and
            // height 2160*952/1080 = 1904.
            val sizeReWidth = binding.messageIv.width - DensityUtils.dpToPx(AppProvider.getApp(), 16)
            // An unreadable file leaves outWidth at 0, so the layout height is kept instead of
            // dividing by zero.
            if (imageWidth != 0f) {
                val height = imageHeight * sizeReWidth
                val widthReHeight = height / imageWidth
                parms.height = Math.round(widthReHeight)
            }
            binding.messageIv.layoutParams = parms
            // Zoom, pan and quick scale are turned off so the image stays static, and it is loaded
            // from a file URI.
            binding.messageIv.apply {
                setQuickScaleEnabled(false);
                setZoomEnabled(false);
                setPanEnabled(false);
                setImage(ImageSource.uri(Uri.fromFile(File(imgPath))));
            }
            binding.flShare.isVisible = true
            binding.llProgress.isVisible = false
        }

        binding.backIv.setOnClickListener(object : DebouncedClickListener(200) {
            override fun onDebouncedClick(v: View) {
                dismissAllowingStateLoss()
            }
        })
        binding.ivShareSave.setOnClickListener(object : DebouncedClickListener(200) {
            override fun onDebouncedClick(v: View) {
                // launchContext is the error handler, so any throw below, including the check
                // failures, hides the overlay and leaves the dialog open.
                viewLifecycleOwner.lifecycleScope.launchCatch(error = launchContext) {
                    binding.llProgress.isVisible = true
                    // Below API 29, writing into public DCIM needs WRITE_EXTERNAL_STORAGE; check
                    // throws IllegalStateException when it is denied.
                    if (android.os.Build.VERSION.SDK_INT < 29) {
                        val hasPermission =
                            PermissionRequester.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, null)
                        check(hasPermission) { "No storage permission!" }
                    }
                    // The block yields the saved File, or null on any failure, which the check
                    // after it turns into an error.
                    val savedFile = withContext(Dispatchers.IO) {
                        val bitmap = binding.shareCl.captureBitmap()
                        val format = Bitmap.CompressFormat.PNG
                        val quality = 100
                        // The album folder defaults to the app's package name
                        var dirName = ""
                        if (TextUtils.isEmpty(dirName)) {
                            dirName = AppProvider.getApp().packageName
                        }
                        val suffix = if (Bitmap.CompressFormat.JPEG == format) "JPG" else format.name
                        // With PNG and quality 100 the name becomes "<currentTimeMillis>_100.PNG".
                        val fileName = "${System.currentTimeMillis()}_$quality.$suffix"
                        if (Build.VERSION.SDK_INT < 29) {
                            // Permission is checked again on the IO side; without it the result is
                            // null.
                            if (!com.blankj.utilcode.util.PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                Log.e("ImageUtils", "save to album need storage permission")
                                null
                            } else {
                                // The file goes to DCIM/<dirName>/, and notifySystemToScan makes
                                // the media scanner index it so gallery apps list it.
                                val destFile = File(
                                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                                    "$dirName/$fileName"
                                )
                                if (ImageUtils.save(bitmap, destFile, format, quality, false)) {
                                    FileUtils.notifySystemToScan(destFile)
                                    destFile
                                } else {
                                    null
                                }
                            }
                        } else {
                            // From API 29 the image is inserted through MediaStore into
                            // DCIM/<dirName>; is_pending 1 keeps the entry hidden from other apps
                            // until the bytes are written.
                            val contentValues = ContentValues()
                            contentValues.put("_display_name", fileName)
                            contentValues.put("mime_type", "image/*")
                            // The external images collection is used only when external storage is
                            // mounted; otherwise the internal one is used.
                            val contentUri = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            } else {
                                MediaStore.Images.Media.INTERNAL_CONTENT_URI
                            }
                            contentValues.put("relative_path", "${Environment.DIRECTORY_DCIM}/$dirName")
                            contentValues.put("is_pending", 1)
                            val uri = AppProvider.getApp().contentResolver.insert(contentUri, contentValues)
                            if (uri == null) {
                                null
                            } else {
                                var os: OutputStream? = null
                                try {
                                    os = AppProvider.getApp().contentResolver.openOutputStream(uri)
                                    // After the compress, is_pending is reset to 0 to publish the
                                    // entry, and the content URI is turned back into a File for
                                    // the result.
                                    bitmap.compress(format, quality, os!!)
                                    contentValues.clear()
                                    contentValues.put("is_pending", 0)
                                    AppProvider.getApp().contentResolver.update(uri, contentValues, null, null)
                                    UriUtils.uri2File(uri)
                                } catch (e: Exception) {
                                    // On any failure the inserted row is deleted, so no empty
                                    // gallery entry remains, and the result is null.
                                    AppProvider.getApp().contentResolver.delete(uri, null, null)
                                    e.printStackTrace()
                                    null
                                } finally {
                                    // The stream is closed in finally whether the write succeeded
                                    // or not; a close error is only printed.
                                    try {
                                        os?.close()
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    }
                    check(savedFile != null) { "Save to album failed!" }
                    ToastUtils.showToast(StringResolver.getString(StringsR.string.ask_share_save_success))
                    binding.llProgress.isVisible = false

                    // Dismissal only happens after a successful save; errors leave the dialog
                    // open.
                    dismissAllowingStateLoss()
                }

                // Logged on the click itself, right after launching the coroutine, so it fires
                // whatever the outcome; source values 1 to 5 tell the five buttons apart.
                AnalyticsReporter.logEvent("pic_ready_button", mutableMapOf("source" to "1"))
            }
        })
        binding.ivShareVideo.setOnClickListener(object : DebouncedClickListener(200) {
            override fun onDebouncedClick(v: View) {
                viewLifecycleOwner.lifecycleScope.launchCatch(error = launchContext) {
                    binding.llProgress.isVisible = true
                    // The snapshot and the video use fixed names in the app's internal cache
                    // "share" folder, so each run overwrites the last one.
                    val sharepicPath = generateSharePic()
                    val picFile = FileUtils.getFileByPath(sharepicPath)
                    val videoPath = "${PathUtils.join(PathUtils.getInternalAppCachePath(), "share")}/share-pic.mp4"
                    val videoFile = FileUtils.getFileByPath(videoPath)
                    if (android.os.Build.VERSION.SDK_INT < 29) {
                        val hasPermission =
                            PermissionRequester.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, null)
                        check(hasPermission) { "No storage permission!" }
                    }
                    // The PNG is turned into an MP4 at videoPath, with progress reported through
                    // the progress LiveData.
                    VideoKit.generateLongPicVideo(
                        picFile!!, videoFile!!, onProgressLiveData = progress
                    )
                    // A copy of the video is put into the gallery before sharing; the share below
                    // still uses the cache file.
                    withContext(Dispatchers.IO) {
                        saveVideoToAlbum(videoFile!!)
                    }

                    val videoShareUri = UriUtils.file2Uri(videoFile!!)
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.putExtra(Intent.EXTRA_STREAM, videoShareUri)
                    intent.setDataAndType(videoShareUri, "video/*")
                    val chooserIntent = Intent.createChooser(
                        intent,
                        appContext.getString(StringsR.string.ask_share_message_tips)
                    )
                    // If the chooser cannot start, a toast is shown instead of reaching the error
                    // handler, so the overlay is still hidden and the dialog still dismissed.
                    runCatching {
                        AppContextHolder.startActivity(chooserIntent)
                    }.onFailure {
                        ToastUtils.showToast(StringResolver.getString(StringsR.string.ask_share_failed))
                    }
                    binding.llProgress.isVisible = false
                    dismissAllowingStateLoss()
                }
                AnalyticsReporter.logEvent("pic_ready_button", mutableMapOf("source" to "2"))
            }
        })
        binding.ivShareIns.setOnClickListener(object : DebouncedClickListener(200) {
            override fun onDebouncedClick(v: View) {
                viewLifecycleOwner.lifecycleScope.launchCatch(error = launchContext) {
                    binding.llProgress.isVisible = true
                    val imagePath = generateSharePic()
                    binding.llProgress.isVisible = false
                    // Shares the cached PNG to the named app package.
                    AppActions.shareImage(imagePath, "com.instagram.android")
                    dismissAllowingStateLoss()
                }
                AnalyticsReporter.logEvent("pic_ready_button", mutableMapOf("source" to "3"))
            }
        })
        binding.ivShareSnap.setOnClickListener(object : DebouncedClickListener(200) {
            override fun onDebouncedClick(v: View) {
                viewLifecycleOwner.lifecycleScope.launchCatch(error = launchContext) {
                    binding.llProgress.isVisible = true
                    val imagePath = generateSharePic()
                    binding.llProgress.isVisible = false
                    // Same flow as the button above, targeting a different app package.
                    AppActions.shareImage(imagePath, "com.snapchat.android")
                    dismissAllowingStateLoss()
                }
                AnalyticsReporter.logEvent("pic_ready_button", mutableMapOf("source" to "4"))
            }
        })
        binding.ivShareMore.setOnClickListener(object : DebouncedClickListener(200) {
            override fun onDebouncedClick(v: View) {
                viewLifecycleOwner.lifecycleScope.launchCatch(error = launchContext) {
                    binding.llProgress.isVisible = true
                    val imagePath = generateSharePic()
                    binding.llProgress.isVisible = false
                    // A null package leaves the choice of target app open.
                    AppActions.shareImage(imagePath, null)
                    dismissAllowingStateLoss()
                }
                AnalyticsReporter.logEvent("pic_ready_button", mutableMapOf("source" to "5"))
            }
        })
    }

    override fun initViewObserver(owner: LifecycleOwner) {
        progress.observe(owner, Observer {
        })
    }

    @Suppress("DEPRECATION")
    override fun onStart() {
        super.onStart()
        // The window is sized to the full display size from the deprecated defaultDisplay.getSize;
        // if WindowManager is unavailable, -1 (MATCH_PARENT) is used for that side.
        dialog?.window?.let { window ->
            window.attributes = window.attributes!!.apply {
                height = (AppProvider.getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager?)?.let {
                    val size = Point()
                    it.defaultDisplay.getSize(size)
                    size
                }?.y ?: -1
                width = (AppProvider.getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager?)?.let {
                    val size = Point()
                    it.defaultDisplay.getSize(size)
                    size
                }?.x ?: -1
            }
            // A transparent window background leaves only the layout's own drawing visible.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * Captures shareCl into share-pic.png in the cache "share" folder on the IO dispatcher and
     * returns that path for the callers to share or convert.
     */
    private suspend fun generateSharePic(): String {
        val dirPath = "${PathUtils.join(PathUtils.getInternalAppCachePath(), "share")}/share-pic.png"
        withContext(Dispatchers.IO) {
            // Renders the share card into the image file
            val bitmap = binding.shareCl.captureBitmap()
            ImageUtils.save(bitmap, File(dirPath), Bitmap.CompressFormat.PNG, 100, false)
        }
        return dirPath
    }

    /**
     * Copies a finished file into DCIM/<packageName> and returns the gallery File, or null when
     * permission is missing, the insert fails or the copy throws.
     */
    private fun saveVideoToAlbum(file: File): File? {
        val context: Context = AppProvider.getApp()
        val packageName = AppProvider.getApp().packageName
        // The name keeps the source extension, so share-pic.mp4 becomes "<currentTimeMillis>.mp4".
        val fileName = "${System.currentTimeMillis()}.${file.extension}"
        if (Build.VERSION.SDK_INT < 29) {
            // Below API 29 the copy needs WRITE_EXTERNAL_STORAGE; without it nothing is copied and
            // null is returned.
            if (!com.blankj.utilcode.util.PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                logTagged("save to album need storage permission", "ShareVideo")
                return null
            }
            val destFile = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                "$packageName/$fileName"
            )
            if (file.isDirectory) {
                FileUtils.copy(file, destFile)
            } else {
                FileUtils.copy(file, destFile)
            }
            // The media scanner is told about the new file so the gallery shows it.
            FileUtils.notifySystemToScan(destFile)
            return destFile
        }
        // From API 29 a pending video entry is inserted first; a null insert returns null at once.
        val contentValues = ContentValues()
        contentValues.put("_display_name", fileName)
        contentValues.put("mime_type", "video/*")
        val contentUri = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        } else {
            MediaStore.Video.Media.INTERNAL_CONTENT_URI
        }
        contentValues.put("relative_path", "${Environment.DIRECTORY_DCIM}/$packageName")
        contentValues.put("is_pending", 1)
        val uri = context.contentResolver.insert(contentUri, contentValues) ?: return null
        // use closes both streams even on failure; any exception in the copy, the update or
        // uri2File becomes the result's failure.
        val result = runCatching {
            context.contentResolver.openOutputStream(uri)?.use { output ->
                FileInputStream(file).use { input ->
                    input.copyTo(output)
                }
            }
            contentValues.clear()
            contentValues.put("is_pending", 0)
            context.contentResolver.update(uri, contentValues, null, null)
            UriUtils.uri2File(uri)
        }
        // A failed write removes the pending row so no broken video is left in the gallery.
        if (result.exceptionOrNull() != null) {
            context.contentResolver.delete(uri, null, null)
        }
        return result.getOrNull()
    }

    companion object {
        /**
         * Argument key for the image path read in onViewReady.
         */
        private const val EXTRA_PATH = "EXTRA_PATH"
    }

}
