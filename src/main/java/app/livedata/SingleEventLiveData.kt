package app.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData as x_2

class SingleEventLiveData<T> : x_2<T>() {
    override fun e(owner: LifecycleOwner, observer: Observer<in T>) {
        // The wrapper removes itself once it has passed on the first value
        val wrapper = object : Observer<T> {
            override fun e(t: T) {
                j(this)
                observer.e(t)
            }
        }
        // Only the wrapper is handed to the base class, so the caller's observer is never
        // registered directly.
        super.e(owner, wrapper)
    }
}
