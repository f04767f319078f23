/*
 * Parcelable holder for a Subject list, generated by @Parcelize.
 */
package com.draratec.torralin.splash.welcome.step

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserSubjects(val subjects: List<Subject>) : Parcelable
