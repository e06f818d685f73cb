/*
 * Gives typed access to the tool update-without-internet layout: a download button, a nested
 * banner ConstraintLayout, three UpdateOptionView entries, and close, description and title texts.
 * inflate builds the hierarchy and passes it to bind; bind can also wrap an existing root. bind
 * resolves all eight children by id in a fixed order and passes them with the root to the private
 * constructor. If any is absent it throws NullPointerException naming the first missing id, so no
 * instance ever holds a null field.
 */
package es.velvonix.jbc_soldering.JBCBiron.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvonix.jbc_soldering.JBCBiron.R;
import es.velvonix.jbc_soldering.JBCBiron.ui.toolsettings.view.UpdateOptionView;

public final class ViewToolUpdateWithoutInternetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnDownload;

  /**
   * A ConstraintLayout with id cl_banner must exist inside the layout. It is found by the same
   * child lookup as the other views and is a different field from the private rootView.
   */
  @NonNull
  public final ConstraintLayout clBanner;

  /**
   * The three option fields share the UpdateOptionView type but are bound by separate ids, so each
   * id must carry an UpdateOptionView or bind fails with ClassCastException.
   */
  @NonNull
  public final UpdateOptionView optionAndroidDevices;

  @NonNull
  public final UpdateOptionView optionIosDevices;

  @NonNull
  public final UpdateOptionView optionPds;

  @NonNull
  public final AppCompatTextView tvClose;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ViewToolUpdateWithoutInternetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnDownload, @NonNull ConstraintLayout clBanner,
      @NonNull UpdateOptionView optionAndroidDevices, @NonNull UpdateOptionView optionIosDevices,
      @NonNull UpdateOptionView optionPds, @NonNull AppCompatTextView tvClose,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.clBanner = clBanner;
    this.optionAndroidDevices = optionAndroidDevices;
    this.optionIosDevices = optionIosDevices;
    this.optionPds = optionPds;
    this.tvClose = tvClose;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the root's layout_ attributes have no ViewGroup to produce layout
   * params from, so they are not applied until the caller adds the root to a parent.
   */
  @NonNull
  public static ViewToolUpdateWithoutInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolUpdateWithoutInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is the inflated root, not parent. The
    // optional attach is done by addView below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_tool_update_without_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolUpdateWithoutInternetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Eight lookups run in order, and the first null breaks out with id still set. For example, if
    // option_ios_devices and tv_desc were both absent, only option_ios_devices appears in the
    // message because the later lookups never run.
    missingId: {
      id = R.id.btn_download;
      AppCompatButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.cl_banner;
      ConstraintLayout clBanner = ViewBindings.findChildViewById(rootView, id);
      if (clBanner == null) {
        break missingId;
      }

      id = R.id.option_android_devices;
      UpdateOptionView optionAndroidDevices = ViewBindings.findChildViewById(rootView, id);
      if (optionAndroidDevices == null) {
        break missingId;
      }

      id = R.id.option_ios_devices;
      UpdateOptionView optionIosDevices = ViewBindings.findChildViewById(rootView, id);
      if (optionIosDevices == null) {
        break missingId;
      }

      id = R.id.option_pds;
      UpdateOptionView optionPds = ViewBindings.findChildViewById(rootView, id);
      if (optionPds == null) {
        break missingId;
      }

      id = R.id.tv_close;
      AppCompatTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast runs only after all eight children were found, and it expects the layout
      // root to be a ConstraintLayout.
      return new ViewToolUpdateWithoutInternetBinding((ConstraintLayout) rootView, btnDownload,
          clBanner, optionAndroidDevices, optionIosDevices, optionPds, tvClose, tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
