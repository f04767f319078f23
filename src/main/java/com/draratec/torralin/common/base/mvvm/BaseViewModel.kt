package com.draratec.torralin.common.base.mvvm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.draratec.torralin.common.kts.StreamState

/**
 * Base of the app's view models. The screen (BaseViewModelActivity / BaseViewModelFragment) shows its
 * loading dialog from loadingState and its inline spinner from loadingContentState, and calls the
 * hooks: onAttach, onViewCreated, then onViewDestroy, onDestroy, onDetach.
 */
open class BaseViewModel : ViewModel() {

    val loadingState = MutableLiveData<StreamState>()

    val loadingContentState = MutableLiveData<StreamState>()

    open fun onAttach(context: Context) {}

    open fun onViewCreated() {}

    open fun onViewDestroy() {}

    open fun onDetach() {}

    open fun onDestroy() {}
}
