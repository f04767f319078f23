/*
 * Saves the suspended state of InviteManager.getInviteCode so it can go on after its await:
 * invokeSuspend stores the resume value, flags label and calls getInviteCode again with this
 * object.
 */
package com.draratec.torralin.manager;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "com.draratec.torralin.manager.InviteManager",
   f = "InviteManager.kt",
   l = {179},
   m = "getInviteCode"
)
public final class InviteCodeContinuation extends ContinuationImpl {
   Object L$0;
   Object result;
   int label;
   final InviteManager inviteManager;

   // completion is the caller's continuation, which receives getInviteCode's final result.
   public InviteCodeContinuation(InviteManager inviteManager, ContinuationImpl completion) {
      super(completion);
      this.inviteManager = inviteManager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.inviteManager.getInviteCode(this);
   }
}
