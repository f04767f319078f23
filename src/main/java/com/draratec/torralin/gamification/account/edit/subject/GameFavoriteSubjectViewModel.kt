/*
 * Holds SubjectState for the favorite-subject screen, by default starting from SubjectState(null,
 * 1, null).
 */
package com.draratec.torralin.gamification.account.edit.subject

import com.draratec.torralin.common.base.BaseKmpViewModel

class GameFavoriteSubjectViewModel(initialState: SubjectState = SubjectState(null, 1, null)) :
    BaseKmpViewModel<SubjectState, Any?>(initialState)
