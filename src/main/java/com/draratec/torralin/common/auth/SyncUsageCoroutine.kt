/*
 * Saves the cached quota again, then runs the quota sync on the IO dispatcher, which reports the
 * outcome through liveData.
 */
package com.draratec.torralin.common.auth

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun syncUsageCoroutine(liveData: MutableLiveData<Boolean>) {

    val oldQuota = AuthManager.quota
    AuthManager.saveQuota(oldQuota)
    withContext(Dispatchers.IO) {
        syncUsageAsyncCoroutine(liveData)
    }
}
