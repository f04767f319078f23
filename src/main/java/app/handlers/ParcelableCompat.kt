package app.handlers

import android.os.Bundle
import com.draratec.torralin.common.network.model.FlashCard

/** The typed (API 33+) read of the previewed card from the screen's extras. */
object ParcelableCompat {
    fun getParcelable(extras: Bundle): FlashCard? = extras.getParcelable("extra_flash_card_preview", FlashCard::class.java)
}
