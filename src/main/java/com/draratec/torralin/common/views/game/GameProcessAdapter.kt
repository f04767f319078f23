/*
 * Feeds a RecyclerView list of game-progress rows through an async differ, where each
 * AdapterTypeItem carries its own view type and an untyped entity. getItemViewType reads that
 * type, onCreateViewHolder inflates one of three bindings for types 0, 1 and 2, and
 * onBindViewHolder chooses its branch by the holder's binding class, so an item's type and its
 * entity class must agree. Progress rows show a status icon, an optional progress bar, and a bar
 * position taken from a sine curve by list position, so consecutive rows weave left and right.
 */
package com.draratec.torralin.common.views.game

import android.content.Context
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.AsyncDifferConfig
import com.chad.library.adapter4.BaseDifferAdapter
import com.draratec.torralin.common.R
import com.draratec.torralin.common.binder.AdapterTypeItem
import com.draratec.torralin.common.databinding.ViewGameProcessFinishBinding
import com.draratec.torralin.common.databinding.ViewGameProcessItemBinding
import com.draratec.torralin.common.databinding.ViewGameProcessSpliterBinding
import com.draratec.torralin.common.kts.setProgressCompat
import com.draratec.torralin.common.network.model.GameUnit
import list.adapter.BindingViewHolder
import app.diff.ItemDiffCallback
import app.briravio.GameProgressItem
import ui.layoutInflater
import kotlin.math.PI
import kotlin.math.sin

class GameProcessAdapter() :
    BaseDifferAdapter<AdapterTypeItem<Any>, BindingViewHolder<*>>(AsyncDifferConfig.Builder(ItemDiffCallback<String, AdapterTypeItem<Any>>()).build()){
    companion object{
        /**
         * View type of the progress row; onCreateViewHolder matches the same value as the literal
         * 0.
         */
        const val ITEM_TYPE = 0
    }

    object ProgressCurve {
        @JvmStatic
        fun pulseScale(index: Int): Float {
            // Maps an index onto a sine wave with a period of 12 indices, scaled to the range 0.1
            // to 0.9: index 0 gives 0.5, index 3 gives 0.9, index 6 about 0.5 and index 9 gives
            // 0.1.
            return (sin(index * (PI / 6) + 0.0) * 0.4 + 0.5).toFloat()
        }
    }

    override fun getItemViewType(position: Int, list: List<AdapterTypeItem<Any>>): Int {
        // Each item states its own type, which must be 0, 1 or 2 or onCreateViewHolder throws.
        return list[position].type
    }



    override fun onBindViewHolder(
        holder: BindingViewHolder<*>,
        position: Int,
        item: AdapterTypeItem<Any>?
    ) {
        if (item == null) return
        when (val binding = holder.binding) {
            is ViewGameProcessItemBinding -> {
                // 写进度条 item 的代码
                val entity = item.entity as? GameProgressItem ?: return
                val apLevel = entity.apLevel
                val progress = entity.progress
                val totalProgress = entity.max

                val status = entity.status
                with(binding){
                    // 初始化
                    ivProgress.isInvisible = true
                    // Holders are recycled, so the bar is hidden and zeroed first, and only the
                    // statuses that show a bar set it again below.
                    ivProgress.max = 0
                    ivProgress.progress = 0
                    when (status) {
                        1 -> {
                            ivStep.setImageResource(R.drawable.ic_level_locked)
                        }
                        2 -> {
                            ivStep.setImageResource(R.drawable.ic_level_pass)
                            ivProgress.isVisible = true
                            ivProgress.max = totalProgress
                            ivProgress.setProgressCompat(progress)
                        }
                        // Statuses 0 and 4 show the bar only when apLevel is set and the row is
                        // not yet full, for example 3 of 5 but not 5 of 5; status 2 always shows
                        // it.
                        0 -> {
                            ivStep.setImageResource(R.drawable.ic_level_pass)
                            if(apLevel!=null && totalProgress != progress){
                                ivProgress.isVisible = true
                                ivProgress.max = totalProgress
                                ivProgress.setProgressCompat(progress)
                            }
                        }
                        3  -> {
                            ivStep.setImageResource(R.drawable.ic_level_gift)
                        }
                        4  ->{
                            ivStep.setImageResource(R.drawable.ic_level_jump)
                            if(apLevel!=null && totalProgress != progress){
                                ivProgress.isVisible = true
                                ivProgress.max = totalProgress
                                ivProgress.setProgressCompat(progress)
                            }
                        }
                    }
                    // 按位置沿正弦曲线设置水平偏移
                    val params = ivProgress.layoutParams as ConstraintLayout.LayoutParams
                    // The offset rebases the wave, so a row whose position equals its offset gets
                    // index 0 and sits at bias 0.5, in the middle.
                    params.horizontalBias = ProgressCurve.pulseScale(position - entity.offset)
                    // Reassigning the params makes the view lay out again with the changed bias.
                    ivProgress.layoutParams = params
                }
            }
            is ViewGameProcessSpliterBinding -> {
                val entity = item.entity as? GameUnit ?: return
                with(binding){
                    tvUnit.text = entity.unitDesc
                    // The first row hides its divider but keeps its space, since an invisible view
                    // still takes part in layout.
                    root.isInvisible = position==0
                }
            }
            is ViewGameProcessFinishBinding -> {
                binding.ivFinishTip.text = item.entity.toString()
            }
            else -> {
                throw IllegalArgumentException("error item")
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BindingViewHolder<*> {
        return when (viewType) {
            0 -> {
                val binding = ViewGameProcessItemBinding.inflate(context.layoutInflater, parent, false)
                BindingViewHolder(binding)
            }
            1 -> {
                val binding = ViewGameProcessSpliterBinding.inflate(context.layoutInflater, parent, false)
                BindingViewHolder(binding)
            }
            2 -> {
                val binding = ViewGameProcessFinishBinding.inflate(context.layoutInflater, parent, false)
                BindingViewHolder(binding)
            }
            else -> {
                throw IllegalArgumentException("error type: $viewType")
            }
        }

    }
}
