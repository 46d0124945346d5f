package com.selviro.ai.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selviro.ai.R;
import com.selviro.ai.data.AIRoleListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's AI function tiles. The only web function the home page can open without a
 * prompt id is the writing page (id -1), so that is the list.
 */
public class AIViewModel extends ViewModel {

    private MutableLiveData<List<AIRoleListItem>> aiRoleListLiveData;

    public MutableLiveData<List<AIRoleListItem>> getAiRoleListLiveData() {
        if (aiRoleListLiveData == null) {
            aiRoleListLiveData = new MutableLiveData<>();
            List<AIRoleListItem> list = new ArrayList<>();
            list.add(new AIRoleListItem(-1, R.string.ai_role_writing, R.drawable.image_ai_anime));
            aiRoleListLiveData.setValue(list);
        }
        return aiRoleListLiveData;
    }
}
