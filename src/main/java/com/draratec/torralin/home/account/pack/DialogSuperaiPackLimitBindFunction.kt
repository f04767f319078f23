/*
 * Exposes the generated bind function of DialogSuperaiPackLimitBinding as a function value that
 * maps an inflated View to its binding.
 */
package com.draratec.torralin.home.account.pack

import android.view.View
import com.draratec.torralin.home.databinding.DialogSuperaiPackLimitBinding

/**
 * DialogSuperaiPackLimitBinding 的 ViewBinding 绑定函数。
 */
internal object DialogSuperaiPackLimitBindFunction {
    val BIND: (View) -> DialogSuperaiPackLimitBinding = DialogSuperaiPackLimitBinding::bind
}
