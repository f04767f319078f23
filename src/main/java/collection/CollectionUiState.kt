package collection

import badge.BadgeCollection

/** The badge collection an account page holds for its collection dialog (none until one is won). */
data class CollectionUiState(val collection: BadgeCollection? = null)
