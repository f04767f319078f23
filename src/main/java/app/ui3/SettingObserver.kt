/*
 * Callback taking a user entity and a login flag that rewrites the SettingActivity's login button
 * and its account, name and grade rows, then refreshes its debug info.
 */
package app.ui3

import com.draratec.torralin.common.network.model.UserEntity
import com.draratec.torralin.home.account.setting.SettingActivity
import com.draratec.torralin.strings.R

class SettingObserver(val activity: SettingActivity) : (UserEntity, Boolean) -> Unit {

    override fun invoke(userState: UserEntity, isLogin: Boolean) {
        // A missing user or grade becomes 0, and 0 is shown as "-" instead of a number; a missing
        // uid or nickname shows as empty text.
        val grade = userState.user?.grade?:0
        if (isLogin) {
            activity.binding.tvLoginBtn.text = activity.getString(R.string.login_login_out)
            with(activity.binding.accountCl) { tvItemDesc.text = userState.user?.uid?:""}
            activity.binding.userName.tvItemDesc.text = userState.user?.nickname?:""
            activity.binding.userGrade.tvItemDesc.text = if (grade != 0) grade.toString() else "-"
        } else {
            activity.binding.tvLoginBtn.text = activity.getString(R.string.login_login_in)
            activity.binding.accountCl.tvItemDesc.text = "-"
            activity.binding.userName.tvItemDesc.text = "-"
            activity.binding.userGrade.tvItemDesc.text = "-"
        }
        activity.updateDebugInfo()
    }
}
