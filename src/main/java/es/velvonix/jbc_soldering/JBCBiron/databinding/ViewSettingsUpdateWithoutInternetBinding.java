/*
 * Gives typed access to the settings update-without-internet layout: a download button, two icons,
 * close and title texts, and a plain separator View under a ConstraintLayout root. The root comes
 * from inflate, which builds the layout and calls bind, or from a caller passing its own view
 * straight to bind. bind checks the six ids in order and constructs the instance only when all are
 * present. Otherwise it throws NullPointerException naming the missing id.
 */
package es.velvonix.jbc_soldering.JBCBiron.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvonix.jbc_soldering.JBCBiron.R;

public final class ViewSettingsUpdateWithoutInternetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnDownload;

  @NonNull
  public final AppCompatImageView ivIconCopy;

  @NonNull
  public final AppCompatImageView ivIconDownload;

  @NonNull
  public final AppCompatTextView tvClose;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Typed as plain View, so bind accepts any widget class under view_separator.
   */
  @NonNull
  public final View viewSeparator;

  private ViewSettingsUpdateWithoutInternetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnDownload, @NonNull AppCompatImageView ivIconCopy,
      @NonNull AppCompatImageView ivIconDownload, @NonNull AppCompatTextView tvClose,
      @NonNull AppCompatTextView tvTitle, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.ivIconCopy = ivIconCopy;
    this.ivIconDownload = ivIconDownload;
    this.tvClose = tvClose;
    this.tvTitle = tvTitle;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater cannot turn the root's layout_ attributes into layout params,
   * so they are not applied until the caller adds the root to a parent.
   */
  @NonNull
  public static ViewSettingsUpdateWithoutInternetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingsUpdateWithoutInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent.
    // Attaching happens separately through addView, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_settings_update_without_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingsUpdateWithoutInternetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is assigned before its lookup, so on a break id names the first absent child. If
    // tv_close is missing, the message ends in id/tv_close and the later lookups are skipped.
    missingId: {
      id = R.id.btn_download;
      AppCompatButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.iv_icon_copy;
      AppCompatImageView ivIconCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivIconCopy == null) {
        break missingId;
      }

      id = R.id.iv_icon_download;
      AppCompatImageView ivIconDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivIconDownload == null) {
        break missingId;
      }

      id = R.id.tv_close;
      AppCompatTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      return new ViewSettingsUpdateWithoutInternetBinding((ConstraintLayout) rootView, btnDownload,
          ivIconCopy, ivIconDownload, tvClose, tvTitle, viewSeparator);
    }
    // getResourceName turns the int id into a package:type/entry string for the message. id always
    // holds one of the R.id values assigned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
