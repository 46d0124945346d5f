/*
 * Gives typed, non-null access to the views of the device_activity layout, with one public final
 * field per view ID the layout must contain. Callers either use an inflate overload, which
 * inflates R.layout.device_activity and hands the new root to bind, or call bind directly on a
 * root they already hold. bind fetches each required child by ID in a fixed order and stops with
 * an exception at the first one that is absent. Otherwise it passes the root and every view it
 * found to the private constructor. Because an instance is built only at the end of a fully
 * successful bind, every instance holds all of its views, and no field changes afterward.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.widget.view.SwitchButton;
import com.selviro.suoaiheadset.R;

/**
 * Implements ViewBinding so code that does not know this layout can still reach the root through
 * getRoot(). An instance holds strong references to all its views, so a binding kept longer than
 * its view hierarchy also keeps those views in memory.
 */
public final class DeviceActivityBinding implements ViewBinding {
  /**
   * Private, unlike the view fields, and reachable only through getRoot(). It is the very object
   * given to bind, cast to LinearLayout, so both names refer to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three cons_layout_*_battery containers come first because bind looks IDs up in
   * alphabetical order of resource name, and the fields follow that same order.
   */
  @NonNull
  public final LinearLayout consLayoutBoxBattery;

  @NonNull
  public final LinearLayout consLayoutLeftBattery;

  @NonNull
  public final LinearLayout consLayoutRightBattery;

  @NonNull
  public final ImageView ivBox;

  @NonNull
  public final ImageView ivBoxBack;

  /**
   * Fields whose names contain Gd35 form one group by name with layoutGd35 and the tvGd35Battery*
   * texts; ivGd35Boc is kept as written and maps to R.id.iv_gd35_boc.
   */
  @NonNull
  public final ImageView ivGd35Boc;

  /**
   * Despite the iv prefix this is a ProgressBar, as are ivGd35LeftBattery and ivGd35RightBattery.
   * A layout that puts an ImageView under this ID makes bind fail with a ClassCastException rather
   * than the missing-view error.
   */
  @NonNull
  public final ProgressBar ivGd35BoxBattery;

  @NonNull
  public final ImageView ivGd35BoxBatteryIcon;

  @NonNull
  public final ImageView ivGd35BoxIcon;

  @NonNull
  public final ImageView ivGd35Left;

  @NonNull
  public final ProgressBar ivGd35LeftBattery;

  @NonNull
  public final ImageView ivGd35LeftBatteryIcon;

  @NonNull
  public final ImageView ivGd35LeftBluetooth;

  @NonNull
  public final ImageView ivGd35LeftIcon;

  @NonNull
  public final ImageView ivGd35Right;

  @NonNull
  public final ProgressBar ivGd35RightBattery;

  @NonNull
  public final ImageView ivGd35RightBatteryIcon;

  @NonNull
  public final ImageView ivGd35RightBluetooth;

  @NonNull
  public final ImageView ivGd35RightIcon;

  @NonNull
  public final ImageView ivHeadset;

  @NonNull
  public final ImageView ivMicrophoneLeft;

  @NonNull
  public final ImageView ivMicrophoneRight;

  /**
   * ivNoiseOff, ivNoiseOn and ivNoiseTransparent pair by name with tvNoiseOff, tvNoiseOn and
   * tvNoiseTransparent. The binding sets no state on either set, so any link between an icon and
   * its text is made outside this class.
   */
  @NonNull
  public final ImageView ivNoiseOff;

  @NonNull
  public final ImageView ivNoiseOn;

  @NonNull
  public final ImageView ivNoiseTransparent;

  /**
   * Most setting rows are ShapeRelativeLayout from the hjq shape library. They must be View
   * subclasses, since the generic bound on ViewBindings.findChildViewById requires it, so they
   * take click listeners and visibility changes like any other view.
   */
  @NonNull
  public final ShapeRelativeLayout layoutAiTranslation;

  @NonNull
  public final LinearLayout layoutBatteryBox;

  @NonNull
  public final LinearLayout layoutBatteryLeft;

  @NonNull
  public final LinearLayout layoutBatteryRight;

  @NonNull
  public final ShapeRelativeLayout layoutBulletScreen;

  @NonNull
  public final ShapeRelativeLayout layoutChangeWallpaper;

  @NonNull
  public final ShapeRelativeLayout layoutDualDevice;

  @NonNull
  public final ShapeRelativeLayout layoutDynamiBass;

  @NonNull
  public final ShapeRelativeLayout layoutEq;

