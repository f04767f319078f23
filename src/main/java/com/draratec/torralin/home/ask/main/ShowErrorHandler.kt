/*
 * Turns an Ask error into feedback. An ApiError whose code isCodeInFirstGroup accepts raises the
 * free-usage-limit event. Any other error shows a toast chosen by its code.
 */
package com.draratec.torralin.home.ask.main

import app.model.isCodeInFirstGroup
import com.draratec.torralin.common.kts.sendValue as d
import com.blankj.utilcode.util.StringUtils
import com.draratec.torralin.common.kts.showToast
import app.api.ApiError as ApiException

class ShowErrorHandler(private val viewModel: AskViewModel) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        // If isCodeInFirstGroup accepts the ApiException code, the error type is set and no toast is shown.
        if (it is ApiException && isCodeInFirstGroup((it as ApiException).code)) {
            viewModel.errorEvent.d(AskViewModel.AskErrorType.EXCEEDED_FREE_USAGE_LIMIT)
            return
        }
        // Code 1041 gives the community-norms text and 1038 the invalid-mock-exercise text. Any
        // other code, or any error that is not an ApiError, gives the network error text.
        showToast(StringUtils.getString(
            if (it is ApiException && (it as ApiException).code
                == 1041
            ) com.draratec.torralin.strings.R.string.ask_gpt_comminity_norms else if (it is ApiException && (it as ApiException).code == 1038) com.draratec.torralin.strings.R.string.ask_mock_exercise_invalid else com.draratec.torralin.strings.R.string.net_work_error
        ))
    }
}
