package com.caldazo.base

/** A page that loads with the given query parameters and returns once it reports itself rendered. */
interface LoadSyncHost {
    suspend fun startLoadSync(params: Map<String, Any>)
}
