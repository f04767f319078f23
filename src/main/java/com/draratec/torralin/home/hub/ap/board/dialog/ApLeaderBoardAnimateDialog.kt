/*
 * Plays a one-off leaderboard animation that moves the user's row from an old rank to a new one.
 * onCreate binds the old rank and submits the list with a RankRevealTask as its commit callback.
 * That task launches animateRankShift on this dialog's MainScope; the method scrolls, scales,
 * removes an entry and scrolls again, and afterwards the task rebinds the new rank. onStop cancels
 * the scope, which ends pending delays and makes the update listeners cancel their running
 * animators.
 */
package com.draratec.torralin.home.hub.ap.board.dialog

import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.Utils
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.graphics.toColorInt
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.draratec.torralin.common.R
import com.draratec.torralin.common.kts.loadResource
import com.draratec.torralin.common.network.model.Ranking
import com.draratec.torralin.home.databinding.ActivityApAnimateDialogBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import app.model.ApRankAnimeData
import density.DensityUtils
import java.util.concurrent.CancellationException

class ApLeaderBoardAnimateDialog(
    context: Context,
    val rankData: ApRankAnimeData,
) : Dialog(context), CoroutineScope by MainScope() {

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val b = ActivityApAnimateDialogBinding.inflate(LayoutInflater.from(context)).apply {
            setContentView(root)
        }
        b.tvRank.apply {
            // The gradient spans the width of whatever text tvRank holds at this point, before
            // bindMyRank replaces it. CLAMP paints any text past that width in the last colour.
            val width = paint.measureText(text.toString())
            paint.setShader(
                LinearGradient(
                    0f, 0f,
                    width, 0f,
                    intArrayOf(
                        "#FFCD54".toColorInt(),
                        "#FF977E".toColorInt(),
                        "#FF3FD4".toColorInt(),
                    ),
                    null, Shader.TileMode.CLAMP)
            )
        }

        // --- Initial setup ---
        val dataList: ArrayList<Ranking> = rankData.list
        val adapter = ApLeaderBoardAnimateAdapter()
        val rv = b.rvItems
        val lm = rv.layoutManager as LinearLayoutManager

        rv.adapter = adapter

        rv.setOnTouchListener(DialogTouchBlocker())

        // initial bind of my score
        bindMyRank(b, rankData.userOldRank)

        // submit the list, then reveal it and run the rank animation once committed
        adapter.submitList(
            dataList, RankRevealTask(b, this, dataList, adapter, lm)
        )
    }

    override fun onStart() {
        super.onStart()
        window?.also { window ->
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.statusBarColor = Color.TRANSPARENT
            val attributes = window.attributes!!
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = attributes
            window.setDimAmount(0.5f)
            window.setGravity(Gravity.CENTER)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onStop() {
        // cancel any running coroutines
        cancel(CancellationException("Dialog dismiss!"))
        super.onStop()
    }

    /** Scrolls to `from`, scales up the user's row, removes the old entry, scrolls towards `to` and scales the row back down. */
    internal suspend fun animateRankShift(binding: ActivityApAnimateDialogBinding,
                                          adapter: ApLeaderBoardAnimateAdapter,
                                          manager: LinearLayoutManager,
                                          from: Int,
                                          to: Int,
                                          duration: Long) {
        // A negative from is clamped to 0; offset 0 puts that position at the top of the list.
        manager.scrollToPositionWithOffset(if (from < 0) 0 else from, DEFAULT_OFFSET)
        delay(100)

        // Reset to 1 so the scale-up always starts from normal size.
        binding.centerMine.setScaleX(1f)
        binding.centerMine.setScaleY(1f)

        val scaleUpAnimeDuration = 300L
        // ① scale up "me" at rank `from`
        binding.centerMine.animate()
            .apply {
                setUpdateListener(ScaleUpCancelListener(this@ApLeaderBoardAnimateDialog))
                setInterpolator(LinearInterpolator())
                setDuration(scaleUpAnimeDuration)
                scaleX(1.2f)
                scaleY(1.2f)
            }.start()
        // The ViewPropertyAnimator is not awaited, so the coroutine waits its 300 ms plus 50 ms
        // before touching the list.
        delay(scaleUpAnimeDuration + 50L)

        // ② remove the item at `from + 2`
        val left = if (from < to) {
            val readjust = 1
            adapter.removeAt(from + 2)
            to - readjust
        } else {
            adapter.removeAt(from + 2)
            to
        }
        // ③ scroll from 'from' until we reach toIndex
        animateScroll(binding, from, left, duration)

        // Forced to 1.2 in case the scale-up was cancelled early, so the scale-down always starts
        // from the enlarged size.
        binding.centerMine.setScaleX(1.2f)
        binding.centerMine.setScaleY(1.2f)

        val scaleDownAnimeDuration = 300L
        // ④ scale down "me" at `to`
        binding.centerMine.animate()
            .apply {
                setUpdateListener(ScaleDownCancelListener(this@ApLeaderBoardAnimateDialog))
                setInterpolator(LinearInterpolator())
                setDuration(scaleDownAnimeDuration)
                scaleX(1f)
                scaleY(1f)
            }.start()
        delay(scaleDownAnimeDuration + 50L)
    }

    /** Smoothly scroll vertically from `from` to `to` over `duration` ms. */
    private suspend fun animateScroll(
        binding: ActivityApAnimateDialogBinding,
        from: Int,
        to: Int,
        duration: Long
    ) {
        // Distance is a fixed dpToPx(70) per slot, not measured rows; with from=3 and to=7 the
        // animator covers four slots. RankScrollListener picks the direction.
        val slots = kotlin.math.abs(to - from)
        val totalPx = DensityUtils.dpToPx(Utils.getApp(), 70) * slots

        // When from equals to, nothing scrolls and the method returns without waiting.
        if (from != to) {
            // Shared with RankScrollListener, which stores each frame's value here so it scrolls
            // only by the difference; the deltas add up to totalPx.
            val lastValue = Ref.IntRef()
            ValueAnimator
                .ofInt(0, totalPx)
                .apply {
                    interpolator = AccelerateDecelerateInterpolator()
                    addUpdateListener(RankScrollListener(this@ApLeaderBoardAnimateDialog, lastValue, from, to, binding))
                    setDuration(duration)
                    start()
                }
            // wait a little longer than the animation runs
            val buffer = 50
            // delay throws if the scope is cancelled during the wait, stopping the sequence here.
            delay(duration + buffer)
        }
    }

    companion object {

        // binds the user's own rank row
        @SuppressLint("DefaultLocale")
        internal fun bindMyRank(b: ActivityApAnimateDialogBinding, item: Ranking) {
            b.tvRank.text = String.format("%d", item.ranking)
            b.tvMineRank.text = String.format("%d", item.ranking)
            b.tvMineName.text = item.nickname.orEmpty()
            b.ivMineAvatar.loadResource(item.avatar.orEmpty().ifBlank { R.drawable.ic_user_default })
            b.tvMineSchool.text = item.school
            b.tvMineSchool.isVisible = item.school?.isNotBlank() ?: false
            val builder = SpanUtils.with(b.tvMineXp)
            builder.append(item.getRankScore("xp"))
            builder.setBold()
            builder.append(" xp")
            builder.create()
        }

        private const val DEFAULT_OFFSET = 0
    }
}
