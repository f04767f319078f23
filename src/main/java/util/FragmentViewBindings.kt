package util

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import appcontext.AppContextHolder

/** Binds a fragment's view on each call (no cached field), and reads colours of the app. */
object FragmentViewBindings {

    @JvmStatic
    fun <VB> viewBinding(fragment: Fragment, bind: (View) -> VB): VB = bind(fragment.requireView())

    @JvmStatic
    fun getColor(id: Int): Int = ContextCompat.getColor(AppContextHolder.getApp(), id)
}
