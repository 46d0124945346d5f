/*
 * Lets greenDAO store a List<Integer> entity property in one text column by encoding it as a JSON
 * array with Gson and decoding it back.
 */
package com.selviro.suoaiheadset.other.db;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class EqFreqConverter implements PropertyConverter<List<Integer>, String> {
    /*
     * 空列表存为""，读取时null或""都还原为空列表
     */
    @Override
    public List<Integer> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null || databaseValue.isEmpty()) {
            return new ArrayList<>();
        }
        // The TypeToken keeps the Integer element type, so decoding "[31,62]" yields Integer
        // values rather than Gson's default Double.
        TypeToken<List<Integer>> token = new TypeToken<List<Integer>>() {
        };
        return new Gson().fromJson(databaseValue, token.getType());
    }

    @Override
    public String convertToDatabaseValue(List<Integer> entityProperty) {
        if (entityProperty == null || entityProperty.size() == 0) {
            return "";
        } else {
            return new Gson().toJson(entityProperty);
        }
    }
}
