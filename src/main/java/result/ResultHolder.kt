package result

import androidx.lifecycle.MutableLiveData

/** A live value a view model hands to one screen: a load's result (or its error). */
class ResultHolder<T> : MutableLiveData<T>()
