/*
 * Binds the content_setting layout, whose root is a LinearLayout, to two RelativeLayouts and a
 * TextView. bind checks the three ids in order and either returns a filled instance or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.fenneto.out.pager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenneto.out.pager.R;

public final class ContentSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutReset;

  @NonNull
  public final RelativeLayout layoutWelcome;

  @NonNull
  public final TextView textVersion;

  private ContentSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutReset, @NonNull RelativeLayout layoutWelcome,
      @NonNull TextView textVersion) {
    this.rootView = rootView;
    this.layoutReset = layoutReset;
    this.layoutWelcome = layoutWelcome;
    this.textVersion = textVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params, and attachToParent decides whether the root
    // is added to it afterwards.
    View root = inflater.inflate(R.layout.content_setting, parent, false);
    // If this branch runs with a null parent, it fails with a NullPointerException before bind is
    // reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // With layout_reset found but layout_welcome missing, the break leaves id equal to
      // R.id.layout_welcome, and text_version is never looked up.
      id = R.id.layout_reset;
      RelativeLayout layoutReset = ViewBindings.findChildViewById(rootView, id);
      if (layoutReset == null) {
        break missingId;
      }

      id = R.id.layout_welcome;
      RelativeLayout layoutWelcome = ViewBindings.findChildViewById(rootView, id);
      if (layoutWelcome == null) {
        break missingId;
      }

      id = R.id.text_version;
      TextView textVersion = ViewBindings.findChildViewById(rootView, id);
      if (textVersion == null) {
        break missingId;
      }

      // All three children passed their checks, so only a root that is not a LinearLayout can
      // still fail, with a ClassCastException.
      return new ContentSettingBinding((LinearLayout) rootView, layoutReset, layoutWelcome,
          textVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
