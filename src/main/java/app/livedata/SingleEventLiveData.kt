package app.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData

class SingleEventLiveData<T> : MutableLiveData<T>() {
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // The wrapper removes itself once it has passed on the first value
        val wrapper = object : Observer<T> {
            override fun onChanged(value: T) {
                removeObserver(this)
                observer.onChanged(value)
            }
        }
        // Only the wrapper is handed to the base class, so the caller's observer is never
        // registered directly.
        super.observe(owner, wrapper)
    }
}
