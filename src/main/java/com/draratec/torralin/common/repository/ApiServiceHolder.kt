/*
 * Holds one ApiV2Service created from RetrofitClient.retrofit when this object is first used.
 */
package com.draratec.torralin.common.repository

import app.api.ApiV2Service
import app.torralin.api.RetrofitClient

object ApiServiceHolder {
    val api: ApiV2Service = RetrofitClient.retrofit.create(ApiV2Service::class.java)
}
