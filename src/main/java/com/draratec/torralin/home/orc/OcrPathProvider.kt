/*
 * Returns a value chosen by id. Id 0 deletes the crop cache directory and returns its path. Id 1
 * opens a web page through the router and returns Unit. Any other id returns the current time in
 * milliseconds.
 */
package com.draratec.torralin.home.orc

import com.aleyn.router.LRouter
import com.blankj.utilcode.util.FileUtils
import appcontext.AppContextHolder
import utils.StoragePaths

class OcrPathProvider(
    private val id: Int,
) : Function0<Any> {
    override fun invoke(): Any =
        when (id) {
            0 -> "${StoragePaths.cachePath()}/crop".apply { FileUtils.delete(this) }
            1 -> {
                LRouter.build("/quavaro/WebPage")
                    .withString("extra_url", "https://web.example/hybrid/scholarship-profile")
                    .navigation(AppContextHolder.context())
                Unit
            }
            else -> System.currentTimeMillis()
        }
}
