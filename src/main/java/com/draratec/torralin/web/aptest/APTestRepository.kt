package com.draratec.torralin.web.aptest

import com.draratec.torralin.common.repository.QuavaRoRepository
import com.google.gson.Gson

/** What the AP test page is handed when it opens: the user's AP status from the backend, as JSON. */
object APTestRepository {
    suspend fun fetchResult(): String = Gson().toJson(QuavaRoRepository.getApStatus())
}
