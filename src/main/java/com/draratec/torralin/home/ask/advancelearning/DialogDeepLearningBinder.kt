/*
 * Acts as a function from an inflated dialog view to its view binding, delegating each call to a
 * shared lambda that binds the view.
 */
package com.draratec.torralin.home.ask.advancelearning

import android.view.View
import com.draratec.torralin.home.databinding.DialogDeepLearningBinding

class DialogDeepLearningBinder : (View) -> DialogDeepLearningBinding by bindingFactory {
    companion object {
        val bindingFactory: (View) -> DialogDeepLearningBinding = { view ->
            DialogDeepLearningBinding.bind(view)
        }
    }
}
