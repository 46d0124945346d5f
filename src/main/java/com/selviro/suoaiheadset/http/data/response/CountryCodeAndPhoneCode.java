package com.selviro.suoaiheadset.http.data.response;

/**
 * One row of the country-code picker: the calling code without "+", and the country's Chinese
 * and English names.
 */
public class CountryCodeAndPhoneCode {

    private final String phoneCode;
    private final String chineseName;
    private final String englishName;

    public CountryCodeAndPhoneCode(String phoneCode, String chineseName, String englishName) {
        this.phoneCode = phoneCode;
        this.chineseName = chineseName;
        this.englishName = englishName;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public String getChineseName() {
        return chineseName;
    }

    public String getEnglishName() {
        return englishName;
    }
}
