/*
 * Decides how a list of pack rows is diffed: rows match by id, their shown fields are compared one
 * by one, and a changed selection is reported as a Bundle payload carrying only the new isSelect
 * value.
 */
package com.draratec.torralin.home.account.pack

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import app.model.PackItemEntity

class ProductDiffCallback : DiffUtil.ItemCallback<PackItemEntity>() {

    override fun areItemsTheSame(
        oldItem: PackItemEntity,
        newItem: PackItemEntity
    ) = oldItem.id == newItem.id

    override fun areContentsTheSame(
        oldItem: PackItemEntity,
        newItem: PackItemEntity
    ): Boolean {

        return oldItem.name == newItem.name &&
                oldItem.payPrice == newItem.payPrice &&
                oldItem.productId == newItem.productId &&
                oldItem.reward == newItem.reward &&
                oldItem.rewardType == newItem.rewardType &&
                oldItem.isSelect == newItem.isSelect
    }

    override fun getChangePayload(
        oldItem: PackItemEntity,
        newItem: PackItemEntity
    ): Any? {
        val diffBundle = Bundle()

        // When only other fields differ, the Bundle comes back empty rather than null.
        if (oldItem.isSelect != newItem.isSelect) {
            diffBundle.putBoolean("isSelect", newItem.isSelect)
        }
        return diffBundle
    }
}
