package app.challenge.level

import kotlin.reflect.KClass

/**
 * Only LEVEL_UP items use LevelUpItemDelegate; position is ignored.
 */
class LevelItemTypeResolver: (Int, LevelItem) -> KClass<*>? {
    override fun invoke(position: Int, data: LevelItem): KClass<*>? {
        return if (data.style == LevelStyle.LEVEL_UP.value()) {
            LevelUpItemDelegate::class
        } else {
            LevelItemDelegate::class
        }
    }
}
