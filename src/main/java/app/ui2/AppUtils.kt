/*
 * Gathers stateless helpers for Compose setup, TaskView binding, unit conversion, debug strings
 * and JSON, and trims Crashlytics stack traces by collapsing repeated runs of frames. The
 * navigation helper builds a controller and registers its navigators before handing it out. The
 * reward binders and bindTask only write fields of a TaskView and never read them back.
 * getTrimmedStackTrace keeps all its state in locals, so calls share nothing.
 */
package app.ui2

import android.content.Context
import android.util.TypedValue
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontLoadingStrategy
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import com.draratec.torralin.common.network.model.Task
import com.draratec.torralin.reward.TaskView
import androidx.compose.ui.unit.Density
import androidx.navigation.NavHostController
import androidx.navigation.NavGraphNavigator
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import com.caldazo.base.JsonCodec
import com.google.firebase.crashlytics.internal.stacktrace.StackTraceTrimmingStrategy

object AppUtils : StackTraceTrimmingStrategy {
    // The density and font scale of context, font sizes scaled by the system's non-linear table.
    fun createDensity(context: Context): Density = Density(context)

    /**
     * Blocking loading makes the font available on first use instead of swapping it in later;
     * style is fixed to normal and only weight varies.
     */
    fun createFontFamily(
        resId: Int,
        weight: FontWeight = FontWeight.Normal,
    ): Font {
        return Font(
            resId = resId,
            weight = weight,
            style = FontStyle.Normal,
            loadingStrategy = FontLoadingStrategy.Blocking
        )
    }

    @JvmName("packTwoInts")
    fun packTwoInts(int: Int): Long {
        // Puts int in the high 32 bits and leaves the low half zero, e.g. 1 becomes 0x1_00000000
        // and -1 becomes 0xFFFFFFFF_00000000.
        return int.toLong() shl 32 or (0L and 0xffffffffL)
    }


    fun createNavController(context: Context): NavHostController {
        val controller = NavHostController(context)
        // Nested graphs, composable destinations and dialog destinations each need their navigator
        // registered before a graph using them is set on the controller.
        fun setupGraph(controller: NavHostController) {
            controller.navigatorProvider.addNavigator(NavGraphNavigator(controller.navigatorProvider))
            controller.navigatorProvider.addNavigator(ComposeNavigator())
            controller.navigatorProvider.addNavigator(DialogNavigator())
        }
        setupGraph(controller)
        return controller
    }

    fun bindTask(task: TaskView, taskDesc: String?, taskButtonText: String, action: (() -> Unit)?, extra: Boolean = false, resId: Int = 0, ext: String = "") {
        task.taskDesc = taskDesc
        task.taskButtonText = taskButtonText
        task.taskAction = action
        task.highlightStyle = extra
        task.taskExtraDesc = ext
        // A resId of 0 or less, including the default, leaves the view's current icon untouched.
        if(resId > 0) task.setIcon(resId)
    }

    /**
     * The scaled value is truncated, e.g. 3dp at density 1.5 gives 4.5 and returns 4.
     */
    fun dpToPx(context: Context, dp: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.run {
        widthPixels
    }

    fun obj2str(obj: Any): String {
        // Anonymous classes have an empty simple name, so the binary name is used instead.
        val clazz = obj.javaClass.let { if (it.isAnonymousClass) it.name else it.simpleName }
        // Lower-case hex zero-padded to seven digits, e.g. 0xabc gives "0000abc"; longer hashes
        // are not cut.
        val hex = String.format("%07x", System.identityHashCode(obj))
        return StringBuilder("").apply {
            append(clazz)
            append("@")
            append(hex)
        }.toString()
    }

    fun failWith(message: String): Nothing = throw IllegalArgumentException(message)

    fun toJson2(any: Any?, f: Boolean): String{
        return if(f) {
            // Pretty printing builds a fresh Gson from the shared one on every call, leaving the
            // shared instance unchanged.
            JsonCodec.gson.newBuilder().setPrettyPrinting().create().toJson(any)
        }
        else {
            JsonCodec.gson.toJson(any)
        }
    }

    fun bindTaskReward(task: TaskView, realReward: Task?, extra: Boolean) = task.run {
        taskReward = realReward?.realReward.unboxIntOrZero()
        removeRewardMinWidth = extra
    }

    fun bindRewardAmount(rewardView: TaskView, realReward: Int) = rewardView.run {
        taskReward = realReward
        // Unlike bindTaskReward, the minimum-width flag is always reset to false here.
        removeRewardMinWidth = false
    }

    // Copies each frame once; a block of frames that repeats right after itself is kept
    // only while it has repeated fewer than ten times in a row, later repeats are skipped.
    @Suppress("UNCHECKED_CAST")
    override fun getTrimmedStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // Maps a frame to the index where it last started a step; frames copied as part of a
        // repeated block are not recorded.
        val lastSeen = HashMap<StackTraceElement, Int>()
        val trimmed = arrayOfNulls<StackTraceElement>(elements.size)
        var repeats = 1
        var count = 0
        var index = 0
        while (index < elements.size) {
            val element = elements[index]
            val previousIndex = lastSeen[element]
            var next = index
            var repeated = false
            if (previousIndex != null) {
                // The candidate block runs from the earlier occurrence up to here, e.g. A B A B
                // gives length 2 at index 2, and it only counts if an equally long block still
                // fits from index on.
                val length = index - previousIndex
                if (index + length <= elements.size) {
                    repeated = true
                    for (offset in 0 until length) {
                        if (elements[previousIndex + offset] != elements[index + offset]) {
                            repeated = false
                            break
                        }
                    }
                    if (repeated) {
                        if (repeats < 10) {
                            // Only frames already read are copied, so trimmed cannot overflow.
                            System.arraycopy(elements, index, trimmed, count, length)
                            count += length
                            repeats++
                        }
                        // The block is skipped whether copied or not; e.g. A B A B A B copies A
                        // and B singly, then two blocks of length 2, ending with count 6.
                        next = index + length - 1
                    }
                }
            }
            // A frame that does not start a full repeat is copied alone and resets the run counter
            // to 1.
            if (!repeated) {
                trimmed[count] = elements[index]
                count++
                repeats = 1
            }
            lastSeen[element] = index
            index = next + 1
        }
        val result = arrayOfNulls<StackTraceElement>(count)
        System.arraycopy(trimmed, 0, result, 0, count)
        // When nothing was dropped the input array itself is returned, not the copy.
        return if (count < elements.size) result as Array<StackTraceElement> else elements
    }
}
