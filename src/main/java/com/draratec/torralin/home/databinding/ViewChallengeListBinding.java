/*
 * Holds the two child views of the challenge list layout, a text view and a RecyclerView, in final
 * fields so callers can reach them without repeated lookups. inflate adds the layout's views to a
 * given parent and then binds that parent, so the parent itself becomes the root. bind can also be
 * called alone on any view that already contains both children. If either child is missing,
 * construction fails with a NullPointerException that names the missing ID.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.draratec.torralin.home.R;

public final class ViewChallengeListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView dailyChallengeTv;

  @NonNull
  public final RecyclerView recyclerView;

  private ViewChallengeListBinding(@NonNull View rootView,
      @NonNull AppCompatTextView dailyChallengeTv, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.dailyChallengeTv = dailyChallengeTv;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // When the binding comes from inflate, this is the parent that was passed in, not a separately
    // inflated view.
    return rootView;
  }

  @NonNull
  public static ViewChallengeListBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the ID of the
    // first child that was not found.
    int id;
    missingId: {
      id = R.id.daily_challenge_tv;
      AppCompatTextView dailyChallengeTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (dailyChallengeTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ViewChallengeListBinding(rootView, dailyChallengeTv, recyclerView);
    }
    // getResourceName turns the numeric ID back into its resource name, so a missing recycler_view
    // produces a message that names recycler_view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewChallengeListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, which is why bind receives parent
    // and not the return value of this call.
    inflater.inflate(R.layout.view_challenge_list, parent);
    return bind(parent);
  }
}
