/*
 * Holds the state of one flash card set screen and loads its content. loadExercises chooses one
 * source. A nonzero exerciseId is fetched by id; otherwise a passed exerciseResult is posted;
 * otherwise a nonzero setId is fetched on the IO dispatcher. Results reach the activity through
 * exerciseLiveData and cardsResult.
 */
package com.draratec.torralin.flashcards.set

import androidx.lifecycle.MutableLiveData
import com.draratec.torralin.common.base.mvvm.BaseViewModel
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.model.FlashCardExerciseResult
import com.draratec.torralin.common.network.model.FlashCardsResult
import com.draratec.torralin.common.repository.QuavaRoRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FlashCardSetViewModel : BaseViewModel() {

    companion object {

        @JvmStatic
        suspend fun loadExercises(viewModel: FlashCardSetViewModel) {
            if (viewModel.exerciseId != 0L) {
                val result = QuavaRoRepository.getPromoStatus(viewModel.exerciseId)
                viewModel.exerciseLiveData.sendValue(result)
            } else {
                viewModel.exerciseResult?.let { viewModel.exerciseLiveData.sendValue(it) }
                // When setId is 0 and exerciseResult is null, nothing is posted. A failed fetch is
                // swallowed by runCatching, which leaves cardsResult and needUpdate unchanged.
                if (viewModel.setId != 0 && viewModel.exerciseResult == null) {
                    withContext(Dispatchers.IO) {
                        kotlin.runCatching {
                            val result = QuavaRoRepository.getMathProblem(viewModel.setId, 1, 1000)
                            viewModel.needUpdate = false
                            viewModel.cardsResult.sendValue(result)
                        }
                    }
                }
            }

        }
    }

    var setId = 0

    var exerciseId = 0L

    var setTitle = ""

    var exerciseResult: FlashCardExerciseResult? = null

    var isMockMode: Boolean = false

    val cardIndexMap = HashMap<Int, Int>()

    val cardsResult = MutableLiveData<FlashCardsResult>()

    /**
     * The activity's finish() reads this flag, and a successful set fetch clears it.
     */
    var needUpdate = false

    var fromChallenge = false

    var source: String = ""

    val exerciseLiveData = MutableLiveData<FlashCardExerciseResult>()

    /** The answer chosen on each card (-1 none), in card order. */
    val answerRecords: Map<Int, Int> get() = cardIndexMap.toSortedMap()
}
