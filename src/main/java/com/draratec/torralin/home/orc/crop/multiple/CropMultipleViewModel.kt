/*
 * Keeps the multi-image crop screen's state and adds crop items to its image list. addItem reads
 * the current list, skips an item already in it (by equality), appends it to a new persistent
 * list, and dispatches a state that makes the item current and selects its index. showTip is a
 * boolean preference that defaults to true, and outputPath is a fixed JPEG in the cache directory.
 */
package com.draratec.torralin.home.orc.crop.multiple

import com.draratec.torralin.common.base.BaseKmpViewModel
import com.draratec.torralin.common.base.currentState
import com.draratec.torralin.common.config.ConfigOwner as PreferenceOwner
import com.draratec.torralin.common.config.MmkvProperties
import android.net.Uri
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.collections.immutable.toPersistentList
import utils.StoragePaths

class CropMultipleViewModel : BaseKmpViewModel<LevelEvents, Any>(LevelEvents(0)),
    PreferenceOwner {
    val outputPath = "${StoragePaths.cachePath()}/concat_result.jpg"
    val showTip by MmkvProperties.booleanProperty(this, true)
    val selectedCount = MutableSharedFlow<Int>()

    /** Pictures added to the crop from outside its add tile (nothing of this version sends one): they go to CropViewModel.doInitCameraUri. */
    val addedImageFlow = MutableSharedFlow<Uri>()

    fun addItem(item: CropImageItem) {
        val currentList = currentState().imageList
        if (item !in currentList) {
            val newList = currentList.toPersistentList().add(item)
            // The appended item is last, so a list of three becomes four and the position is 3.
            val newPosition = newList.size - 1
            dispatch(
                HubState(
                    currentImageButton = item,
                    currentSelectPosition = newPosition,
                    imageList = newList
                )
            )
        }
    }

}
