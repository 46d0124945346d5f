/*
 * Holds one stored EQ curve as a greenDAO entity. Each field maps to a column, and the two lists
 * are kept as text through EqValueConverter and EqFreqConverter. The selection flag has two getter
 * names and two setter names over the same field, and the custom flag has two setter names over
 * one field, so either name changes the stored value.
 */
package com.selviro.suoaiheadset.other.bean;

import com.selviro.suoaiheadset.other.db.EqFreqConverter;
import com.selviro.suoaiheadset.other.db.EqValueConverter;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

import java.util.List;

/**
 * One EQ curve of a device (table EQ_INFO): a preset, or one of the user's custom curves.
 * The tag is "mac_name" and unique.
 */
@Entity
public class EqInfo {

    /**
     * A null id on insert lets the database assign the next autoincrement key, so new curves must
     * leave it null.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * Backed by a unique constraint, so a plain insert of a second row with an existing tag fails
     * instead of adding a copy.
     */
    @Unique
    private String tag;
    private String name;
    private String showName;
    private int imgId;
    private String deviceAddress;
    private int customIndex;
    private boolean isSelect;
    private boolean isCustom;
    private long time;
    /**
     * Stored in one String column; EqValueConverter turns the list into that text on write and
     * back into a list on read.
     */
    @Convert(converter = EqValueConverter.class, columnType = String.class)
    private List<Float> values;
    /**
     * Stored in one String column the same way, through EqFreqConverter.
     */
    @Convert(converter = EqFreqConverter.class, columnType = String.class)
    private List<Integer> freq;

    /**
     * Takes every column in field order. Adding, removing or reordering a column needs this
     * parameter list changed in step.
     */
    public EqInfo(Long id, String tag, String name, String showName, int imgId,
            String deviceAddress, int customIndex, boolean isSelect, boolean isCustom, long time,
            List<Float> values, List<Integer> freq) {
        this.id = id;
        this.tag = tag;
        this.name = name;
        this.showName = showName;
        this.imgId = imgId;
        this.deviceAddress = deviceAddress;
        this.customIndex = customIndex;
        this.isSelect = isSelect;
        this.isCustom = isCustom;
        this.time = time;
        this.values = values;
        this.freq = freq;
    }

    /**
     * For building a new curve in code, with id still null until it is inserted.
     */
    public EqInfo() {
    }

    /**
     * Reads the same field as getIsSelect.
     */
    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Writes the same field as setIsSelect.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Writes the same field as setIsCustom.
     */
    public void setCustom(boolean custom) {
        isCustom = custom;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTag() {
        return this.tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShowName() {
        return this.showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public int getImgId() {
        return this.imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public String getDeviceAddress() {
        return this.deviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public int getCustomIndex() {
        return this.customIndex;
    }

    public void setCustomIndex(int customIndex) {
        this.customIndex = customIndex;
    }

    public boolean getIsSelect() {
        return this.isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public boolean getIsCustom() {
        return this.isCustom;
    }

    public void setIsCustom(boolean isCustom) {
        this.isCustom = isCustom;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public List<Float> getValues() {
        return this.values;
    }

    public void setValues(List<Float> values) {
        this.values = values;
    }

    public List<Integer> getFreq() {
        return this.freq;
    }

    public void setFreq(List<Integer> freq) {
        this.freq = freq;
    }
}
