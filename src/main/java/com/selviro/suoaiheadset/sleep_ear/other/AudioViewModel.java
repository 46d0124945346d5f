/*
 * Keeps a white-noise category list for callers and relays two asynchronous requests from
 * SuoAiService to callbacks the caller supplies. Each request is queued with Retrofit's enqueue,
 * so results arrive later through the wrapper's onResponse or onFailure rather than as return
 * values. A null callback simply discards the result. The category list is only stored here;
 * callers fill it with setCateList, for example after getWhiteNoiseCate answers.
 */
package com.selviro.suoaiheadset.sleep_ear.other;

import androidx.lifecycle.ViewModel;

import com.selviro.suoaiheadset.http.api.SuoAiApi;
import com.selviro.suoaiheadset.http.api.SuoAiService;
import com.selviro.suoaiheadset.sleep_ear.bean.WhiteNoiseCate;
import com.selviro.suoaiheadset.sleep_ear.bean.WhiteNoiseCateListResponse;
import com.selviro.suoaiheadset.sleep_ear.bean.WhiteNoiseListResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AudioViewModel extends ViewModel {

    private static final String TAG = "AudioViewModel";
    private final SuoAiService suoAiService = SuoAiApi.create();

    /**
     * Null until setCateList is called; getCateListByPos reads it.
     */
    private List<WhiteNoiseCate> cateList;

    public List<WhiteNoiseCate> getCateList() {

        return cateList;
    }

    /**
     * Positions are one-based against the list. Position 0 returns null, and position n returns
     * element n-1. With three categories, position 3 gives index 2 and position 4 gives null.
     */
    public WhiteNoiseCate getCateListByPos(int pos) {
        if (cateList == null || pos == 0) return null;
        if (cateList.size() > pos - 1) {
            return cateList.get(pos - 1);
        }
        return null;
    }

    public void setCateList(List<WhiteNoiseCate> cateList) {
        this.cateList = cateList;
    }

    public void getWhiteNoiseCate(Callback<WhiteNoiseCateListResponse> callback) {
        suoAiService.getWhiteNoiseCateList().enqueue(new Callback<WhiteNoiseCateListResponse>() {
            @Override
            public void onResponse(Call<WhiteNoiseCateListResponse> call, Response<WhiteNoiseCateListResponse> response) {
                if (callback != null) {
                    callback.onResponse(call, response);
                }
            }

            @Override
            public void onFailure(Call<WhiteNoiseCateListResponse> call, Throwable t) {
                if (callback != null) {
                    callback.onFailure(call, t);
                }

            }
        });
    }

    public void getWhiteNoiseList(String cateId, Callback<WhiteNoiseListResponse> callback) {
        suoAiService.getWhiteNoiseList(cateId).enqueue(new Callback<WhiteNoiseListResponse>() {
            @Override
            public void onResponse(Call<WhiteNoiseListResponse> call, Response<WhiteNoiseListResponse> response) {
                // A response that is not successful is dropped here, so the callback gets neither
                // onResponse nor onFailure for it. getWhiteNoiseCate, by contrast, forwards every
                // response.
                if (response.isSuccessful()) {
                    if (callback != null) {
                        callback.onResponse(call, response);
                    }
                }
            }

            @Override
            public void onFailure(Call<WhiteNoiseListResponse> call, Throwable t) {
                if (callback != null) {
                    callback.onFailure(call, t);
                }
            }
        });
    }
}
