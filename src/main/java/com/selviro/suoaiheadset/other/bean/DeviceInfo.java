/*
 * Describes one saved device as a greenDAO entity. The ten fields before the transient block map
 * to DEVICE_INFO columns, and DeviceInfoDao reads and writes them through the full constructor,
 * getters and setters. The transient fields carry live state that only setters or direct field
 * writes fill in. An instance loaded from the database therefore starts with connect false,
 * batteries and capacities at 0, and every handle null.
 */
package com.selviro.suoaiheadset.other.bean;

import android.bluetooth.BluetoothDevice;

import com.clj.fastble.data.BleDevice;
import com.galvozo.devicemanager.models.ABDevice;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * A device the user has added (table DEVICE_INFO), keyed by its classic Bluetooth address.
 * Only the identity, licence and last known location are stored; batteries, connection state
 * and the SDK handles are runtime state of the instance and are not saved.
 */
@Entity
public class DeviceInfo {

    /**
     * The primary key. It must be set before an insert, since the column is NOT NULL and the DAO
     * reports no key while it is null.
     */
    @Id
    private String classicsAddress;
    private String bleAddress;
    private String name;
    /**
     * PID and BID are stored as NOT NULL integers, so an unset value is saved as 0.
     */
    private int PID;
    private int BID;
    private String license;
    private String location;
    private String longitude;
    private String latitude;
    private long lastTime;

    @Transient
    private boolean connect;
    @Transient
    private int leftBattery;
    @Transient
    private int rightBattery;
    @Transient
    private int caseBattery;
    @Transient
    private int noiseMode;
    @Transient
    private float useCapacity;
    @Transient
    private float totalCapacity;
    @Transient
    private BluetoothDevice bluetoothDevice;

    /** The galvozo (ABMate) connection of the device, while one exists. */
    @Transient
    public ABDevice abDevice;
    /** The FastBle handle of a custom BLE device, once connected. */
    @Transient
    public BleDevice bleDevice;
    /** Charging-case (or pen) firmware version, as the device reports it. */
    @Transient
    public String caseVersion;
    /** Whether the earbuds are linked to the charging case the app is connected to. */
    @Transient
    public boolean earCaseConnectStatus;

    /**
     * Used by DeviceInfoDao.readEntity; the parameter order is the column order 0 to 9, so the two
     * must change together.
     */
    public DeviceInfo(String classicsAddress, String bleAddress, String name, int PID, int BID,
            String license, String location, String longitude, String latitude, long lastTime) {
        this.classicsAddress = classicsAddress;
        this.bleAddress = bleAddress;
        this.name = name;
        this.PID = PID;
        this.BID = BID;
        this.license = license;
        this.location = location;
        this.longitude = longitude;
        this.latitude = latitude;
        this.lastTime = lastTime;
    }

    /**
     * Leaves every field at its default, classicsAddress included, so an instance built here has
     * no key until setClassicsAddress is called.
     */
    public DeviceInfo() {
    }

    public String getClassicsAddress() {
        return this.classicsAddress;
    }

    /**
     * Changing the address of a stored entity changes its key: a later update or delete targets
     * the row with the new address.
     */
    public void setClassicsAddress(String classicsAddress) {
        this.classicsAddress = classicsAddress;
    }

    public String getBleAddress() {
        return this.bleAddress;
    }

    public void setBleAddress(String bleAddress) {
        this.bleAddress = bleAddress;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPID() {
        return this.PID;
    }

    public void setPID(int PID) {
        this.PID = PID;
    }

    public int getBID() {
        return this.BID;
    }

    public void setBID(int BID) {
        this.BID = BID;
    }

    public String getLicense() {
        return this.license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getLocation() {
        return this.location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLongitude() {
        return this.longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return this.latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public long getLastTime() {
        return this.lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public boolean isConnect() {
        return connect;
    }

    public void setConnect(boolean connect) {
        this.connect = connect;
    }

    public int getLeftBattery() {
        return leftBattery;
    }

    public void setLeftBattery(int leftBattery) {
        this.leftBattery = leftBattery;
    }

    public int getRightBattery() {
        return rightBattery;
    }

    public void setRightBattery(int rightBattery) {
        this.rightBattery = rightBattery;
    }

    public int getCaseBattery() {
        return caseBattery;
    }

    public void setCaseBattery(int caseBattery) {
        this.caseBattery = caseBattery;
    }

    public int getNoiseMode() {
        return noiseMode;
    }

    public void setNoiseMode(int noiseMode) {
        this.noiseMode = noiseMode;
    }

    public float getUseCapacity() {
        return useCapacity;
    }

    public void setUseCapacity(float useCapacity) {
        this.useCapacity = useCapacity;
    }

    public float getTotalCapacity() {
        return totalCapacity;
    }

    public void setTotalCapacity(float totalCapacity) {
        this.totalCapacity = totalCapacity;
    }

    /**
     * Null in every instance read from the database until it is set here.
     */
    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }

    /**
     * Prints the key, identity and battery fields; location, coordinates, lastTime, noise mode,
     * capacities and the handles are left out.
     */
    @Override
    public String toString() {
        return "DeviceInfo{" +
                "classicsAddress='" + classicsAddress + '\'' +
                ", bleAddress='" + bleAddress + '\'' +
                ", name='" + name + '\'' +
                ", PID=" + PID +
                ", BID=" + BID +
                ", license='" + license + '\'' +
                ", connect=" + connect +
                ", leftBattery=" + leftBattery +
                ", rightBattery=" + rightBattery +
                ", caseBattery=" + caseBattery +
                '}';
    }
}
