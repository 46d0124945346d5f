/*
 * Extends CommonResponse with a data list of WhiteNoiseCate entries, returned by getData.
 */
package com.selviro.suoaiheadset.sleep_ear.bean;

import com.selviro.suoaiheadset.http.data.response.CommonResponse;

import java.util.List;

public class WhiteNoiseCateListResponse extends CommonResponse {

    private List<WhiteNoiseCate> data;

    public List<WhiteNoiseCate> getData() {
        return data;
    }
}
