/*
 * Binds one row of the item_language_dropdown layout, exposing a check image and a name text view
 * as fields. inflate creates the row and passes it to bind. bind finds both children by id and
 * returns a binding only when both exist; otherwise it throws a NullPointerException naming the
 * first one missing.
 */
package es.velvonix.jbc_soldering.JBCBiron.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvonix.jbc_soldering.JBCBiron.R;

public final class ItemLanguageDropdownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLanguageCheck;

  @NonNull
  public final AppCompatTextView tvLanguageName;

  private ItemLanguageDropdownBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivLanguageCheck, @NonNull AppCompatTextView tvLanguageName) {
    this.rootView = rootView;
    this.ivLanguageCheck = ivLanguageCheck;
    this.tvLanguageName = tvLanguageName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here. It must be non-null when attachToParent is
    // true, since addView is called on it.
    View root = inflater.inflate(R.layout.item_language_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageDropdownBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_language_check;
      AppCompatImageView ivLanguageCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguageCheck == null) {
        break missingId;
      }

      id = R.id.tv_language_name;
      AppCompatTextView tvLanguageName = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view whose top element is another class
      // throws ClassCastException.
      return new ItemLanguageDropdownBinding((ConstraintLayout) rootView, ivLanguageCheck,
          tvLanguageName);
    }
    // Example: if iv_language_check is found but tv_language_name is not, id still holds
    // R.id.tv_language_name at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
