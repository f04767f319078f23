// Stand-in for the uCrop fork's listener (not upstream API): told when the user has moved the crop rectangle by hand.
package com.yalantis.ucrop.callback

import android.graphics.RectF
import com.yalantis.ucrop.UCropFragment

interface ManualAdjustCompleteListener {
    /** [rectF] is the rectangle the crop started from (the init bound). */
    fun onManualAdjustComplete(cropResult: UCropFragment.UCropResult, rectF: RectF?)
}
