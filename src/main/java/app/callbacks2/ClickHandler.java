/*
 * Dispatches one shared click listener to four behaviours. An integer code fixed at construction
 * picks the behaviour, and the stored target is cast to the type that code expects. Code 0 counts
 * taps on a login screen, 1 sends a back press through a learning screen's back dispatcher, 2
 * dismisses a delete dialog, and any other value works a date picker.
 */
package app.callbacks2;

import android.view.View;

import com.draratec.torralin.home.ask.advancelearning.AdvanceLearningActivity;
import com.draratec.torralin.home.ask.history.DeleteDialog;
import com.draratec.torralin.splash.login.LoginActivity;
import com.google.android.material.datepicker.MaterialDatePicker;

public final class ClickHandler implements View.OnClickListener {

    public final int action;
    public final Object target;

    public ClickHandler(Object obj, int act) {
        this.action = act;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // The target must match the action code, because a mismatched pair throws
        // ClassCastException at click time, not at construction. Any code other than 0, 1 or 2,
        // negatives included, falls to the date-picker branch.
        switch (action) {
            case 0:
                LoginActivity loginActivity = (LoginActivity) target;
                loginActivity.clickCount++;
                break;
            case 1:
                AdvanceLearningActivity learningActivity = (AdvanceLearningActivity) target;
                learningActivity.getOnBackPressedDispatcher().e();
                break;
            case 2:
                DeleteDialog dialog = (DeleteDialog) target;
                dialog.dismiss();
                break;
            default:
                MaterialDatePicker<?> datePicker = (MaterialDatePicker<?>) target;
                datePicker.B.setEnabled(datePicker.f().a0());
                datePicker.z.toggle();
                // Maps 1 to 0 and every other value to 1, so 0 becomes 1, 1 becomes 0 and 5
                // becomes 1.
                datePicker.o = datePicker.o == 1 ? 0 : 1;
                datePicker.j(datePicker.z);
                datePicker.i();
        }
    }
}
