/*
 * Renders the add-image tile in the image grid. The bound Uri is not used. The tile's root view
 * gets an AddImageClickListener, which calls onAddClick, and the factory in ReportActionHandler
 * wires that to the activity's addImage.
 */
package com.draratec.torralin.home.account.feedback.report

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import com.drakeet.multitype.ItemViewDelegate
import com.draratec.torralin.home.databinding.ItemSelectReportImageBinding
import list.adapter.BindingViewHolder

/**
 * 相册适配器
 */
class SelectImageAdapter(
    val onAddClick: () -> Unit
): ItemViewDelegate<Uri, BindingViewHolder<ItemSelectReportImageBinding>>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BindingViewHolder<ItemSelectReportImageBinding> {
        return BindingViewHolder(
            ItemSelectReportImageBinding.inflate(LayoutInflater.from(context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemSelectReportImageBinding>, item: Uri) = with(holder){

        binding.let {

            // 添加图片
            it.root.setOnClickListener(
                AddImageClickListener(this@SelectImageAdapter)
            )
        }
    }
}
