package text

import util.StringResolver

/** The text of string resource [this] (`R.string.x.string(null)`), formatted with [args] when any is given. */
fun Int.string(vararg args: Any?): String = StringResolver.getString(this, *args)
