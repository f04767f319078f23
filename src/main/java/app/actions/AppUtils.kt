/*
 * Groups static helpers that share no state: creating and removing paths on disk, packing a float
 * and a flag into one Long, converting amounts between duration units, expanding a chat message
 * from its encoded attachment, showing the feedback dialog and raising a missing-field error from
 * serialization bitmasks. Each is @JvmStatic, so Java callers use them as plain static methods.
 */
package app.actions

import androidx.fragment.app.FragmentActivity
import appcontext.AppContextHolder
import logging.AppLogger
import com.blankj.utilcode.util.FileUtils
import app.model.AttachmentType
import app.ui2.TextUtils2
import com.draratec.torralin.common.network.model.Attachment
import com.draratec.torralin.home.account.feedback.report.dialog.FeedbackSuccessDialog
import com.google.gson.reflect.TypeToken
import com.caldazo.base.JsonCodec
import com.caldazo.chatview.entity.ChatListMessage
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

object AppUtils {
    /** Makes the folder [path] if it is not there yet. */
    @JvmStatic fun ensureDir(path: String) = FileUtils.createOrExistsDir(path)


    // Float bits go to the upper 32 bits, the flag to the lower ones.
    @JvmStatic
    fun packFloatAndFlag(value: Float, flag: Boolean): Long {
        // 1.0f has bits 0x3F800000, so with flag true the result is 0x3F80000000000001; shifting
        // the widened bits left by 32 pushes out any sign extension and leaves the lower half for
        // the flag.
        val bits = java.lang.Float.floatToIntBits(value).toLong() shl 32
        val flagValue = if (flag) 1L else 0L
        val flagMask = flagValue and 0xFFFFFFFFL
        return bits or flagMask
    }

    @JvmStatic
    fun convertValue(value: Double, sourceUnit: DurationUnit, targetUnit: DurationUnit): Double {
        // convert gives how many target units one source unit holds: seconds to milliseconds gives
        // 1000, so 2.5 becomes 2500.0. A coarser target truncates that to 0, so the else divides
        // by the reverse factor: 2500.0 milliseconds is 2500.0 / 1000 = 2.5 seconds.
        val convertedOneUnit = targetUnit.toTimeUnit().convert(1L, sourceUnit.toTimeUnit())
        return if (convertedOneUnit > 0L) {
            value * convertedOneUnit
        } else {
            value / sourceUnit.toTimeUnit().convert(1L, targetUnit.toTimeUnit())
        }
    }

    @JvmStatic
    fun convertTime(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
        // Truncates toward zero, so 1500 milliseconds become 1 second, and saturates at the Long
        // limits on overflow.
        return targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
    }

    // Turns a message with a quote or OCR attachment into the messages to show.
    @JvmStatic
    fun expandAttachments(message: ChatListMessage): List<ChatListMessage> {
        val attachmentStr = message.attachment
        if (attachmentStr == null || attachmentStr.isEmpty()) {
            return listOf(message)
        }

        val decodedAttachment = with(TextUtils2) { (message.attachment ?: "").base64Decode() }
        // A parse failure is logged and gives null, which matches no branch and returns the
        // message unchanged.
        val parsedAttachment = runCatching {
            val covertDataType = object : TypeToken<Attachment>() {}.type
            JsonCodec.gson.fromJson<Attachment>(decodedAttachment, covertDataType)
        }.onFailure {
            AppLogger.error("JsonError: $decodedAttachment", it)
        }.getOrNull()

        return when {
            parsedAttachment?.type == app.model.AttachmentType.QUOTE.value -> {
                // Each newline gains a > so later lines stay quoted; a 60-character quote shows
                // its first 50 plus ..., while a 49-character one is kept whole.
                val quoteContent = parsedAttachment.content.orEmpty().replace("\n", "\n>")
                val previewText = if (quoteContent.length >= 50) quoteContent.take(50) + "..." else quoteContent
                val fullQuote = "> $previewText\n\n${message.content}"

                listOf(message.copy(content = fullQuote))
            }
            parsedAttachment?.type == app.model.AttachmentType.IMAGEOCR.value -> {
                // The message becomes a type 11 entry whose content is the attachment id; its text
                // is dropped.
                listOf(message.copy(content = parsedAttachment.id, type = 11))
            }
            // OCR counts only in the analyzeimage scene, where an own type 11 entry with the id
            // goes before the unchanged original; elsewhere it falls to the else branch.
            parsedAttachment?.type == app.model.AttachmentType.OCR.value && message.scene == "analyzeimage" -> {
                buildList {
                    add(
                        ChatListMessage(
                            content = parsedAttachment.id,
                            isMine = true,
                            type = 11
                        )
                    )
                    add(message)
                }
            }
            else -> {
                listOf(message)
            }
        }
    }

    @JvmStatic
    fun deletePath(path: String) {
        if (FileUtils.getFileByPath(path)?.let { it.exists() && it.isFile } == true) {
            val originFile = FileUtils.getFileByPath(path)
            if (originFile != null) {
                if (originFile.isDirectory) {
                    FileUtils.delete(originFile)
                } else if (originFile.exists() && originFile.isFile) {
                    originFile.delete()
                }
            }
        }
        // This delete runs whatever the earlier check found, so it also covers directories.
        FileUtils.delete(FileUtils.getFileByPath(path))
    }

    @JvmStatic
    fun showFeedbackDialog() {
        // Any failure, such as the current activity not being a FragmentActivity, is dropped and
        // no dialog appears.
        runCatching {
            (AppContextHolder.currentActivity() as FragmentActivity).run {
                val dialog = FeedbackSuccessDialog()
                dialog.show(supportFragmentManager, dialog.getLogTag())
            }
        }
    }

    @JvmStatic
    fun throwMissingFields(seen: Int, mask: Int, descriptor: SerialDescriptor) {
        // Bits set in mask but not in seen mark missing elements: mask 0b111 with seen 0b101
        // leaves 0b010, so element 1 gets the singular message.
        val res = mask and seen.inv()
        val missing = mutableListOf<String>()
        repeat(32) {
            if ((res and (1 shl it)) != 0)
                missing += descriptor.getElementName(it)
        }
        val serialName = descriptor.serialName
        val message = if (missing.size == 1) {
            "Field '${missing[0]}' is required for type with serial name '$serialName', but it was missing"
        } else {
            "Fields $missing are required for type with serial name '$serialName', but they were missing"
        }
        // Always throws; callers never get a normal return.
        throw MissingFieldException(missing, message, null)
    }
}
