package app.challenge.level

import com.draratec.torralin.home.R

/** One gem of the daily challenge's level row: its level, its gem and how it is drawn now ([LevelStyle] value). */
data class LevelItem(val level: Int, val iconRes: Int, var style: Int = LevelStyle.UNACTIVATED.value())

/** How a level cell is drawn: a level passed, the current one, one not reached, or the current one ready to level up. */
enum class LevelStyle {
    NORMAL, ACTIVATE, UNACTIVATED, LEVEL_UP;

    fun value(): Int = ordinal
}

/** The ten challenge levels, each with its gem; the row and the level-up dialog share them. */
object LevelItemList {
    val items: List<LevelItem> = listOf(
        R.drawable.ic_challenge_gem_lv1, R.drawable.ic_challenge_gem_lv2, R.drawable.ic_challenge_gem_lv3,
        R.drawable.ic_challenge_gem_lv4, R.drawable.ic_challenge_gem_lv5, R.drawable.ic_challenge_gem_lv6,
        R.drawable.ic_challenge_gem_lv7, R.drawable.ic_challenge_gem_lv8, R.drawable.ic_challenge_gem_lv9,
        R.drawable.ic_challenge_gem_lv10,
    ).mapIndexed { index, icon -> LevelItem(index + 1, icon) }
}

/** The level cells' text builder (SpanUtils) marks the current level's text bold through this flag. */
var com.blankj.utilcode.util.SpanUtils.emphasized: Boolean
    get() = false
    set(value) { if (value) setBold() }
