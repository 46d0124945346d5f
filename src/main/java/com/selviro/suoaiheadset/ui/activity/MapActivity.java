/*
 * Shows where saved headsets were last located and how far the phone is from the one selected.
 * loadDevices reads devices from DBUtils, keeps those with valid coordinates, builds one clickable
 * row per device and selects one. selectDevice then centres the map, fills the name, address and
 * distance, and stops any ringing tied to the previous choice. A single Baidu location fix of the
 * phone arrives in mLocationListener, which stores mMyLatLng and refreshes the distance. The sound
 * switch runs a ToneGenerator while the selected device is connected, and the lifecycle callbacks
 * forward to MapView and release the tone and the location client.
 */
package com.selviro.suoaiheadset.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.LogUtils;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.widget.view.SwitchButton;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.app.AppActivity;
import com.selviro.suoaiheadset.other.MyUtils;
import com.selviro.suoaiheadset.other.bean.DeviceInfo;
import com.selviro.suoaiheadset.other.db.DBUtils;
import com.selviro.suoaiheadset.other.sdk.SDKUtils;
import com.selviro.suoaiheadset.other.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Finds a device on the map: the last location LocationUtils stored for each saved device (or only
 * for the current one), its address and its distance from the phone. The navigate button hands
 * the location to a map app, and the sound switch rings the connected headset.
 */
public final class MapActivity extends AppActivity {

    /**
     * Intent extra read by initData; when it is absent, every saved device is shown.
     */
    private static final String INTENT_KEY_ALL_DEVICES = "allDevices";
    private static final String TAG = "MapActivity";

    private MapView mMapView;
    private TextView mTextName;
    private TextView mTextLocation;
    private TextView mTextDistance;
    private LinearLayout mLayoutDeviceLocation;
    private ShapeLinearLayout mLayoutFindDevice;
    private ImageView mImageMyLocation;
    private SwitchButton mSwitchPlaySound;

    /** Devices that have a stored location, most recently located first. */
    private final List<DeviceInfo> mDevices = new ArrayList<>();
    /**
     * The device whose location is on screen, or null when no device has a valid location. The
     * find button, the sound switch and updateDistance all read it.
     */
    private DeviceInfo mSelectedDevice;
    /** The phone's own position, null until a fix arrives. */
    private LatLng mMyLatLng;
    /** Set by the my-location button: the next fix also centres the map on the phone. */
    private boolean mCenterOnMe;

    /**
     * Created on the first requestMyLocation and reused after that; it stays null if its
     * constructor throws, so the next request tries again.
     */
    private LocationClient mLocationClient;
    /**
     * Non-null only while a tone is playing; startSound and stopSound keep at most one generator
     * alive.
     */
    private ToneGenerator mToneGenerator;

    /**
     * @param allDevices true shows every saved device; false only the current one
     */
    public static void start(Context context, boolean allDevices) {
        Intent intent = new Intent(context, MapActivity.class);
        intent.putExtra(INTENT_KEY_ALL_DEVICES, allDevices);
        // Starting an activity from a context that is not an Activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.map_activity;
    }

    @Override
    protected void initView() {
        mMapView = findViewById(R.id.mapView);
        mTextName = findViewById(R.id.tv_name);
        mTextLocation = findViewById(R.id.tv_location);
        mTextDistance = findViewById(R.id.tv_distance);
        mLayoutDeviceLocation = findViewById(R.id.layout_device_location);
        mLayoutFindDevice = findViewById(R.id.ll_find_device);
        mImageMyLocation = findViewById(R.id.iv_my_location);
        mSwitchPlaySound = findViewById(R.id.switch_play_sound);

        // Unchecking always stops the tone. Checking starts it only when a device is selected and
        // its classic address is connected; otherwise a tip is shown and false is returned.
        mSwitchPlaySound.setOnCheckedChangeListener((button, checked) -> {
            if (!checked) {
                stopSound();
                return true;
            }
            // Only the connected headset can ring: the sound goes out over its audio link.
            if (mSelectedDevice == null || !SDKUtils.getInstance().isConnect(mSelectedDevice.getClassicsAddress())) {
                toast(R.string.use_earphone_tip);
                return false;
            }
            return startSound();
        });

        setOnClickListener(mLayoutFindDevice, mImageMyLocation);
    }

