/*
 * Chooses the delegate for each item: LEVEL_UP styles go to LevelUpItemDelegate and all other
 * styles go to LevelItemDelegate. The position is ignored.
 */
package app.challenge.level

import kotlin.reflect.KClass
import com.drakeet.multitype.ItemViewDelegate

class LevelItemTypeResolver: (Int, LevelItem) -> KClass<out ItemViewDelegate<LevelItem, *>> {
    override fun invoke(position: Int, data: LevelItem): KClass<out ItemViewDelegate<LevelItem, *>> {
        return if (data.style == LevelStyle.LEVEL_UP.value()) {
            LevelUpItemDelegate::class
        } else {
            LevelItemDelegate::class
        }
    }
}
