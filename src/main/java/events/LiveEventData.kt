package events

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * LiveData for app-wide events (e.g. the store's purchase results): an observer is told only of the values set after it
 * started observing, so a screen opened later is not handed an old event.
 */
open class LiveEventData<T> : MutableLiveData<T>() {
    private var count = 0

    override fun setValue(value: T) {
        count++
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val since = count
        super.observe(owner, object : Observer<T> {
            private var seen = since

            override fun onChanged(value: T) {
                if (count > seen) {
                    seen = count
                    observer.onChanged(value)
                }
            }
        })
    }
}
