// Stand-in for OpenImageLib's OpenImage (the library is not served): opens the clicked picture in the system's viewer.
package com.flyjingfish.openimagelib

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import com.flyjingfish.openimagelib.enums.MediaType

class OpenImage private constructor(private val context: Context) {
    private val urls = ArrayList<String>()
    private var clickPosition = 0

    fun setImageUrlList(list: List<String?>, type: MediaType = MediaType.IMAGE): OpenImage = apply { urls += list.filterNotNull() }

    fun setImageUrl(url: String, type: MediaType = MediaType.IMAGE): OpenImage = apply { urls += url }

    fun setClickPosition(position: Int): OpenImage = apply { clickPosition = position }

    fun setSrcImageViewScaleType(scaleType: ImageView.ScaleType, autoSetScaleType: Boolean): OpenImage = this

    /** Nothing opens when the position has no picture. */
    fun show() {
        val url = urls.getOrNull(clickPosition) ?: return
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    companion object {
        @JvmStatic
        fun with(context: Context): OpenImage = OpenImage(context)
    }
}
