package com.draratec.torralin.common.network.model

import app.model.isCodeInSecondGroup

/** Answer codes whose text the chat replaces with its own (rate limit 1016, upgrade 1040, community norms 1041). */
object ErrorCodes {
    fun isError(code: Int): Boolean = isCodeInSecondGroup(code)
}
