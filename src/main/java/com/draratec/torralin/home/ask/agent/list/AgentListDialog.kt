/*
 * Shows the create-group banner as a dialog whose rounded card spans the screen width minus a
 * margin; a click on the banner goes to AgentListClickListener.
 */
package com.draratec.torralin.home.ask.agent.list

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.draratec.torralin.common.views.dialog.BaseDialogFragment
import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.FragmentAgentCreateGroupBannerBinding
import density.DensityUtils
import util.AppProvider

class AgentListDialog : BaseDialogFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_agent_create_group_banner

    override fun onViewReady(view: View) {

        FragmentAgentCreateGroupBannerBinding.bind(view).apply {
            // The corner radius is 16dp converted to pixels.
            cardView.radius = DensityUtils.dpToPx(AppProvider.getApp(), 16).toFloat()

            root.setOnClickListener(AgentListClickListener(this@AgentListDialog, 0))
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs once the dialog's window exists; when there is no dialog, nothing is
        // resized.
        val window = dialog?.window ?: return
        // A transparent window background lets the card's rounded corners show.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window.attributes!!
        val screenWidth = ScreenUtils.getScreenWidth()
        // The width is the screen width less 31dp; for example, a 1080px screen at density 3 gives
        // 1080 - 93 = 987px.
        val screenValWidth =
            screenWidth - DensityUtils.dpToPx(AppProvider.getApp(), 31)
        params.width = screenValWidth
        window.setAttributes(params)
    }
}
