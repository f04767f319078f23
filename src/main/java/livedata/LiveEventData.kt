package livedata

import androidx.lifecycle.MutableLiveData

/** LiveData for events that view models send to their screens (set or posted from any thread). */
open class LiveEventData<T> : MutableLiveData<T> {
    constructor() : super()
    constructor(value: T) : super(value)
}
