/*
 * Renders each selected image Uri as a thumbnail with a delete button. Each bind loads the image
 * and attaches fresh delete and preview listeners that hold this holder and this item. A recycled
 * holder therefore reports the Uri it currently shows. The listeners call back into onDeleteClick
 * and onImageClick.
 */
package com.draratec.torralin.home.account.feedback.report

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import com.drakeet.multitype.ItemViewDelegate
import com.draratec.torralin.common.kts.loadUrl
import com.draratec.torralin.home.databinding.ItemReportImageBinding
import list.adapter.BindingViewHolder
import density.DensityUtils
import util.AppProvider

/**
 * 相册适配器
 */
class ReportImageAdapter(
    val onDeleteClick: (Int, Uri) -> Unit,
    val onImageClick: (position: Int, uri: Uri) -> Unit
): ItemViewDelegate<Uri, BindingViewHolder<ItemReportImageBinding>>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BindingViewHolder<ItemReportImageBinding> {
        return BindingViewHolder(
            ItemReportImageBinding.inflate(LayoutInflater.from(context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemReportImageBinding>, item: Uri) = with(holder){
        binding.let {

            // 加载图片
            it.image.loadUrl(url = item.toString(), radius = DensityUtils.dp2px(AppProvider.getApp(), 6))

            // 删除按钮事件
            it.deleteIv.setOnClickListener(
                DeleteImageClickListener(this@ReportImageAdapter, this, item)
            )

            // 展示按钮事件
            it.image.setOnClickListener(
                PreviewImageClickListener(this@ReportImageAdapter, this, item)
            )
        }

    }
}
