package app.home.actions

import android.graphics.Typeface
import android.os.Build
import androidx.annotation.RequiresApi

/** The typeface [typeface] drawn at [weight] (100..1000), upright; SlotMachineTextView's `tvWeight` attribute. */
object FontWeightHelper {
    @RequiresApi(Build.VERSION_CODES.P)
    fun withWeight(typeface: Typeface?, weight: Int): Typeface = Typeface.create(typeface, weight, false)
}
