/*
 * Asks DatabaseManager for one entry, turns its JSON data into SimulInterpListItem objects and
 * posts them to a LiveData created on first use. Deleting only logs the result and posts nothing,
 * so the shown list is not cleared here.
 */
package com.selviro.ai.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.reflect.TypeToken;
import com.selviro.ai.data.SimulInterpListItem;
import com.selviro.ai.database.entity.SimulInterpInfoEntity;
import com.selviro.ai.manager.DatabaseManager;
import com.selviro.suoaiheadset.other.utils.GsonUtil;
import com.selviro.suoaiheadset.other.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one saved interpretation's sentences from the database, and deletes it.
 */
public class SimulInterpShowViewModel extends ViewModel {
    private static final String TAG = "SimulInterpShowViewModel";

    private MutableLiveData<List<SimulInterpListItem>> simulInterpListLiveData;

    public MutableLiveData<List<SimulInterpListItem>> getSimulInterpListLiveData() {
        if (simulInterpListLiveData == null) {
            simulInterpListLiveData = new MutableLiveData<>();
        }
        return simulInterpListLiveData;
    }

    /**
     * Posts the sentences of the entry; an unknown id or unreadable data posts an empty list.
     */
    public void fetchData(long id) {
        // postValue may be called from any thread and delivers the list to observers on the main
        // thread, whichever thread runs this callback.
        DatabaseManager.getInstance().getSimulInterpInfo(id, entity -> {
            List<SimulInterpListItem> list = parse(entity);
            getSimulInterpListLiveData().postValue(list);
        });
    }

    public void deleteData(long id) {
        DatabaseManager.getInstance().removeSimulInterpInfo(id, result -> LogUtil.debug(TAG, "deleteData " + id + " " + result));
    }

    /**
     * A null entity and a null Gson result both become an empty list, so observers get a list
     * rather than null.
     */
    private static List<SimulInterpListItem> parse(SimulInterpInfoEntity entity) {
        if (entity == null) {
            return new ArrayList<>();
        }
        // The anonymous TypeToken subclass keeps the element type, so Gson builds
        // SimulInterpListItem objects rather than generic maps.
        List<SimulInterpListItem> list = GsonUtil.fromJson(entity.getData(), new TypeToken<List<SimulInterpListItem>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }
}
