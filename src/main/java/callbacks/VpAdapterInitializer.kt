package callbacks

import com.draratec.torralin.common.views.dialog.OptionsDialog
import com.draratec.torralin.home.account.edit.EditProfileActivity
import com.draratec.torralin.home.account.edit.ProfileActionInvoker
import java.util.Calendar

/**
 * Opens a picker of the edit-profile screen; kind 1, the one the screen uses, is the graduation
 * year: this year and the eight after it, with the shown year preselected. The pick goes to
 * [ProfileActionInvoker] (kind 0), which keeps it as the year of graduation.
 */
class VpAdapterInitializer(private val activity: EditProfileActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val thisYear = Calendar.getInstance().get(Calendar.YEAR)
        val years = (thisYear..thisYear + 8).map { it.toString() }
        OptionsDialog.showOptionsDialog(
            activity, years, years.indexOf(activity.binding.editYear.text), ProfileActionInvoker(activity, 0)
        )
    }
}
