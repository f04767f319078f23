/*
 * Shows a vertical list made of game units, each followed by its step items, plus an optional
 * bottom text item, and draws tips over the list through BriraVioDecoration. bindSubject builds
 * the flat item list from a GameSubject and gives each unit a theme color and each step a status.
 * It also places image tips in the decoration's endTips at fixed step intervals. After the adapter
 * applies the list, scrollToCurrentStep may scroll to the selected step. On each scroll,
 * updateStepPopups rebuilds startTips for the visible steps and updateVisibleUnit reports the top
 * unit through onScrollShowTopBanner.
 */
package com.draratec.torralin.common.views.game

import density.DensityUtils
import app.ui2.unboxIntOrZero
import ui.throttle.setThrottledChildClickListener

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.draratec.torralin.common.R
import com.draratec.torralin.common.binder.AdapterTypeItem
import com.draratec.torralin.common.databinding.ViewGameProcessBinding
import com.draratec.torralin.common.kts.dpToPx
import com.draratec.torralin.common.network.model.GameSubject
import com.draratec.torralin.common.network.model.GameUnit
import com.draratec.torralin.strings.R as StringR

import kotlin.math.abs
import kotlin.math.roundToInt

class GameProcessView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    /**
     * Inflates with this view as parent, so the layout's children are added directly to this
     * ConstraintLayout.
     */
    private val binding = ViewGameProcessBinding.inflate(LayoutInflater.from(context), this)
    private val processAdapter: GameProcessAdapter by lazy { GameProcessAdapter() }
    private val popupDecoration: BriraVioDecoration by lazy { BriraVioDecoration(context) }

    /**
     * Colors are picked by unit position modulo the list size, so the cycle repeats for long unit
     * lists.
     */
    private val themeList: List<Int> by lazy { ThemeManager.getThemeColorResList() }

    // 缓存已分配主题色，key 为单元的 unitDesc，重新绑定时复用
    private val themeColorCache = HashMap<String, Int>()

    /**
     * The cast runs on every access, so rv_items must hold a LinearLayoutManager or this throws
     * ClassCastException.
     */
    private val layoutManager: LinearLayoutManager
        get() = (binding.rvItems.layoutManager as LinearLayoutManager)

    /**
     * Last unit passed to onScrollShowTopBanner; it is compared by equality so the callback fires
     * only when the unit changes.
     */
    private var selectedUnit: GameUnit? = null
    var onUnitStepClick: ((item: GameProcessItem) -> Unit)? = null
    var onScrollShowTopBanner: ((unit: GameUnit) -> Unit)? = null

    companion object {
        const val ZERO: Int = 0
    }

    init {
        // With no item animator, submitList moves items to their new positions at once.
        binding.rvItems.itemAnimator = null
        // The 60dp top padding, drawn into because clipToPadding is false, is also the fallback
        // scroll offset in scrollToCurrentStep.
        binding.rvItems.setPadding(binding.rvItems.paddingLeft, dpToPx(60f), binding.rvItems.paddingRight, binding.rvItems.paddingBottom)
        binding.rvItems.clipToPadding = false
        binding.rvItems.addItemDecoration(popupDecoration, -1)
        binding.rvItems.adapter = processAdapter
        binding.rvItems.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int,
            ) {
                // findFirst/LastVisibleItemPosition return -1 when nothing is laid out, so both
                // are clamped to 0.
                val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition().coerceAtLeast(0)
                val lastVisiblePosition = layoutManager.findLastVisibleItemPosition().coerceAtLeast(0)
                updateStepPopups(firstVisiblePosition, lastVisiblePosition)
                updateVisibleUnit(firstVisiblePosition, lastVisiblePosition)
            }
        })
        // onAttachedToWindow repeats these two steps, so a view that is detached and reattached
        // gets back what onDetachedFromWindow released.
        popupDecoration.recyclerView = binding.rvItems
        popupDecoration.tipLayout.value.start()
        // Only clicks on the iv_step child of step items are forwarded; items whose entity is not
        // a GameProcessItem are ignored.
        processAdapter.setThrottledChildClickListener(R.id.iv_step) { adapter, _, position ->
            val item = adapter.getItem(position)?.entity as? GameProcessItem ?: return@setThrottledChildClickListener
            onUnitStepClick?.invoke(item)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        popupDecoration.recyclerView = binding.rvItems
        popupDecoration.tipLayout.value.start()
    }

    /**
     * This drops the view reference and cancels the tip animation started on attach.
     */
    override fun onDetachedFromWindow() {
        popupDecoration.recyclerView = null
        popupDecoration.tipLayout.value.cancel()
        super.onDetachedFromWindow()
    }

    // 列表项类型：0 为步骤项，1 为单元项，2 为底部项
    fun updateVisibleUnit(firstVisiblePosition: Int, lastVisiblePosition: Int) {
        // Picks the unit from the first visible item: a header gives its own unit, the bottom item
        // gives none, and a step gives the unit that owns it.
        val visibleItem = processAdapter.getItem(firstVisiblePosition)
        val visibleUnit = when (visibleItem?.type) {
            1 -> visibleItem.entity as GameUnit
            2 -> null
            else -> (visibleItem?.entity as? GameProcessItem)?.unit
        }
        // At the end of the list the last unit may never reach the top, so the unit of the last
        // step item is reported instead.
        if (lastVisiblePosition == processAdapter.itemCount - 1) {
            val unit = processAdapter.items.lastOrNull { it.type == 0 }?.entity as? GameProcessItem
            if (unit != null && selectedUnit != unit.unit) {
                selectedUnit = unit.unit
                selectedUnit?.let { onScrollShowTopBanner?.invoke(it) }
            }
            return
        }

        // When the bottom item is at the top and the list is not at its end, the previous
        // selection is kept.
        if (visibleUnit == null) {
            return
        }
        if (visibleUnit != selectedUnit) {
            selectedUnit = visibleUnit
            selectedUnit?.let { onScrollShowTopBanner?.invoke(it) }
        }
    }

    fun bindSubject(subject: GameSubject?, scrollToCurrent: Boolean, learningPathText: String?) {

        // A null subject leaves the current list and tips untouched.
        subject ?: return
        // Both tip maps are keyed by adapter position, so they are cleared before positions are
        // rebuilt.
        popupDecoration.startTips.clear()
        popupDecoration.endTips.clear()
        val newItems = mutableListOf<AdapterTypeItem<Any>>()
        val unitList = subject.unitList ?: emptyList()
        // A currentUnitId of 0 falls back to the first unit.
        val currentUnitId = if (subject.currentUnitId == 0L && unitList.isNotEmpty()) {
            unitList.first().unitId
        } else {
            subject.currentUnitId
        }
        val currentUnitItem = unitList.firstOrNull { it.unitId == currentUnitId }
        // Becomes 0 when the current unit is missing or has no stage index.
        val currentStageIdx = currentUnitItem?.currentStageIdx.unboxIntOrZero()

        unitList.forEachIndexed { unitIndex, gameUnit ->
            val isCurrent = gameUnit.unitId == currentUnitId
            val apLevels = gameUnit.apLevel ?: listOf()
            // Colors are cached by unitDesc, so a unit keeps its color across rebinds even if its
            // position changes. With four colors, a new unit at index 5 gets themeList[1].
            gameUnit.themeColor = themeColorCache.getOrPut(gameUnit.unitDesc) {
                ColorUtils.getColor(themeList[unitIndex % themeList.size])
            }
            val unitItem = AdapterTypeItem<Any>(gameUnit, 1, gameUnit.unitId.toString())
            newItems.add(unitItem)

            // Each tutorId yields one step, and apLevels is matched to steps by index; it may be
            // shorter, and then taskItem is null.
            val stepItems = gameUnit.tutorIdList.mapIndexed { stepIndex, tutorId ->
                val taskItem = apLevels.getOrNull(stepIndex)
                // Gives the index of the last level with status 1, or 0 if there is none. If that
                // level is the final one and finishCount equals questionCount, Int.MAX_VALUE is
                // used instead so no step matches. Example: statuses [1,1,0] give 1.
                val currentFinishIdx = if (taskItem != null) {
                    apLevels.lastOrNull { it.status == 1 }?.let {
                        if (it != apLevels.last() || it.finishCount != it.questionCount) {
                            apLevels.indexOf(it)
                        } else {
                            Int.MAX_VALUE
                        }
                    } ?: 0
                } else {
                    null
                }
                // 步骤状态：0 已完成，1 未完成，2 当前选中，4 当前进度
                val curStage = if (taskItem != null) {
                    // Order of precedence: the subject's current stage in the current unit, then
                    // the progress marker, then steps before the unit's own currentStageIdx, then
                    // the level's own status.
                    if (isCurrent && stepIndex == currentStageIdx) {
                        2
                    } else if (stepIndex == currentFinishIdx) {
                        4
                    } else if (stepIndex < gameUnit.currentStageIdx) {
                        0
                    } else {
                        if (taskItem.status != 0) 0 else 1
                    }
                } else {
                    // Without a level, the progress marker is the unit's own currentStageIdx.
                    if (isCurrent && stepIndex == currentStageIdx) {
                        2
                    } else {
                        if (stepIndex == gameUnit.currentStageIdx) {
                            4
                        } else {
                            if (stepIndex < gameUnit.currentStageIdx) {
                                0
                            } else {
                                1
                            }
                        }
                    }
                }
                val stepItem = if (taskItem != null) {
                    // Counts come from the level when there is one and from the unit's stage
                    // totals otherwise; unitIndex is stored 1-based.
                    GameProcessItem(tutorId, gameUnit, taskItem.finishCount, taskItem.questionCount, curStage, unitIndex + 1, stepIndex, taskItem, apLevels)
                } else {
                    GameProcessItem(tutorId, gameUnit, gameUnit.stageFinishSteps, gameUnit.stageAllSteps, curStage, unitIndex + 1, stepIndex, null, apLevels)
                }

                // The key combines unit, step index and tutor, so repeated tutor ids across units
                // stay distinct.
                val key = "${gameUnit.unitId}-${stepIndex}-${tutorId}"
                AdapterTypeItem<Any>(stepItem, 0, key)
            }
            newItems.addAll(stepItems)

        }

        // The !! follows from the non-blank check just above.
        if (learningPathText.isNullOrBlank().not()) {
            val bottomItem = AdapterTypeItem<Any>(learningPathText!!, 2, "bottom-item")
            newItems.add(bottomItem)
        }

        // Skips the bottom item and the step just before it. Because each unit header shifts the
        // index by one and unitIndex is 1-based, index - unitIndex counts the step items before
        // this one across the whole list.
        newItems.forEachIndexed { index, item ->
            val entity = item.entity
            val nextData = newItems.getOrNull(index + 1)
            if (item.type != 2 && nextData?.type != 2 && entity is GameProcessItem) {
                val currProgress = index - entity.unitIndex
                val curve = GameProcessAdapter.ProgressCurve.pulseScale(currProgress)
                // Only every third step qualifies, and absDiff keeps those where currProgress + 1
                // is 3 or 9 mod 12. So currProgress 2 gives unitDiff 3 and passes, 5 gives 6 and
                // fails, and 8 passes.
                if ((currProgress + 1) % 3 == 0) {
                    val unitDiff = ((currProgress + 1) % 12)
                    val absDiff = abs(12 - unitDiff)
                    if (absDiff == 3 || absDiff == 9) {
                        // The tip goes after this step; if that slot is a unit header, it moves
                        // one further.
                        var inserIdx = index + 1
                        if (newItems.getOrNull(inserIdx)?.type == 1) {
                            inserIdx++
                        }
                        // The tip is shifted by -60dp when a unit header follows the slot, by
                        // +60dp when one precedes it, and stays centred otherwise.
                        val leftHasUnit = newItems.getOrNull(inserIdx + 1)?.type == 1
                        val rightHasUnit = newItems.getOrNull(inserIdx - 1)?.type == 1
                        val offsetX = if (leftHasUnit) {
                            DensityUtils.dp2px(Utils.getApp(), -60)
                        } else {
                            if (rightHasUnit) {
                                DensityUtils.dp2px(Utils.getApp(), 60)
                            } else {
                                0
                            }
                        }

                        val endTips = popupDecoration.endTips
                        // A position that already has a tip keeps it.
                        if (!endTips.contains(inserIdx)) {
                            // Entries of textPaint.value are cycled by slot position and decoded
                            // as resource ids.
                            val resc = popupDecoration.textPaint.value[inserIdx % popupDecoration.textPaint.value.size]
                            val cacheKey = "img:$resc"
                            // Each resource is decoded and scaled once while bitmapCache holds its
                            // key.
                            val bitmap = popupDecoration.bitmapCache.getOrPut(cacheKey) {
                                BitmapFactory.decodeResource(popupDecoration.context.resources, resc).let { source ->
                                    val size = popupDecoration.baseWidth.value
                                    var targetWidth = size.roundToInt()
                                    // A zero-sized source is returned unscaled, which avoids
                                    // dividing by zero in ratio.
                                    if (source.width == 0 || source.height == 0) {
                                        return@let source
                                    }
                                    val ratio = source.width.toFloat() / source.height

                                    // 计算目标高度
                                    var targetHeight = size.roundToInt()

                                    // 判断图片横竖
                                    val isLandscape = source.width > source.height

                                    // The longer side is fitted to baseWidth. With baseWidth 100,
                                    // a 200x100 source has ratio 2 and becomes 100x50, and a
                                    // 100x200 source becomes 50x100. A square counts as portrait
                                    // and stays square.
                                    if (isLandscape) {
                                        // 横图：高度需要按比例缩小
                                        targetHeight = (targetWidth / ratio).roundToInt()
                                    } else {
                                        // 竖图：按比例计算宽度
                                        targetWidth = (targetHeight * ratio).roundToInt()
                                    }

                                    // 计算缩放比例并缩放
                                    val scaleX = targetWidth.toFloat() / source.width
                                    val scaleY = targetHeight.toFloat() / source.height

                                    val matrix = Matrix().apply {
                                        postScale(scaleX, scaleY)
                                    }
                                    // 创建缩放后的 Bitmap
                                    Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
                                }
                            }
                            // The tip uses the scale curve of the step that triggered it, not of
                            // the slot it is drawn at.
                            endTips[inserIdx] = BriraVioDecoration.TipBitmap(bitmap, curve, offsetX)
                        }
                    }
                }
            }
        }
        // Scrolling waits for the list to be applied, so the positions it looks up refer to
        // newItems.
        processAdapter.submitList(newItems) { scrollToCurrentStep(scrollToCurrent) }
    }

    fun updateStepPopups(firstVisiblePosition: Int, lastVisiblePosition: Int) {
        // Returns when first and last are both 0, which includes the clamped case where nothing is
        // laid out.
        if (firstVisiblePosition == lastVisiblePosition && firstVisiblePosition == 0) {
            return
        }
        // startTips holds only the visible range and is rebuilt from scratch on each call.
        popupDecoration.startTips.clear()
        processAdapter.items.forEachIndexed { index, item ->
            if (index in firstVisiblePosition..lastVisiblePosition && item.type == 0) {
                val data = item.entity as GameProcessItem
                // Uses the same per-step curve as bindSubject, so text tips scale like image tips.
                val curve = GameProcessAdapter.ProgressCurve.pulseScale(index - data.unitIndex)
                val unit = data.unit
                when (data.type) {
                    2 -> {
                        // themeColor was set on the unit by bindSubject, so text tips match their
                        // unit's color.
                        popupDecoration.cacheTip(index, StringUtils.getString(StringR.string.game_start), curve, unit.themeColor)
                    }

                    4 -> {
                        popupDecoration.cacheTip(index, StringUtils.getString(StringR.string.game_jump_here), curve, unit.themeColor)
                    }

                    else -> {
                    }
                }
            }
        }
    }

    private fun scrollToCurrentStep(scrollToCurrent: Boolean) {
        // Finds the first step with status 2; if there is none, nothing is scrolled or refreshed.
        processAdapter.items.firstOrNull {
            it.type == 0 && (it.entity as GameProcessItem).type == 2
        }?.let {
            if (scrollToCurrent) {
                val index = processAdapter.itemIndexOfFirst(it)
                if (index != -1) {
                    // The item above the target, usually its unit header, sets the offset so that
                    // item stays in view. When it is not laid out, the top padding is used
                    // instead.
                    val currentViewHolder = binding.rvItems.findViewHolderForAdapterPosition(index - 1)
                    val currentViewHeight = (currentViewHolder?.itemView?.height ?: binding.rvItems.paddingTop)

                    layoutManager.scrollToPositionWithOffset(
                        index,
                        currentViewHeight - 10,
                    )
                }
            }
            // Popups and the banner unit are refreshed from the layout manager's current
            // positions, since bindSubject cleared startTips.
            val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition().coerceAtLeast(0)
            val lastVisiblePosition = layoutManager.findLastVisibleItemPosition().coerceAtLeast(0)
            updateStepPopups(firstVisiblePosition, lastVisiblePosition)
            updateVisibleUnit(firstVisiblePosition, lastVisiblePosition)
        }
    }

}
