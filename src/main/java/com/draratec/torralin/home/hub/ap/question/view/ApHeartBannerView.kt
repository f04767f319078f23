/*
 * Shows the heart count in a banner and, on a tap, opens ApHeartBannerDetailView as a popup
 * anchored at topLine, keeping a reference to it while it is open. Later changes to heartUsage and
 * countDownSecond are forwarded through that reference, which the dismiss callback clears.
 */
package com.draratec.torralin.home.hub.ap.question.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.aleyn.router.LRouter
import com.draratec.torralin.common.stat.StatSource
import com.draratec.torralin.home.databinding.ViewApHeartBannerBinding
import app.touch.DebouncedClickListener
import appcontext.AppContextHolder

class ApHeartBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    val binding = ViewApHeartBannerBinding.inflate(LayoutInflater.from(context), this)

    var popupBannerView: ApHeartBannerDetailView? = null

    var heartUsage: Int = 0
        set(value) {
            field = value
            // Negative values display as ∞. For example, -1 shows ∞ on the banner, while a tap
            // passes 0 to the popup as its usage.
            binding.tvHeartUsage.text = if (value >= 0) value.toString() else "∞"
            popupBannerView?.usage = value
        }

    /**
     * This flag is read only when the popup opens, so a later change does not reach a popup that
     * is already open.
     */
    var hasApAdTask = false

    var countDownSecond: Int = 0
        set(value){
            field = value
            // The banner itself does not display this value; it only stores it and forwards it to
            // an open popup.
            popupBannerView?.countDownSecond = value
        }

    var onWatchClick: () -> Unit = {}

    init {

        binding.heartCl.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                // Each tap builds a new popup and overwrites the reference. Upgrade navigates to
                // the FreeIntroduce1 route, passing the AP_TEST source and using the current
                // activity.
                popupBannerView = ApHeartBannerDetailView.PopupFactory.showAsPopup(
                    anchor = binding.topLine,
                    usage = if (heartUsage < 0) 0 else heartUsage,
                    hasApAdTask = hasApAdTask,
                    onUpgrade = {
                        LRouter.build("/answerai/FreeIntroduce1")
                            .withString(
                                "source", StatSource.AP_TEST.source
                            )
                            .navigation(AppContextHolder.currentActivity)
                    }, onDismiss = {
                        popupBannerView = null
                    }, onWatch = {
                        onWatchClick()
                    })
            }
        })

    }

}
