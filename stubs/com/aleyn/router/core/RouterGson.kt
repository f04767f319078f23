// Stand-in for LRouter's shared Gson (not served): turns route extras to and from JSON.
package com.aleyn.router.core

import com.google.gson.Gson

private val gson = Gson()

fun getRouterGson(): Gson = gson
