// Stand-in for LRouter's RouteMeta (not served): one route of the table, its path and the class name it opens.
package com.aleyn.router.core

class RouteMeta(
    val path: String,
    val description: String,
    val type: Int,
    val destination: String
)
