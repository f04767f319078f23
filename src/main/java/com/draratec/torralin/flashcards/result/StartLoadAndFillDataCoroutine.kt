/*
 * Starts the host's sync load with an empty map, then builds and posts the flash card result on
 * the IO dispatcher, suspending until it finishes.
 */
package com.draratec.torralin.flashcards.result

import com.caldazo.base.LoadSyncHost as IH5
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StartLoadAndFillDataCoroutine(
    private val iH5: IH5,
    private val model: FlashCardResultViewModel
) {
    suspend operator fun invoke() {
        iH5.startLoadSync(emptyMap())
        withContext(Dispatchers.IO) {
            QueryFlashCardResultCoroutine(model)()
        }
    }
}
