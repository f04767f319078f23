package app.callbacks3

import androidx.camera.core.impl.O0_2
import androidx.camera.core.impl.P0_2

import com.google.android.gms.tasks.OnFailureListener

import java.util.ArrayList

class TaskFailureLogger : OnFailureListener {
    companion object {
        @JvmStatic
        fun addConfigAndCollect(version: P0_2.b_2, version2: P0_2.a_2, obj: O0_2, list: ArrayList<Any?>, element: O0_2): O0_2 {
            // Passes the combined P0_2.a(version, version2) to obj, queues element in list, and
            // returns a fresh O0_2.
            obj.a(P0_2.a(version, version2))
            list.add(element)
            return O0_2()
        }

        @JvmStatic
        fun getFromEnd(offset: Int, list: ArrayList<Any?>): Any? {
            // Offset counts back from the end: offset 1 returns the last element, while 0 or
            // anything above size throws.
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
