// Stand-in for the GsonFactory library (com.hjq.gson), which no registry serves: only what this app calls.
package com.hjq.gson.factory;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonToken;

/**
 * Told when a JSON value does not fit the field it is parsed into.
 */
public interface JsonCallback {

    /**
     * @param typeToken the type the field expects
     * @param fieldName the field's JSON name (or array index)
     * @param jsonToken the kind of value the JSON had there
     */
    void onTypeException(TypeToken<?> typeToken, String fieldName, JsonToken jsonToken);
}
