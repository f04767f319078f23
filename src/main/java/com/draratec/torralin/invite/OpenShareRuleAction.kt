/*
 * A reusable click handler that opens ShareRuleActivity and ignores the clicked view.
 */
package com.draratec.torralin.invite

import android.view.View
import com.blankj.utilcode.util.ActivityUtils

object OpenShareRuleAction : (View) -> Unit {
    override fun invoke(view: View) {
        ActivityUtils.startActivity(ShareRuleActivity::class.java)
    }
}
