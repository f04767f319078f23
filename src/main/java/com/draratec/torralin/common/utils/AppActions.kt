/*
 * Wraps small user actions around system services and intents: copying text to the clipboard,
 * reading the current time zone offset, opening a URL, sharing an image or text, and starting a
 * one-second countdown. Each launch of a share intent is wrapped, so a missing handler ends in a
 * caught exception or a toast instead of a crash. The top-level functions at the end only forward
 * to this object, for callers that import plain functions.
 */
package com.draratec.torralin.common.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import appcontext.AppContextHolder
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.UriUtils
import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.strings.R
import java.util.TimeZone
import util.StringResolver

object AppActions {
    /**
     *  copy text to clipboard
     */
    fun copyToClipboard(context: Context, text: String) {
        runCatching {
            // The text is used as both the clip label and its content; a missing service or a
            // failed write is only printed.
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(text, text)
            clipboard.setPrimaryClip(clip)
        }.onFailure {
            it.printStackTrace()
        }
    }

    fun getTimezoneOffsetSeconds(): Long {
        val timeZone = TimeZone.getDefault()
        val currentTime = System.currentTimeMillis()
        // getOffset at the current instant includes daylight saving, so UTC+8 gives 28,800,000 ms
        // and returns 28800; zones west of UTC give negative values.
        val offsetMillis = timeZone.getOffset(currentTime)
        return offsetMillis / 1000L
    }

    fun openUrl(context: Context, url: String) {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        try {
            // NEW_TASK lets a context that is not an activity, such as the application, start the
            // viewer; a missing handler is swallowed and nothing happens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (_: Exception) {
        }
    }

    fun shareImage(imagePath: String, packageName: String?) {
        val imageFile = FileUtils.getFileByPath(imagePath)
        // The file path becomes a Uri that is both set as the data and added as EXTRA_STREAM, so a
        // receiver that reads either one finds the image.
        val uriHelper = UriUtils.file2Uri(imageFile)
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_STREAM, uriHelper)
            setDataAndType(uriHelper, "image/*")
            // A non-blank package limits the chooser to that app; null or blank leaves every image
            // handler available.
            if (!packageName.isNullOrBlank()) {
                setPackage(packageName)
            }
        }
        val chooserIntent = Intent.createChooser(shareIntent, AppContextHolder.context().getString(R.string.ask_share_message_tips))
        runCatching { ActivityUtils.startActivity(chooserIntent) }
            .onFailure { ToastUtils.showToast(StringResolver.getString(R.string.ask_share_failed, null)) }
    }

    fun shareText(text: String) {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"
            val targetPackage = ""
            if (targetPackage.isNotBlank()) {
                setPackage(targetPackage)
            }
        }
        runCatching { ActivityUtils.startActivity(shareIntent) }.onFailure {
            ToastUtils.showToast("please install the target app")
        }
    }


    /**
     *  开启倒计时器
     *  @param millisInFuture 倒计时总时间（毫秒）
     *  @param onTick 倒计时每个间隔执行的回调
     *  @param onFinish 倒计时正常结束时执行的回调
     */
    fun startCountdown(
        millisInFuture: Long,
        onTick: ((Long) -> Any?)? = null,
        onFinish: () -> Unit
    ): CountDownTimer {
        // The interval is fixed at 1000 ms; onTick's result is discarded by wrapping it in a
        // Unit-returning lambda, and the timer is returned already started so the caller can
        // cancel it.
        return CallbackCountDownTimer(millisInFuture, 1000L, onTick?.let { tick -> { left: Long -> tick(left); Unit } }, onFinish).start()
    }
}

/**
 * Top-level forwards with the same behaviour as the AppActions members.
 */
fun copyToClipboard(context: Context, text: String) = AppActions.copyToClipboard(context, text)
fun openUrl(context: Context, url: String) = AppActions.openUrl(context, url)
fun shareText(text: String) = AppActions.shareText(text)
fun shareImage(imagePath: String, packageName: String?) = AppActions.shareImage(imagePath, packageName)
/**
 * 开启倒计时器
 *
 * @param millis 倒计时总时间（毫秒）
 * @param onTick 倒计时每个间隔执行的回调
 * @param onFinish 倒计时正常结束时执行的回调
 */
fun startCountdown(
    millis: Long,
    onTick: ((Long) -> Any?)? = null,
    onFinish: () -> Unit
): CountDownTimer =
    AppActions.startCountdown(millis, onTick, onFinish)
