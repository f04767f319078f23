package app.briravio

import com.draratec.torralin.common.network.model.ApLevel
import com.draratec.torralin.common.network.model.GameUnit

/**
 * One step of a unit on the game / AP path: the tutor (or AP level) behind it, its unit, how far it is done
 * ([progress] of [max]), its [status] (0 done, 1 locked, 2 the current one, 3 gift, 4 the furthest reached),
 * the number of unit headers up to it ([offset]) and its place in the unit ([index]).
 */
data class GameProgressItem(
    val tutorId: Long,
    val unit: GameUnit,
    val progress: Int,
    val max: Int,
    val status: Int,
    val offset: Int,
    val index: Int,
    val apLevel: ApLevel?,
    val apLevels: List<ApLevel>,
) {
    // The path view and the click handlers read the same fields under these names.
    val type: Int get() = status
    val state: Int get() = status
    val unitIndex: Int get() = offset
}
