/*
 * Builds the hearts page in code: a title with the heart count or the out-of-energy message, a
 * countdown line while a next heart is pending, and a button to the upgrade route. Every value is
 * read from ApHeartManager once in onCreate and is not refreshed while the page is open.
 */
package com.draratec.torralin.home.hub.ap.question

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.aleyn.router.LRouter
import com.draratec.torralin.home.hub.ap.ApHeartManager
import com.draratec.torralin.strings.R

/**
 * The hearts page: how many hearts are left, when the next one comes, and the way to unlimited hearts
 * (the subscription screen). [EXTRA_TYPE] true means it was opened from the empty-hearts view.
 */
class H5HeartActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val padding = (16 * resources.displayMetrics.density).toInt()
        val fromEmpty = intent.getBooleanExtra(EXTRA_TYPE, false)
        val column = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        val hearts = ApHeartManager.currentStarCount()
        column.addView(TextView(this).apply {
            // The out-of-energy text shows when the page was opened from the empty view or when
            // the count is 0 or less; otherwise a heart symbol and the count are shown, e.g. 3
            // hearts shows the heart then 3.
            text = if (fromEmpty || hearts <= 0) getString(R.string.ap_ran_out_of_energy) else "\u2764\uFE0F $hearts"
            textSize = 20f
        })
        // No countdown line is added when remainingSeconds is 0 or less.
        if (ApHeartManager.remainingSeconds > 0) {
            column.addView(TextView(this).apply {
                text = "${getString(R.string.ap_next_heart_until)} ${ApHeartManager.formatDuration(ApHeartManager.remainingSeconds)}"
            })
        }
        column.addView(Button(this).apply {
            text = getString(R.string.ap_get_unlimited_hearts)
            // this@H5HeartActivity is needed because inside apply, this is the Button.
            setOnClickListener { LRouter.build("/quavaro/Upgrade").navigation(this@H5HeartActivity) }
        })
        setContentView(column)
    }

    companion object {
        const val EXTRA_TYPE = "extra_type"
    }
}
