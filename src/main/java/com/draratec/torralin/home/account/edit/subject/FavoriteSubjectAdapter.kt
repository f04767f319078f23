/*
 * Binds one Subject to a row. The row's title and icon come from the subject's string and drawable
 * resource ids.
 */
package com.draratec.torralin.home.account.edit.subject

import com.draratec.torralin.common.binder.BaseQuickBindingAdapter
import com.draratec.torralin.home.databinding.ActivityFavoriteSubjectItemBinding
import com.draratec.torralin.splash.welcome.step.Subject
import list.adapter.BindingViewHolder

class FavoriteSubjectAdapter : BaseQuickBindingAdapter<Subject, ActivityFavoriteSubjectItemBinding>() {

   override fun converted(holder: BindingViewHolder<ActivityFavoriteSubjectItemBinding>, item: Subject): Unit = with(holder) {
      val viewBinding = binding
      // Any selected-state styling in the row layout follows this flag, so a redraw shows the
      // current choice.
      viewBinding.root.isSelected = item.isChoose
      viewBinding.ivSubjectTitle.text = context.getString(item.name)
      viewBinding.ivSubjectIcon.setImageResource(item.icon)
   }
}
