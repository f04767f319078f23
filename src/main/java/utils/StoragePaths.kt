package utils

import com.blankj.utilcode.util.PathUtils

/** The app's own storage folders. */
object StoragePaths {
    /** The app's internal cache folder (`/data/data/<package>/cache`). */
    @JvmStatic
    fun cachePath(): String = PathUtils.getInternalAppCachePath()
}
