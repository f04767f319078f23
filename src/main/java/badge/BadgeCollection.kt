package badge

/** A badge the user won: its title line, name (also its picture's address), description and when it was won (ms). */
data class Badge(val title: String, val name: String, val description: String, val obtainedTime: Long)

/** A set of badges shown together (a collection dialog's pages). */
data class BadgeCollection(val id: Int, val badges: List<Badge> = emptyList())
