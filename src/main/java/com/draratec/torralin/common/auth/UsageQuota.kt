package com.draratec.torralin.common.auth

import com.draratec.torralin.common.network.model.QuotaResponse

/** The user's usage quota as last synced from the backend. */
object UsageQuota {
    fun current(): QuotaResponse = getCurrentQuota()
}
