/*
 * Wraps the dialog_layout_bluetooth layout, a LinearLayout root holding a ListView and a title
 * TextView. inflate builds the layout and passes its root to bind. bind requires both views and
 * otherwise throws a NullPointerException that names the missing id.
 */
package com.fenneto.out.pager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenneto.out.pager.R;

public final class DialogLayoutBluetoothBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvAlertDialogAddbook;

  @NonNull
  public final TextView tvTitleAlertDialogAddbook;

  private DialogLayoutBluetoothBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvAlertDialogAddbook, @NonNull TextView tvTitleAlertDialogAddbook) {
    this.rootView = rootView;
    this.lvAlertDialogAddbook = lvAlertDialogAddbook;
    this.tvTitleAlertDialogAddbook = tvTitleAlertDialogAddbook;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own LinearLayout, which the cast in
    // bind depends on.
    View root = inflater.inflate(R.layout.dialog_layout_bluetooth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutBluetoothBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Assigning the result to a ListView casts it, so a view of an unrelated class under this id
      // throws a ClassCastException rather than being reported as missing.
      id = R.id.lv_alert_dialog_addbook;
      ListView lvAlertDialogAddbook = ViewBindings.findChildViewById(rootView, id);
      if (lvAlertDialogAddbook == null) {
        break missingId;
      }

      id = R.id.tv_title_alert_dialog_addbook;
      TextView tvTitleAlertDialogAddbook = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAlertDialogAddbook == null) {
        break missingId;
      }

      // The constructor is reached only after both lookups return non-null views.
      return new DialogLayoutBluetoothBinding((LinearLayout) rootView, lvAlertDialogAddbook,
          tvTitleAlertDialogAddbook);
    }
    // Because lookups stop at the first failure, at most one id is ever reported, even if both
    // views are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
