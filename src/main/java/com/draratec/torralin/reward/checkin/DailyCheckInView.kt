package com.draratec.torralin.reward.checkin

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import list.adapter.MultiTypeListAdapter
import checkinlist.CheckInBinder
import checkinlist.CheckInCallback
import touch.applyPressScale
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.common.kts.getStringFromRes
import com.draratec.torralin.common.network.model.CheckInData
import com.draratec.torralin.home.databinding.ViewDailyCheckInBinding
import com.draratec.torralin.strings.R.string

class DailyCheckInView(c: Context, attrs: AttributeSet): ConstraintLayout(c, attrs) {

    private val binding = ViewDailyCheckInBinding.inflate(LayoutInflater.from(c), this)
    val adapter = MultiTypeListAdapter<CheckInData>(CheckInCallback()).also {
        it.register(CheckInData::class.java, CheckInBinder())
    }

    /**
     * Each assignment installs a new click listener and press effect. Assigning null leaves the
     * button clickable but doing nothing.
     */
    var checkIn: (() -> Unit)? = null
        set(value) {
            field = value
            binding.checkInTv.applyPressScale()
            binding.checkInTv.setOnClickListener(CheckInClickListener(value))
        }

    var taskReward: Int = 0
        set(value) {
            field = value
            // Runs again on every assignment.
            ConfigManager.ensureLoaded()
            // VIP status is read only when this is set, so the title changes after a VIP change
            // only if this is assigned again.
            val desc = if (UserInfoUtils.isCurrentUserVip()) getStringFromRes(string.task_check_in) else getStringFromRes(string.task_check_in_get_reward)
            // The reward is passed as text, e.g. 5 becomes "5" in the chosen string.
            binding.checkInTitle.text = String.format(desc, value.toString())
        }

}
