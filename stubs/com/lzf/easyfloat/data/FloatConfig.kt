// Stand-in for EasyFloat (floating windows, not served): a float's settings.
package com.lzf.easyfloat.data

import android.view.View
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.interfaces.OnInvokeView

class FloatConfig {
    var layoutId: Int? = null
    var layoutView: View? = null
    var invokeView: OnInvokeView? = null
    var showPattern: ShowPattern = ShowPattern.CURRENT_ACTIVITY
    var floatTag: String? = null
    var isShow = false
}
