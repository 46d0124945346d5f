/*
 * A static toolbox for the headset app with no instance state. It stores small settings in shared
 * preferences, under fixed keys or keys built from a device's classic Bluetooth address. It builds
 * EQ preset lists and converts EQ bands between byte arrays and float lists. It checks phone state
 * (Bluetooth, location, calls, music) and launches browser, map and app-market intents. It maps
 * product and function codes to string or image resources and BLE UUIDs. Some methods come in
 * pairs: each save/read pair uses the same key, the networked checkLicense writes what
 * checkLicense(String) reads, and the labels built by showMapAppDialog must match the substring
 * checks in openMapApp.
 */
package com.selviro.suoaiheadset.other;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.hjq.base.BaseDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.language.MultiLanguages;
import com.hjq.toast.ToastUtils;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.device.eq.EqPresetInfo;
import com.jieli.bluetooth.constant.BluetoothConstant;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.selviro.suoaiheadset.R;
import com.selviro.suoaiheadset.app.AppActivity;
import com.selviro.suoaiheadset.http.api.LicenseApi;
import com.selviro.suoaiheadset.http.model.HttpData;
import com.selviro.suoaiheadset.other.bean.DeviceInfo;
import com.selviro.suoaiheadset.other.bean.EqInfo;
import com.selviro.suoaiheadset.other.constant.AppConstant;
import com.selviro.suoaiheadset.other.db.DBUtils;
import com.selviro.suoaiheadset.other.sdk.SDKUtils;
import com.selviro.suoaiheadset.other.utils.DialogUtils;
import com.selviro.suoaiheadset.other.utils.SpUtil;
import com.selviro.suoaiheadset.ui.dialog.MenuDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Static helpers only. The one piece of shared mutable state is sPresetEqCallback, so every other
 * method depends only on its arguments, preferences and system services.
 */
public class MyUtils {

	/**
	 * Reads a different preference wrapper (SpUtil) from the SPUtils store used everywhere else in
	 * this class. With nothing stored, the user counts as a guest.
	 */
	public static boolean isGuest(){
		return SpUtil.getInstance().getBoolean("is_guest",true);
	}

	public static void setAgreePrivacy(boolean isAgree){
		SPUtils.getInstance().put("isAgreePrivacy",isAgree);
	}

	/**
	 * Returns false until setAgreePrivacy(true) has been called, because no default is passed.
	 */
	public static boolean isAgreePrivacy(){
		return SPUtils.getInstance().getBoolean("isAgreePrivacy");
	}

	/**
	 * Caches a per-device license result under "license_" plus the address. checkLicense(String)
	 * reads it back and the networked checkLicense writes it.
	 */
	public static void saveLicense(String mac,boolean isEffect){
		SPUtils.getInstance().put("license_"+mac,isEffect);
	}

	/**
	 * Returns false for any address that was never saved, so an unchecked device reads as
	 * unlicensed.
	 */
	public static boolean checkLicense(String mac){
		return SPUtils.getInstance().getBoolean("license_"+mac);
	}

    /**
     * Defaults to true, so a fresh install reports a first start until saveIsFirstStartApp(false)
     * is stored.
     */
    public static boolean readIsFirstStartApp() {
        return SPUtils.getInstance().getBoolean("IsFirstStartApp",true);
    }

    public static void saveIsFirstStartApp(boolean isFirst) {
        SPUtils.getInstance().put("IsFirstStartApp", isFirst);
    }

    /**
     * Stores only the classic Bluetooth address, not the whole object, and then hands the device
     * to DBUtils.generatePresetEqInfo. A null device throws before anything is written.
     */
    public static void saveCurrentDevice(DeviceInfo device) {
        SPUtils.getInstance().put("CurrentDevice", device.getClassicsAddress());
		DBUtils.generatePresetEqInfo(device);
    }

    /**
     * Returns the address stored by saveCurrentDevice. When nothing has been saved, the library's
     * default string is returned.
     */
    public static String readCurrentDevice() {
        return SPUtils.getInstance().getString("CurrentDevice");
    }

    public static boolean readShutDownTime() {
        return SPUtils.getInstance().getBoolean("ShutDownTime", false);
    }

    public static void saveShutDownTime(boolean shutDownTime) {
        SPUtils.getInstance().put("ShutDownTime", shutDownTime);
    }

    public static void saveAutoShut(int time) {
        SPUtils.getInstance().put("AutoShut", time);
    }

    /**
     * Zero is returned when no auto-shutdown time was ever saved.
     */
    public static int readAutoShut() {
        return SPUtils.getInstance().getInt("AutoShut",0);
    }

    public static void saveCurrentWhiteNoise(int current) {
        SPUtils.getInstance().put("CurrentWhiteNoise", current);
    }

    /**
     * Defaults to 1, which getWhiteTitle maps to its first entry.
     */
    public static int readCurrentWhiteNoise() {
        return SPUtils.getInstance().getInt("CurrentWhiteNoise",1);
    }

    public static void saveCurrentPlayMode(int playMode) {
        SPUtils.getInstance().put("CurrentPlayMode", playMode);
    }

    public static int readCurrentPlayMode(){
        return SPUtils.getInstance().getInt("CurrentPlayMode",1);
    }

    /**
     * The alias key is "dn_" plus the classic address, so renaming one device does not affect
     * another.
     */
    public static void saveDeviceShowName(DeviceInfo device,String showName){
		SPUtils.getInstance().put("dn_"+device.getClassicsAddress(),showName);
	}

	private static String getDeviceShowName(String mac){
		return SPUtils.getInstance().getString("dn_"+mac);
	}

