/*
 * Static helpers that run every device and EQ database operation through the DaoSession held by
 * the application instance. Devices are keyed by classic Bluetooth address. Each EQ row links to
 * its device through that address and carries an IsCustom flag that separates presets from
 * user-made curves. Several methods catch exceptions, print them, and fall back to false or an
 * empty list. Selection is tracked by each EQ row's isSelect flag, which selectEQ writes and
 * getCurrentEq reads.
 */
package com.selviro.suoaiheadset.other.db;

import com.selviro.suoaiheadset.app.AppApplication;
import com.selviro.suoaiheadset.other.MyUtils;
import com.selviro.suoaiheadset.other.bean.DaoSession;
import com.selviro.suoaiheadset.other.bean.DeviceInfo;
import com.selviro.suoaiheadset.other.bean.DeviceInfoDao;
import com.selviro.suoaiheadset.other.bean.EqInfo;
import com.selviro.suoaiheadset.other.bean.EqInfoDao;

import java.util.ArrayList;
import java.util.List;

public class DBUtils {
    /**
     * Requires the application to have created mDaoSession before any helper here is called.
     */
    private static DaoSession getDaoSession() {
        return AppApplication.getInstance().mDaoSession;
    }

    /**
     * 保存设备信息，已存在就更新，不存在就添加
     */
    public static void saveDevice(DeviceInfo machine) {
        // insertOrReplace matches on the primary key, so saving an entity whose key already exists
        // overwrites that row.
        getDaoSession().getDeviceInfoDao().insertOrReplace(machine);
    }

    /**
     * 根据经典蓝牙地址获取设备
     */
    public static DeviceInfo getDevice(String classicBluetoothAddress) {
        // unique() returns null when no row matches and throws if more than one device shares the
        // address.
        return getDaoSession()
                .getDeviceInfoDao().queryBuilder()
                .where(DeviceInfoDao.Properties.ClassicsAddress.eq(classicBluetoothAddress))
                .build().unique();
    }
    /**
     * 根据经典蓝牙地址删除设备及其EQ
     */
    public static boolean deleteDevice(String classicBluetoothAddress) {
        boolean flag = true;
        try {
            DeviceInfo machine = getDevice(classicBluetoothAddress);
            if (machine != null) {
                getDaoSession().getDeviceInfoDao().delete(machine);
            }
            // EQ rows are removed even when no device row was found, so leftover curves for the
            // address are cleared too.
            List<EqInfo> eqInfos = getAllEqList(classicBluetoothAddress);
            for (EqInfo eqInfo : eqInfos) {
                deleteEq(eqInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception stops the deletions partway and returns false; rows already deleted
            // stay deleted.
            flag = false;
        }
        return flag;
    }

    /**
     * 获取所有设备
     */
    public static List<DeviceInfo> getAllDevice() {
        List<DeviceInfo> machines = new ArrayList<>();

        try {
            List<DeviceInfo> list = getDaoSession().getDeviceInfoDao().loadAll();
            if (list != null && !list.isEmpty()) {
                machines.addAll(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return machines;
    }


    /**
     * 获取所有EQ
     */
    public static List<EqInfo> getAllEqList(String classicBluetoothAddress) {
        List<EqInfo> eqInfos = new ArrayList<>();
        try {
            // Presets come first, then custom curves in CustomIndex order. If the custom query
            // throws, the catch returns the still-empty list, even when presets exist.
            List<EqInfo> eqList1 = getPresetEqList(classicBluetoothAddress);
            List<EqInfo> eqList2 = getCustomEqList(classicBluetoothAddress);
            if (eqList1 != null && !eqList1.isEmpty()) {
                eqInfos.addAll(eqList1);
            }
            if (eqList2 != null && !eqList2.isEmpty()) {
                eqInfos.addAll(eqList2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return eqInfos;
    }

    /**
     * 获取设备的自定义EQ
     */
    public static List<EqInfo> getCustomEqList(String classicBluetoothAddress) {
        // Unlike the preset query, this one has no try block, so a database error reaches the
        // caller.
        List<EqInfo> eqInfoList = getDaoSession().getEqInfoDao()
                .queryBuilder()
                .where(EqInfoDao.Properties.DeviceAddress.eq(classicBluetoothAddress))
                .where(EqInfoDao.Properties.IsCustom.eq(true))
                .orderAsc(EqInfoDao.Properties.CustomIndex)
                .build().list();
        if(eqInfoList==null){
            eqInfoList = new ArrayList<>();
        }
        return eqInfoList;
    }

    /**
     * 生成预设EQ
     */
    public static void generatePresetEqInfo(DeviceInfo deviceInfo) {

        // Presets are generated only when the device has none, so calling this repeatedly does not
        // duplicate them.
        List<EqInfo> eqInfoList = getPresetEqList(deviceInfo.getClassicsAddress());
        if (eqInfoList == null || eqInfoList.isEmpty()) {// 查询所有预设EQ，如果没有就生成
            List<EqInfo> eqInfo = MyUtils.generatePresetEqInfo(deviceInfo);
            saveEq(eqInfo);
        }
    }

    /**
     * 获取设备的预设EQ
     */
    public static List<EqInfo> getPresetEqList(String classicBluetoothAddress) {
        List<EqInfo> eqInfoList = null;
        try {
            // No ordering is applied, so presets come back in the database's own row order.
            eqInfoList = getDaoSession().getEqInfoDao()
                    .queryBuilder()
                    .where(EqInfoDao.Properties.DeviceAddress.eq(classicBluetoothAddress))
                    .where(EqInfoDao.Properties.IsCustom.eq(false))
                    .build().list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(eqInfoList==null){
            eqInfoList = new ArrayList<>();
        }
        return eqInfoList;
    }

    /**
     * 保存EQ，已存在就更新，不存在就添加
     */
    public static boolean saveEq(EqInfo eq) {
        try {
            getDaoSession().getEqInfoDao().insertOrReplace(eq);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 批量保存
     */
    public static boolean saveEq(List<EqInfo> eqInfos) {
        try {
            // The InTx variant wraps the whole batch in one transaction, so a failure writes none
            // of the list.
            getDaoSession().getEqInfoDao().insertOrReplaceInTx(eqInfos);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 删除
     */
    public static boolean deleteEq(EqInfo eqInfo) {
        try {
            getDaoSession().getEqInfoDao().delete(eqInfo);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 选择当前的EQ
     */
    public static void selectEQ(String classicBluetoothAddress, EqInfo eqInfo) {
        // Only rows currently marked as selected are rewritten, which avoids a write for every EQ
        // of the device.
        List<EqInfo> list = getAllEqList(classicBluetoothAddress);
        for (int i = 0; i < list.size(); i++) {
            EqInfo e = list.get(i);
            if (eqInfo.getId()!=e.getId()) {
                if (e.isSelect()) {
                    e.setIsSelect(false);
                    saveEq(e);
                }
            }
        }
        // The chosen EQ is marked and saved last, after the others are cleared; if it was never
        // stored, insertOrReplace adds it.
        eqInfo.setIsSelect(true);
        saveEq(eqInfo);
    }

    /**
     * 获取当前EQ
     */
    public static EqInfo getCurrentEq(String classicBluetoothAddress) {
        // Returns the first selected row in preset-then-custom order. If none is selected, it
        // falls back to a newly generated custom EQ built with empty strings and index 0, which is
        // not saved.
        List<EqInfo> list = getAllEqList(classicBluetoothAddress);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect()) {
                return list.get(i);
            }
        }
        //默认初始标准
        return MyUtils.generateCustomEqInfo("", "", 0);
    }


    public static void initPresetData() {
    }


}
