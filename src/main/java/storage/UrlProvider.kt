package storage

import com.blankj.utilcode.util.PathUtils

/** Where the app keeps its own files. */
object UrlProvider {
    /** The app's internal files folder. */
    @JvmStatic fun getBaseDir(): String = PathUtils.getInternalAppFilesPath()
}