	/**
	 * Prefers a user alias and falls back to the device's own name when the alias is empty. A null
	 * item yields an empty string. In debug builds the license is appended on a second line, so
	 * callers showing this text must allow two lines.
	 */
	public static String getDeviceShowName(DeviceInfo item) {
		if(item == null)
			return "";
		String showName = getDeviceShowName(item.getClassicsAddress());
		if(TextUtils.isEmpty(showName)){
			showName = item.getName();
		}
		String des = "";
		if(AppConfig.isDebug()){
			des += showName + "\nLicense="+item.getLicense();
		}else{
			des = showName;
		}
		return des;
	}

	/**
	 * If serialization throws, an empty string is still written. getObject treats that as absent,
	 * so a failed write reads back as null rather than as stale data.
	 */
	public static void putObject(String key,Object object){
		String json = "";
		try{
			json = GsonUtils.toJson(object);
		}catch (Exception e){}
		SPUtils.getInstance().put(key,json);
	}

	/**
	 * Returns null in three cases: the key is missing, the stored string is empty, or the JSON
	 * does not parse into mClass. Callers must null-check the result.
	 */
	public static <T> T getObject(String key, Class<T> mClass){
		String json = SPUtils.getInstance().getString(key,"");
		if(!TextUtils.isEmpty(json)){
			try {
				return new Gson().fromJson(json, mClass);
			}catch (Exception e){
				return null;
			}
		}else
			return null;
	}

	/**
	 * Devices without a Bluetooth adapter report false, the same as an adapter that is switched
	 * off.
	 */
	public static boolean isBluetoothEnable(){
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if(adapter != null && adapter.isEnabled())
			return true;
		else
			return false;
	}


