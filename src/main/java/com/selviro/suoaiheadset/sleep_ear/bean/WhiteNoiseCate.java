/*
 * Plain data holder for a white-noise category, with a getter and setter pair for each of six
 * String fields. Nothing is validated or converted, and every field stays null until it is set.
 */
package com.selviro.suoaiheadset.sleep_ear.bean;

public class WhiteNoiseCate {

    private String id;
    private String name;
    private String addDate;
    /**
     * Held as a String; comparing these values as strings orders "10" before "9", so a numeric
     * sort has to parse them first.
     */
    private String sort;
    private String rand;
    private String lang;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public String getAddDate() {
        return addDate;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getSort() {
        return sort;
    }

    public void setRand(String rand) {
        this.rand = rand;
    }

    public String getRand() {
        return rand;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getLang() {
        return lang;
    }
}
