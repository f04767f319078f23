package com.draratec.torralin.home.account.invite;

import b9.F_2;
import k9.l_2;
import kotlinx.coroutines.n_2;

/**
 * Resumes a suspended caller from a result callback, chosen by kind. Kind 0 resumes with the
 * response's c() value as text. Any other kind treats the value as a Throwable, ignores it, and
 * resumes with F_2.a.
 */
public final class ResumeCallback implements l_2 {

   public final int kind;
   public final n_2 continuation;

   public ResumeCallback(n_2 continuation, int kind) {
      this.kind = kind;
      this.continuation = continuation;
   }

   @Override
   public final Object invoke(Object value) {
      int kind = this.kind;
      n_2 continuation;
      Object result;
      if (kind != 0) {
         continuation = this.continuation;
         Throwable error = (Throwable) value;
         F_2 unit = F_2.a;
         continuation.resumeWith(unit);
         result = unit;
      } else {
         L6.i_2 response = (L6.i_2) value;
         continuation = this.continuation;
         // The success path resumes only when continuation.v() returns true, while the error path
         // resumes unconditionally.
         if (continuation.v()) {
            continuation.resumeWith(String.valueOf(response.c()));
         }

         result = F_2.a;
      }

      return result;
   }
}
