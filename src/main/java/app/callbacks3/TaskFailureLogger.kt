/*
 * Implements a Play services task failure listener that only prints the stack trace. Its companion
 * holds unrelated helpers. One adds a surface config to a camera combination, records a separate
 * element and returns a new empty combination. Another reads from a list's end, and the last joins
 * three strings.
 */
package app.callbacks3

import androidx.camera.core.impl.SurfaceCombination
import androidx.camera.core.impl.SurfaceConfig

import com.google.android.gms.tasks.OnFailureListener

import java.util.ArrayList

class TaskFailureLogger : OnFailureListener {
    companion object {
        @JvmStatic
        fun addConfigAndCollect(version: SurfaceConfig.ConfigType, version2: SurfaceConfig.ConfigSize, obj: SurfaceCombination, list: ArrayList<Any?>, element: SurfaceCombination): SurfaceCombination {
            obj.addSurfaceConfig(SurfaceConfig.create(version, version2))
            list.add(element)
            return SurfaceCombination()
        }

        @JvmStatic
        fun getFromEnd(offset: Int, list: ArrayList<Any?>): Any? {
            // An offset of 1 gives the last element. An offset of 0, or one larger than the list
            // size, gives an index outside the list and throws IndexOutOfBoundsException.
            return list[list.size - offset]
        }

        @JvmStatic
        fun concat(str: String, str2: String, str3: String): String {
            return StringBuilder(str).append(str2).append(str3).toString()
        }
    }

    override fun onFailure(e: Exception) {
        e.printStackTrace()
    }
}
