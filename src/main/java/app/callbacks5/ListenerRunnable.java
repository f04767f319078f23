/*
 * Holds a kind, a target and one argument, and its run() forwards the target and argument to one
 * of eight static methods selected by kind. Those methods cover result-card and history list
 * events, interstitial and level-play ad info, an image view paired with a bitmap, platform info,
 * chat list clicks, and a conversation listener given a String. Each branch casts both values to
 * the types its kind expects, so a mismatched pair throws ClassCastException when the task runs,
 * not when it is built.
 */
package app.callbacks5;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ironsource.th;
import com.ironsource.zj;
import com.unity3d.ironsourceads.interstitial.InterstitialAd;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.vungle.ads.L_2$c;
import com.caldazo.chatview.ChatListViewInterface;
import com.caldazo.chatview.entity.ChatListEventClick;
import com.caldazo.fcard.result.FCardResultInterface;
import com.caldazo.fcard.result.entity.FCardResultEventEntity;
import com.caldazo.history.HistoryListViewInterface;
import com.caldazo.history.entity.HistoryCheckChange;

import io.openim.android.sdk.listener._ConversationListener;

import pool.PlatformInfo;

/**
 * A {@link Runnable} that passes the stored target and argument to one of several static methods,
 * chosen by the {@code kind} discriminator.
 */
public final class ListenerRunnable implements Runnable {

  /** The dispatch kind. */
  public final int kind;

  /** The dispatch target. */
  public final Object target;

  /** The event object. */
  public final Object argument;

  /**
   * Unlike DispatchRunnable, kind comes first here; the event is stored as argument without any
   * check.
   */
  public ListenerRunnable(int kind, Object target, Object event) {
    this.kind = kind;
    this.target = target;
    this.argument = event;
  }
  @Override
  public final void run() {
    Object argument = this.argument;
    Object target = this.target;
    switch (kind) {
      case 0:
        {
          FCardResultInterface.postItemClick((FCardResultInterface) target, (FCardResultEventEntity) argument);
          break;
        }

      case 1:
        {
          HistoryListViewInterface.checkChangeHistoryItem((HistoryListViewInterface) target, (HistoryCheckChange) argument);
          break;
        }

      case 2:
        {
          th.b((th) target, (InterstitialAd) argument);
          break;
        }

      case 3:
        {
          zj.i((zj) target, (LevelPlayAdInfo) argument);
          break;
        }

      case 4:
        {
          L_2$c.b((ImageView) target, (Bitmap) argument);
          break;
        }

      case 5:
        {
          com.vungle.ads.internal.platform.a_2.a((com.vungle.ads.internal.platform.a_2) target, (PlatformInfo) argument);
          break;
        }

      case 6:
        {
          ChatListViewInterface.dispatchStudyExercisesOption((ChatListViewInterface) target, (ChatListEventClick) argument);
          break;
        }

      default:
        {
          // Every kind outside 0 to 6 lands here, so the argument must be a String; this last
          // branch needs no break because nothing follows it.
          _ConversationListener.d((_ConversationListener) target, (String) argument);
        }
    }
  }
}
