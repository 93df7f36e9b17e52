/*
 * Binds the activity_setting layout (a LinearLayout root) to five typed fields. inflate builds the
 * layout and passes its root to bind. bind looks up each child in order and throws a
 * NullPointerException that names the first id not found.
 */
package com.fenneto.out.pager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenneto.out.pager.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOperate;

  @NonNull
  public final TextView textVersion;

  @NonNull
  public final CardView viewPrivacy;

  @NonNull
  public final CardView viewReset;

  @NonNull
  public final CardView viewVersion;

  /**
   * The constructor is reachable only through bind, so every field it receives has already been
   * checked for null.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llOperate,
      @NonNull TextView textVersion, @NonNull CardView viewPrivacy, @NonNull CardView viewReset,
      @NonNull CardView viewVersion) {
    this.rootView = rootView;
    this.llOperate = llOperate;
    this.textVersion = textVersion;
    this.viewPrivacy = viewPrivacy;
    this.viewReset = viewReset;
    this.viewVersion = viewVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so root is always the layout's own root and not the
    // parent, whatever attachToParent is.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // ll_operate and text_version are also ids in other layouts. Because the search runs only
      // under this rootView, it finds this layout's views. If ll_operate is present but
      // text_version is absent, the message names text_version.
      id = R.id.ll_operate;
      LinearLayout llOperate = ViewBindings.findChildViewById(rootView, id);
      if (llOperate == null) {
        break missingId;
      }

      id = R.id.text_version;
      TextView textVersion = ViewBindings.findChildViewById(rootView, id);
      if (textVersion == null) {
        break missingId;
      }

      id = R.id.view_privacy;
      CardView viewPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (viewPrivacy == null) {
        break missingId;
      }

      id = R.id.view_reset;
      CardView viewReset = ViewBindings.findChildViewById(rootView, id);
      if (viewReset == null) {
        break missingId;
      }

      id = R.id.view_version;
      CardView viewVersion = ViewBindings.findChildViewById(rootView, id);
      if (viewVersion == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws a ClassCastException.
      return new ActivitySettingBinding((LinearLayout) rootView, llOperate, textVersion,
          viewPrivacy, viewReset, viewVersion);
    }
    // id still holds the value from the failed lookup, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
