/*
 * Keeps typed references to the views of the fragment_home_sleep_ear layout, so screen code can
 * use them directly instead of searching the view tree itself. Either inflate overload inflates
 * the layout and passes its root to bind; bind can also be called on a tree inflated elsewhere.
 * bind looks up each required child id in a fixed order and throws a NullPointerException naming
 * the first id it cannot find. When every lookup succeeds, it hands all the found views to the
 * private constructor, which only stores them. All fields are final, so an instance never changes
 * after construction, and each new inflation of the layout needs a new instance.
 */
package com.selviro.suoaiheadset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.sleep_ear.widget.BatteryCircleProgressView;

/**
 * Instances come only from bind, since the constructor is private, and the inflate overloads also
 * end in bind, so every instance has passed the same full set of id checks.
 */
public final class FragmentHomeSleepEarBinding implements ViewBinding {
  /**
   * Private with no setter; callers reach it only through getRoot, which returns it unchanged.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view class under this id, and callers get only View
   * methods unless they cast.
   */
  @NonNull
  public final View bluetoothLine;

  /**
   * A plain ConstraintLayout, unlike the ShapeConstraintLayout fields below, so only the standard
   * androidx API is available on it without a cast.
   */
  @NonNull
  public final ConstraintLayout clAlarmMusic;

  @NonNull
  public final ConstraintLayout clBattery;

  /**
   * findChildViewById returns a generic type inferred from the assignment in bind. So if a layout
   * element of an unrelated class carried one of these ImageView ids, bind would fail with a
   * ClassCastException rather than a later call failing at first use.
   */
  @NonNull
  public final ImageView ivDeviceImg;

  @NonNull
  public final ImageView ivKefu;

  @NonNull
  public final ImageView ivListeningMode;

  @NonNull
  public final ImageView ivListeningModeArrow;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivSleepAudio;

  /**
   * Several rows have an icon plus a matching Arrow icon (auto switch, reminder alarm, snore
   * masking, tap control, usage tips, listening mode). Each member of a pair is looked up and
   * required separately, so both ids must stay in the layout.
   */
  @NonNull
  public final ImageView ivSleepAutoSwitch;

  @NonNull
  public final ImageView ivSleepAutoSwitchArrow;

  @NonNull
  public final ImageView ivSleepMusic;

  @NonNull
  public final ImageView ivSleepReminderAlarm;

  @NonNull
  public final ImageView ivSleepReminderAlarmArrow;

  @NonNull
  public final ImageView ivSleepSnoreMasking;

  @NonNull
  public final ImageView ivSleepSnoreMaskingArrow;

  @NonNull
  public final ImageView ivSleepTapControl;

  @NonNull
  public final ImageView ivSleepTapControlArrow;

  @NonNull
  public final ImageView ivSleepUsageTips;

  @NonNull
  public final ImageView ivSleepUsageTipsArrow;

  @NonNull
  public final ImageView ivWhy;

  /**
   * The battery views form three parallel sets, one each for case, left and right: a LinearLayout
   * here, a BatteryCircleProgressView below and a TextView further down. Nothing in this class
   * links the members of a set, so updating one side means setting each of its views.
   */
  @NonNull
  public final LinearLayout llBatteryCase;

  @NonNull
  public final LinearLayout llBatteryLeft;

  @NonNull
  public final LinearLayout llBatteryRight;

  @NonNull
  public final LinearLayout llBgIndex;

  /**
   * Declared with the app's own BatteryCircleProgressView type, so bind requires the element under
   * each pb id to be that class or a subclass of it.
   */
  @NonNull
  public final BatteryCircleProgressView pbBatteryCase;

  @NonNull
  public final BatteryCircleProgressView pbBatteryLeft;

  @NonNull
  public final BatteryCircleProgressView pbBatteryRight;

  /**
   * These come from the com.hjq.shape library and are held by their concrete type, so that
   * library's methods can be called without casts.
   */
  @NonNull
  public final ShapeConstraintLayout sclAudio;

  @NonNull
  public final ShapeConstraintLayout sclListeningMode;

  @NonNull
  public final ShapeConstraintLayout sclModeSelect;

  @NonNull
  public final ShapeConstraintLayout sclMusic;

  @NonNull
  public final ShapeConstraintLayout sclSleepAutoSwitch;

  @NonNull
  public final ShapeConstraintLayout sclSleepReminderAlarm;

  @NonNull
  public final ShapeConstraintLayout sclSleepSnoreMasking;

  @NonNull
  public final ShapeConstraintLayout sclSleepTapControl;

