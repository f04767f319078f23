/*
 * Bundles a ranking list, a user's new and old Ranking and two indexes into one Parcelable value,
 * generated by @Parcelize.
 */
package app.model

import android.os.Parcelable
import com.draratec.torralin.common.network.model.Ranking
import kotlinx.parcelize.Parcelize

/**
 * items returns the same ArrayList as list, not a copy.
 */
@Parcelize
data class ApRankAnimeData(
    val list: ArrayList<Ranking>,
    val userNewRank: Ranking,
    val userOldRank: Ranking,
    val fromIndex: Int,
    val toIndex: Int,
) : Parcelable {
    /** The ranks the dialog animates through. */
    val items get() = list
}
