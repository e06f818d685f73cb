/*
 * Holds the document list screen's two views, found in that order by bind after inflate creates
 * R.layout.fragment_documents. If either view is missing, bind throws a NullPointerException
 * naming it, so a returned binding always has both.
 */
package es.velvonix.jbc_soldering.JBCBiron.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.velvonix.jbc_soldering.JBCBiron.R;

/**
 * Binds R.layout.fragment_documents: the document list and its empty-state text.
 */
public final class FragmentDocumentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvDocuments;

  @NonNull
  public final AppCompatTextView tvNoDocuments;

  private FragmentDocumentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvDocuments, @NonNull AppCompatTextView tvNoDocuments) {
    this.rootView = rootView;
    this.rvDocuments = rvDocuments;
    this.tvNoDocuments = tvNoDocuments;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_documents;
      RecyclerView rvDocuments = ViewBindings.findChildViewById(rootView, id);
      if (rvDocuments == null) {
        break missingId;
      }

      // The id keeps the layout's own spelling, R.id.tvNoDocuments, unlike rv_documents, so
      // renaming it in the layout changes this constant.
      id = R.id.tvNoDocuments;
      AppCompatTextView tvNoDocuments = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDocuments == null) {
        break missingId;
      }

      // Reached only when both views were found. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new FragmentDocumentsBinding((ConstraintLayout) rootView, rvDocuments, tvNoDocuments);
    }
    // The message carries the full resource name, for example one ending in :id/rv_documents when
    // the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
