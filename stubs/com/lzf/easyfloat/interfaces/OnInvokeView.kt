// Stand-in for EasyFloat (floating windows, not served): the float's callbacks.
package com.lzf.easyfloat.interfaces

import android.view.View

fun interface OnInvokeView { fun invoke(view: View) }

fun interface OnPermissionResult { fun permissionResult(isOpen: Boolean) }
