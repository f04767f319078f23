package media

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

/** What the photo picker asks the user for: the album's images. */
object MediaPermissions {
    fun albumPermission() = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
}
