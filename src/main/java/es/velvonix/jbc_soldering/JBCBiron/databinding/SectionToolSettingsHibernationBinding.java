/*
 * Gives typed references to the views of the hibernation settings section. Either inflate overload
 * builds R.layout.section_tool_settings_hibernation and passes its root to bind. bind finds five
 * child views by id in a fixed order and throws, naming the first one absent. Only then does the
 * private constructor store them in public final fields, with the root reachable through getRoot.
 */
package es.velvonix.jbc_soldering.JBCBiron.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvonix.jbc_soldering.JBCBiron.R;

public final class SectionToolSettingsHibernationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivMinus;

  @NonNull
  public final AppCompatImageView ivPlus;

  /**
   * Stored exactly as found; its range and progress come from the layout or from callers, not from
   * this class.
   */
  @NonNull
  public final AppCompatSeekBar sbHibernation;

  @NonNull
  public final AppCompatTextView tvHibernation;

  @NonNull
  public final AppCompatTextView tvTitle;

  private SectionToolSettingsHibernationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivMinus, @NonNull AppCompatImageView ivPlus,
      @NonNull AppCompatSeekBar sbHibernation, @NonNull AppCompatTextView tvHibernation,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.sbHibernation = sbHibernation;
    this.tvHibernation = tvHibernation;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionToolSettingsHibernationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionToolSettingsHibernationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards, so bind receives this layout's root rather than
    // parent; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.section_tool_settings_hibernation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionToolSettingsHibernationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    missingId: {
      // The other section classes also bind iv_minus, iv_plus and tv_title. The search runs only
      // below rootView, so each section resolves its own copies as long as it is bound to its own
      // root.
      id = R.id.iv_minus;
      AppCompatImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      AppCompatImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.sb_hibernation;
      AppCompatSeekBar sbHibernation = ViewBindings.findChildViewById(rootView, id);
      if (sbHibernation == null) {
        break missingId;
      }

      id = R.id.tv_hibernation;
      AppCompatTextView tvHibernation = ViewBindings.findChildViewById(rootView, id);
      if (tvHibernation == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; rootView must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new SectionToolSettingsHibernationBinding((ConstraintLayout) rootView, ivMinus, ivPlus,
          sbHibernation, tvHibernation, tvTitle);
    }
    // The id still holds the failed lookup, so getResourceName yields that view's full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
