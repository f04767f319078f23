package model

import entity.StreakEntry

/** The user's tasks at one moment, as the hub reads its streak from them. */
data class StreakSnapshot(val entries: List<StreakEntry>)
