package entity

/** A day of the daily sign-in sequence: its number (1 = first), whether it is today, and its reward (a positive bonus replaces it). */
data class DailySignInInfo(val day: Int, val isToday: Boolean, val reward: Int, val bonusReward: Int = 0)
