/*
 * Binds the fragment_agent_pager_tab layout, a LinearLayoutCompat root holding a
 * ShapeableImageView and an AppCompatTextView. bind finds both by id and throws on the first
 * missing one; the inflate overloads build the tree first.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.draratec.torralin.home.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentAgentPagerTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ShapeableImageView tabIcon;

  @NonNull
  public final AppCompatTextView tabTitle;

  private FragmentAgentPagerTabBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ShapeableImageView tabIcon, @NonNull AppCompatTextView tabTitle) {
    this.rootView = rootView;
    this.tabIcon = tabIcon;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgentPagerTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgentPagerTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added to parent right after inflation, and parent must
    // not be null; otherwise the root comes back detached.
    View root = inflater.inflate(R.layout.fragment_agent_pager_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgentPagerTabBinding bind(@NonNull View rootView) {
    int id;
    // If tab_icon is present but tab_title is absent, the break leaves id at R.id.tab_title, which
    // the message then names.
    missingId: {
      id = R.id.tab_icon;
      ShapeableImageView tabIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabIcon == null) {
        break missingId;
      }

      id = R.id.tab_title;
      AppCompatTextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      // The root cast runs only after both children are found, so a wrong root type shows up here
      // as ClassCastException.
      return new FragmentAgentPagerTabBinding((LinearLayoutCompat) rootView, tabIcon, tabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
