/*
 * Handles a tap on a child view of a School row: the tapped school goes back as the activity
 * result and the activity closes.
 */
package com.draratec.torralin.home.account.school

import android.content.Intent
import android.view.View
import com.draratec.torralin.common.network.model.School
import com.chad.library.adapter4.BaseQuickAdapter

class SchoolItemClickListener(
    private val activity: SelectSchoolActivity
) : BaseQuickAdapter.OnItemChildClickListener<School> {

    override fun onItemClick(adapter: BaseQuickAdapter<School, *>, view: View, position: Int) {
        // If there is no item at that position, the handler returns without setting a result.
        val item = adapter.getItem(position) as School? ?: return
        val intent = Intent()
        intent.putExtra("school", item)
        // -1 is Activity.RESULT_OK, so the caller reads the school from the "school" extra.
        this.activity.setResult(-1, intent)
        this.activity.finish()
    }
}
