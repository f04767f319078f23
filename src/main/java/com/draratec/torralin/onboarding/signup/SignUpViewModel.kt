/*
 * Sign-up state holder starting from a default SignUpState; it adds nothing to its base.
 */
package com.draratec.torralin.onboarding.signup

import signupui.SignUpState

import com.draratec.torralin.common.base.BaseKmpViewModel

class SignUpViewModel : BaseKmpViewModel<SignUpState, Int>(SignUpState())
