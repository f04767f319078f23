package com.draratec.torralin.home.account.feedback.report;

import android.net.Uri;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Compares feedback image Uris with equals for both identity and content. A changed Uri therefore
 * counts as a different item, never an updated one. Non-Uri items throw ClassCastException.
 */
public final class UriDiffCallback extends DiffUtil.ItemCallback<Object> {

   @Override
   public final boolean areItemsTheSame(Object oldItem, Object newItem) {
      return ((Uri) oldItem).equals((Uri) newItem);
   }

   @Override
   public final boolean areContentsTheSame(Object oldItem, Object newItem) {
      return ((Uri) oldItem).equals((Uri) newItem);
   }
}
