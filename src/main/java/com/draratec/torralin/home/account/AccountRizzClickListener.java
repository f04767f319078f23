/*
 * Forwards a click on whatever view it is attached to as a programmatic click on the fragment's
 * clRizz view, so clRizz's own click handling runs.
 */
package com.draratec.torralin.home.account;

import android.view.View;

import com.draratec.torralin.home.databinding.FragmentAccountBinding;

public final class AccountRizzClickListener implements View.OnClickListener {
   public final AccountFragment fragment;

   public AccountRizzClickListener(AccountFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      ((FragmentAccountBinding) this.fragment.getBinding()).clRizz.performClick();
   }
}
