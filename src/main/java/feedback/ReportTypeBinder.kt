/*
 * Exposes the report type dialog's binding factory as a function from a View.
 */
package feedback

import android.view.View

import com.draratec.torralin.home.databinding.DialogReportTypeBinding

object ReportTypeBinder : (View) -> DialogReportTypeBinding {
    override fun invoke(p0: View): DialogReportTypeBinding {
        return DialogReportTypeBinding.bind(p0)
    }
}
