/*
 * Extends CommonResponse with a data list of WhiteNoiseItem sounds, returned by getData.
 */
package com.selviro.suoaiheadset.sleep_ear.bean;

import com.selviro.suoaiheadset.http.data.response.CommonResponse;

import java.util.List;

public class WhiteNoiseListResponse extends CommonResponse {

    private List<WhiteNoiseItem> data;

    public List<WhiteNoiseItem> getData() {
        return data;
    }
}
