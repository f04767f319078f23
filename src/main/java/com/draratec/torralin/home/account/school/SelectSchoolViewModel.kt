/*
 * Holds the search keyword and the schools LiveData that the screen observes, and refresh runs a
 * search and publishes its list. Each refresh cancels the previous job first, so a slow older
 * search does not normally overwrite a newer result.
 */
package com.draratec.torralin.home.account.school

import androidx.lifecycle.MutableLiveData
import com.draratec.torralin.common.base.mvvm.BaseViewModel
import com.draratec.torralin.common.kts.launchOnLifecycleScope
import com.draratec.torralin.common.network.model.School
import com.draratec.torralin.common.repository.QuavaRoRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class SelectSchoolViewModel : BaseViewModel() {

    var keyword: String = ""
    val schools = MutableLiveData<List<School>>()
    private var searchJob: Job? = null

    fun refresh() {
        searchJob?.cancel()
        // The job runs under loadingContentState, and the repository call runs on Dispatchers.IO
        // before its list is assigned back on the launching context.
        searchJob = launchOnLifecycleScope(state = loadingContentState) {
            schools.value = withContext(Dispatchers.IO) {
                fetchSuggestions(this@SelectSchoolViewModel)
            }
        }
    }

    // Keywords shorter than two characters are not searched; otherwise the typed name is appended as an entry to add
    private suspend fun fetchSuggestions(model: SelectSchoolViewModel): List<School> {
        return if (model.keyword.length < 2) emptyList() else {
            val list = arrayListOf<School>()
            val result = QuavaRoRepository.suggestSchools(model.keyword)
            // Results are ordered as prefix matches, then substring matches, then acronym matches,
            // and null groups add nothing; duplicates across groups are kept.
            list.addAll(result.prefixSchools ?: emptyList())
            list.addAll(result.substringSchools ?: emptyList())
            list.addAll(result.acronymSchools ?: emptyList())
            // The add entry carries the uppercased keyword, so "mit" becomes "MIT". Its
            // Int.MAX_VALUE count is never shown, because the adapter hides the count on localAdd
            // rows.
            list.add(School(schoolName = model.keyword.uppercase(), localAdd = true, enrolledNum = Int.MAX_VALUE))
            list
        }
    }
}
