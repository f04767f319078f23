package date

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A time (ms) as its day, e.g. "2025/01/31". */
fun formatDate(time: Long): String = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date(time))
