package data

import kotlinx.serialization.Serializable

/** What the collection detail is started with (its "extra_data"): the bookmarked conversation's id and title. */
@Serializable
data class CollectionDetailData(val id: Long, val title: String)
