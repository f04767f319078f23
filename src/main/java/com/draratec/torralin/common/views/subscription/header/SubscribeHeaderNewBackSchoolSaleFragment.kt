/*
 * Shows the back-to-school sale header with the monthly price and a live countdown that drives a
 * shared view model. initView reads the price and a BackToSchool parcelable from the arguments and
 * hands the parcelable to the activity-scoped backToSchoolLiveData. The observer in
 * initViewObserver picks a target time from each non-null response and restarts a one-second
 * coroutine loop. That loop redraws the hour, minute and second fields and the spots-left tip, and
 * every 30 ticks it asks the view model to refresh the config. When the loop runs out it sets
 * eventFlag, and the job is cancelled when the view is destroyed.
 */
package com.draratec.torralin.common.views.subscription.header

import android.annotation.SuppressLint
import android.os.Build
import android.os.Parcelable
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.draratec.torralin.common.base.binding.BaseBindingFragment
import com.draratec.torralin.common.databinding.ViewSubscriptionHeaderNewBackSchoolSaleBinding
import com.draratec.torralin.common.kts.launchOnLifecycle
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.response.BackToSchool
import com.draratec.torralin.strings.R
import util.StringResolver
import logging.AppLogger
import android.util.TypedValue
import androidx.core.widget.TextViewCompat
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class SubscribeHeaderNewBackSchoolSaleFragment : BaseBindingFragment<ViewSubscriptionHeaderNewBackSchoolSaleBinding>() {

    /**
     * Scoped to the host activity, so backToSchoolLiveData and eventFlag are shared with any other
     * fragment of that activity using the same view model.
     */
    private val viewModel: SubscribeHeaderViewModel by activityViewModels()

    /**
     * At most one loop runs at a time: it is cancelled before each restart in the observer and
     * again in onDestroyView.
     */
    var countDownJob: Job? = null
    /**
     * Stays -1 until the first non-null response arrives.
     */
    var remainingSeconds = -1
    /**
     * Milliseconds from the moment the response was observed to the target time. If the target is
     * already past, this is negative, so the loop below does no iterations and completion fires at
     * once.
     */
    var limitMillis: Long = 0L
    var remainingMillis: Long = 0L
    var spotsLeft: Int = 0
    /**
     * Counts ticks since the last refresh request and is not reset by a new response, so the
     * 30-tick window carries over when the countdown restarts.
     */
    private var tickCount: Int = 0
    /**
     * True once endTime (in seconds) is at or before now. The countdown then targets refreshedAt
     * instead of endTime.
     */
    var isLimitedToday: Boolean = false

    /**
     * Splits a total of seconds into zero-padded fields, for example 3725 becomes 01:02:05. Hours
     * are not wrapped at 24, so 90000 shows 25:00:00.
     */
    fun showCountDown(seconds: Int) {
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        binding.hourTv.text = String.format("%02d", h)
        binding.minTv.text = String.format("%02d", m)
        binding.secondTv.text = String.format("%02d", s)
    }

    /**
     * Does nothing once the fragment is detached. Otherwise it flips the shared eventFlag so
     * observers of the view model learn that the countdown ended.
     */
    internal fun onCountDownComplete() {
        if (!isAdded) return
        AppLogger.v("countDownComplete")
        AppLogger.log("countDownComplete SubscribeHeaderBackSchoolSaleFragment")
        viewModel.eventFlag.value = true
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Each text view shrinks uniformly in 1 sp steps between the given minimum and maximum sp
        // sizes so long prices and tips fit.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(binding.tvSalePrice, 10, 26, 1, TypedValue.COMPLEX_UNIT_SP)
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(binding.tvFirstMonthTip, 8, 10, 1, TypedValue.COMPLEX_UNIT_SP)
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(binding.tvLimitTip, 8, 10, 1, TypedValue.COMPLEX_UNIT_SP)
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(binding.hourTv, 20, 32, 1, TypedValue.COMPLEX_UNIT_SP)

        // 设置价格
        val monthPrice = arguments?.getString("param_month_price")
        binding.tvSalePrice.text = "$monthPrice!"
        // 格式化字符串
        binding.tvFirstMonthTip.text = StringResolver.getString(
            com.draratec.torralin.strings.R.string.grad_first_month_for,
            monthPrice.toString()
        )

        // 初始化banner数据
        val bundle = arguments
        // From API 33 the typed getParcelable is used; older releases use the untyped call with a
        // safe cast. A wrong type or missing arguments therefore yields null.
        val param = if (bundle != null) {
            if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("backToSchool", BackToSchool::class.java)
            } else {
                bundle.getParcelable<Parcelable>("backToSchool") as? BackToSchool
            }
        } else {
            null
        }
        // This is what starts the countdown, through the observer registered in initViewObserver;
        // a null value is skipped there.
        viewModel.backToSchoolLiveData.sendValue(param)
    }

    @SuppressLint("SetTextI18n")
    override fun LifecycleOwner.initViewObserver() {
        viewModel.backToSchoolLiveData.observe(this) { resp ->
            if (resp == null) return@observe
            // 限量和过期时间: the spots left today
            spotsLeft = resp.remainCount
            // 当前的时间戳
            val currTime = System.currentTimeMillis()
            // 结束的时间戳
            isLimitedToday = resp.endTime <= (currTime / 1000)
            if (isLimitedToday) {
                binding.tvLimitTip.text =
                    StringResolver.getString(com.draratec.torralin.strings.R.string.limit_spots_left_today, "$spotsLeft")
                // Seconds are converted to milliseconds before subtracting: a refresh at 1,000,000 s
                // at now = 999,640,000 ms gives 360,000 ms (6 min).
                limitMillis = resp.refreshedAt * 1000 - currTime

            } else {
                // Before the end time, the tip also shows the hours and minutes left. For example
                // endTime 1,000,000 s at now 996,400,000 ms gives 3,600,000 ms, shown as "01h
                // 00min".
                binding.tvLimitTip.text = StringResolver.getString(
                    com.draratec.torralin.strings.R.string.limit_spots_left_today_all, spotsLeft.toString(),
                    formatHoursMinutes(resp.endTime * 1000 - currTime)
                )
                limitMillis = resp.endTime * 1000 - currTime
            }
            remainingMillis = limitMillis
            // Truncates toward zero, so 5,999 ms gives 5 seconds and 999 ms gives 0.
            remainingSeconds = (limitMillis / 1000).toInt()
            var seconds = remainingSeconds
            // Works on the seconds counter captured for this response, not on its argument, so
            // each new response restarts the display from its own value.
            val onTick: (Int) -> Unit = {
                seconds--
                showCountDown(seconds)
                remainingMillis -= 1000L
                if (isLimitedToday) {
                    binding.tvLimitTip.text = StringResolver.getString(
                        com.draratec.torralin.strings.R.string.limit_spots_left_today, spotsLeft.toString()
                    )
                } else {
                    binding.tvLimitTip.text = StringResolver.getString(
                        com.draratec.torralin.strings.R.string.limit_spots_left_today_all,
                        spotsLeft.toString(),
                        formatHoursMinutes(remainingMillis)
                    )
                }
                tickCount++
                // 每30秒刷新一次
                if (tickCount == 30) {
                    viewModel.launchOnLifecycle {
                        viewModel.refreshBackToSchoolConfig()
                    }
                    tickCount = 0
                }
            }
            // Stops the loop started by the previous response so two loops never tick the same
            // views.
            countDownJob?.cancel()
            // Draws the starting value at once, so the fields are not blank for the first second.
            showCountDown(seconds)
            countDownJob = lifecycleScope.launch {
                // Runs remainingSeconds times. After the last tick, seconds reaches 0 and the
                // display reads 00:00:00, then completion is signalled.
                for (i in remainingSeconds downTo 1) {
                    delay(1000)
                    onTick(i)
                }
                onCountDownComplete()
            }
        }
    }

    override fun initData() {

    }

    companion object {
        /**
         * Truncates to whole minutes with hours left unbounded, for example 5,430,000 ms gives 1 h
         * and 90 % 60 = 30 min, shown as "01h 30min".
         */
        fun formatHoursMinutes(millis: Long): String {
            val hours = TimeUnit.MILLISECONDS.toHours(millis)
            val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60
            return String.format("%02dh %02dmin", hours, minutes)
        }
    }

    /**
     * lifecycleScope follows the fragment, not its view, so the loop could outlive the binding.
     * Cancelling here stops ticks from touching a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        countDownJob?.cancel()
    }
}
