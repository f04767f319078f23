/*
 * Fills the account screen from a user entity and a login flag each time it is invoked: the plan
 * card, the pro badge, the profile fields, the scholarship entrance and the version line. It
 * writes straight into the fragment's binding, so it must run only while that binding exists. It
 * ends by asking the fragment to refresh remaining rights.
 */
package com.draratec.torralin.home.account

import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.TimeUtils
import com.draratec.torralin.common.R as CommonR
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.kts.loadResource
import com.draratec.torralin.common.kts.setGone
import com.draratec.torralin.common.kts.setVisible
import com.draratec.torralin.common.network.model.UserEntity
import com.draratec.torralin.common.stat.StatTracker
import com.draratec.torralin.home.R
import com.draratec.torralin.splash.welcome.step.SubjectCatalog
import com.draratec.torralin.strings.R as StringR

internal class AccountInfoObserver(
    private val fragment: AccountFragment
) : Function2<UserEntity, Boolean, Unit> {
    override fun invoke(userEntity: UserEntity, isLoggedIn: Boolean) {
        val appVersionName = AppUtils.getAppVersionName()
        fragment.binding.run {
            // The plan card follows UserManager's login state, while the profile block at the
            // isLoggedIn check below follows the argument, so the two parts are decided
            // separately.
            if (UserManager.isLoggedIn()) {
                viewPlan.binding.root.setVisible()
                // VIP users get the premium styling and an expiry date from the current user's
                // expireTime, formatted as day/month/year. Other users get the free styling, a
                // hidden expiry row and an upgrade button.
                if (UserInfoUtils.isCurrentUserVip()) {
                    viewPlan.binding.root.setBackgroundResource(R.drawable.bg_6216ff_radius_12)
                    viewPlan.binding.tvPlan.text = viewPlan.context.getString(StringR.string.profile_premium_plan)
                    viewPlan.binding.lcExpire.setVisible()
                    viewPlan.binding.tvExpireDate.text =
                        viewPlan.context.getString(
                            StringR.string.profile_expire_date_params,
                            TimeUtils.millis2String(
                                UserInfoUtils.getCurrentUser().expireTime,
                                "dd/MM/yyyy"
                            )
                        )
                    viewPlan.binding.tvUpgrade.text = viewPlan.context.getString(StringR.string.profile_details)
                    viewPlan.binding.tvUpgrade.setBackgroundResource(CommonR.drawable.bg_r8)
                    viewPlan.binding.tvUpgrade.setTextColor(
                        ContextCompat.getColor(
                            viewPlan.context,
                            CommonR.color.black
                        )
                    )
                } else {
                    viewPlan.binding.root.setBackgroundResource(R.drawable.bg_212121_radius_12)
                    viewPlan.binding.tvPlan.text = viewPlan.context.getString(StringR.string.profile_free_plan)
                    viewPlan.binding.lcExpire.setGone()
                    viewPlan.binding.tvUpgrade.text = viewPlan.context.getString(StringR.string.common_upgrade)
                    viewPlan.binding.tvUpgrade.setBackgroundResource(R.drawable.bg_6216ff_radius_8)
                    viewPlan.binding.tvUpgrade.setTextColor(
                        ContextCompat.getColor(
                            viewPlan.context,
                            CommonR.color.white
                        )
                    )
                }
            } else {
                viewPlan.binding.root.setGone()
            }
            // The badge depends only on VIP status, so it is set the same way whether or not
            // anyone is logged in.
            ivPro.visibility = if (UserInfoUtils.isCurrentUserVip()) View.VISIBLE else View.GONE
            if (isLoggedIn) {
                val user = userEntity.user
                // A null user leaves empty strings and grade 0, so the fields below fall back to
                // placeholders instead of failing.
                val avatar = user?.avatar.orEmpty()
                val nickname = user?.nickname.orEmpty()
                val uid = user?.uid.orEmpty()
                val grade = user?.grade ?: 0
                val gradeText = SubjectCatalog.gradeLabel(grade, true)
                // Null subjects are dropped before lookup and blank names after it. For example,
                // two subjects named Math and Physics become "Math / Physics", and no subjects
                // leave an empty string that shows as "-".
                val subjectText = user?.subjects.orEmpty().filterNotNull().map(SubjectCatalog::subjectName)
                    .filter { it.isNotBlank() }.joinToString(" / ")
                // Grades up to 12 get the larger size: grade 9 gives 24 and grade 13 gives 16.
                tvGradeValue.textSize = if (grade <= 12) 24f else 16f
                tvGradeValue.text = gradeText.ifEmpty { "-" }
                tvVersion.text = fragment.getString(
                    StringR.string.setting_version_uid,
                    appVersionName,
                    UserInfoUtils.getUserId()
                )
                tvSubjectValue.text = subjectText.ifEmpty { "-" }
                if (nickname.isBlank()) {
                    // A blank nickname falls back to "User " plus the uid, which may itself be
                    // empty.
                    userNameTv.text = "User %s".format(uid)
                } else {
                    userNameTv.text = nickname
                }

                userIv.loadResource(avatar, CommonR.drawable.ic_user_default, CommonR.drawable.ic_user_default)
                btnEdit.visibility = View.VISIBLE
                clNotLogin.setGone()
                val status = userEntity.ext?.completionStatus ?: 0
                // The event is logged only when the entrance goes from not visible to visible, so
                // repeated updates while it stays shown log nothing more. Status 3 shows it at
                // step 3, and status 7 or above hides it.
                if (clScholarship.visibility != View.VISIBLE && status < 7) {
                    StatTracker.logEvent("scholarship_info_entrance_show")
                }
                clScholarship.visibility = if (status < 7) View.VISIBLE else View.GONE
                scholarshipStep.stepIndex = status
            } else {
                // The logged-out branch resets the fields filled above, so a previous user's data
                // does not linger.
                tvVersion.text = fragment.getString(StringR.string.setting_version_format, appVersionName)
                userNameTv.text = ""
                userIv.setImageResource(CommonR.drawable.ic_user_default)
                tvGradeValue.text = "-"
                tvSubjectValue.text = "-"
                btnEdit.visibility = View.GONE
                clScholarship.visibility = View.GONE
                clNotLogin.setVisible()
            }
            fragment.refreshRemainRights()
        }
    }
}
