/*
 * Binds each avatar string in the picker grid: the image loads from the string, the row equal to
 * selectedAvatar gets a 3 dp outline, and every other row gets none. EditProfileAvatarDialog sets
 * selectedAvatar and then rebinds all rows, so the outlines follow it. Each image also gets a
 * click handler built from the adapter and that row's item.
 */
package com.draratec.torralin.home.account.edit

import density.DensityUtils
import util.AppProvider
import android.content.res.ColorStateList
import android.view.View
import com.draratec.torralin.common.binder.BaseQuickBindingAdapter
import com.draratec.torralin.common.kts.loadResource
import com.draratec.torralin.home.databinding.ActivityEditProfileDialogItemBinding
import list.adapter.BindingViewHolder

class EditProfileAvatarAdapter : BaseQuickBindingAdapter<String, ActivityEditProfileDialogItemBinding>() {
    var selectedAvatar: String = ""

    override fun converted(holder: BindingViewHolder<ActivityEditProfileDialogItemBinding>, item: String): Unit = with(holder) {
        val binding = this.binding
        binding.ivImage.loadResource(item)
        // The selected avatar is outlined with a white stroke
        if (this@EditProfileAvatarAdapter.selectedAvatar == item) {
            binding.ivImage.setStrokeWidth(DensityUtils.dpToPx(AppProvider.getApp(), 3).toFloat())
            binding.ivImage.setStrokeColor(ColorStateList.valueOf(-1))
        } else {
            // The stroke is reset explicitly because view holders are reused, and without this a
            // recycled row would keep an old outline.
            binding.ivImage.setStrokeWidth(0.0F)
            binding.ivImage.setStrokeColor(ColorStateList.valueOf(0))
        }

        val imageView: View = binding.ivImage
        imageView.setOnClickListener(DebouncedAvatarClick(0, this@EditProfileAvatarAdapter, item))
    }
}
