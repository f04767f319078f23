/*
 * Shows a horizontal row of check-in days and a title with today's reward. bindTasksResult keeps
 * the task result, hands its check-in list to the adapter, then calls bindStatus. bindStatus picks
 * the entry flagged as today and assigns its reward to taskReward, whose setter rebuilds the
 * title. The checkIn setter attaches the click handler, so the caller assigns it after the view is
 * created.
 */
package com.draratec.torralin.reward.checkin

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import list.adapter.MultiTypeListAdapter
import checkinlist.CheckInBinder
import checkinlist.CheckInCallback
import app.touch.applyPressScale
import androidx.recyclerview.widget.LinearLayoutManager
import com.draratec.torralin.common.network.model.UserTaskResult
import list.adapter.MultiTypeListAdapter.Companion.submitList
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.common.kts.getStringFromRes
import com.draratec.torralin.common.network.model.CheckInData
import com.draratec.torralin.home.databinding.ViewDailyCheckInBinding
import com.draratec.torralin.strings.R.string

class DailyCheckInView(c: Context, attrs: AttributeSet): ConstraintLayout(c, attrs) {

    val binding = ViewDailyCheckInBinding.inflate(LayoutInflater.from(c), this)
    val adapter = MultiTypeListAdapter<CheckInData>(CheckInCallback()).also {
        it.register(CheckInData::class.java, CheckInBinder())
    }

    var checkIn: (() -> Unit)? = null
        set(value) {
            field = value
            // Each assignment attaches a new listener to checkInTv; a null value still attaches
            // one, which then does nothing on click.
            binding.checkInTv.applyPressScale()
            binding.checkInTv.setOnClickListener(CheckInClickListener(value))
        }

    var taskReward: Int = 0
        set(value) {
            field = value
            ConfigManager.ensureLoaded()
            // VIP users get the task_check_in text, others task_check_in_get_reward; either is
            // formatted with the reward as text, so 30 becomes "30".
            val desc = if (UserInfoUtils.isCurrentUserVip()) getStringFromRes(string.task_check_in) else getStringFromRes(string.task_check_in_get_reward)
            binding.checkInTitle.text = String.format(desc, value.toString())
        }

    private var result: UserTaskResult? = null
    private var doubleRewardAd = false

    init {
        binding.dailyRecyclerView.layoutManager = LinearLayoutManager(c, LinearLayoutManager.HORIZONTAL, false)
        binding.dailyRecyclerView.adapter = adapter
    }

    /** Shows the week's check-in days of the user's task result, and today's reward in the title. */
    fun bindTasksResult(result: UserTaskResult?) {
        this.result = result
        adapter.submitList(result?.checkInList.orEmpty())
        bindStatus(result)
    }

    /** Sets the title again (it reads the VIP state) with today's reward. */
    fun bindStatus(result: UserTaskResult?) {
        // An explicit null argument falls back to the result kept by bindTasksResult; with no
        // entry flagged today, the reward shown is 0.
        val today = (result ?: this.result)?.checkInList?.firstOrNull { it.isToday }
        taskReward = today?.realReward ?: 0
    }

    /** Whether a double-reward ad is offered for the check-in. */
    fun setDoubleRewardAd(double: Boolean) {
        doubleRewardAd = double
    }
}