  /**
   * layoutGameModeSes and layoutGd35 are plain ConstraintLayout. If the layout uses an unrelated
   * class for either ID, bind fails at that assignment with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout layoutGameModeSes;

  @NonNull
  public final ConstraintLayout layoutGd35;

  @NonNull
  public final ShapeLinearLayout layoutIvAnc;

  @NonNull
  public final ShapeRelativeLayout layoutKey;

  @NonNull
  public final ShapeRelativeLayout layoutLight;

  @NonNull
  public final ShapeRelativeLayout layoutLightControl;

  @NonNull
  public final ShapeRelativeLayout layoutMicrophoneSound;

  @NonNull
  public final ShapeRelativeLayout layoutMoreSetting;

  @NonNull
  public final ShapeRelativeLayout layoutOta;

  @NonNull
  public final LinearLayout layoutOtherBattery;

  @NonNull
  public final FrameLayout layoutOtherIcon;

  @NonNull
  public final ShapeRelativeLayout layoutResetDevice;

  /**
   * This is not the binding's root. bind finds it through ViewBindings.findChildViewById, which
   * searches beneath rootView, so it is a descendant and a different object from the one getRoot()
   * returns.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final ShapeRelativeLayout layoutScreenBrightness;

  @NonNull
  public final ShapeRelativeLayout layoutScreenSaverWallpaper;

  @NonNull
  public final ShapeRelativeLayout layoutSound3d;

  /**
   * layoutIvAnc and layoutTvAnc are ShapeLinearLayout, unlike the ShapeRelativeLayout rows around
   * them. A type change in the layout for either ID needs the matching field and lookup change
   * here.
   */
  @NonNull
  public final ShapeLinearLayout layoutTvAnc;

  @NonNull
  public final ShapeRelativeLayout layoutWhiteNoise;

  /**
   * Despite the ll prefix, llBox is a ConstraintLayout, while llVolumeSes is a LinearLayout. Code
   * must use the declared type, not the prefix.
   */
  @NonNull
  public final ConstraintLayout llBox;

  @NonNull
  public final LinearLayout llVolumeSes;

  /**
   * progressBarBox, progressBarLeft and progressBarRight pair by name with tvBatteryBox,
   * tvBatteryLeft and tvBatteryRight, a second battery set beside the Gd35 one. Both sets are
   * bound on every instance, so neither can be null, whatever the caller hides.
   */
  @NonNull
  public final ProgressBar progressBarBox;

  @NonNull
  public final ProgressBar progressBarLeft;

  @NonNull
  public final ProgressBar progressBarRight;

  /**
   * seekbarAncLevel is an AppCompatSeekBar while seekbarSes818Volume is a plain SeekBar.
   * AppCompatSeekBar extends SeekBar, so one SeekBar.OnSeekBarChangeListener type fits both.
   */
  @NonNull
  public final AppCompatSeekBar seekbarAncLevel;

  @NonNull
  public final SeekBar seekbarSes818Volume;

  @NonNull
  public final ShapeImageView sivGameSes;

  @NonNull
  public final ShapeImageView sivMovieSes;

  @NonNull
  public final ShapeImageView sivMusicSes;

  /**
   * The sll prefix covers two classes: sllGame is a ShapeLinearLayout and sllGameSes a
   * ShapeConstraintLayout.
   */
  @NonNull
  public final ShapeLinearLayout sllGame;

  @NonNull
  public final ShapeConstraintLayout sllGameSes;

  @NonNull
  public final ShapeTextView stvBluetoothSes;

  @NonNull
  public final ShapeTextView stvBoxC;

  @NonNull
  public final ShapeTextView stvGame;

  @NonNull
  public final ShapeTextView stvMusic;

  /**
   * SwitchButton comes from the hjq widget library. The binding only stores the three switches and
   * attaches no listener or checked state to them.
   */
  @NonNull
  public final SwitchButton switchDualDevice;

  @NonNull
  public final SwitchButton switchDynamiBass;

  @NonNull
  public final SwitchButton switchSound3d;

  /**
   * These texts are plain TextViews that the binding holds but never fills, so they show the
   * layout's initial content until the caller sets them.
   */
  @NonNull
  public final TextView tvBatteryBox;

  @NonNull
  public final TextView tvBatteryLeft;

  @NonNull
  public final TextView tvBatteryRight;

  @NonNull
  public final TextView tvDeviceConnectStatus;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvGameSes;

  /**
   * The tvGd35Battery* texts are a separate set from tvBattery*. bind requires both sets, so
   * removing either set from the layout makes every bind throw.
   */
  @NonNull
  public final TextView tvGd35BatteryBox;

  @NonNull
  public final TextView tvGd35BatteryLeft;

  @NonNull
  public final TextView tvGd35BatteryRight;

  @NonNull
  public final TextView tvMovieSes;

  @NonNull
  public final TextView tvMusicSes;

  @NonNull
  public final TextView tvNoiseOff;

  @NonNull
  public final TextView tvNoiseOn;

  @NonNull
  public final TextView tvNoiseTransparent;

  /**
   * tvSes818VolumeProgress pairs by name with seekbarSes818Volume. The binding does not connect
   * them, so keeping the text in step with the seek bar happens outside this class.
   */
  @NonNull
  public final TextView tvSes818VolumeProgress;

