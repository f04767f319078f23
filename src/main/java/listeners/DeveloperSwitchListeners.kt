/*
 * Switch listeners that write each toggled state straight into a DeveloperConfig flag, one flag
 * per listener class.
 */
package listeners

import android.widget.CompoundButton
import com.draratec.torralin.common.utils.DeveloperConfig

/** The developer screen's switches: each stores its state in the developer setting it names. */
class ApChallengeCheckListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Runs on programmatic setChecked changes too, not only on user taps, so restoring a
        // switch's state also writes the flag.
        DeveloperConfig.apChallengeCheatMode = isChecked
    }
}

class AuditCheckListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        DeveloperConfig.auditMode = isChecked
    }
}

class EeaCheckListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Only the flag is written; nothing here refreshes anything that already read the old
        // value.
        DeveloperConfig.isEEA = isChecked
    }
}

class SkipLoginGuideCheckListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        DeveloperConfig.skipLoginGuide = isChecked
    }
}
