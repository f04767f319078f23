/*
 * Holds the result string that APTestWebActivity fetches and then forwards to its page.
 */
package com.draratec.torralin.web.aptest

import androidx.lifecycle.MutableLiveData

import com.draratec.torralin.common.base.mvvm.BaseViewModel

class APTestWebViewModel : BaseViewModel() {

    // 使用 MutableLiveData 存储结果字符串
    val resultLiveData = MutableLiveData<String>()

}