  @NonNull
  public final ShapeConstraintLayout sclSleepUsageTips;

  /**
   * scrollView and svBg are two separate NestedScrollView references under distinct ids. Neither
   * is the root, which stays the CoordinatorLayout held in rootView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Held as ShapeLinearLayout from the same com.hjq.shape library and matched by type at lookup,
   * like the other Shape views.
   */
  @NonNull
  public final ShapeLinearLayout sllAlarm;

  @NonNull
  public final ShapeLinearLayout sllAnc;

  /**
   * The two ShapeTextView fields are independent references. Nothing here keeps them mutually
   * exclusive, so any selection state between them is up to the caller.
   */
  @NonNull
  public final ShapeTextView stvBluetoothMode;

  @NonNull
  public final ShapeTextView stvLocalMode;

  @NonNull
  public final NestedScrollView svBg;

  /**
   * This class attaches no listener to the SwitchCompat, so its checked state is whatever the
   * layout or later code sets.
   */
  @NonNull
  public final SwitchCompat switchAnc;

  /**
   * Held as the com.hjq.bar TitleBar type, so the lookup fails with a ClassCastException if the
   * title_bar element is another class.
   */
  @NonNull
  public final TitleBar titleBar;

  /**
   * The TextView fields hold references only; this class sets no text, so each shows whatever the
   * layout defines until other code updates it.
   */
  @NonNull
  public final TextView tvAlarmTime;

  @NonNull
  public final TextView tvBatteryCase;

  @NonNull
  public final TextView tvBatteryLeft;

  @NonNull
  public final TextView tvBatteryRight;

  @NonNull
  public final TextView tvDeviceMode;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvListeningMode;

  @NonNull
  public final TextView tvListeningModeResult;

  @NonNull
  public final TextView tvSleepAutoSwitch;

  @NonNull
  public final TextView tvSleepReminderAlarm;

  @NonNull
  public final TextView tvSleepSnoreMasking;

  @NonNull
  public final TextView tvSleepTapControl;

  @NonNull
  public final TextView tvSleepUsageTips;

  @NonNull
  public final TextView tvToMusic;

