package provider

import com.blankj.utilcode.util.FileUtils
import utils.StoragePaths

/** Folder paths of the crop screen, made on first use: kind 1 is where cropped pictures are saved. */
class StringProvider(private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        else -> "${StoragePaths.cachePath()}/crop"
    }.also { FileUtils.createOrExistsDir(it) }
}
