/*
 * Holds typed references to the views of the activity_earn_reward layout, so calling code reads
 * fields instead of doing its own lookups. Both inflate overloads build the tree from that layout
 * and pass its root to bind. bind can also be called on its own, on a root inflated elsewhere.
 * bind finds all 31 required child views by id in a fixed order, then hands them with the root to
 * the private constructor, which stores each once in a final field. If any lookup fails, no
 * binding is built and an exception names the first missing id.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.draratec.torralin.common.views.textView.WeightTextView;
import com.draratec.torralin.common.views.usage.UsageCapsuleView;
import com.draratec.torralin.home.R;
import com.draratec.torralin.reward.StudyGroupTaskView;
import com.draratec.torralin.reward.TaskView;
import com.draratec.torralin.reward.checkin.DailyCheckInView;

/**
 * The constructor is private, so bind is the only way to get an instance, and every instance has
 * all of its fields non-null. The fields are filled once, at bind time, so views added, removed or
 * replaced in the tree later are not reflected here.
 */
public final class ActivityEarnRewardBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot. bind casts it to ConstraintLayout, so a layout whose
   * root is another type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the first of thirteen TaskView fields. All fields are public and final, so callers may
   * configure the views but cannot swap in other instances.
   */
  @NonNull
  public final TaskView apQuestTask;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final DailyCheckInView checkInView;

  @NonNull
  public final TaskView commentTask;

  @NonNull
  public final AppCompatImageView earnRewardIv;

  @NonNull
  public final WeightTextView earnTitleTv;

  /**
   * Typed only as View, so any call beyond the View API needs a cast by the caller.
   */
  @NonNull
  public final View highValueDashLine;

  @NonNull
  public final WeightTextView highValueTv;

  @NonNull
  public final TaskView instagramTask;

  @NonNull
  public final TaskView joinDiscordTask;

  @NonNull
  public final WeightTextView moreUsageTv;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TaskView newsletterShareIgTask;

  @NonNull
  public final TaskView newsletterSubscribeTask;

  @NonNull
  public final TaskView pluginTask;

  @NonNull
  public final TaskView questionnaireTask;

  @NonNull
  public final WeightTextView saleTv;

  @NonNull
  public final TaskView scholarshipTask;

  /**
   * The only ComposeView in this binding; it shows whatever is passed to its setContent, which the
   * layout alone does not supply.
   */
  @NonNull
  public final ComposeView secretTask;

  @NonNull
  public final TaskView shareTask;

  @NonNull
  public final WeightTextView shareTaskBubble;

  @NonNull
  public final StudyGroupTaskView studyGroupTask;

  @NonNull
  public final WeightTextView taskEarnOrdinaryRewardTv;

  /**
   * bind only checks that this container exists, not which children it holds or how many.
   */
  @NonNull
  public final LinearLayoutCompat taskLl;

  @NonNull
  public final TaskView tiktokTask;

  @NonNull
  public final ConstraintLayout titleCl;

  @NonNull
  public final WeightTextView tvNewsletter;

  @NonNull
  public final ConstraintLayout upgradeCl;

  @NonNull
  public final TaskView upgradeTask;

  @NonNull
  public final UsageCapsuleView usageCapsule;

  @NonNull
  public final TaskView watchAdTask;

  /**
   * Arguments must keep the same order as the call in bind. Many share a type (thirteen TaskView,
   * seven WeightTextView), so swapping two of them still compiles but binds each field to the
   * wrong view.
   */
  private ActivityEarnRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TaskView apQuestTask, @NonNull AppCompatImageView backIv,
      @NonNull DailyCheckInView checkInView, @NonNull TaskView commentTask,
      @NonNull AppCompatImageView earnRewardIv, @NonNull WeightTextView earnTitleTv,
      @NonNull View highValueDashLine, @NonNull WeightTextView highValueTv,
      @NonNull TaskView instagramTask, @NonNull TaskView joinDiscordTask,
      @NonNull WeightTextView moreUsageTv, @NonNull NestedScrollView nestedScrollView,
      @NonNull TaskView newsletterShareIgTask, @NonNull TaskView newsletterSubscribeTask,
      @NonNull TaskView pluginTask, @NonNull TaskView questionnaireTask,
      @NonNull WeightTextView saleTv, @NonNull TaskView scholarshipTask,
      @NonNull ComposeView secretTask, @NonNull TaskView shareTask,
      @NonNull WeightTextView shareTaskBubble, @NonNull StudyGroupTaskView studyGroupTask,
      @NonNull WeightTextView taskEarnOrdinaryRewardTv, @NonNull LinearLayoutCompat taskLl,
      @NonNull TaskView tiktokTask, @NonNull ConstraintLayout titleCl,
      @NonNull WeightTextView tvNewsletter, @NonNull ConstraintLayout upgradeCl,
      @NonNull TaskView upgradeTask, @NonNull UsageCapsuleView usageCapsule,
      @NonNull TaskView watchAdTask) {
    // Each assignment stores a reference to a view in the tree, so keeping this binding alive also
    // keeps that tree reachable.
    this.rootView = rootView;
    this.apQuestTask = apQuestTask;
    this.backIv = backIv;
    this.checkInView = checkInView;
    this.commentTask = commentTask;
    this.earnRewardIv = earnRewardIv;
    this.earnTitleTv = earnTitleTv;
    this.highValueDashLine = highValueDashLine;
    this.highValueTv = highValueTv;
    this.instagramTask = instagramTask;
    this.joinDiscordTask = joinDiscordTask;
    this.moreUsageTv = moreUsageTv;
    this.nestedScrollView = nestedScrollView;
    this.newsletterShareIgTask = newsletterShareIgTask;
    this.newsletterSubscribeTask = newsletterSubscribeTask;
    this.pluginTask = pluginTask;
    this.questionnaireTask = questionnaireTask;
    this.saleTv = saleTv;
    this.scholarshipTask = scholarshipTask;
    this.secretTask = secretTask;
    this.shareTask = shareTask;
    this.shareTaskBubble = shareTaskBubble;
    this.studyGroupTask = studyGroupTask;
    this.taskEarnOrdinaryRewardTv = taskEarnOrdinaryRewardTv;
    this.taskLl = taskLl;
    this.tiktokTask = tiktokTask;
    this.titleCl = titleCl;
    this.tvNewsletter = tvNewsletter;
    this.upgradeCl = upgradeCl;
    this.upgradeTask = upgradeTask;
    this.usageCapsule = usageCapsule;
    this.watchAdTask = watchAdTask;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, matching the cast made in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater does not turn the root's layout_ attributes into
   * LayoutParams; whatever adds the root later has to supply them.
   */
  @NonNull
  public static ActivityEarnRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityEarnRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams from the parent
    // but still return the layout's own root; with true it would return the parent, and bind would
    // search from the wrong view.
    View root = inflater.inflate(R.layout.activity_earn_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root in both paths, so a missing id throws whether or not the root was
    // attached.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds these ids. Lookups search below rootView, so rootView
   * itself is never matched to a child id.
   */
  @NonNull
  public static ActivityEarnRewardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves its id in "id".
    int id;
    // The success path returns from inside this block, so the code after it runs only when a break
    // leaves early.
    missingId: {
      // Lookups go in alphabetical order of id name and stop at the first null. If check_in_view
      // and usage_capsule are both missing, the error names check_in_view, and usage_capsule is
      // never looked up.
      id = R.id.ap_quest_task;
      // The result's type is inferred from the variable, so a view of the wrong class under this
      // id fails with ClassCastException here, not with the missing-view error.
      TaskView apQuestTask = ViewBindings.findChildViewById(rootView, id);
      if (apQuestTask == null) {
        break missingId;
      }

      id = R.id.back_iv;
      AppCompatImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.check_in_view;
      DailyCheckInView checkInView = ViewBindings.findChildViewById(rootView, id);
      if (checkInView == null) {
        break missingId;
      }

      id = R.id.comment_task;
      TaskView commentTask = ViewBindings.findChildViewById(rootView, id);
      if (commentTask == null) {
        break missingId;
      }

      id = R.id.earn_reward_iv;
      AppCompatImageView earnRewardIv = ViewBindings.findChildViewById(rootView, id);
      if (earnRewardIv == null) {
        break missingId;
      }

      id = R.id.earn_title_tv;
      WeightTextView earnTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (earnTitleTv == null) {
        break missingId;
      }

      id = R.id.high_value_dash_line;
      View highValueDashLine = ViewBindings.findChildViewById(rootView, id);
      if (highValueDashLine == null) {
        break missingId;
      }

      id = R.id.high_value_tv;
      WeightTextView highValueTv = ViewBindings.findChildViewById(rootView, id);
      if (highValueTv == null) {
        break missingId;
      }

      id = R.id.instagram_task;
      TaskView instagramTask = ViewBindings.findChildViewById(rootView, id);
      if (instagramTask == null) {
        break missingId;
      }

      id = R.id.join_discord_task;
      TaskView joinDiscordTask = ViewBindings.findChildViewById(rootView, id);
      if (joinDiscordTask == null) {
        break missingId;
      }

      id = R.id.more_usage_tv;
      WeightTextView moreUsageTv = ViewBindings.findChildViewById(rootView, id);
      if (moreUsageTv == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.newsletter_share_ig_task;
      TaskView newsletterShareIgTask = ViewBindings.findChildViewById(rootView, id);
      if (newsletterShareIgTask == null) {
        break missingId;
      }

      id = R.id.newsletter_subscribe_task;
      TaskView newsletterSubscribeTask = ViewBindings.findChildViewById(rootView, id);
      if (newsletterSubscribeTask == null) {
        break missingId;
      }

      id = R.id.plugin_task;
      TaskView pluginTask = ViewBindings.findChildViewById(rootView, id);
      if (pluginTask == null) {
        break missingId;
      }

      id = R.id.questionnaire_task;
      TaskView questionnaireTask = ViewBindings.findChildViewById(rootView, id);
      if (questionnaireTask == null) {
        break missingId;
      }

      id = R.id.sale_tv;
      WeightTextView saleTv = ViewBindings.findChildViewById(rootView, id);
      if (saleTv == null) {
        break missingId;
      }

      id = R.id.scholarship_task;
      TaskView scholarshipTask = ViewBindings.findChildViewById(rootView, id);
      if (scholarshipTask == null) {
        break missingId;
      }

      id = R.id.secret_task;
      ComposeView secretTask = ViewBindings.findChildViewById(rootView, id);
      if (secretTask == null) {
        break missingId;
      }

      id = R.id.share_task;
      TaskView shareTask = ViewBindings.findChildViewById(rootView, id);
      if (shareTask == null) {
        break missingId;
      }

      id = R.id.share_task_bubble;
      WeightTextView shareTaskBubble = ViewBindings.findChildViewById(rootView, id);
      if (shareTaskBubble == null) {
        break missingId;
      }

      id = R.id.study_group_task;
      StudyGroupTaskView studyGroupTask = ViewBindings.findChildViewById(rootView, id);
      if (studyGroupTask == null) {
        break missingId;
      }

      id = R.id.task_earn_ordinary_reward_tv;
      WeightTextView taskEarnOrdinaryRewardTv = ViewBindings.findChildViewById(rootView, id);
      if (taskEarnOrdinaryRewardTv == null) {
        break missingId;
      }

      id = R.id.task_ll;
      LinearLayoutCompat taskLl = ViewBindings.findChildViewById(rootView, id);
      if (taskLl == null) {
        break missingId;
      }

      id = R.id.tiktok_task;
      TaskView tiktokTask = ViewBindings.findChildViewById(rootView, id);
      if (tiktokTask == null) {
        break missingId;
      }

      id = R.id.title_cl;
      ConstraintLayout titleCl = ViewBindings.findChildViewById(rootView, id);
      if (titleCl == null) {
        break missingId;
      }

      id = R.id.tv_newsletter;
      WeightTextView tvNewsletter = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsletter == null) {
        break missingId;
      }

      id = R.id.upgrade_cl;
      ConstraintLayout upgradeCl = ViewBindings.findChildViewById(rootView, id);
      if (upgradeCl == null) {
        break missingId;
      }

      id = R.id.upgrade_task;
      TaskView upgradeTask = ViewBindings.findChildViewById(rootView, id);
      if (upgradeTask == null) {
        break missingId;
      }

      id = R.id.usage_capsule;
      UsageCapsuleView usageCapsule = ViewBindings.findChildViewById(rootView, id);
      if (usageCapsule == null) {
        break missingId;
      }

      // The last lookup; getting past it means all 31 children were found.
      id = R.id.watch_ad_task;
      TaskView watchAdTask = ViewBindings.findChildViewById(rootView, id);
      if (watchAdTask == null) {
        break missingId;
      }

      // rootView is cast only after every child is found, so a root of the wrong type surfaces as
      // ClassCastException here rather than as the missing-view error.
      return new ActivityEarnRewardBinding((ConstraintLayout) rootView, apQuestTask, backIv,
          checkInView, commentTask, earnRewardIv, earnTitleTv, highValueDashLine, highValueTv,
          instagramTask, joinDiscordTask, moreUsageTv, nestedScrollView, newsletterShareIgTask,
          newsletterSubscribeTask, pluginTask, questionnaireTask, saleTv, scholarshipTask,
          secretTask, shareTask, shareTaskBubble, studyGroupTask, taskEarnOrdinaryRewardTv, taskLl,
          tiktokTask, titleCl, tvNewsletter, upgradeCl, upgradeTask, usageCapsule, watchAdTask);
    }
    // Turns the int id into its full resource name, in the form package:id/entry, so the message
    // shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a missing view must catch NullPointerException. A missing
    // back_iv, for example, gives a message ending in id/back_iv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
