package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.X_2
import kotlin.reflect.KClass
import viewmodel.keys.ViewModelKeys

class ViewModelProviderImpl(
    private val store: ViewModelStore,
    private val factory: Factory,
    private val extras: CreationExtras
) {

    fun <T : ViewModel> getViewModel(modelClass: KClass<T>, key: String): T {
        // check if ViewModel for the provided key is there
        val viewModel: ViewModel? = store[key]
        // isInstance is false for null, so a missing entry falls through to creation and the !!
        // below cannot fail.
        if (modelClass.isInstance(viewModel)) {
            if (factory is X_2) {
                factory.d(viewModel!!)
            }
            @Suppress("UNCHECKED_CAST")
            return viewModel as T
        }

        // try to create a ViewModel for the provided key using [factory]
        val defaultedExtras = MutableCreationExtras(extras)
        // Passes the lookup key to the factory through a copy, so the shared extras stay
        // unchanged.
        defaultedExtras.map[ViewModelKeys.VIEW_MODEL_KEY] = key

        // try to create a ViewModel for the provided key using [factory]
        var newViewModell : T
        // Tries newer create overloads first; a factory that lacks one throws AbstractMethodError,
        // so the next older overload is tried.
        try {
            newViewModell = factory.create(modelClass, defaultedExtras)
        } catch (e: AbstractMethodError) {
            try {
                newViewModell = factory.create(modelClass.java, defaultedExtras)
            } catch (e: AbstractMethodError) {
                newViewModell = factory.create(modelClass.java)
            }
        }

        // the store clears the view model previously kept under this key
        store.put(key, newViewModell)
        return newViewModell
    }

}
