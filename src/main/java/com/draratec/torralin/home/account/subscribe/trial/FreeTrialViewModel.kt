/*
 * Free-trial view model starting from FreeTrialUiState(0), adding no members.
 */
package com.draratec.torralin.home.account.subscribe.trial

import com.draratec.torralin.common.base.BaseKmpViewModel

class FreeTrialViewModel : BaseKmpViewModel<FreeTrialUiState, Any>(FreeTrialUiState(0))