  private FragmentHomeSleepEarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View bluetoothLine, @NonNull ConstraintLayout clAlarmMusic,
      @NonNull ConstraintLayout clBattery, @NonNull ImageView ivDeviceImg,
      @NonNull ImageView ivKefu, @NonNull ImageView ivListeningMode,
      @NonNull ImageView ivListeningModeArrow, @NonNull ImageView ivSetting,
      @NonNull ImageView ivSleepAudio, @NonNull ImageView ivSleepAutoSwitch,
      @NonNull ImageView ivSleepAutoSwitchArrow, @NonNull ImageView ivSleepMusic,
      @NonNull ImageView ivSleepReminderAlarm, @NonNull ImageView ivSleepReminderAlarmArrow,
      @NonNull ImageView ivSleepSnoreMasking, @NonNull ImageView ivSleepSnoreMaskingArrow,
      @NonNull ImageView ivSleepTapControl, @NonNull ImageView ivSleepTapControlArrow,
      @NonNull ImageView ivSleepUsageTips, @NonNull ImageView ivSleepUsageTipsArrow,
      @NonNull ImageView ivWhy, @NonNull LinearLayout llBatteryCase,
      @NonNull LinearLayout llBatteryLeft, @NonNull LinearLayout llBatteryRight,
      @NonNull LinearLayout llBgIndex, @NonNull BatteryCircleProgressView pbBatteryCase,
      @NonNull BatteryCircleProgressView pbBatteryLeft,
      @NonNull BatteryCircleProgressView pbBatteryRight, @NonNull ShapeConstraintLayout sclAudio,
      @NonNull ShapeConstraintLayout sclListeningMode, @NonNull ShapeConstraintLayout sclModeSelect,
      @NonNull ShapeConstraintLayout sclMusic, @NonNull ShapeConstraintLayout sclSleepAutoSwitch,
      @NonNull ShapeConstraintLayout sclSleepReminderAlarm,
      @NonNull ShapeConstraintLayout sclSleepSnoreMasking,
      @NonNull ShapeConstraintLayout sclSleepTapControl,
      @NonNull ShapeConstraintLayout sclSleepUsageTips, @NonNull NestedScrollView scrollView,
      @NonNull ShapeLinearLayout sllAlarm, @NonNull ShapeLinearLayout sllAnc,
      @NonNull ShapeTextView stvBluetoothMode, @NonNull ShapeTextView stvLocalMode,
      @NonNull NestedScrollView svBg, @NonNull SwitchCompat switchAnc, @NonNull TitleBar titleBar,
      @NonNull TextView tvAlarmTime, @NonNull TextView tvBatteryCase, @NonNull TextView tvBatteryLeft,
      @NonNull TextView tvBatteryRight, @NonNull TextView tvDeviceMode,
      @NonNull TextView tvDeviceName, @NonNull TextView tvListeningMode,
      @NonNull TextView tvListeningModeResult, @NonNull TextView tvSleepAutoSwitch,
      @NonNull TextView tvSleepReminderAlarm, @NonNull TextView tvSleepSnoreMasking,
      @NonNull TextView tvSleepTapControl, @NonNull TextView tvSleepUsageTips,
      @NonNull TextView tvToMusic) {
    // Assignment order has no effect; the fields are independent final references.
    this.rootView = rootView;
    this.bluetoothLine = bluetoothLine;
    this.clAlarmMusic = clAlarmMusic;
    this.clBattery = clBattery;
    this.ivDeviceImg = ivDeviceImg;
    this.ivKefu = ivKefu;
    this.ivListeningMode = ivListeningMode;
    this.ivListeningModeArrow = ivListeningModeArrow;
    this.ivSetting = ivSetting;
    this.ivSleepAudio = ivSleepAudio;
    this.ivSleepAutoSwitch = ivSleepAutoSwitch;
    this.ivSleepAutoSwitchArrow = ivSleepAutoSwitchArrow;
    this.ivSleepMusic = ivSleepMusic;
    this.ivSleepReminderAlarm = ivSleepReminderAlarm;
    this.ivSleepReminderAlarmArrow = ivSleepReminderAlarmArrow;
    this.ivSleepSnoreMasking = ivSleepSnoreMasking;
    this.ivSleepSnoreMaskingArrow = ivSleepSnoreMaskingArrow;
    this.ivSleepTapControl = ivSleepTapControl;
    this.ivSleepTapControlArrow = ivSleepTapControlArrow;
    this.ivSleepUsageTips = ivSleepUsageTips;
    this.ivSleepUsageTipsArrow = ivSleepUsageTipsArrow;
    this.ivWhy = ivWhy;
    this.llBatteryCase = llBatteryCase;
    this.llBatteryLeft = llBatteryLeft;
    this.llBatteryRight = llBatteryRight;
    this.llBgIndex = llBgIndex;
    this.pbBatteryCase = pbBatteryCase;
    this.pbBatteryLeft = pbBatteryLeft;
    this.pbBatteryRight = pbBatteryRight;
    this.sclAudio = sclAudio;
    this.sclListeningMode = sclListeningMode;
    this.sclModeSelect = sclModeSelect;
    this.sclMusic = sclMusic;
    this.sclSleepAutoSwitch = sclSleepAutoSwitch;
    this.sclSleepReminderAlarm = sclSleepReminderAlarm;
    this.sclSleepSnoreMasking = sclSleepSnoreMasking;
    this.sclSleepTapControl = sclSleepTapControl;
    this.sclSleepUsageTips = sclSleepUsageTips;
    this.scrollView = scrollView;
    this.sllAlarm = sllAlarm;
    this.sllAnc = sllAnc;
    this.stvBluetoothMode = stvBluetoothMode;
    this.stvLocalMode = stvLocalMode;
    this.svBg = svBg;
    this.switchAnc = switchAnc;
    this.titleBar = titleBar;
    this.tvAlarmTime = tvAlarmTime;
    this.tvBatteryCase = tvBatteryCase;
    this.tvBatteryLeft = tvBatteryLeft;
    this.tvBatteryRight = tvBatteryRight;
    this.tvDeviceMode = tvDeviceMode;
    this.tvDeviceName = tvDeviceName;
    this.tvListeningMode = tvListeningMode;
    this.tvListeningModeResult = tvListeningModeResult;
    this.tvSleepAutoSwitch = tvSleepAutoSwitch;
    this.tvSleepReminderAlarm = tvSleepReminderAlarm;
    this.tvSleepSnoreMasking = tvSleepSnoreMasking;
    this.tvSleepTapControl = tvSleepTapControl;
    this.tvSleepUsageTips = tvSleepUsageTips;
    this.tvToMusic = tvToMusic;
  }

  /**
   * Returns the same CoordinatorLayout that was passed to bind. The covariant override of
   * ViewBinding's getRoot types it narrowly, so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout_ attributes get no
   * container to resolve against. The caller must add getRoot to a view tree itself.
   */
  @NonNull
  public static FragmentHomeSleepEarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent is dereferenced to add the view, so a parent must be
   * supplied in that case.
   */
  @NonNull
  public static FragmentHomeSleepEarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attach, even when attaching is requested, makes the call return the
    // layout's own root instead of parent, and that root is what bind must receive. parent is
    // still passed so the root gets layout parameters suited to that container.
    View root = inflater.inflate(R.layout.fragment_home_sleep_ear, parent, false);
    // Attaching by hand after inflation gives the same result as attaching during inflation, while
    // bind still receives the correct root.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing id found by bind also surfaces from inflate. When attachToParent is true, the view
    // has already been added to parent before that exception is thrown.
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose ids match this layout. It performs one lookup per
   * field, 59 in total, and none for the root itself.
   */
  @NonNull
  public static FragmentHomeSleepEarBinding bind(@NonNull View rootView) {
    // Looks up each required child view; on the first missing one, leaves the block
    // with its id so the exception below can name it.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, at the moment of any break, it holds exactly
      // the id that failed. Moving a lookup without its assignment would make the exception name
      // the wrong view.
      id = R.id.bluetooth_line;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // so an id placed only on the root would not be found.
      View bluetoothLine = ViewBindings.findChildViewById(rootView, id);
      // The checks run in the fixed order below, so only the first absent id is reported. For
      // example, if iv_kefu and tv_to_music were both missing, the exception names iv_kefu, and
      // the later gap stays hidden until the first is restored.
      if (bluetoothLine == null) {
        break missingId;
      }

      id = R.id.cl_alarm_music;
      ConstraintLayout clAlarmMusic = ViewBindings.findChildViewById(rootView, id);
      if (clAlarmMusic == null) {
        break missingId;
      }

      id = R.id.cl_battery;
      ConstraintLayout clBattery = ViewBindings.findChildViewById(rootView, id);
      if (clBattery == null) {
        break missingId;
      }

      id = R.id.iv_device_img;
      ImageView ivDeviceImg = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImg == null) {
        break missingId;
      }

      id = R.id.iv_kefu;
      ImageView ivKefu = ViewBindings.findChildViewById(rootView, id);
      if (ivKefu == null) {
        break missingId;
      }

      id = R.id.iv_listening_mode;
      ImageView ivListeningMode = ViewBindings.findChildViewById(rootView, id);
      if (ivListeningMode == null) {
        break missingId;
      }

      id = R.id.iv_listening_mode_arrow;
      ImageView ivListeningModeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivListeningModeArrow == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_sleep_audio;
      ImageView ivSleepAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivSleepAudio == null) {
        break missingId;
      }

      id = R.id.iv_sleep_auto_switch;
      ImageView ivSleepAutoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSleepAutoSwitch == null) {
        break missingId;
      }

      id = R.id.iv_sleep_auto_switch_arrow;
      ImageView ivSleepAutoSwitchArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSleepAutoSwitchArrow == null) {
        break missingId;
      }

      id = R.id.iv_sleep_music;
      ImageView ivSleepMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivSleepMusic == null) {
        break missingId;
      }

      id = R.id.iv_sleep_reminder_alarm;
      ImageView ivSleepReminderAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ivSleepReminderAlarm == null) {
        break missingId;
      }

      id = R.id.iv_sleep_reminder_alarm_arrow;
      ImageView ivSleepReminderAlarmArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSleepReminderAlarmArrow == null) {
        break missingId;
      }

      id = R.id.iv_sleep_snore_masking;
      ImageView ivSleepSnoreMasking = ViewBindings.findChildViewById(rootView, id);
      if (ivSleepSnoreMasking == null) {
        break missingId;
      }

      id = R.id.iv_sleep_snore_masking_arrow;
      ImageView ivSleepSnoreMaskingArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSleepSnoreMaskingArrow == null) {
        break missingId;
      }

      id = R.id.iv_sleep_tap_control;
      ImageView ivSleepTapControl = ViewBindings.findChildViewById(rootView, id);
      if (ivSleepTapControl == null) {
        break missingId;
      }

      id = R.id.iv_sleep_tap_control_arrow;
      ImageView ivSleepTapControlArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSleepTapControlArrow == null) {
        break missingId;
      }

      id = R.id.iv_sleep_usage_tips;
      ImageView ivSleepUsageTips = ViewBindings.findChildViewById(rootView, id);
      if (ivSleepUsageTips == null) {
        break missingId;
      }

      id = R.id.iv_sleep_usage_tips_arrow;
      ImageView ivSleepUsageTipsArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSleepUsageTipsArrow == null) {
        break missingId;
      }

      id = R.id.iv_why;
      ImageView ivWhy = ViewBindings.findChildViewById(rootView, id);
      if (ivWhy == null) {
        break missingId;
      }

      id = R.id.ll_battery_case;
      LinearLayout llBatteryCase = ViewBindings.findChildViewById(rootView, id);
      if (llBatteryCase == null) {
        break missingId;
      }

      id = R.id.ll_battery_left;
      LinearLayout llBatteryLeft = ViewBindings.findChildViewById(rootView, id);
      if (llBatteryLeft == null) {
        break missingId;
      }

      id = R.id.ll_battery_right;
      LinearLayout llBatteryRight = ViewBindings.findChildViewById(rootView, id);
      if (llBatteryRight == null) {
        break missingId;
      }

      id = R.id.ll_bg_index;
      LinearLayout llBgIndex = ViewBindings.findChildViewById(rootView, id);
      if (llBgIndex == null) {
        break missingId;
      }

      // The three pb lookups, like every other one here, are unconditional, so a layout variant
      // that omits the battery block entirely cannot be bound by this class.
      id = R.id.pb_battery_case;
      BatteryCircleProgressView pbBatteryCase = ViewBindings.findChildViewById(rootView, id);
      if (pbBatteryCase == null) {
        break missingId;
      }

      id = R.id.pb_battery_left;
      BatteryCircleProgressView pbBatteryLeft = ViewBindings.findChildViewById(rootView, id);
      if (pbBatteryLeft == null) {
        break missingId;
      }

      id = R.id.pb_battery_right;
      BatteryCircleProgressView pbBatteryRight = ViewBindings.findChildViewById(rootView, id);
      if (pbBatteryRight == null) {
        break missingId;
      }

      id = R.id.scl_audio;
      ShapeConstraintLayout sclAudio = ViewBindings.findChildViewById(rootView, id);
      if (sclAudio == null) {
        break missingId;
      }

      id = R.id.scl_listening_mode;
      ShapeConstraintLayout sclListeningMode = ViewBindings.findChildViewById(rootView, id);
      if (sclListeningMode == null) {
        break missingId;
      }

      id = R.id.scl_mode_select;
      ShapeConstraintLayout sclModeSelect = ViewBindings.findChildViewById(rootView, id);
      if (sclModeSelect == null) {
        break missingId;
      }

      id = R.id.scl_music;
      ShapeConstraintLayout sclMusic = ViewBindings.findChildViewById(rootView, id);
      if (sclMusic == null) {
        break missingId;
      }

      id = R.id.scl_sleep_auto_switch;
      ShapeConstraintLayout sclSleepAutoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sclSleepAutoSwitch == null) {
        break missingId;
      }

      id = R.id.scl_sleep_reminder_alarm;
      ShapeConstraintLayout sclSleepReminderAlarm = ViewBindings.findChildViewById(rootView, id);
      if (sclSleepReminderAlarm == null) {
        break missingId;
      }

      id = R.id.scl_sleep_snore_masking;
      ShapeConstraintLayout sclSleepSnoreMasking = ViewBindings.findChildViewById(rootView, id);
      if (sclSleepSnoreMasking == null) {
        break missingId;
      }

      id = R.id.scl_sleep_tap_control;
      ShapeConstraintLayout sclSleepTapControl = ViewBindings.findChildViewById(rootView, id);
      if (sclSleepTapControl == null) {
        break missingId;
      }

      id = R.id.scl_sleep_usage_tips;
      ShapeConstraintLayout sclSleepUsageTips = ViewBindings.findChildViewById(rootView, id);
      if (sclSleepUsageTips == null) {
        break missingId;
      }

      // scroll_view and sv_bg are looked up independently. Nesting one inside the other in the
      // layout does not matter, because each child's findViewById covers its whole subtree.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sll_alarm;
      ShapeLinearLayout sllAlarm = ViewBindings.findChildViewById(rootView, id);
      if (sllAlarm == null) {
        break missingId;
      }

      id = R.id.sll_anc;
      ShapeLinearLayout sllAnc = ViewBindings.findChildViewById(rootView, id);
      if (sllAnc == null) {
        break missingId;
      }

      id = R.id.stv_bluetooth_mode;
      ShapeTextView stvBluetoothMode = ViewBindings.findChildViewById(rootView, id);
      if (stvBluetoothMode == null) {
        break missingId;
      }

      id = R.id.stv_local_mode;
      ShapeTextView stvLocalMode = ViewBindings.findChildViewById(rootView, id);
      if (stvLocalMode == null) {
        break missingId;
      }

      id = R.id.sv_bg;
      NestedScrollView svBg = ViewBindings.findChildViewById(rootView, id);
      if (svBg == null) {
        break missingId;
      }

      // The declared type of the assignment target decides the cast. If switch_anc were a class
      // not derived from SwitchCompat, this line would throw a ClassCastException instead of
      // taking the missing-id path.
      id = R.id.switch_anc;
      SwitchCompat switchAnc = ViewBindings.findChildViewById(rootView, id);
      if (switchAnc == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_alarm_time;
      TextView tvAlarmTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmTime == null) {
        break missingId;
      }

      id = R.id.tv_battery_case;
      TextView tvBatteryCase = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryCase == null) {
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

      id = R.id.tv_device_mode;
      TextView tvDeviceMode = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceMode == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_listening_mode;
      TextView tvListeningMode = ViewBindings.findChildViewById(rootView, id);
      if (tvListeningMode == null) {
        break missingId;
      }

      id = R.id.tv_listening_mode_result;
      TextView tvListeningModeResult = ViewBindings.findChildViewById(rootView, id);
      if (tvListeningModeResult == null) {
        break missingId;
      }

      id = R.id.tv_sleep_auto_switch;
      TextView tvSleepAutoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepAutoSwitch == null) {
        break missingId;
      }

      id = R.id.tv_sleep_reminder_alarm;
      TextView tvSleepReminderAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepReminderAlarm == null) {
        break missingId;
      }

      id = R.id.tv_sleep_snore_masking;
      TextView tvSleepSnoreMasking = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepSnoreMasking == null) {
        break missingId;
      }

      id = R.id.tv_sleep_tap_control;
      TextView tvSleepTapControl = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepTapControl == null) {
        break missingId;
      }

      id = R.id.tv_sleep_usage_tips;
      TextView tvSleepUsageTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepUsageTips == null) {
        break missingId;
      }

      // This is the last required view; getting past this check means all 59 lookups succeeded and
      // none of the locals is null.
      id = R.id.tv_to_music;
      TextView tvToMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvToMusic == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout happens only here, after every lookup has passed, so a root
      // of the wrong class is reported by a ClassCastException, not by the missing-id message.
      // Argument order must match the constructor's parameter list exactly, because many
      // neighbouring parameters share a type and a swap would still compile.
      return new FragmentHomeSleepEarBinding((CoordinatorLayout) rootView, bluetoothLine,
          clAlarmMusic, clBattery, ivDeviceImg, ivKefu, ivListeningMode, ivListeningModeArrow,
          ivSetting, ivSleepAudio, ivSleepAutoSwitch, ivSleepAutoSwitchArrow, ivSleepMusic,
          ivSleepReminderAlarm, ivSleepReminderAlarmArrow, ivSleepSnoreMasking,
          ivSleepSnoreMaskingArrow, ivSleepTapControl, ivSleepTapControlArrow, ivSleepUsageTips,
          ivSleepUsageTipsArrow, ivWhy, llBatteryCase, llBatteryLeft, llBatteryRight, llBgIndex,
          pbBatteryCase, pbBatteryLeft, pbBatteryRight, sclAudio, sclListeningMode, sclModeSelect,
          sclMusic, sclSleepAutoSwitch, sclSleepReminderAlarm, sclSleepSnoreMasking,
          sclSleepTapControl, sclSleepUsageTips, scrollView, sllAlarm, sllAnc, stvBluetoothMode,
          stvLocalMode, svBg, switchAnc, titleBar, tvAlarmTime, tvBatteryCase, tvBatteryLeft,
          tvBatteryRight, tvDeviceMode, tvDeviceName, tvListeningMode, tvListeningModeResult,
          tvSleepAutoSwitch, tvSleepReminderAlarm, tvSleepSnoreMasking, tvSleepTapControl,
          tvSleepUsageTips, tvToMusic);
    }
    // Reached only through a break, so id is the one that failed. getResourceName turns it into
    // its full package:type/entry form, for example com.selviro.suoaiheadset:id/sll_anc when
    // sll_anc is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // For the example above the message reads "Missing required view with ID:
    // com.selviro.suoaiheadset:id/sll_anc". The exception propagates to the caller of bind or
    // inflate, and no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
