/*
 * Extends the profile-editing view model with a persisted flag recording whether the school prompt
 * was shown, and supplies a fixed config id.
 */
package com.draratec.torralin.home.hub.ap.board

import com.draratec.torralin.common.config.ConfigOwner
import com.draratec.torralin.common.config.booleanProperty as mmkvBoolean
import com.draratec.torralin.home.account.edit.EditProfileViewModel

class ApLeaderBoardViewModel : EditProfileViewModel(), ConfigOwner {

    internal var hasInputSchoolDialogShown by mmkvBoolean(false)

    override val id: String
        get() = "AuthMap_release"

}
