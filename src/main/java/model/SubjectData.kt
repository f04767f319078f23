package model

import kotlinx.serialization.Serializable

/** The subjects a favourite-subject page starts with (their ids) and the user's level, handed over as its "extra_data". */
@Serializable
data class SubjectData(val subjectIds: List<Int> = emptyList(), val level: String? = null)
