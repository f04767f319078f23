package com.draratec.torralin.common.repository

import L6.c_2

object UtmSourceParams : (c_2) -> Unit {
    override fun invoke(params: c_2) {
        with(params) {
            // Writes utm_source back with its current value, or "" when absent, so the key is
            // always present.
            a.putString("utm_source", a.getString("utm_source", ""))
        }
    }
}
