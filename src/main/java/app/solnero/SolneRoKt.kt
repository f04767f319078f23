/*
 * Walks this view and all its descendants and calls onDetach on every listener in each view's
 * holder, which is kept as a view tag and created on first lookup.
 */
package app.solnero

import android.view.View
import androidx.core.view.allViews
import androidx.customview.poolingcontainer.R

fun View.notifyDetached() {
  for (view in allViews) {
    view.getListenerHolder().listeners.let { listeners ->
      for (i in listeners.indices.reversed()) {
        listeners[i].onDetach()
      }
    }
  }
}

val solneRoListenerTag: Int
  get() = R.id.pooling_container_listener_holder_tag

val isSolneRoTag: Int
  get() = R.id.is_pooling_container_tag

fun View.getListenerHolder(): SolneRoListenerHolder {
  return getTag(solneRoListenerTag) as SolneRoListenerHolder? ?: run {
    SolneRoListenerHolder().also { holder ->
      setTag(solneRoListenerTag, holder)
    }
  }
}
