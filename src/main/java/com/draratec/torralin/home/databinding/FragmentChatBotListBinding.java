/*
 * Binds the fragment_chat_bot_list layout: a ConstraintLayout root with a description text, a
 * plain View, a RecyclerView and a title bar. bind finds the four children by id. The title bar's
 * view is passed on to MainTitleBarBinding.bind, so that field holds a nested binding rather than
 * a raw view.
 */
package com.draratec.torralin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.draratec.torralin.home.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentChatBotListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView botDescTv;

  @NonNull
  public final View dashLine;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MainTitleBarBinding titleBar;

  private FragmentChatBotListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView botDescTv, @NonNull View dashLine, @NonNull RecyclerView recyclerView,
      @NonNull MainTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.botDescTv = botDescTv;
    this.dashLine = dashLine;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBotListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so a true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.fragment_chat_bot_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBotListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bot_desc_tv;
      TextView botDescTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (botDescTv == null) {
        break missingId;
      }

      id = R.id.dash_line;
      // Kept as a plain View, so no cast is needed and any view type under dash_line is accepted.
      View dashLine = ViewBindings.findChildViewById(rootView, id);
      if (dashLine == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Found as a plain View first, so a null here is reported by this method under title_bar
      // before the nested bind runs.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested binding is built only after the null check, and anything it throws propagates
      // out of this method unchanged.
      MainTitleBarBinding binding_titleBar = MainTitleBarBinding.bind(titleBar);

      // Reached only with all four children found; the root must be a ConstraintLayout or the cast
      // throws.
      return new FragmentChatBotListBinding((ConstraintLayout) rootView, botDescTv, dashLine,
          recyclerView, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
