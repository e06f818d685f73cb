/*
 * Binds the tool-list layout: connect and rescan buttons, a RecyclerView of devices, and
 * description and title texts under a ConstraintLayout root. inflate creates the views and hands
 * them to bind. bind finds each child by id in order and constructs the binding only when all five
 * exist. Otherwise it throws NullPointerException with the resource name of the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvonix.jbc_soldering.JBCBiron.R;

public final class ViewToolListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConnect;

  @NonNull
  public final AppCompatButton btnRescan;

  /**
   * Only the RecyclerView reference is bound; bind sets no adapter or items.
   */
  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ViewToolListBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnConnect,
      @NonNull AppCompatButton btnRescan, @NonNull RecyclerView rvDevices,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.btnRescan = btnRescan;
    this.rvDevices = rvDevices;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the method always receives the layout's own root. When
    // attachToParent is true it is added afterwards via addView, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.view_tool_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow btn_connect, btn_rescan, rv_devices, tv_desc, tv_title. A break keeps the id
    // of the first one that returned null, and that id feeds the error message below.
    missingId: {
      id = R.id.btn_connect;
      AppCompatButton btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btn_rescan;
      AppCompatButton btnRescan = ViewBindings.findChildViewById(rootView, id);
      if (btnRescan == null) {
        break missingId;
      }

      id = R.id.rv_devices;
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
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

      return new ViewToolListBinding((ConstraintLayout) rootView, btnConnect, btnRescan, rvDevices,
          tvDesc, tvTitle);
    }
    // getResourceName expands the failing int id to its package:type/entry name. For example, a
    // missing rv_devices gives a message ending in id/rv_devices.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
