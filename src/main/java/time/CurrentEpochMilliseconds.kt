package time

fun currentEpochMilliseconds(): Long = System.currentTimeMillis()
