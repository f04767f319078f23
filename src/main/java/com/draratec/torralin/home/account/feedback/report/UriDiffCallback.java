package com.draratec.torralin.home.account.feedback.report;

import android.net.Uri;

import androidx.recyclerview.widget.q_2;

/**
 * Identity and content both use Uri equality, so a changed Uri counts as removal plus insertion.
 */
public final class UriDiffCallback extends q_2.e_2 {

   @Override
   public final boolean a(Object oldItem, Object newItem) {
      return ((Uri) oldItem).equals((Uri) newItem);
   }

   @Override
   public final boolean b(Object oldItem, Object newItem) {
      return ((Uri) oldItem).equals((Uri) newItem);
   }
}
