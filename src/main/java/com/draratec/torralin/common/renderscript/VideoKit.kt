/*
 * Renders a tall image into a video that scrolls it upward over a black frame, using FFmpeg. The
 * image's size alone is read, and the clip length is derived from its scaled height and the scroll
 * speed. One command string is then built, split into arguments and run as a session, and the
 * coroutine suspends until the session's completion callback resumes it. Progress goes to the
 * optional LiveData: 0 at start, fractions from statistics, 1 at completion.
 */
package com.draratec.torralin.common.renderscript

import android.graphics.BitmapFactory
import androidx.lifecycle.MutableLiveData
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.draratec.torralin.common.kts.logTagged
import ffmpeg.session.FFmpegSession
import ffmpeg.session.SessionCompleteTask
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * 异步操作封装
 */
object VideoKit {
    suspend fun generateLongPicVideo(
        imageFile: File,
        targetVideoFile: File,
        fps: Int = 45,  //视频帧率
        unitSpeed: Int = 500, //滑动速度
        targetWidth: Int = 720, //保存的宽
        targetHeight: Int = 1080,  //保存的高
        onProgressLiveData: MutableLiveData<Double>? = null
    ) {
        withContext(Dispatchers.IO) {
            onProgressLiveData?.postValue(0.0)
            val opts = BitmapFactory.Options()
            // Only bounds are decoded, so outWidth and outHeight get filled without loading the
            // pixels.
            opts.inJustDecodeBounds = true
            BitmapFactory.decodeFile(imageFile.absolutePath, opts)
            val imageWidth = opts.outWidth
            val imageHeight = opts.outHeight
            // Height of the image once scaled to targetWidth with its aspect kept: a 1080x4320
            // image at width 720 gives 2880.
            val scale: Double = (targetWidth * imageHeight / (1.0 * imageWidth))
            // The scroll distance is the scaled height plus the frame height, so the image enters
            // at the bottom and fully leaves at the top: (2880 + 1080) / 500 = 7.92, rounded to 8
            // seconds.
            val duration = ((scale + targetHeight) / unitSpeed).roundToInt()
            val timeCommand = "-t $duration "
            val loopCommand = "-r 1 -loop 1 $timeCommand"
            val videoCodecCommand = "-b:v 2M -c:v libx264 "
            val imagePathCommand = "-i \"$imageFile\" "
            // Scales the image to targetWidth and lays it on a black targetWidth x targetHeight
            // canvas at fps. Its top starts at y = targetHeight and rises unitSpeed pixels per
            // second. With shortest=1 the output ends with the shorter input.
            val filterCommand = "-filter_complex \"[0:v]" +
                    "scale=$targetWidth:-1,setsar=1[img];color=black:" +
                    "s=${targetWidth}x$targetHeight, fps=fps=$fps" +
                    "[bg];[bg][img]overlay=y=$targetHeight" +
                    "-'t*$unitSpeed':shortest=1['video']\" "
            val fileCommand = "-y \"${targetVideoFile}\""
            val cmd = loopCommand +
                    "$imagePathCommand" +
                    "$videoCodecCommand" +
                    "-crf 18 " +
                    filterCommand +
                    "-preset ultrafast -map \"['video']\" $fileCommand"
            logTagged("cmd: $cmd", "Video")
            // Resumed only from the session's completion callback, with success or an exception.
            suspendCancellableCoroutine { continuation ->
                // Split the command into arguments, keeping quoted parts together
                val argumentList = ArrayList<String>()
                var currentArgument = StringBuilder()
                var singleQuoteStarted = false
                var doubleQuoteStarted = false
                // Spaces outside quotes end an argument. Quote marks not preceded by a backslash
                // toggle quoting and are dropped, while the other quote kind inside quotes is
                // kept. For example, "['video']" becomes ['video'].
                for (index in cmd.indices) {
                    val previousChar: Char? = if (index > 0) cmd[index - 1] else null
                    val currentChar = cmd[index]
                    if (currentChar == ' ') {
                        if (!singleQuoteStarted && !doubleQuoteStarted) {
                            if (currentArgument.isNotEmpty()) {
                                argumentList.add(currentArgument.toString())
                                currentArgument = StringBuilder()
                            }
                        } else {
                            currentArgument.append(currentChar)
                        }
                    } else if (currentChar == '\'' && (previousChar == null || previousChar != '\\')) {
                        if (singleQuoteStarted) {
                            singleQuoteStarted = false
                        } else if (doubleQuoteStarted) {
                            currentArgument.append(currentChar)
                        } else {
                            singleQuoteStarted = true
                        }
                    } else if (currentChar == '"' && (previousChar == null || previousChar != '\\')) {
                        if (doubleQuoteStarted) {
                            doubleQuoteStarted = false
                        } else if (singleQuoteStarted) {
                            currentArgument.append(currentChar)
                        } else {
                            doubleQuoteStarted = true
                        }
                    } else {
                        currentArgument.append(currentChar)
                    }
                }
                if (currentArgument.isNotEmpty()) {
                    argumentList.add(currentArgument.toString())
                }
                val session = FFmpegSession(
                    argumentList.toTypedArray(),
                    { session ->
                        onProgressLiveData?.postValue(1.0)
                        // Return code 0 resumes normally; any other code fails the coroutine with
                        // the session's failure trace.
                        if (session.returnCode.value == 0) {
                            continuation.resume(Unit)
                        } else {
                            continuation.resumeWithException(IllegalStateException(session.failStackTrace))
                        }
                    },
                    { statistics ->
                        if (duration != 0) {
                            // Statistics time is divided by the duration in milliseconds: 4000 at
                            // 8 seconds posts 0.5.
                            val progress = statistics.time / (duration * 1000.0)
                            onProgressLiveData?.postValue(progress)
                        }
                    },
                    FFmpegKitConfig.i
                )
                // Starts the run by submitting a completion task for this session to
                // FFmpegKitConfig.f and storing the returned future on the session.
                session.apply { future = FFmpegKitConfig.f.submit(SessionCompleteTask(session)) }
            }
        }
    }
}
