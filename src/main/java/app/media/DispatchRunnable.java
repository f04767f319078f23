/*
 * Carries an integer kind plus an untyped receiver and argument, and when run casts both to the
 * types that kind expects and calls the matching handler. MediaSaver posts it to the main thread
 * with kind 0 to report a save result. Kinds 0 to 10 each have their own branch, and every other
 * value falls to the default branch, which prunes capture listeners. The constructor does no
 * checking, so a receiver or argument that does not fit the kind only shows up as a
 * ClassCastException inside run.
 */
package app.media;

import android.content.Context;
import android.hardware.camera2.TotalCaptureResult;
import android.text.TextUtils;

import androidx.camera.core.impl.G_2;
import androidx.camera.core.impl.m0_2;

import com.ironsource.ck;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.rh;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.caldazo.chatview.ChatListViewInterface;
import com.caldazo.chatview.entity.ChatListEventClick;
import com.caldazo.tutor.TutorInterface;
import com.caldazo.tutor.entity.TutorEventEntity;

import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener._AdvanceMsgListener;
import io.openim.android.sdk.listener._FriendshipListener;
import io.openim.android.sdk.models.FriendApplicationInfo;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.utils.CommonUtil;

import java.util.HashSet;

import app.image.TargetHolder;
import app.listener.Listener;
import app.camera.CaptureRegistry;
import app.future.ResultFuture;
import app.work.OwnerCallback;

/**
 * Runs one of several deferred actions, chosen by {@link #kind}, on the given receiver and argument.
 */
public final class DispatchRunnable implements Runnable {
   /**
    * Selects the branch in run and so fixes how receiver and argument are cast.
    */
   public final int kind;
   public final Object receiver;
   public final Object argument;

   public DispatchRunnable(int kind, Object receiver, Object argument) {
      this.kind = kind;
      this.receiver = receiver;
      this.argument = argument;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0: {
            TargetHolder holder = (TargetHolder)this.receiver;
            // The listener is looked up at run time by holder.key, so if none is registered for
            // that key by then, the result is dropped silently.
            Listener listener = (Listener)holder.listeners.get(holder.key);
            if (listener != null) {
               String path = (String)this.argument;
               // TextUtils.isEmpty treats null as empty, so the null that MediaSaver passes on
               // failure ends in onSaveFailed, while a directory string such as the Pictures path
               // ends in onSaveSuccess.
               if (!TextUtils.isEmpty(path)) {
                  listener.onSaveSuccess(path);
               } else {
                  listener.onSaveFailed();
               }
            }
            return;
         }
         case 1: {
            TutorEventEntity eventEntity = (TutorEventEntity)this.argument;
            TutorInterface.dispatchShareImageExport((TutorInterface)this.receiver, eventEntity);
            return;
         }
         case 2: {
            m0_2.a_2 observer = (m0_2.a_2)this.receiver;
            // The value is forwarded only while observer.a.get() is true; otherwise the argument
            // is ignored.
            if (observer.a.get()) {
               m0_2.b_2 result = (m0_2.b_2)this.argument;
               G_2.a_2 value = result.a;
               observer.b.a(value);
            }
            return;
         }
         // Kinds 3 to 9 only cast the pair and hand it to a static method. For kind 5 that method
         // belongs to the argument's type and takes the Context receiver first.
         case 3:
            ck.t((ck)this.receiver, (LevelPlayAdInfo)this.argument);
            return;
         case 4:
            rh.b((rh)this.receiver, (IronSourceError)this.argument);
            return;
         case 5:
            com.vungle.ads.internal.util.a_2.b((Context)this.receiver, (com.vungle.ads.internal.util.a_2)this.argument);
            return;
         case 6: {
            ChatListEventClick eventClick = (ChatListEventClick)this.argument;
            ChatListViewInterface.dispatchMessageErrorIconClick((ChatListViewInterface)this.receiver, eventClick);
            return;
         }
         case 7:
            _AdvanceMsgListener.a((_AdvanceMsgListener)this.receiver, (Message)this.argument);
            return;
         case 8:
            _FriendshipListener.g((_FriendshipListener)this.receiver, (FriendApplicationInfo)this.argument);
            return;
         case 9: {
            Exception exception = (Exception)this.argument;
            CommonUtil.f((OnBase)this.receiver, exception);
            return;
         }
         case 10: {
            Runnable runnable = (Runnable)this.receiver;
            // The future to complete is taken from the OwnerCallback's this$0 field rather than
            // from the callback itself.
            ResultFuture callback = ((OwnerCallback)this.argument).this$0;

            try {
               runnable.run();
               // onSuccess sits inside the try, so an Exception thrown by onSuccess itself is also
               // passed to onError. Errors that are not Exceptions propagate out of run.
               callback.onSuccess(null);
            } catch (Exception exception) {
               callback.onError(exception);
            }
            return;
         }
         default: {
            // Drop the listeners that report completion for this capture result.
            CaptureRegistry.Registry registry = (CaptureRegistry.Registry)this.receiver;
            // Matches are collected into a separate set first, because removing from the HashSet
            // while the for-each loop iterates it would throw ConcurrentModificationException.
            HashSet<CaptureRegistry.CaptureListener> completedListeners = new HashSet<>();
            HashSet<CaptureRegistry.CaptureListener> listeners = registry.listeners;
            for (CaptureRegistry.CaptureListener captureListener : listeners) {
               if (captureListener.isComplete((TotalCaptureResult)this.argument)) {
                  completedListeners.add(captureListener);
               }
            }
            // removeAll is skipped when nothing completed, so the common case leaves the set
            // untouched.
            if (!completedListeners.isEmpty()) {
               listeners.removeAll(completedListeners);
            }
            return;
         }
      }
   }
}
