/*
 * Closes the given sign-up activity when router navigation calls its arrival callback.
 */
package com.draratec.torralin.onboarding.signup

import com.aleyn.router.core.NavCallback
import com.aleyn.router.core.Navigator

class FinishOnArrival(private val activity: SignUpActivity) : NavCallback {
    override fun onArrival(navigator: Navigator) {
        activity.finish()
    }
}