  /**
   * Private, so bind is the only way to obtain an instance and every instance has passed all
   * lookups. Arguments are positional and many share a type, so swapping two ImageView or TextView
   * arguments here or at the call in bind still compiles but wires a field to the wrong view.
   */
  private DeviceActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout consLayoutBoxBattery, @NonNull LinearLayout consLayoutLeftBattery,
      @NonNull LinearLayout consLayoutRightBattery, @NonNull ImageView ivBox,
      @NonNull ImageView ivBoxBack, @NonNull ImageView ivGd35Boc,
      @NonNull ProgressBar ivGd35BoxBattery, @NonNull ImageView ivGd35BoxBatteryIcon,
      @NonNull ImageView ivGd35BoxIcon, @NonNull ImageView ivGd35Left,
      @NonNull ProgressBar ivGd35LeftBattery, @NonNull ImageView ivGd35LeftBatteryIcon,
      @NonNull ImageView ivGd35LeftBluetooth, @NonNull ImageView ivGd35LeftIcon,
      @NonNull ImageView ivGd35Right, @NonNull ProgressBar ivGd35RightBattery,
      @NonNull ImageView ivGd35RightBatteryIcon, @NonNull ImageView ivGd35RightBluetooth,
      @NonNull ImageView ivGd35RightIcon, @NonNull ImageView ivHeadset,
      @NonNull ImageView ivMicrophoneLeft, @NonNull ImageView ivMicrophoneRight,
      @NonNull ImageView ivNoiseOff, @NonNull ImageView ivNoiseOn,
      @NonNull ImageView ivNoiseTransparent,
      @NonNull ShapeRelativeLayout layoutAiTranslation, @NonNull LinearLayout layoutBatteryBox,
      @NonNull LinearLayout layoutBatteryLeft, @NonNull LinearLayout layoutBatteryRight,
      @NonNull ShapeRelativeLayout layoutBulletScreen,
      @NonNull ShapeRelativeLayout layoutChangeWallpaper,
      @NonNull ShapeRelativeLayout layoutDualDevice,
      @NonNull ShapeRelativeLayout layoutDynamiBass, @NonNull ShapeRelativeLayout layoutEq,
      @NonNull ConstraintLayout layoutGameModeSes, @NonNull ConstraintLayout layoutGd35,
      @NonNull ShapeLinearLayout layoutIvAnc, @NonNull ShapeRelativeLayout layoutKey,
      @NonNull ShapeRelativeLayout layoutLight, @NonNull ShapeRelativeLayout layoutLightControl,
      @NonNull ShapeRelativeLayout layoutMicrophoneSound,
      @NonNull ShapeRelativeLayout layoutMoreSetting, @NonNull ShapeRelativeLayout layoutOta,
      @NonNull LinearLayout layoutOtherBattery, @NonNull FrameLayout layoutOtherIcon,
      @NonNull ShapeRelativeLayout layoutResetDevice, @NonNull LinearLayout layoutRoot,
      @NonNull ShapeRelativeLayout layoutScreenBrightness,
      @NonNull ShapeRelativeLayout layoutScreenSaverWallpaper,
      @NonNull ShapeRelativeLayout layoutSound3d, @NonNull ShapeLinearLayout layoutTvAnc,
      @NonNull ShapeRelativeLayout layoutWhiteNoise, @NonNull ConstraintLayout llBox,
      @NonNull LinearLayout llVolumeSes, @NonNull ProgressBar progressBarBox,
      @NonNull ProgressBar progressBarLeft, @NonNull ProgressBar progressBarRight,
      @NonNull AppCompatSeekBar seekbarAncLevel, @NonNull SeekBar seekbarSes818Volume,
      @NonNull ShapeImageView sivGameSes, @NonNull ShapeImageView sivMovieSes,
      @NonNull ShapeImageView sivMusicSes, @NonNull ShapeLinearLayout sllGame,
      @NonNull ShapeConstraintLayout sllGameSes, @NonNull ShapeTextView stvBluetoothSes,
      @NonNull ShapeTextView stvBoxC, @NonNull ShapeTextView stvGame,
      @NonNull ShapeTextView stvMusic, @NonNull SwitchButton switchDualDevice,
      @NonNull SwitchButton switchDynamiBass, @NonNull SwitchButton switchSound3d,
      @NonNull TextView tvBatteryBox, @NonNull TextView tvBatteryLeft,
      @NonNull TextView tvBatteryRight, @NonNull TextView tvDeviceConnectStatus,
      @NonNull TextView tvDeviceName, @NonNull TextView tvGameSes,
      @NonNull TextView tvGd35BatteryBox, @NonNull TextView tvGd35BatteryLeft,
      @NonNull TextView tvGd35BatteryRight, @NonNull TextView tvMovieSes,
      @NonNull TextView tvMusicSes, @NonNull TextView tvNoiseOff, @NonNull TextView tvNoiseOn,
      @NonNull TextView tvNoiseTransparent, @NonNull TextView tvSes818VolumeProgress) {
    // Each parameter goes straight into its same-named field with no checks. Non-null holds
    // because bind returns early on any null, not because of this constructor; the @NonNull
    // annotations are not enforced at runtime.
    this.rootView = rootView;
    this.consLayoutBoxBattery = consLayoutBoxBattery;
    this.consLayoutLeftBattery = consLayoutLeftBattery;
    this.consLayoutRightBattery = consLayoutRightBattery;
    this.ivBox = ivBox;
    this.ivBoxBack = ivBoxBack;
    this.ivGd35Boc = ivGd35Boc;
    this.ivGd35BoxBattery = ivGd35BoxBattery;
    this.ivGd35BoxBatteryIcon = ivGd35BoxBatteryIcon;
    this.ivGd35BoxIcon = ivGd35BoxIcon;
    this.ivGd35Left = ivGd35Left;
    this.ivGd35LeftBattery = ivGd35LeftBattery;
    this.ivGd35LeftBatteryIcon = ivGd35LeftBatteryIcon;
    this.ivGd35LeftBluetooth = ivGd35LeftBluetooth;
    this.ivGd35LeftIcon = ivGd35LeftIcon;
    this.ivGd35Right = ivGd35Right;
    this.ivGd35RightBattery = ivGd35RightBattery;
    this.ivGd35RightBatteryIcon = ivGd35RightBatteryIcon;
    this.ivGd35RightBluetooth = ivGd35RightBluetooth;
    this.ivGd35RightIcon = ivGd35RightIcon;
    this.ivHeadset = ivHeadset;
    this.ivMicrophoneLeft = ivMicrophoneLeft;
    this.ivMicrophoneRight = ivMicrophoneRight;
    this.ivNoiseOff = ivNoiseOff;
    this.ivNoiseOn = ivNoiseOn;
    this.ivNoiseTransparent = ivNoiseTransparent;
    this.layoutAiTranslation = layoutAiTranslation;
    this.layoutBatteryBox = layoutBatteryBox;
    this.layoutBatteryLeft = layoutBatteryLeft;
    this.layoutBatteryRight = layoutBatteryRight;
    this.layoutBulletScreen = layoutBulletScreen;
    this.layoutChangeWallpaper = layoutChangeWallpaper;
    this.layoutDualDevice = layoutDualDevice;
    this.layoutDynamiBass = layoutDynamiBass;
    this.layoutEq = layoutEq;
    this.layoutGameModeSes = layoutGameModeSes;
    this.layoutGd35 = layoutGd35;
    this.layoutIvAnc = layoutIvAnc;
    this.layoutKey = layoutKey;
    this.layoutLight = layoutLight;
    this.layoutLightControl = layoutLightControl;
    this.layoutMicrophoneSound = layoutMicrophoneSound;
    this.layoutMoreSetting = layoutMoreSetting;
    this.layoutOta = layoutOta;
    this.layoutOtherBattery = layoutOtherBattery;
    this.layoutOtherIcon = layoutOtherIcon;
    this.layoutResetDevice = layoutResetDevice;
    this.layoutRoot = layoutRoot;
    this.layoutScreenBrightness = layoutScreenBrightness;
    this.layoutScreenSaverWallpaper = layoutScreenSaverWallpaper;
    this.layoutSound3d = layoutSound3d;
    this.layoutTvAnc = layoutTvAnc;
    this.layoutWhiteNoise = layoutWhiteNoise;
    this.llBox = llBox;
    this.llVolumeSes = llVolumeSes;
    this.progressBarBox = progressBarBox;
    this.progressBarLeft = progressBarLeft;
    this.progressBarRight = progressBarRight;
    this.seekbarAncLevel = seekbarAncLevel;
    this.seekbarSes818Volume = seekbarSes818Volume;
    this.sivGameSes = sivGameSes;
    this.sivMovieSes = sivMovieSes;
    this.sivMusicSes = sivMusicSes;
    this.sllGame = sllGame;
    this.sllGameSes = sllGameSes;
    this.stvBluetoothSes = stvBluetoothSes;
    this.stvBoxC = stvBoxC;
    this.stvGame = stvGame;
    this.stvMusic = stvMusic;
    this.switchDualDevice = switchDualDevice;
    this.switchDynamiBass = switchDynamiBass;
    this.switchSound3d = switchSound3d;
    this.tvBatteryBox = tvBatteryBox;
    this.tvBatteryLeft = tvBatteryLeft;
    this.tvBatteryRight = tvBatteryRight;
    this.tvDeviceConnectStatus = tvDeviceConnectStatus;
    this.tvDeviceName = tvDeviceName;
    this.tvGameSes = tvGameSes;
    this.tvGd35BatteryBox = tvGd35BatteryBox;
    this.tvGd35BatteryLeft = tvGd35BatteryLeft;
    this.tvGd35BatteryRight = tvGd35BatteryRight;
    this.tvMovieSes = tvMovieSes;
    this.tvMusicSes = tvMusicSes;
    this.tvNoiseOff = tvNoiseOff;
    this.tvNoiseOn = tvNoiseOn;
    this.tvNoiseTransparent = tvNoiseTransparent;
    this.tvSes818VolumeProgress = tvSes818VolumeProgress;
  }

  /**
   * Narrows the interface's View return type to LinearLayout and returns the view given to bind.
   * That is the view to pass to setContentView or to return from a fragment's onCreateView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root gets no layout params from a parent
   * and stays detached until the caller adds it, for example through
   * setContentView(binding.getRoot()).
   */
  @NonNull
  public static DeviceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true needs a non-null parent. With null, parent.addView throws a
   * NullPointerException after the layout has already been inflated.
   */
  @NonNull
  public static DeviceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater. With true it would attach the view itself and return
    // parent instead of the layout root, and bind would then receive the wrong view. parent is
    // still passed so that it can supply layout params for the root.
    View root = inflater.inflate(R.layout.device_activity, parent, false);
    // Attaching here, after inflation, keeps the returned root the layout's own view while still
    // honouring attachToParent. The view is added before bind runs, so a failed bind leaves it
    // already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does all the ID checks, so a layout missing any required ID makes inflate throw instead
    // of returning.
    return bind(root);
  }

  /**
   * Works on any view with the device_activity structure, not only one from inflate. rootView must
   * be a LinearLayout, and each ID must sit on a view of its field's class. For example, if iv_box
   * is absent, bind stops at that check and looks up nothing after it.
   */
  @NonNull
  public static DeviceActivityBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    // The labeled block acts as a forward jump. Each failed check breaks out to the error code
    // after the block, while full success returns from inside it, so that code runs only when a
    // view is missing.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the ID that failed.
      // Reusing one variable means no separate record of the failure is needed.
      id = R.id.cons_layout_box_battery;
      // findChildViewById is generic, so the declared variable type decides the cast. A view of
      // another class under this ID throws a ClassCastException here and never reaches the
      // missing-view path.
      LinearLayout consLayoutBoxBattery = ViewBindings.findChildViewById(rootView, id);
      // Null means no view beneath rootView carries this ID; this is the only case that leads to
      // the missing-view error.
      if (consLayoutBoxBattery == null) {
        break missingId;
      }

      id = R.id.cons_layout_left_battery;
      LinearLayout consLayoutLeftBattery = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutLeftBattery == null) {
        break missingId;
      }

      id = R.id.cons_layout_right_battery;
      LinearLayout consLayoutRightBattery = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutRightBattery == null) {
        break missingId;
      }

      id = R.id.iv_box;
      ImageView ivBox = ViewBindings.findChildViewById(rootView, id);
      if (ivBox == null) {
        break missingId;
      }

      id = R.id.iv_box_back;
      ImageView ivBoxBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBoxBack == null) {
        break missingId;
      }

      id = R.id.iv_gd35_boc;
      ImageView ivGd35Boc = ViewBindings.findChildViewById(rootView, id);
      if (ivGd35Boc == null) {
        break missingId;
      }

      id = R.id.iv_gd35_box_battery;
      ProgressBar ivGd35BoxBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivGd35BoxBattery == null) {
        break missingId;
      }

      id = R.id.iv_gd35_box_battery_icon;
      ImageView ivGd35BoxBatteryIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGd35BoxBatteryIcon == null) {
        break missingId;
      }

      id = R.id.iv_gd35_box_icon;
      ImageView ivGd35BoxIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGd35BoxIcon == null) {
        break missingId;
      }

      id = R.id.iv_gd35_left;
      ImageView ivGd35Left = ViewBindings.findChildViewById(rootView, id);
      if (ivGd35Left == null) {
        break missingId;
      }

      id = R.id.iv_gd35_left_battery;
      ProgressBar ivGd35LeftBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivGd35LeftBattery == null) {
        break missingId;
      }

      id = R.id.iv_gd35_left_battery_icon;
      ImageView ivGd35LeftBatteryIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGd35LeftBatteryIcon == null) {
        break missingId;
      }

      id = R.id.iv_gd35_left_bluetooth;
      ImageView ivGd35LeftBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (ivGd35LeftBluetooth == null) {
        break missingId;
      }

      id = R.id.iv_gd35_left_icon;
      ImageView ivGd35LeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGd35LeftIcon == null) {
        break missingId;
      }

      id = R.id.iv_gd35_right;
      ImageView ivGd35Right = ViewBindings.findChildViewById(rootView, id);
      if (ivGd35Right == null) {
        break missingId;
      }

      id = R.id.iv_gd35_right_battery;
      ProgressBar ivGd35RightBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivGd35RightBattery == null) {
        break missingId;
      }

      id = R.id.iv_gd35_right_battery_icon;
      ImageView ivGd35RightBatteryIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGd35RightBatteryIcon == null) {
        break missingId;
      }

      id = R.id.iv_gd35_right_bluetooth;
      ImageView ivGd35RightBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (ivGd35RightBluetooth == null) {
        break missingId;
      }

      id = R.id.iv_gd35_right_icon;
      ImageView ivGd35RightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGd35RightIcon == null) {
        break missingId;
      }

      id = R.id.iv_headset;
      ImageView ivHeadset = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadset == null) {
        break missingId;
      }

      id = R.id.iv_microphone_left;
      ImageView ivMicrophoneLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivMicrophoneLeft == null) {
        break missingId;
      }

      id = R.id.iv_microphone_right;
      ImageView ivMicrophoneRight = ViewBindings.findChildViewById(rootView, id);
      if (ivMicrophoneRight == null) {
        break missingId;
      }

      id = R.id.iv_noise_off;
      ImageView ivNoiseOff = ViewBindings.findChildViewById(rootView, id);
      if (ivNoiseOff == null) {
        break missingId;
      }

      id = R.id.iv_noise_on;
      ImageView ivNoiseOn = ViewBindings.findChildViewById(rootView, id);
      if (ivNoiseOn == null) {
        break missingId;
      }

      id = R.id.iv_noise_transparent;
      ImageView ivNoiseTransparent = ViewBindings.findChildViewById(rootView, id);
      if (ivNoiseTransparent == null) {
        break missingId;
      }

      // From here the layout_* lookups mix ShapeRelativeLayout, LinearLayout, ConstraintLayout,
      // ShapeLinearLayout and FrameLayout. Each check proves only that the ID exists with that
      // class, not where it sits in the tree.
      id = R.id.layout_ai_translation;
      ShapeRelativeLayout layoutAiTranslation = ViewBindings.findChildViewById(rootView, id);
      if (layoutAiTranslation == null) {
        break missingId;
      }

      id = R.id.layout_battery_box;
      LinearLayout layoutBatteryBox = ViewBindings.findChildViewById(rootView, id);
      if (layoutBatteryBox == null) {
        break missingId;
      }

      id = R.id.layout_battery_left;
      LinearLayout layoutBatteryLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutBatteryLeft == null) {
        break missingId;
      }

      id = R.id.layout_battery_right;
      LinearLayout layoutBatteryRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutBatteryRight == null) {
        break missingId;
      }

      id = R.id.layout_bullet_screen;
      ShapeRelativeLayout layoutBulletScreen = ViewBindings.findChildViewById(rootView, id);
      if (layoutBulletScreen == null) {
        break missingId;
      }

      id = R.id.layout_change_wallpaper;
      ShapeRelativeLayout layoutChangeWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (layoutChangeWallpaper == null) {
        break missingId;
      }

      id = R.id.layout_dual_device;
      ShapeRelativeLayout layoutDualDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutDualDevice == null) {
        break missingId;
      }

      id = R.id.layout_dynami_bass;
      ShapeRelativeLayout layoutDynamiBass = ViewBindings.findChildViewById(rootView, id);
      if (layoutDynamiBass == null) {
        break missingId;
      }

      id = R.id.layout_eq;
      ShapeRelativeLayout layoutEq = ViewBindings.findChildViewById(rootView, id);
      if (layoutEq == null) {
        break missingId;
      }

      id = R.id.layout_game_mode_ses;
      ConstraintLayout layoutGameModeSes = ViewBindings.findChildViewById(rootView, id);
      if (layoutGameModeSes == null) {
        break missingId;
      }

      id = R.id.layout_gd35;
      ConstraintLayout layoutGd35 = ViewBindings.findChildViewById(rootView, id);
      if (layoutGd35 == null) {
        break missingId;
      }

      id = R.id.layout_iv_anc;
      ShapeLinearLayout layoutIvAnc = ViewBindings.findChildViewById(rootView, id);
      if (layoutIvAnc == null) {
        break missingId;
      }

      id = R.id.layout_key;
      ShapeRelativeLayout layoutKey = ViewBindings.findChildViewById(rootView, id);
      if (layoutKey == null) {
        break missingId;
      }

      id = R.id.layout_light;
      ShapeRelativeLayout layoutLight = ViewBindings.findChildViewById(rootView, id);
      if (layoutLight == null) {
        break missingId;
      }

      id = R.id.layout_light_control;
      ShapeRelativeLayout layoutLightControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutLightControl == null) {
        break missingId;
      }

      id = R.id.layout_microphone_sound;
      ShapeRelativeLayout layoutMicrophoneSound = ViewBindings.findChildViewById(rootView, id);
      if (layoutMicrophoneSound == null) {
        break missingId;
      }

      id = R.id.layout_more_setting;
      ShapeRelativeLayout layoutMoreSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoreSetting == null) {
        break missingId;
      }

      id = R.id.layout_ota;
      ShapeRelativeLayout layoutOta = ViewBindings.findChildViewById(rootView, id);
      if (layoutOta == null) {
        break missingId;
      }

      id = R.id.layout_other_battery;
      LinearLayout layoutOtherBattery = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtherBattery == null) {
        break missingId;
      }

      id = R.id.layout_other_icon;
      FrameLayout layoutOtherIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtherIcon == null) {
        break missingId;
      }

      id = R.id.layout_reset_device;
      ShapeRelativeLayout layoutResetDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutResetDevice == null) {
        break missingId;
      }

      // layout_root is looked up like any other child. rootView itself is not searched, so an ID
      // carried only by the root would count as missing.
      id = R.id.layout_root;
      LinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.layout_screen_brightness;
      ShapeRelativeLayout layoutScreenBrightness = ViewBindings.findChildViewById(rootView, id);
      if (layoutScreenBrightness == null) {
        break missingId;
      }

      id = R.id.layout_screen_saver_wallpaper;
      ShapeRelativeLayout layoutScreenSaverWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (layoutScreenSaverWallpaper == null) {
        break missingId;
      }

      id = R.id.layout_sound_3d;
      ShapeRelativeLayout layoutSound3d = ViewBindings.findChildViewById(rootView, id);
      if (layoutSound3d == null) {
        break missingId;
      }

      id = R.id.layout_tv_anc;
      ShapeLinearLayout layoutTvAnc = ViewBindings.findChildViewById(rootView, id);
      if (layoutTvAnc == null) {
        break missingId;
      }

      id = R.id.layout_white_noise;
      ShapeRelativeLayout layoutWhiteNoise = ViewBindings.findChildViewById(rootView, id);
      if (layoutWhiteNoise == null) {
        break missingId;
      }

      id = R.id.ll_box;
      ConstraintLayout llBox = ViewBindings.findChildViewById(rootView, id);
      if (llBox == null) {
        break missingId;
      }

      id = R.id.ll_volume_ses;
      LinearLayout llVolumeSes = ViewBindings.findChildViewById(rootView, id);
      if (llVolumeSes == null) {
        break missingId;
      }

      id = R.id.progress_bar_box;
      ProgressBar progressBarBox = ViewBindings.findChildViewById(rootView, id);
      if (progressBarBox == null) {
        break missingId;
      }

      id = R.id.progress_bar_left;
      ProgressBar progressBarLeft = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLeft == null) {
        break missingId;
      }

      id = R.id.progress_bar_right;
      ProgressBar progressBarRight = ViewBindings.findChildViewById(rootView, id);
      if (progressBarRight == null) {
        break missingId;
      }

      // A plain SeekBar under seekbar_anc_level would fail this cast. The reverse is fine for
      // seekbar_ses818_volume below, where an AppCompatSeekBar still passes as a SeekBar.
      id = R.id.seekbar_anc_level;
      AppCompatSeekBar seekbarAncLevel = ViewBindings.findChildViewById(rootView, id);
      if (seekbarAncLevel == null) {
        break missingId;
      }

      id = R.id.seekbar_ses818_volume;
      SeekBar seekbarSes818Volume = ViewBindings.findChildViewById(rootView, id);
      if (seekbarSes818Volume == null) {
        break missingId;
      }

      id = R.id.siv_game_ses;
      ShapeImageView sivGameSes = ViewBindings.findChildViewById(rootView, id);
      if (sivGameSes == null) {
        break missingId;
      }

      id = R.id.siv_movie_ses;
      ShapeImageView sivMovieSes = ViewBindings.findChildViewById(rootView, id);
      if (sivMovieSes == null) {
        break missingId;
      }

      id = R.id.siv_music_ses;
      ShapeImageView sivMusicSes = ViewBindings.findChildViewById(rootView, id);
      if (sivMusicSes == null) {
        break missingId;
      }

      id = R.id.sll_game;
      ShapeLinearLayout sllGame = ViewBindings.findChildViewById(rootView, id);
      if (sllGame == null) {
        break missingId;
      }

      id = R.id.sll_game_ses;
      ShapeConstraintLayout sllGameSes = ViewBindings.findChildViewById(rootView, id);
      if (sllGameSes == null) {
        break missingId;
      }

      id = R.id.stv_bluetooth_ses;
      ShapeTextView stvBluetoothSes = ViewBindings.findChildViewById(rootView, id);
      if (stvBluetoothSes == null) {
        break missingId;
      }

      id = R.id.stv_box_c;
      ShapeTextView stvBoxC = ViewBindings.findChildViewById(rootView, id);
      if (stvBoxC == null) {
        break missingId;
      }

      id = R.id.stv_game;
      ShapeTextView stvGame = ViewBindings.findChildViewById(rootView, id);
      if (stvGame == null) {
        break missingId;
      }

      id = R.id.stv_music;
      ShapeTextView stvMusic = ViewBindings.findChildViewById(rootView, id);
      if (stvMusic == null) {
        break missingId;
      }

      // A view of any class other than SwitchButton or its subclasses under these switch IDs fails
      // the cast, even if it looks like a switch on screen.
      id = R.id.switch_dual_device;
      SwitchButton switchDualDevice = ViewBindings.findChildViewById(rootView, id);
      if (switchDualDevice == null) {
        break missingId;
      }

      id = R.id.switch_dynami_bass;
      SwitchButton switchDynamiBass = ViewBindings.findChildViewById(rootView, id);
      if (switchDynamiBass == null) {
        break missingId;
      }

      id = R.id.switch_sound_3d;
      SwitchButton switchSound3d = ViewBindings.findChildViewById(rootView, id);
      if (switchSound3d == null) {
        break missingId;
      }

      id = R.id.tv_battery_box;
      TextView tvBatteryBox = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryBox == null) {
        break missingId;
      }

      id = R.id.tv_battery_left;
      TextView tvBatteryLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryLeft == null) {
        break missingId;
      }

      id = R.id.tv_battery_right;
      TextView tvBatteryRight = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryRight == null) {
        break missingId;
      }

      id = R.id.tv_device_connect_status;
      TextView tvDeviceConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceConnectStatus == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_game_ses;
      TextView tvGameSes = ViewBindings.findChildViewById(rootView, id);
      if (tvGameSes == null) {
        break missingId;
      }

      id = R.id.tv_gd35_battery_box;
      TextView tvGd35BatteryBox = ViewBindings.findChildViewById(rootView, id);
      if (tvGd35BatteryBox == null) {
        break missingId;
      }

      id = R.id.tv_gd35_battery_left;
      TextView tvGd35BatteryLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvGd35BatteryLeft == null) {
        break missingId;
      }

      id = R.id.tv_gd35_battery_right;
      TextView tvGd35BatteryRight = ViewBindings.findChildViewById(rootView, id);
      if (tvGd35BatteryRight == null) {
        break missingId;
      }

      id = R.id.tv_movie_ses;
      TextView tvMovieSes = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieSes == null) {
        break missingId;
      }

      id = R.id.tv_music_ses;
      TextView tvMusicSes = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicSes == null) {
        break missingId;
      }

      id = R.id.tv_noise_off;
      TextView tvNoiseOff = ViewBindings.findChildViewById(rootView, id);
      if (tvNoiseOff == null) {
        break missingId;
      }

      id = R.id.tv_noise_on;
      TextView tvNoiseOn = ViewBindings.findChildViewById(rootView, id);
      if (tvNoiseOn == null) {
        break missingId;
      }

      id = R.id.tv_noise_transparent;
      TextView tvNoiseTransparent = ViewBindings.findChildViewById(rootView, id);
      if (tvNoiseTransparent == null) {
        break missingId;
      }

      // This is the last check. Reaching the return below means every required ID was found with
      // its expected class.
      id = R.id.tv_ses818_volume_progress;
      TextView tvSes818VolumeProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvSes818VolumeProgress == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here, so a root of another type still goes through
      // every lookup before throwing a ClassCastException. The argument order must mirror the
      // constructor's parameter list exactly.
      return new DeviceActivityBinding((LinearLayout) rootView, consLayoutBoxBattery,
          consLayoutLeftBattery, consLayoutRightBattery, ivBox, ivBoxBack, ivGd35Boc,
          ivGd35BoxBattery, ivGd35BoxBatteryIcon, ivGd35BoxIcon, ivGd35Left, ivGd35LeftBattery,
          ivGd35LeftBatteryIcon, ivGd35LeftBluetooth, ivGd35LeftIcon, ivGd35Right,
          ivGd35RightBattery, ivGd35RightBatteryIcon, ivGd35RightBluetooth, ivGd35RightIcon,
          ivHeadset, ivMicrophoneLeft, ivMicrophoneRight, ivNoiseOff, ivNoiseOn, ivNoiseTransparent,
          layoutAiTranslation, layoutBatteryBox, layoutBatteryLeft, layoutBatteryRight,
          layoutBulletScreen, layoutChangeWallpaper, layoutDualDevice, layoutDynamiBass, layoutEq,
          layoutGameModeSes, layoutGd35, layoutIvAnc, layoutKey, layoutLight, layoutLightControl,
          layoutMicrophoneSound, layoutMoreSetting, layoutOta, layoutOtherBattery, layoutOtherIcon,
          layoutResetDevice, layoutRoot, layoutScreenBrightness, layoutScreenSaverWallpaper,
          layoutSound3d, layoutTvAnc, layoutWhiteNoise, llBox, llVolumeSes, progressBarBox,
          progressBarLeft, progressBarRight, seekbarAncLevel, seekbarSes818Volume, sivGameSes,
          sivMovieSes, sivMusicSes, sllGame, sllGameSes, stvBluetoothSes, stvBoxC, stvGame,
          stvMusic, switchDualDevice, switchDynamiBass, switchSound3d, tvBatteryBox, tvBatteryLeft,
          tvBatteryRight, tvDeviceConnectStatus, tvDeviceName, tvGameSes, tvGd35BatteryBox,
          tvGd35BatteryLeft, tvGd35BatteryRight, tvMovieSes, tvMusicSes, tvNoiseOff, tvNoiseOn,
          tvNoiseTransparent, tvSes818VolumeProgress);
    }
    // Reached only after a break, so id always holds a real ID from R and the name lookup
    // resolves. The full resource name is used, in the form package:type/entry, for example
    // "com.selviro.suoaiheadset:id/iv_box".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown, not a custom type. Callers that catch it cannot tell a
    // missing view from other null errors except by the message text, for example "Missing
    // required view with ID: com.selviro.suoaiheadset:id/iv_box".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
