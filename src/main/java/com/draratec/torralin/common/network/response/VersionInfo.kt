package com.draratec.torralin.common.network.response

import androidx.annotation.Keep
import java.io.Serializable

/** A version named by `UpdateResponse` (its newest and its lowest supported); nothing reads its fields. */
@Keep
class VersionInfo : Serializable
