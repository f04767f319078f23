/*
 * Full-screen host for the sign-up screen. It lets content draw behind the system bars and passes
 * the stored gender, the navigation source and a close callback into SignUpScreen.
 */
package com.draratec.torralin.onboarding.signup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.core.view.WindowCompat

import com.draratec.torralin.common.base.compose.BaseComposeActivity
import com.draratec.torralin.common.config.AppSettings as AppConfig

import org.koin.androidx.viewmodel.ext.android.viewModel

import signupui.SignUpScreen
import userinfo.Gender

class SignUpActivity : BaseComposeActivity<Any>() {
    private val viewModel by viewModel<SignUpViewModel>()


    /**
     * Filled by the router injector from the "source" parameter; it stays empty when that
     * parameter is absent.
     */
    var source: String = ""


    override fun initData() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }


    @Composable
    override fun renderContent() {
        val genderCode = AppConfig.genderCode
        // Falls back to index 0 when no gender code is stored.
        val genderIndex = if (genderCode != null) { Gender.fromCode(genderCode).index } else { 0 }

        // Keyed on the activity, so the same close lambda is reused across recompositions.
        val goBackPage = remember(this) { {
            finish()
        } }
        SignUpScreen(source = source, genderIndex = genderIndex, goBackPage = goBackPage)
    }
}
