/*
 * Binds the item_device layout, whose root is a RelativeLayout, to two buttons, two LinearLayouts
 * and three TextViews. Instances come only from bind, either directly or through inflate, which
 * builds the layout first. bind checks the seven ids in a fixed order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.fenneto.out.pager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenneto.out.pager.R;

public final class ItemDeviceBinding implements ViewBinding {
  /**
   * Unlike the LinearLayout roots of the other layouts, this root is a RelativeLayout, and getRoot
   * returns it with that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btDelete;

  @NonNull
  public final Button btUpdate;

  @NonNull
  public final LinearLayout llId;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvType;

  private ItemDeviceBinding(@NonNull RelativeLayout rootView, @NonNull Button btDelete,
      @NonNull Button btUpdate, @NonNull LinearLayout llId, @NonNull LinearLayout llName,
      @NonNull TextView tvId, @NonNull TextView tvName, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btDelete = btDelete;
    this.btUpdate = btUpdate;
    this.llId = llId;
    this.llName = llName;
    this.tvId = tvId;
    this.tvName = tvName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToRoot false gives the root layout params that suit that parent
    // without adding it. The root is added only if attachToParent asks for it.
    View root = inflater.inflate(R.layout.item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // tv_id is also used in activity_scan. The search here runs only under this rootView, so
      // this layout's TextView is found. If bt_delete is present and bt_update missing, the error
      // names bt_update.
      id = R.id.bt_delete;
      Button btDelete = ViewBindings.findChildViewById(rootView, id);
      if (btDelete == null) {
        break missingId;
      }

      id = R.id.bt_update;
      Button btUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btUpdate == null) {
        break missingId;
      }

      id = R.id.ll_id;
      LinearLayout llId = ViewBindings.findChildViewById(rootView, id);
      if (llId == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of any other type throws a
      // ClassCastException after all seven lookups succeed.
      return new ItemDeviceBinding((RelativeLayout) rootView, btDelete, btUpdate, llId, llName,
          tvId, tvName, tvType);
    }
    // The name comes from the id of the lookup that failed, which is the first absent view in the
    // order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
