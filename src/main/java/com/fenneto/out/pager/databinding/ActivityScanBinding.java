/*
 * Gives typed handles to the views of the activity_scan layout, whose root is a LinearLayout. The
 * inflate methods build the layout and pass its root to bind, or a caller can pass an existing
 * root to bind directly. bind looks up each required child by id in a fixed order and creates an
 * instance only when every lookup succeeds. The first missing id stops the search and is reported
 * by its resource name in a NullPointerException.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenneto.out.pager.R;

public final class ActivityScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is set once, in the constructor, from its lookup in bind, so none is null
   * and none changes afterwards.
   */
  @NonNull
  public final Button btDeviceUpdate;

  @NonNull
  public final Button btDeviceVersionUpdate;

  @NonNull
  public final Button btDisconnet;

  @NonNull
  public final Button btSearch;

  @NonNull
  public final TextView ivT2;

  @NonNull
  public final LinearLayout llDisconnet;

  @NonNull
  public final LinearLayout llOperate;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RelativeLayout rlConnected;

  @NonNull
  public final RelativeLayout rlDisconnect;

  @NonNull
  public final RecyclerView rvScanDevice;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvAppVersion1;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvHostPrompt;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvMain;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final CardView viewChildHs;

  @NonNull
  public final CardView viewDeviceVersion;

  @NonNull
  public final CardView viewMain;

  @NonNull
  public final CardView viewRoom;

  @NonNull
  public final CardView viewTimeSychro;

  /**
   * The constructor is private, so bind is the only way to create an instance, and every argument
   * has already passed a null check there.
   */
  private ActivityScanBinding(@NonNull LinearLayout rootView, @NonNull Button btDeviceUpdate,
      @NonNull Button btDeviceVersionUpdate, @NonNull Button btDisconnet,
      @NonNull Button btSearch, @NonNull TextView ivT2, @NonNull LinearLayout llDisconnet,
      @NonNull LinearLayout llOperate, @NonNull LinearLayout llSearch,
      @NonNull RelativeLayout rlConnected, @NonNull RelativeLayout rlDisconnect,
      @NonNull RecyclerView rvScanDevice, @NonNull TextView tvAppVersion,
      @NonNull TextView tvAppVersion1, @NonNull TextView tvChannel, @NonNull TextView tvHostPrompt,
      @NonNull TextView tvId, @NonNull TextView tvMain, @NonNull TextView tvPrompt,
      @NonNull TextView tvVersion, @NonNull CardView viewChildHs,
      @NonNull CardView viewDeviceVersion, @NonNull CardView viewMain, @NonNull CardView viewRoom,
      @NonNull CardView viewTimeSychro) {
    this.rootView = rootView;
    this.btDeviceUpdate = btDeviceUpdate;
    this.btDeviceVersionUpdate = btDeviceVersionUpdate;
    this.btDisconnet = btDisconnet;
    this.btSearch = btSearch;
    this.ivT2 = ivT2;
    this.llDisconnet = llDisconnet;
    this.llOperate = llOperate;
    this.llSearch = llSearch;
    this.rlConnected = rlConnected;
    this.rlDisconnect = rlDisconnect;
    this.rvScanDevice = rvScanDevice;
    this.tvAppVersion = tvAppVersion;
    this.tvAppVersion1 = tvAppVersion1;
    this.tvChannel = tvChannel;
    this.tvHostPrompt = tvHostPrompt;
    this.tvId = tvId;
    this.tvMain = tvMain;
    this.tvPrompt = tvPrompt;
    this.tvVersion = tvVersion;
    this.viewChildHs = viewChildHs;
    this.viewDeviceVersion = viewDeviceVersion;
    this.viewMain = viewMain;
    this.viewRoom = viewRoom;
    this.viewTimeSychro = viewTimeSychro;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's own
    // layout attributes are not applied until something adds the root to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, if any, only supplies layout params.
    // Attaching is done by hand below so that bind still receives the layout's own root; inflate
    // returns the parent when it attaches.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException
      // before any lookup runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // break missingId leaves the block with id still set to the lookup that failed. The block ends
    // in a return, so reaching the code after it always means a view was missing.
    missingId: {
      // Lookups run in this order, so when several views are absent only the first is reported.
      // For example, if bt_device_update is found but bt_device_version_update is not, id holds
      // R.id.bt_device_version_update and later ids are never tried.
      id = R.id.bt_device_update;
      // findChildViewById is generic, so assigning its result to a Button adds a checked cast. A
      // view of another class under this id throws a ClassCastException instead of reaching the
      // null check.
      Button btDeviceUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btDeviceUpdate == null) {
        break missingId;
      }

      id = R.id.bt_device_version_update;
      Button btDeviceVersionUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btDeviceVersionUpdate == null) {
        break missingId;
      }

      id = R.id.bt_disconnet;
      Button btDisconnet = ViewBindings.findChildViewById(rootView, id);
      if (btDisconnet == null) {
        break missingId;
      }

      id = R.id.bt_search;
      Button btSearch = ViewBindings.findChildViewById(rootView, id);
      if (btSearch == null) {
        break missingId;
      }

      id = R.id.iv_t2;
      TextView ivT2 = ViewBindings.findChildViewById(rootView, id);
      if (ivT2 == null) {
        break missingId;
      }

      id = R.id.ll_disconnet;
      LinearLayout llDisconnet = ViewBindings.findChildViewById(rootView, id);
      if (llDisconnet == null) {
        break missingId;
      }

      id = R.id.ll_operate;
      LinearLayout llOperate = ViewBindings.findChildViewById(rootView, id);
      if (llOperate == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rl_connected;
      RelativeLayout rlConnected = ViewBindings.findChildViewById(rootView, id);
      if (rlConnected == null) {
        break missingId;
      }

      id = R.id.rl_disconnect;
      RelativeLayout rlDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (rlDisconnect == null) {
        break missingId;
      }

      id = R.id.rv_scan_device;
      RecyclerView rvScanDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvScanDevice == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_app_version1;
      TextView tvAppVersion1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion1 == null) {
        break missingId;
      }

      id = R.id.tv_channel;
      TextView tvChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tv_host_prompt;
      TextView tvHostPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvHostPrompt == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_main;
      TextView tvMain = ViewBindings.findChildViewById(rootView, id);
      if (tvMain == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.view_child_hs;
      CardView viewChildHs = ViewBindings.findChildViewById(rootView, id);
      if (viewChildHs == null) {
        break missingId;
      }

      id = R.id.view_device_version;
      CardView viewDeviceVersion = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceVersion == null) {
        break missingId;
      }

      id = R.id.view_main;
      CardView viewMain = ViewBindings.findChildViewById(rootView, id);
      if (viewMain == null) {
        break missingId;
      }

      id = R.id.view_room;
      CardView viewRoom = ViewBindings.findChildViewById(rootView, id);
      if (viewRoom == null) {
        break missingId;
      }

      id = R.id.view_time_sychro;
      CardView viewTimeSychro = ViewBindings.findChildViewById(rootView, id);
      if (viewTimeSychro == null) {
        break missingId;
      }

      // Even after every child is found, the cast to LinearLayout throws a ClassCastException if
      // bind was given a root of another type.
      return new ActivityScanBinding((LinearLayout) rootView, btDeviceUpdate, btDeviceVersionUpdate,
          btDisconnet, btSearch, ivT2, llDisconnet, llOperate, llSearch, rlConnected,
          rlDisconnect, rvScanDevice, tvAppVersion, tvAppVersion1, tvChannel, tvHostPrompt, tvId,
          tvMain, tvPrompt, tvVersion, viewChildHs, viewDeviceVersion, viewMain, viewRoom,
          viewTimeSychro);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
