/*
 * Lets the user pick favourite subjects from the full catalog and hands the picks back to the
 * caller. The caller sends its current choice as a "|"-separated string of integer keys.
 * initIntentData parses that string into viewModel.selectedSubjects. initData then builds one
 * Subject row for each catalog entry, in catalog order. Confirming returns the chosen rows with
 * RESULT_OK, while back only finishes without setting a result.
 */
package com.draratec.torralin.home.account.edit.subject

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.touch.DebouncedClickListener
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.ActivityFavoriteSubjectBinding
import com.draratec.torralin.splash.welcome.step.Subject
import com.draratec.torralin.splash.welcome.step.SubjectCatalog
import kotlin.lazy
import ui.listeners.ItemClickListener

class FavoriteSubjectActivity : BaseViewModelActivity<ActivityFavoriteSubjectBinding, FavoriteSubjectViewModel>() {
   /**
    * Created on first use, which happens in initView when it is attached to the list.
    */
   internal val adapter by lazy { FavoriteSubjectAdapter() }

   override fun initView() {
      binding.backIv.setOnClickListener(object : DebouncedClickListener(200L) {
         override fun onDebouncedClick(v: View) {
            finish()
         }
      })
      // With no item animator, rows redrawn after a toggle change without an animation.
      binding.rvItems.itemAnimator = null
      binding.rvItems.adapter = adapter
      // A tapped subject flips its chosen flag (the rows are redrawn).
      adapter.addOnItemChildClickListener(R.id.cl_subject, ItemClickListener(this, 0))

      binding.confirmTv.setOnClickListener(object : DebouncedClickListener(200L) {
         override fun onDebouncedClick(v: View) {
            val replyIntent = Intent()
            val activity = this@FavoriteSubjectActivity
            // Keeps catalog order. If nothing is chosen, the caller still gets RESULT_OK with an
            // empty array.
            val chosen = activity.adapter.items.filter { it.isChoose }
            // The reply holds Subject objects, not the "|"-separated key string this screen
            // received.
            replyIntent.putExtra("subject", chosen.toTypedArray())
            activity.setResult(Activity.RESULT_OK, replyIntent)
            activity.finish()
         }
      })
   }

   override fun initData() {
      // Mark every known subject as chosen if it was passed in by the caller
      adapter.submitList(SubjectCatalog.orderedSubjects.map {
         // Matched on key, so selectedSubjects must be set by initIntentData first.
         Subject(it.name, it.icon, it.key, viewModel.selectedSubjects.contains(it.key))
      })
   }

   override fun initIntentData(intent: Intent, bundle: Bundle, wasRecreated: Boolean) {
      // For example, "3|7|x" gives [3, 7] because non-numeric parts are dropped. A missing extra
      // gives an empty list, so no row starts chosen.
      viewModel.selectedSubjects = intent.getStringExtra("subject").orEmpty()
         .split("|").mapNotNull { it.toIntOrNull() }
   }
}
