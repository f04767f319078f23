/*
 * Binds the fragment_challenge layout to typed fields for its challenge list, user view, pride
 * view and title bar under a ConstraintLayout root. inflate reads the layout and hands the result
 * to bind. bind looks up each child by id in a fixed order and either returns a fully populated
 * binding or throws, naming the first id it could not find. Every public field is therefore
 * non-null once an instance exists.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.common.views.title.MainTitleBar;
import com.draratec.torralin.home.R;
import com.draratec.torralin.home.challenge.view.ChallengeUserView;
import com.draratec.torralin.home.challenge.view.daily.ChallengeList;
import com.draratec.torralin.home.challenge.view.level.PrideView;

public final class FragmentChallengeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChallengeList challengeList;

  @NonNull
  public final ChallengeUserView challengeUserView;

  @NonNull
  public final PrideView prideView;

  @NonNull
  public final MainTitleBar titleBar;

  private FragmentChallengeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChallengeList challengeList, @NonNull ChallengeUserView challengeUserView,
      @NonNull PrideView prideView, @NonNull MainTitleBar titleBar) {
    this.rootView = rootView;
    this.challengeList = challengeList;
    this.challengeUserView = challengeUserView;
    this.prideView = prideView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChallengeBinding bind(@NonNull View rootView) {
    // On the first missing child view, fall through and report its resource name.
    int id;
    // The labeled block lets each failed lookup leave with id still holding the missing resource,
    // and reaching the return means all four lookups succeeded.
    missingId: {
      id = R.id.challenge_list;
      // The lookup's result type is inferred from the declared variable, so a view with this id
      // but of another class fails with ClassCastException rather than reaching the missing-view
      // path.
      ChallengeList challengeList = ViewBindings.findChildViewById(rootView, id);
      if (challengeList == null) {
        break missingId;
      }

      id = R.id.challenge_user_view;
      ChallengeUserView challengeUserView = ViewBindings.findChildViewById(rootView, id);
      if (challengeUserView == null) {
        break missingId;
      }

      id = R.id.pride_view;
      PrideView prideView = ViewBindings.findChildViewById(rootView, id);
      if (prideView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MainTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new FragmentChallengeBinding((ConstraintLayout) rootView, challengeList,
          challengeUserView, prideView, titleBar);
    }
    // Example: if challenge_list and challenge_user_view are found but pride_view is not, id still
    // equals R.id.pride_view here and the message ends with its package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so that inflate returns the layout's own root rather than
    // parent, which bind needs. parent still supplies layout parameters, and a true flag adds the
    // view manually, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