	/**
	 * True if either the network or the GPS provider is on. Only one of them has to be enabled.
	 */
	public static boolean isLocationEnabled(){
		LocationManager locationManager = (LocationManager) Utils.getApp().getSystemService(Context.LOCATION_SERVICE);
		return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
				locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	/**
	 * Returns four bytes for each known deviceType and productId pair. For example, deviceType 2
	 * with productId 15 hits the 8/9/15/16 branch and yields [5,4,2,9]. An unknown productId takes
	 * that device type's final else. deviceType 3 with a product other than 6, or any deviceType
	 * outside 1 to 3, returns an empty list, so callers must handle size 0.
	 */
	public static ArrayList<Byte> getResetList(int deviceType,int productId) {
		ArrayList<Byte> list = new ArrayList<>();
		// 复位按键初始化数据
		if (deviceType == 1) {
			if(productId == 3 || productId == 20 || productId == 22){
				list.add((byte) 5);
				list.add((byte) 3);
				list.add((byte) 12);
				list.add((byte) 10);
			}else if(productId == 45){
				list.add((byte) 5);
				list.add((byte) 3);
				list.add((byte) 11);
				list.add((byte) 10);
			}else if(productId == 53){
				list.add((byte) 10);
				list.add((byte) 5);
				list.add((byte) 3);
				list.add((byte) 11);
			}else if(productId == 6){
				list.add((byte) 9);
				list.add((byte) 0);
				list.add((byte) 0);
				list.add((byte) 4);
			}else if(productId == 8 || productId == 9){
				list.add((byte) 5);
				list.add((byte) 3);
				list.add((byte) 2);
				list.add((byte) 10);
			}else if(productId == 11 || productId == 10 || productId == 14){
				list.add((byte) 5);
				list.add((byte) 3);
				list.add((byte) 10);
				list.add((byte) 12);
			}else if(productId == 12){
				list.add((byte) 5);
				list.add((byte) 3);
				list.add((byte) 2);
				list.add((byte) 10);
			}else if(productId == 13){
				list.add((byte) 0);
				list.add((byte) 5);
				list.add((byte) 12);
				list.add((byte) 3);
			}else if(productId == 15 || productId == 16){
				list.add((byte) 5);
				list.add((byte) 3);
				list.add((byte) 12);
				list.add((byte) 10);
			}else if(productId == 24){
				list.add((byte) 5);
				list.add((byte) 3);
				list.add((byte) 2);
				list.add((byte) 11);
			}else{
				list.add((byte) 5);
				list.add((byte) 3);
				list.add((byte) 11);
				list.add((byte) 10);
			}
		}else if(deviceType == 2){
			if(productId == 3 || productId == 20 || productId == 22){
				list.add((byte) 5);
				list.add((byte) 4);
				list.add((byte) 2);
				list.add((byte) 9);
			}else if(productId == 6){
				list.add((byte) 10);
				list.add((byte) 0);
				list.add((byte) 0);
				list.add((byte) 3);
			}else if(productId == 8 || productId == 9 || productId == 15 || productId == 16){
				list.add((byte) 5);
				list.add((byte) 4);
				list.add((byte) 2);
				list.add((byte) 9);
			}else if(productId == 11 || productId == 10 || productId == 14){
				list.add((byte) 5);
				list.add((byte) 4);
				list.add((byte) 9);
				list.add((byte) 2);
			}else if(productId == 12){
				list.add((byte) 5);
				list.add((byte) 4);
				list.add((byte) 2);
				list.add((byte) 9);
			}else if(productId == 13){
				list.add((byte) 0);
				list.add((byte) 5);
				list.add((byte) 2);
				list.add((byte) 4);
			}else if(productId == 24){
				list.add((byte) 5);
				list.add((byte) 4);
				list.add((byte) 2);
				list.add((byte) 12);
			}else if(productId == 45){
				list.add((byte) 5);
				list.add((byte) 4);
				list.add((byte) 12);
				list.add((byte) 9);
			}else if(productId == 53){
				list.add((byte) 9);
				list.add((byte) 5);
				list.add((byte) 4);
				list.add((byte) 2);
			}else{
				list.add((byte) 5);
				list.add((byte) 4);
				list.add((byte) 2);
				list.add((byte) 9);
			}
		}else if(deviceType == 3){
			if(productId == 6){
				list.add((byte) 5);
				list.add((byte) 2);
				list.add((byte) 0);
				list.add((byte) 11);
			}
		}
		return list;
	}

	/**
	 * Holds the event callback registered for PID 25 so the next call can unregister it before
	 * adding a new one. Without this field, callbacks would pile up on the RCSP controller.
	 */
	private static BTRcspEventCallback sPresetEqCallback;

	/**
	 * For PID 25 the returned list is empty when this method returns. It is filled later, inside
	 * the registered callback, once the device reports its presets, so callers must not expect
	 * contents right away. Every other PID gets six presets built synchronously from
	 * AppConstant.EQ for that PID.
	 */
	public static List<EqInfo> generatePresetEqInfo(DeviceInfo deviceInfo){
		List<EqInfo> list = new ArrayList<>();
		if(deviceInfo.getPID() == 25){
			// 从设备读取预设 EQ，结果在 onEqPresetChange 中回调
			SDKUtils.getInstance().getRCSPController().getEqInfo(SDKUtils.getInstance().getRCSPController().getUsingDevice(), new OnRcspActionCallback<Boolean>() {
				@Override
				public void onSuccess(BluetoothDevice device, Boolean message) {

				}

				@Override
				public void onError(BluetoothDevice device, BaseError error) {

				}
			});
			// Each call for PID 25 replaces the previously registered event callback. The
			// registered callback reacts to later preset changes and saves the list.
			if(sPresetEqCallback != null){
				SDKUtils.getInstance().getRCSPController().removeBTRcspEventCallback(sPresetEqCallback);
			}
			sPresetEqCallback = new BTRcspEventCallback() {
				@Override
				public void onEqPresetChange(BluetoothDevice device, EqPresetInfo eqPresetInfo) {
					LogUtils.d("read_eq_list",eqPresetInfo.getEqInfos().size());
					List<com.jieli.bluetooth.bean.device.eq.EqInfo> eqInfoList = eqPresetInfo.getEqInfos();
					if(eqInfoList.size() == 7){
						list.clear();
						list.add(generateEqInfo(deviceInfo.getClassicsAddress(),"close","",byte2FloatList(eqInfoList.get(0).getValue()),false,0));
						list.add(generateEqInfo(deviceInfo.getClassicsAddress(),"pop","",byte2FloatList(eqInfoList.get(1).getValue()),false,0));
						list.add(generateEqInfo(deviceInfo.getClassicsAddress(),"dance","",byte2FloatList(eqInfoList.get(2).getValue()),false,0));
						list.add(generateEqInfo(deviceInfo.getClassicsAddress(),"classical","",byte2FloatList(eqInfoList.get(3).getValue()),false,0));
						list.add(generateEqInfo(deviceInfo.getClassicsAddress(),"jazz","",byte2FloatList(eqInfoList.get(4).getValue()),false,0));
						list.add(generateEqInfo(deviceInfo.getClassicsAddress(),"slow","",byte2FloatList(eqInfoList.get(5).getValue()),false,0));
						list.add(generateEqInfo(deviceInfo.getClassicsAddress(),"low","",byte2FloatList(eqInfoList.get(6).getValue()),false,0));
						// This preset has fixed band values in code and does not come from the
						// device.
						list.add(generateEqInfo(deviceInfo.getClassicsAddress(),"village","",Arrays.asList(new Float[]{-1f,4f,-7f,-1f,-1f,-3f,-2f,2f,-3f,2f}),false,0));

						DBUtils.saveEq(list);
					}
				}

				@Override
				public void onEqChange(BluetoothDevice device, com.jieli.bluetooth.bean.device.eq.EqInfo eqInfo) {
					super.onEqChange(device, eqInfo);
				}
			};
			SDKUtils.getInstance().getRCSPController().addBTRcspEventCallback(sPresetEqCallback);
		}else{
			list.add(generateEqInfo(deviceInfo.getClassicsAddress(),"close","", Arrays.asList(AppConstant.EQ.getPresetEQ(0,deviceInfo.getPID())),false,0));
			list.add(generateEqInfo(deviceInfo.getClassicsAddress(),"pop","",Arrays.asList(AppConstant.EQ.getPresetEQ(1,deviceInfo.getPID())),false,0));
			list.add(generateEqInfo(deviceInfo.getClassicsAddress(),"dance","",Arrays.asList(AppConstant.EQ.getPresetEQ(2,deviceInfo.getPID())),false,0));
			list.add(generateEqInfo(deviceInfo.getClassicsAddress(),"classical","",Arrays.asList(AppConstant.EQ.getPresetEQ(3,deviceInfo.getPID())),false,0));
			list.add(generateEqInfo(deviceInfo.getClassicsAddress(),"jazz","",Arrays.asList(AppConstant.EQ.getPresetEQ(4,deviceInfo.getPID())),false,0));
			list.add(generateEqInfo(deviceInfo.getClassicsAddress(),"slow","",Arrays.asList(AppConstant.EQ.getPresetEQ(5,deviceInfo.getPID())),false,0));
		}
		return list;
	}

	/**
	 * A null device returns false without touching Bluetooth. Otherwise the result is the
	 * platform's answer to whether bonding could be started.
	 */
	public static boolean createBond(BluetoothDevice device){
		if(device == null)
			return false;
		return device.createBond();
	}

	/**
	 * The name is "custom" plus the current time in milliseconds, which gives each custom preset a
	 * distinct name and tag unless two are created in the same millisecond. All ten bands start at
	 * 0.
	 */
	public static EqInfo generateCustomEqInfo(String mac,String showName,int customIndex){
		String name = "custom"+TimeUtils.getNowMills();
		EqInfo eqInfo = generateEqInfo(mac,name,showName,Arrays.asList(0f,0f,0f,0f,0f,0f,0f,0f,0f,0f),true,customIndex);
		// 随机选一张图片 (1~12)
		eqInfo.setImgId(new Random().nextInt(12) + 1);
		return eqInfo;
	}

	/**
	 * The tag is the address and the name joined by an underscore, for example "<mac>_pop".
	 * Presets with the same name on different devices therefore stay distinct.
	 */
	private static EqInfo generateEqInfo(String mac,String name,String showName,List<Float> values,boolean isCustom,int customIndex){
		EqInfo eqInfo = new EqInfo();
		eqInfo.setTag(mac+"_"+name);
		eqInfo.setDeviceAddress(mac);
		eqInfo.setName(name);
		eqInfo.setShowName(showName);
		eqInfo.setValues(values);
		eqInfo.setCustom(isCustom);
		eqInfo.setCustomIndex(customIndex);
		return eqInfo;
	}

	/**
	 * Keeps at most the first ten bytes and reads them as signed values, so the byte 0xF6 becomes
	 * -10.0. A shorter array gives a shorter list, and a null array throws.
	 */
	public static List<Float> byte2FloatList(byte[] bs){
		List<Float> list = new ArrayList<>(bs.length);
		for (int i = 0; i < bs.length; i++) {
			if(i < 10){
				list.add((float) bs[i]);
			}
		}
		return list;
	}

	/**
	 * Always returns exactly ten bytes. A null or short list leaves the remaining slots at 0, and
	 * entries after the tenth are ignored. Each value is truncated toward zero and then narrowed,
	 * so -2.7 becomes -2 and 200 wraps to -56. A null element throws.
	 */
	public static byte[] float2ByteArray(List<Float> floats){
		if(floats == null){
			floats = new ArrayList<>();
		}
		byte[] bs = new byte[10];
		for (int i = 0; i < floats.size(); i++) {
			if(i < 10){
				bs[i] = (byte) floats.get(i).intValue();
			}
		}
		return bs;
	}

	/**
	 * Takes seconds. Minutes are not capped at 59: 125 gives "02:05" and 3725 gives "62:05".
	 */
	public static String upTimeFormatted(int uptimeSeconds) {
		return String.format(Locale.getDefault(),"%02d:%02d", uptimeSeconds / 60, uptimeSeconds % 60);
	}

	/**
	 * Takes milliseconds and drops any partial second first, so 65500 gives 65 seconds, which
	 * prints as "01:05".
	 */
	public static String getTimeFormatted(int time) {
		int uptimeSeconds = time / 1000;
		return String.format(Locale.getDefault(),"%02d:%02d", uptimeSeconds / 60, uptimeSeconds%60 );
	}

	/**
	 * Gives the same answer as isLocationEnabled: true if either provider is on.
	 */
	public static boolean isOpenLocationInfo() {
		// 判断 GPS 或网络定位是否已打开
		LocationManager locationManager = (LocationManager)Utils.getApp().getSystemService(Context.LOCATION_SERVICE);
		boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		return gps || network;
	}

	/**
	 * Opens the system location settings screen, using the caller's context to start it.
	 */
	public static void startLocationSettings(Context context){
		context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
	}

	/**
	 * Any failure, including a missing handler, is caught and printed, so the method returns
	 * quietly whether or not a page opened.
	 */
	public static void openSystemBrowser(Context context, String url) {
		try {
			// 通过 Action 过滤
			Intent intent = new Intent();
			// 设置 Action
			intent.setAction(Intent.ACTION_VIEW);
			// 设置链接
			intent.setData(Uri.parse(url));
			// 设置包名和类名
			intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
			// 设置启动模式，标记是否可以打开新页面
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// 检查手机里面是否有这个 包名+类名 这个浏览器
			boolean hasSystemBrowser = IntentUtils.isIntentAvailable(intent);
			// 如果找不到在显示应用选择列表
			if (!hasSystemBrowser) {
				intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// 创建一个应用选择的界面
				intent = Intent.createChooser(intent, StringUtils.getString(R.string.home_nav_store));
			}
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rounds to the nearest whole metre first. A rounded -1 means no distance and returns an empty
	 * string, which includes inputs such as -0.6. Other values of zero or less show "0" metres.
	 * Values of 1000 or more use integer division, so 1999 gives "1" km and 1999.6 rounds to 2000,
	 * giving "2" km.
	 */
	public static String formatDistance(double value){
		long distance = Math.round(value);
		if(distance == -1){
			return "";
		}else if(distance <= 0){
			return "0"+StringUtils.getString(R.string.distance_m);
		}else if(distance < 1000){
			return distance+StringUtils.getString(R.string.distance_m);
		}else{
			return (distance/1000)+StringUtils.getString(R.string.distance_km);
		}
	}

	public static boolean checkVersionName(String localVersionName,String serverVersionName){
		boolean isNew = false;
		try {
			String localVersion = localVersionName.replace("v", "").replace("V", "");
			String serverVersion = serverVersionName.replace("v", "").replace("V", "");
			if (!TextUtils.isEmpty(localVersion) && !TextUtils.isEmpty(serverVersion) && localVersion.length()>=5 && serverVersion.length()>=5) {
				int local1 = Integer
						.valueOf(localVersion.substring(0, localVersion.indexOf(".")));
				int local2 = Integer.valueOf(localVersion
						.substring(localVersion.indexOf(".") + 1, localVersion.lastIndexOf(".")));
				int local3 = Integer
						.valueOf(localVersion.substring(localVersion.lastIndexOf(".") + 1,localVersion.length()));

				int newVersion1 = Integer
						.valueOf(serverVersion.substring(0, serverVersion.indexOf(".")));
				int newVersion2 = Integer.valueOf(serverVersion
						.substring(serverVersion.indexOf(".") + 1, serverVersion.lastIndexOf(".")));
				int newVersion3 = Integer
						.valueOf(serverVersion.substring(serverVersion.lastIndexOf(".") + 1,serverVersion.length()));
				LogUtils.d("localVersion="+localVersion+";local1="+local1+";local2="+local2+";local3="+local3
								+ "\nremoteVersion="+serverVersion+";remote1="+newVersion1+";remote2="+newVersion2+";remote3="+newVersion3
				);
				if (newVersion1 > local1 || (newVersion1 == local1 && newVersion2 > local2) || (newVersion1 == local1 && newVersion2 == local2 && newVersion3 > local3)) {
					isNew = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			isNew = false;
		}
		return isNew;
	}

	/**
	 * True only while some app is playing audio through the music stream, as reported by the audio
	 * service.
	 */
	public static boolean checkMusicPlay(Context context){
		AudioManager manager = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
		return manager.isMusicActive();
	}

	/**
	 * Checks in two stages and stops at the first positive. First the telephony call state is
	 * read; any exception there is printed and treated as not calling. If that stage finds no
	 * call, the telecom service is asked. Without READ_PHONE_STATE granted, that second stage
	 * returns false without querying.
	 */
	public static  boolean checkIsCall(Context context) {
		boolean isCalling = false;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm.getCallState() != TelephonyManager.CALL_STATE_IDLE) {
				isCalling = true;
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		if(!isCalling){
			try {
				TelecomManager telecomManager =
						(TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
				if(telecomManager != null){
					if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
						return false;
					}
					isCalling = telecomManager.isInCall();
				}
			}catch (Exception e){
				e.printStackTrace();
			}
		}
		return isCalling;
	}

	/**
	 * When the global animator duration scale is anything other than 1.0, it tries to force the
	 * scale to 1.0 so this animator runs at normal speed. The setting defaults to 0 when absent,
	 * which also triggers the attempt. The method is looked up on the animator's runtime class and
	 * invoked with a null receiver, which works only for a static method. Every failure is logged
	 * and swallowed.
	 */
	public static void resetDurationScale(ValueAnimator valueAnimator) {
		try {
			float src = Settings.Global.getFloat(Utils.getApp().getContentResolver(),
					Settings.Global.ANIMATOR_DURATION_SCALE,0.0f);
			if(src != 1.0f){
				try {
					Method m = valueAnimator.getClass().getMethod("setDurationScale",float.class);
					m.invoke(null,1.0f);
					LogUtils.e("setDurationScale ok");
				} catch (Exception e) {
					LogUtils.e("setDurationScale",e.getMessage());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("setDurationScale",e.getMessage());
		}
	}

	/**
	 * Posts the device's PID and license to LicenseApi. A reply with code 200 stores and reports
	 * true. Any other code stores and reports false. A network failure reports false but leaves
	 * the cached value unchanged. The callback is only ever completed through onSucceed, never
	 * onFail.
	 */
	public static void checkLicense(AppActivity context, DeviceInfo item, HttpCallback<Boolean> callback){
		EasyHttp.post(context).api(new LicenseApi(item.getPID(),item.getLicense())).request(new HttpCallback<HttpData<LicenseApi.Bean>>(null) {
			@Override
			public void onSucceed(HttpData<LicenseApi.Bean> data) {
				saveLicense(item.getClassicsAddress(),data.getCode() == 200);
				callback.onSucceed(data.getCode() == 200);
			}

			@Override
			public void onFail(Exception e) {
				callback.onSucceed(false);
			}
		});
	}

	/**
	 * These package names serve two purposes: checking whether each map app is installed, and
	 * restricting the launch intent to that app.
	 */
	public static final String BAIDUMAP_PACKAGENAME = "com.baidu.BaiduMap";
	public static final String GAODEMAP_PACKAGENAME = "com.autonavi.minimap";
	public static final String QQMAP_PACKAGENAME = "com.tencent.map";

	/**
	 * Offers only the map apps that are installed, always in the same fixed order. The chosen
	 * label itself, not its position, is passed on, so each label must keep the substring that
	 * openMapApp matches. With none installed, a toast is shown instead of a dialog.
	 */
	public static void showMapAppDialog(Activity activity, String location, String latitude, String longitude){
		List<String> mapApps = new ArrayList<>();
		if(AppUtils.isAppInstalled(GAODEMAP_PACKAGENAME)){
			mapApps.add("高德地图");
		}
		if(AppUtils.isAppInstalled(BAIDUMAP_PACKAGENAME)){
			mapApps.add("百度地图");
		}
		if(AppUtils.isAppInstalled(QQMAP_PACKAGENAME)){
			mapApps.add("腾讯地图");
		}
		if(!mapApps.isEmpty()){
			new MenuDialog.Builder(activity)
					.setList(mapApps)
					.setMsg(StringUtils.getString(R.string.map_nav_address,location))
					.setListener(new MenuDialog.OnListener<String>() {
						@Override
						public void onSelected(BaseDialog dialog, int position, String s) {
							openMapApp(activity,s,location,latitude,longitude);
						}

						@Override
						public void onCancel(BaseDialog dialog) {

						}
					})
					.show();
		}else{
			ToastUtils.show(R.string.no_map_app);
		}
	}

	/**
	 * Picks the URI scheme by substring of the chosen label. Two apps receive coordinates
	 * converted by bd09ToGcj02. The third receives the raw values tagged as bd09ll. Latitude and
	 * longitude are parsed with Double.valueOf, so non-numeric text throws NumberFormatException.
	 * If the target app cannot handle the intent, startActivity throws, and nothing here catches
	 * it.
	 */
	private static void openMapApp(Activity activity,String appName,String location,String latitude,String longitude){
		LogUtils.d("openMapApp",location,latitude,longitude);
		StringBuffer stringBuffer = new StringBuffer();
		String packageName = "";
		if(appName.contains("高德")){
			LatLng latLng = bd09ToGcj02(Double.valueOf(latitude),Double.valueOf(longitude));
			stringBuffer.append("androidamap://viewReGeo?sourceApplication=")
					.append(AppUtils.getAppPackageName())
					.append("&lat=")
					.append(latLng.latitude)
					.append("&lon=")
					.append(latLng.longitude)
					.append("&dev=0");
			packageName = GAODEMAP_PACKAGENAME;
		}else if(appName.contains("百度")){
			stringBuffer.append("baidumap://map/geocoder?location=")
					.append(latitude+","+longitude)
					.append("&coord_type=bd09ll&src=")
					.append(AppUtils.getAppPackageName());
			packageName = BAIDUMAP_PACKAGENAME;
		}else if(appName.contains("腾讯")){
			LatLng latLng = bd09ToGcj02(Double.valueOf(latitude),Double.valueOf(longitude));
			stringBuffer.append("qqmap://map/routeplan?type=drive")
					.append("&fromcoord=CurrentLocation")
					.append("&to=").append(location)
					.append("&tocoord=").append(latLng.latitude + "," + latLng.longitude)
					.append("&referer=YOUR_QQMAP_KEY");
			packageName = QQMAP_PACKAGENAME;
		}

		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setPackage(packageName);
		intent.setData(Uri.parse(stringBuffer.toString()));
		activity.startActivity(intent);
	}

	/**
	 * Removes the fixed offsets (0.0065 from longitude, 0.006 from latitude), converts to polar
	 * form, applies a small radius and angle correction using x_pi, and converts back. For
	 * example, the input latitude 0.006, longitude 0.0065 leaves x=0 and y=0, so z=0 and the
	 * output is (0, 0).
	 */
	private static LatLng bd09ToGcj02(double latitude,double longitude){
        double x_pi = Math.PI * 3000.0 / 180.0;
        double x = longitude - 0.0065;
        double y = latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        double lon = z * Math.cos(theta);
        double lat = z * Math.sin(theta);
        return new LatLng(lat,lon);
    }

	/**
	 * Opens this app's listing through the market scheme. If no app handles that scheme, the
	 * exception is caught and a warning dialog is shown.
	 */
	public static void startAppMarket(AppActivity activity){
		try {
			Uri uri = Uri.parse("market://details?id=" + AppUtils.getAppPackageName());
			Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
			marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(marketIntent);
		}catch (Exception e){
			e.printStackTrace();
			DialogUtils.showWarning(activity,R.string.no_market_app);
		}
	}

	/**
	 * True on API level 33 and above.
	 */
	public static boolean isApi33() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ;
	}
	
	/**
	 * @description  按产品 ID 返回自定义 BLE 服务 UUID，未知产品返回空字符串
	 * @param productId
	 */
	public static String getCustomBleServiceUUID(int productId){
		// The service, notify and write lookups below cover the same product IDs: -1, 48, 51/55
		// and 61/64. Adding a product to one means adding it to all three. Products 51 and 55 take
		// their UUIDs from the Bluetooth SDK constants rather than from literals.
		switch (productId) {
			case -1:
				return "0000fff0-0000-1000-8000-00805f9b34fb";
			case 48:
				return "6E40FC00-B5A3-F393-E0A9-E50E24DCCA9E";
			case 51:
			case 55:
				return BluetoothConstant.UUID_SERVICE.toString();
			case 61:
			case 64:
				return "0000ae20-0000-1000-8000-00805f9b34fb";
		}
		return "";
	}
	/**
	 * Returns an empty string for unlisted products, so the caller must check for it before
	 * building a UUID.
	 */
	public static String getCustomBleNotifyUUID(int productId){
		switch (productId) {
			case -1:
				return "0000fff2-0000-1000-8000-00805f9b34fb";
			case 48:
				return "6E40FC21-B5A3-F393-E0A9-E50E24DCCA9E";
			case 51:
			case 55:
				return BluetoothConstant.UUID_NOTIFICATION.toString();
			case 61:
			case 64:
				return "0000ae22-0000-1000-8000-00805f9b34fb";
		}
		return "";
	}
	/**
	 * Returns an empty string for unlisted products, the same as the other two lookups.
	 */
	public static String getCustomBleWriteUUID(int productId){
		switch (productId) {
			case -1:
				return "0000fff1-0000-1000-8000-00805f9b34fb";
			case 48:
				return "6E40FC20-B5A3-F393-E0A9-E50E24DCCA9E";
			case 51:
			case 55:
				return BluetoothConstant.UUID_WRITE.toString();
			case 61:
			case 64:
				return "0000ae21-0000-1000-8000-00805f9b34fb";
		}
		return "";
	}

	/**
	 * The English page is chosen only when both the language check and the country check against
	 * Locale.ENGLISH pass. Every other app language gets the default page.
	 */
	public static String getPrivacyPolicyUrl(){
		Locale local = MultiLanguages.getAppLanguage();
		if(MultiLanguages.equalsLanguage(local,Locale.ENGLISH) && MultiLanguages.equalsCountry(local,Locale.ENGLISH)) {
			return "https://www.headset.example/privacy_en.html";
		}
		return "https://www.headset.example/privacy.html";
	}

	/**
	 * Uses the same language and country test as getPrivacyPolicyUrl, so both links always switch
	 * together.
	 */
	public static String getUserAgreement(){
		Locale local = MultiLanguages.getAppLanguage();
		if (MultiLanguages.equalsLanguage(local,Locale.ENGLISH) && MultiLanguages.equalsCountry(local,Locale.ENGLISH)) {
			return "https://www.headset.example/user_agreement_en.html";
		}
		return "https://www.headset.example/user_agreement.html";
	}

	/**
	 * Several PIDs share an image: 7 and 13; 15, 17 and 52; 30 and 48; 33 and 35; 59 and 66; 43
	 * and 73; 53 and 76; 63 and 78. Some results come from mipmap and some from drawable
	 * resources. An unlisted PID falls back to one default image.
	 */
	public static int getHeadsetEarImage(int PID){
		switch (PID){
			case 2:
				return R.mipmap.ic_headset_ear_rt;
			case 3:
				return R.mipmap.ic_headset_ear_sl35;
			case 4:
				return R.mipmap.ic_headset_ear_cd28;
			case 5:
				return R.mipmap.ic_headset_ear_ss1;
			case 6:
				return R.mipmap.ic_headset_ear_se2;
			case 7:
			case 13:
				return R.mipmap.ic_headset_ear_gk12;
			case 8:
				return R.mipmap.ic_headset_ear_sl3;
			case 9:
				return R.mipmap.ic_headset_ear_a1;
			case 10:
				return R.mipmap.ic_headset_ear_sr13;
			case 11:
				return R.mipmap.ic_headset_ear_sr15;
			case 14:
				return R.mipmap.ic_headset_ear_sr10pro;
			case 15:
			case 17:
			case 52:
				return R.mipmap.ic_headset_ear_gd35;
			case 16:
				return R.mipmap.ic_headset_ear_tr10;
			case 18:
				return R.mipmap.ic_headset_ear_gd36;
			case 19:
				return R.mipmap.ic_headset_ear_tr10_lx;
			case 20:
				return R.mipmap.ic_headest_ear_sl35plus;
			case 22:
				return  R.mipmap.ic_headset_ear_be3;
			case 23:
				return R.drawable.ic_headset_ear_ting3;
			case 24:
				return R.mipmap.ic_headset_ear_tr16;
			case 25:
				return R.drawable.ic_sk68_box;
			case 26:
				return R.mipmap.ic_headset_ear_gk55;
			case 27:
				return R.mipmap.ic_headset_ear_js20;
			case 28:
				return R.mipmap.ic_headset_ear_st9;
			case 29:
				return R.mipmap.ic_headset_ear_st11;
			case 30:
			case 48:
				return R.mipmap.ic_headset_ear_js10;
			case 31:
				return R.mipmap.ic_headset_ear_gk58;
			case 32:
				return R.mipmap.ic_headset_ear_fsb;
			case 33:
			case 35:
				return R.mipmap.ic_headset_ear_gk61;
			case 34:
				return R.mipmap.ic_headset_ear_sl35pro;
			case 36:
				return R.drawable.ic_headset_ear_56563c_gd31;
			case 37:
				return R.drawable.ic_headset_ear_gt20;
			case 40:
				return R.drawable.ic_headset_ear_56563c_g51;
			case 41:
				return R.drawable.ic_headset_ear_st6_pro;
			case 43:
				return R.mipmap.ic_headset_ear_56563c_gd61;
			case 45:
				return R.mipmap.ic_headset_ear_tr20;
			case 47:
				return R.mipmap.ic_headset_ear_56563c_gd61_nano;
			case 49:
				return R.mipmap.ic_headset_ear_gd59;
			case 53:
				return R.mipmap.ic_headset_ear_ting9;
			case 54:
				return R.mipmap.ic_headset_ear_tingx;
			case 56:
				return R.drawable.ic_headset_ear_sr10_pro;
			case 57:
				return R.mipmap.ic_headset_ear_gd66;
			case 58:
				return R.mipmap.ic_device_gk55_5656;
			case 59:
			case 66:
				return R.mipmap.ic_device_gd31_ai;
			case 60:
				return R.drawable.ic_device_gd36_ai;
			case 61:
				return R.mipmap.ic_device_rc01;
			case 62:
				return R.mipmap.ic_device_sl35_pro;
			case 63:
				return R.mipmap.ic_device_jing1;
			case 64:
				return R.mipmap.ic_device_rc02;
			case 65:
				return R.mipmap.ic_ky03_box;
			case 67:
				return R.mipmap.ic_device_gk70;
			case 68:
				return R.mipmap.ic_device_jing_se;
			case 70:
				return R.mipmap.ic_device_gk68;
			case 71:
				return R.mipmap.ic_device_gk76;
			case 72:
				return R.mipmap.ic_device_gk68_new;
			case 73:
				return R.mipmap.ic_headset_ear_56563c_gd61;
			case 74:
				return R.mipmap.ic_device_56c3_jing_se;
			case 75:
				return R.mipmap.ic_headset_ses818;
			case 76:
				return R.mipmap.ic_headset_ear_ting9;
			case 77:
				return R.mipmap.ic_headset_ear_gk58_pro;
			case 78:
				return R.mipmap.ic_device_jing1;
			default:
				return R.mipmap.ic_headset_ear_sl6;
		}
	}

	/**
	 * Each key-function table numbers its codes differently. Code 5 is play/pause here, volume up
	 * in getKeyFunctionStr and volume down in getNZ05KeyFunctionStr, so the caller must pick the
	 * table that matches the device. Any code not listed returns function_none.
	 */
	public static int getJLBoxFunctionStr(int PID){
		switch (PID){
			case 1:
				return R.string.function_next;
			case 2:
				return R.string.function_previous;
			case 3:
				return R.string.function_volume_down;
			case 4:
				return R.string.function_volume_up;
			case 5:
				return R.string.function_play_pause;
			case 6:
				return R.string.function_assistant;
			case 7:
				return R.string.function_game_mode;
			case 8:
				return R.string.function_recall;
			case 9:
				return R.string.function_anc_mode;
		}
		return R.string.function_none;
	}

	/**
	 * Codes 2 to 12 are mapped, with 11 as game mode and 12 as ANC mode.
	 */
	public static int getJieLiKeyFunctionStr(int PID){
		switch (PID){
			case 2:
				return R.string.function_assistant;
			case 3:
				return R.string.function_previous;
			case 4:
				return R.string.function_next;
			case 5:
				return R.string.function_play_pause;
			case 6:
				return R.string.function_answer;
			case 7:
				return R.string.function_hang_up;
			case 8:
				return R.string.function_recall;
			case 9:
				return R.string.function_volume_up;
			case 10:
				return R.string.function_volume_down;
			case 11:
				return R.string.function_game_mode;
			case 12:
				return R.string.function_anc_mode;
		}
		return R.string.function_none;
	}

	/**
	 * Differs from getJieLiKeyFunctionStr in only two ways: code 11 returns function_none and code
	 * 12 means game mode instead of ANC mode.
	 */
	public static int getJieLiKeySRFunctionStr(int PID){
		switch (PID){
			case 2:
				return R.string.function_assistant;
			case 3:
				return R.string.function_previous;
			case 4:
				return R.string.function_next;
			case 5:
				return R.string.function_play_pause;
			case 6:
				return R.string.function_answer;
			case 7:
				return R.string.function_hang_up;
			case 8:
				return R.string.function_recall;
			case 9:
				return R.string.function_volume_up;
			case 10:
				return R.string.function_volume_down;
			case 12:
				return R.string.function_game_mode;
		}
		return R.string.function_none;
	}
	/**
	 * Returns the same resource as getJieLiKeyFunctionStr for every code.
	 */
	public static int getJieLiKeyTR16FunctionStr(int PID){
		switch (PID){
			case 2:
				return R.string.function_assistant;
			case 3:
				return R.string.function_previous;
			case 4:
				return R.string.function_next;
			case 5:
				return R.string.function_play_pause;
			case 6:
				return R.string.function_answer;
			case 7:
				return R.string.function_hang_up;
			case 8:
				return R.string.function_recall;
			case 9:
				return R.string.function_volume_up;
			case 10:
				return R.string.function_volume_down;
			case 11:
				return R.string.function_game_mode;
			case 12:
				return R.string.function_anc_mode;
		}
		return R.string.function_none;
	}

	/**
	 * Has no answer or hang-up entries, so codes 6 and 7 return function_none. Code 12 means game
	 * mode.
	 */
	public static int getJieLiSL35KeyFunctionStr(int PID){
		switch (PID){
			case 2:
				return R.string.function_assistant;
			case 3:
				return R.string.function_previous;
			case 4:
				return R.string.function_next;
			case 5:
				return R.string.function_play_pause;
			case 8:
				return R.string.function_recall;
			case 9:
				return R.string.function_volume_up;
			case 10:
				return R.string.function_volume_down;
			case 12:
				return R.string.function_game_mode;
		}
		return R.string.function_none;
	}

	/**
	 * Numbering starts at 1 for recall, and code 16 is the only entry for AI mode.
	 */
	public static int getKeyFunctionStr(int PID){
		switch (PID){
			case 1:
				return R.string.function_recall;
			case 2:
				return R.string.function_assistant;
			case 3:
				return R.string.function_previous;
			case 4:
				return R.string.function_next;
			case 5:
				return R.string.function_volume_up;
			case 6:
				return R.string.function_volume_down;
			case 7:
				return R.string.function_play_pause;
			case 8:
				return R.string.function_game_mode;
			case 9:
				return R.string.function_anc_mode;
			case 16:
				return R.string.function_ai_mode;
		}
		return R.string.function_none;
	}

	/**
	 * Covers codes 1 to 7, with the assistant at 1, and maps nothing to recall or ANC mode.
	 */
	public static int getNZ05KeyFunctionStr(int PID){
		switch (PID){
			case 1:
				return R.string.function_assistant;
			case 2:
				return R.string.function_previous;
			case 3:
				return R.string.function_next;
			case 4:
				return R.string.function_volume_up;
			case 5:
				return R.string.function_volume_down;
			case 6:
				return R.string.function_play_pause;
			case 7:
				return R.string.function_game_mode;
		}
		return R.string.function_none;
	}

	/**
	 * Covers white-noise types 1 to 10. Any other type falls back to the function_none string, not
	 * a noise title.
	 */
	public static int getWhiteTitle(int type){
		switch (type){
			case 1://傍晚
				return R.string.noise_evening;
			case 2://下午
				return R.string.noise_afternoon;
			case 3://浪潮
				return R.string.noise_wave;
			case 4:
				return R.string.noise_fly;
			case 5://睡眠
				return R.string.noise_sleep;
			case 6:
				return R.string.noise_hypnosis;
			case 7://海
				return R.string.noise_sea;
			case 8:
				return R.string.noise_bird;
			case 9://雨点
				return R.string.noise_rale;
			case 10://篝火
				return R.string.noise_bonfire;
		}
		return R.string.function_none;
	}

	/**
	 * True only for the PIDs listed. Every other PID, including unknown ones, returns false.
	 */
	public static boolean isSupportAI(int PID){
		switch (PID){
			case 23:
			case 31:
			case 40:
			case 43:
			case 45:
			case 46:
			case 47:
			case 49:
			case 50:
			case 52:
			case 53:
			case 54:
			case 57:
			case 59:
			case 60:
			case 61:
			case 64:
			case 65:
			case 66:
			case 67:
			case 70:
			case 71:
			case 72:
			case 73:
			case 76:
			case 77:
			case 78:
			case 79:
				return true;
		}
		return false;
	}

}
