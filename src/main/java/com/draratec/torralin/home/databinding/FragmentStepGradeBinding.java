/*
 * Gives typed access to the fragment_step_grade layout, whose LinearLayoutCompat root holds a
 * ConstraintLayout, an edit text and two text views. inflate builds the layout and hands the root
 * to bind, which resolves the four ids in order and creates the binding only if all of them are
 * found.
 */
package com.draratec.torralin.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratec.torralin.home.R;

public final class FragmentStepGradeBinding implements ViewBinding {
   @NonNull
   private final LinearLayoutCompat rootView;

   @NonNull
   public final ConstraintLayout clGrade;

   @NonNull
   public final AppCompatEditText etAge;

   @NonNull
   public final AppCompatTextView tvErrorHint;

   @NonNull
   public final AppCompatTextView tvGrade;

   private FragmentStepGradeBinding(
      @NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clGrade,
      @NonNull AppCompatEditText etAge,
      @NonNull AppCompatTextView tvErrorHint,
      @NonNull AppCompatTextView tvGrade
   ) {
      this.rootView = rootView;
      this.clGrade = clGrade;
      this.etAge = etAge;
      this.tvErrorHint = tvErrorHint;
      this.tvGrade = tvGrade;
   }

   @NonNull
   @Override
   public LinearLayoutCompat getRoot() {
      return this.rootView;
   }

   /**
    * id is overwritten before each lookup, so when one returns null the throw below reports
    * exactly that view. For example, a layout without tvErrorHint fails with that resource name
    * even though clGrade and etAge were found. The root must be a LinearLayoutCompat for the final
    * cast.
    */
   @NonNull
   public static FragmentStepGradeBinding bind(@NonNull View rootView) {
      int id = R.id.clGrade;
      ConstraintLayout clGrade = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clGrade != null) {
         id = R.id.etAge;
         AppCompatEditText etAge = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
         if (etAge != null) {
            id = R.id.tvErrorHint;
            AppCompatTextView tvErrorHint = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvErrorHint != null) {
               id = R.id.tvGrade;
               AppCompatTextView tvGrade = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
               if (tvGrade != null) {
                  return new FragmentStepGradeBinding((LinearLayoutCompat) rootView, clGrade, etAge, tvErrorHint, tvGrade);
               }
            }
         }
      }

      // Reached only after a failed lookup; getResourceName gives the full resource name of the
      // missing id for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static FragmentStepGradeBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentStepGradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // A given parent only supplies layout params here; attaching is done by addView below, so
      // attachToParent true with a null parent fails there.
      View root = inflater.inflate(R.layout.fragment_step_grade, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
