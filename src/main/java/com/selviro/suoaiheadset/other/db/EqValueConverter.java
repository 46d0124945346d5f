/*
 * Lets greenDAO store a List<Float> entity property in one text column by encoding it as a JSON
 * array with Gson and decoding it back.
 */
package com.selviro.suoaiheadset.other.db;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class EqValueConverter implements PropertyConverter<List<Float>, String> {
    /*
     * 空列表存为""，读取时null或""都还原为空列表
     */
    @Override
    public List<Float> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null || databaseValue.isEmpty()) {
            return new ArrayList<>();
        }
        // The TypeToken keeps the Float element type, so decoding "[1.5,-2.0]" yields Float values
        // rather than Gson's default Double.
        TypeToken<List<Float>> token = new TypeToken<List<Float>>() {
        };
        return new Gson().fromJson(databaseValue, token.getType());
    }

    @Override
    public String convertToDatabaseValue(List<Float> entityProperty) {
        if (entityProperty == null || entityProperty.size() == 0) {
            return "";
        } else {
            return new Gson().toJson(entityProperty);
        }
    }
}
