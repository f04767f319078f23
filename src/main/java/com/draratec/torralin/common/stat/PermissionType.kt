package com.draratec.torralin.common.stat

/** The permission a system_permission event reports, its "class". */
enum class PermissionType(val value: String) { PUSH("1"), CAMERA("2"), MIC("3") }