    @Override
    protected void initData() {
        // Either order works for the distance: selectDevice and the location listener both call
        // updateDistance, and each shows the unknown distance until both positions exist.
        loadDevices(getIntent().getBooleanExtra(INTENT_KEY_ALL_DEVICES, true));
        requestMyLocation();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == mLayoutFindDevice) {
            if (mSelectedDevice == null) {
                toast(R.string.map_no_location);
                return;
            }
            // The stored address is the label for the map app; when no address was saved, the
            // coordinates are used as text, such as "39.900000, 116.400000".
            String location = mSelectedDevice.getLocation();
            if (TextUtils.isEmpty(location)) {
                location = formatLatLng(getLatLng(mSelectedDevice));
            }
            MyUtils.showMapAppDialog(this, location, mSelectedDevice.getLatitude(), mSelectedDevice.getLongitude());
        } else if (view == mImageMyLocation) {
            // Centres at once on the last known fix, if there is one, and asks for a fresh one;
            // the flag makes the listener re-centre when that fix lands.
            mCenterOnMe = true;
            if (mMyLatLng != null) {
                mMapView.setCenter(mMyLatLng);
            }
            requestMyLocation();
        }
    }

    /**
     * Reads the stored locations. The current device comes from its saved address, not from
     * SDKUtils.getDeviceInfo, which closes screens while nothing is connected.
     */
    private void loadDevices(boolean allDevices) {
        // Rebuilding starts from an empty list and an empty row container, so calling this again
        // does not duplicate rows.
        mDevices.clear();
        String currentAddress = MyUtils.readCurrentDevice();
        List<DeviceInfo> candidates = new ArrayList<>();
        // With allDevices false and no saved current address, the list stays empty and
        // selectDevice(null) shows the no-location text.
        if (allDevices) {
            candidates.addAll(DBUtils.getAllDevice());
        } else if (!TextUtils.isEmpty(currentAddress)) {
            DeviceInfo current = DBUtils.getDevice(currentAddress);
            if (current != null) {
                candidates.add(current);
            }
        }
        for (DeviceInfo device : candidates) {
            // Devices whose coordinates are missing, unparsable or out of range get no row.
            if (getLatLng(device) != null) {
                mDevices.add(device);
            }
        }
        // Newest first: because b is compared with a, a lastTime of 200 sorts before 100.
        Collections.sort(mDevices, (a, b) -> Long.compare(b.getLastTime(), a.getLastTime()));

        mLayoutDeviceLocation.removeAllViews();
        mLayoutDeviceLocation.setOrientation(LinearLayout.VERTICAL);
        // The current device is shown first when it has a location, else the latest located.
        DeviceInfo first = mDevices.isEmpty() ? null : mDevices.get(0);
        for (DeviceInfo device : mDevices) {
            TextView row = new TextView(this);
            // Each row gets 12 dp on the sides and 6 dp above and below.
            int padding = DisplayUtil.dpToPx(this, 12);
            row.setPadding(padding, padding / 2, padding, padding / 2);
            row.setText(MyUtils.getDeviceShowName(device));
            // The tag holds the device, so the click handler and selectDevice's highlighting can
            // match a row to it by reference.
            row.setTag(device);
            row.setOnClickListener(v -> selectDevice((DeviceInfo) v.getTag()));
            mLayoutDeviceLocation.addView(row);
            // This replaces the newest-located default whenever the current device has a row.
            if (!TextUtils.isEmpty(currentAddress) && currentAddress.equals(device.getClassicsAddress())) {
                first = device;
            }
        }
        selectDevice(first);
    }

    private void selectDevice(DeviceInfo device) {
        // Compared by reference: picking the object already selected keeps the tone playing. Any
        // other pick, null included, stops the tone and unchecks the switch.
        if (mSelectedDevice != device) {
            // The sound belongs to the device it was started for.
            stopSound();
            mSwitchPlaySound.setChecked(false);
        }
        mSelectedDevice = device;
        for (int i = 0; i < mLayoutDeviceLocation.getChildCount(); i++) {
            View row = mLayoutDeviceLocation.getChildAt(i);
            // Highlights only the row whose tagged device is this same object; with null, no row
            // is highlighted.
            row.setSelected(row.getTag() == device);
        }
        if (device == null) {
            mMapView.setCenter(null);
            mTextName.setText("");
            mTextLocation.setText(R.string.map_no_location);
            mTextDistance.setText("");
            return;
        }
        // Not null here, since only devices with valid coordinates reach mDevices and get rows.
        LatLng latLng = getLatLng(device);
        mMapView.setCenter(latLng);
        mTextName.setText(MyUtils.getDeviceShowName(device));
        mTextLocation.setText(TextUtils.isEmpty(device.getLocation()) ? formatLatLng(latLng) : device.getLocation());
        updateDistance();
    }

    private void updateDistance() {
        // Both the selection's coordinates and the phone's fix are needed; until both exist, the
        // text is formatted from -1.
        LatLng target = mSelectedDevice == null ? null : getLatLng(mSelectedDevice);
        if (target == null || mMyLatLng == null) {
            mTextDistance.setText(MyUtils.formatDistance(-1));
            return;
        }
        float[] results = new float[1];
        // Location.distanceBetween writes the distance in metres into results[0].
        Location.distanceBetween(mMyLatLng.latitude, mMyLatLng.longitude, target.latitude, target.longitude, results);
        mTextDistance.setText(MyUtils.formatDistance(results[0]));
    }

    /**
     * One fix of the phone's position, for the distance and the my-location button.
     */
    private void requestMyLocation() {
        // The client and its options are set up once; later calls only restart it.
        if (mLocationClient == null) {
            try {
                mLocationClient = new LocationClient(getApplicationContext());
            } catch (Exception e) {
                LogUtils.e(TAG, "location client", e.getMessage());
                return;
            }
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setOpenGps(true);
            // bd09ll asks for latitude and longitude in Baidu's own coordinate system, the one its
            // map uses.
            option.setCoorType("bd09ll");
            // A scan span of 0 requests a single fix instead of periodic updates.
            option.setScanSpan(0);
            mLocationClient.setLocOption(option);
            mLocationClient.registerLocationListener(mLocationListener);
        }
        // The listener stops the client after each result, so this start is what asks for the next
        // single fix.
        if (!mLocationClient.isStarted()) {
            mLocationClient.start();
        }
    }

    private final BDAbstractLocationListener mLocationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Stopped first, before any early return, so every result, usable or not, ends the
            // request.
            if (mLocationClient != null) {
                mLocationClient.stop();
            }
            // No view is touched once the activity is finishing.
            if (location == null || isFinishing()) {
                return;
            }
            int type = location.getLocType();
            // Only GPS, network and offline results carry a position; any other type leaves
            // mMyLatLng unchanged.
            if (type != BDLocation.TypeGpsLocation && type != BDLocation.TypeNetWorkLocation
                    && type != BDLocation.TypeOffLineLocation) {
                return;
            }
            mMyLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            // The flag is cleared, so only the fix asked for by the my-location button moves the
            // map.
            if (mCenterOnMe) {
                mCenterOnMe = false;
                mMapView.setCenter(mMyLatLng);
            }
            updateDistance();
        }
    };

    /**
     * Rings the headset with a repeating tone on the media stream, which the connected headset
     * plays. Returns false if no tone can be made.
     */
    private boolean startSound() {
        // Any earlier generator is released first, so a repeated start leaves one tone, not two.
        stopSound();
        try {
            mToneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
            // The ringtone pattern repeats until stopTone.
            return mToneGenerator.startTone(ToneGenerator.TONE_SUP_RINGTONE);
        } catch (RuntimeException e) {
            LogUtils.e(TAG, "tone", e.getMessage());
            mToneGenerator = null;
            return false;
        }
    }

    private void stopSound() {
        if (mToneGenerator != null) {
            // Stop the tone, release its native resources, then drop the reference so a second
            // call does nothing.
            mToneGenerator.stopTone();
            mToneGenerator.release();
            mToneGenerator = null;
        }
    }

    /**
     * The stored coordinates, or null when they are missing or not numbers ("null" included, which
     * String.valueOf writes for an unset value).
     */
    private static LatLng getLatLng(DeviceInfo device) {
        // Empty fields return null before any parsing.
        if (device == null || TextUtils.isEmpty(device.getLatitude()) || TextUtils.isEmpty(device.getLongitude())) {
            return null;
        }
        try {
            double latitude = Double.parseDouble(device.getLatitude());
            double longitude = Double.parseDouble(device.getLongitude());
            // parseDouble accepts "NaN" and "Infinity", hence the NaN and range checks. For
            // example, "39.9" and "116.4" give a point, while a latitude of "95" or "Infinity"
            // gives null.
            if (Double.isNaN(latitude) || Double.isNaN(longitude) || Math.abs(latitude) > 90 || Math.abs(longitude) > 180) {
                return null;
            }
            return new LatLng(latitude, longitude);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String formatLatLng(LatLng latLng) {
        // Locale.US keeps the decimal point whatever the device language, with six places: 39.9
        // becomes "39.900000".
        return latLng == null ? "" : String.format(Locale.US, "%.6f, %.6f", latLng.latitude, latLng.longitude);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view's lifecycle follows the activity's: it resumes after super and pauses
        // before it.
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The tone and the location client are stopped before the map is destroyed, so nothing
        // keeps playing or locating once the screen goes.
        stopSound();
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }
}
