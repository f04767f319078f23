package com.draratec.torralin.home.account.feedback.report;

import android.view.MotionEvent;
import android.view.View;

import com.draratec.torralin.home.databinding.ActivityFeedbackReportBinding;

/**
 * Lets the report's edit field keep its own touch gestures. While the field has focus, the parent
 * is told not to intercept touches, except that a scroll event hands control back.
 */
public final class EditTextTouchListener implements View.OnTouchListener {
   public final FeedbackReportActivity activity;

   public EditTextTouchListener(FeedbackReportActivity activity) {
      this.activity = activity;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      int stable = FeedbackReportActivity.$stable;
      boolean hasFocus = ((ActivityFeedbackReportBinding) this.activity.getBinding()).edit.hasFocus();
      boolean handled = false;
      if (hasFocus) {
         // Keep the parent from stealing scroll gestures while the edit field has focus.
         view.getParent().requestDisallowInterceptTouchEvent(true);
         // Masking with 0xff extracts the action code, and 8 is MotionEvent.ACTION_SCROLL. That
         // case re-enables parent interception and reports the event as consumed.
         if ((event.getAction() & 0xff) == 8) {
            view.getParent().requestDisallowInterceptTouchEvent(false);
            handled = true;
         }
      }
      // Returning false lets the view's normal touch handling run, including whenever the field
      // has no focus.
      return handled;
   }
}
