// Stand-in for the GsonFactory library (com.hjq.gson), which no registry serves: only what this app calls.
package com.hjq.gson.factory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;

/**
 * A shared Gson that tolerates values of the wrong kind: such a value is skipped, the field keeps
 * its default (null for objects), and the {@link JsonCallback} is told, instead of the whole parse
 * failing.
 */
public final class GsonFactory {

    private static volatile Gson sGson;
    private static volatile JsonCallback sJsonCallback;

    private GsonFactory() {}

    public static void setJsonCallback(JsonCallback callback) {
        sJsonCallback = callback;
    }

    public static Gson getSingletonGson() {
        if (sGson == null) {
            synchronized (GsonFactory.class) {
                if (sGson == null) {
                    sGson = new GsonBuilder()
                            .registerTypeAdapterFactory(new TolerantTypeAdapterFactory())
                            .create();
                }
            }
        }
        return sGson;
    }

    private enum Kind { STRING, NUMBER, BOOLEAN, ARRAY, OBJECT }

    private static Kind kindOf(Class<?> type) {
        if (type == String.class || type == CharSequence.class) {
            return Kind.STRING;
        }
        if (type == boolean.class || type == Boolean.class) {
            return Kind.BOOLEAN;
        }
        if ((type.isPrimitive() && type != char.class) || Number.class.isAssignableFrom(type)) {
            return Kind.NUMBER;
        }
        if (type.isArray() || Collection.class.isAssignableFrom(type)) {
            return Kind.ARRAY;
        }
        if (Map.class.isAssignableFrom(type)) {
            return Kind.OBJECT;
        }
        if (type == Object.class || type.isEnum() || JsonElement.class.isAssignableFrom(type)
                || type.getName().startsWith("java.") || type.getName().startsWith("android.")) {
            return null;
        }
        // The app's own bean classes.
        return Kind.OBJECT;
    }

    private static final class TolerantTypeAdapterFactory implements TypeAdapterFactory {

        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Kind kind = kindOf(type.getRawType());
            if (kind == null) {
                return null;
            }
            TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            return new TolerantTypeAdapter<>(delegate, type, kind);
        }
    }

    private static final class TolerantTypeAdapter<T> extends TypeAdapter<T> {

        private final TypeAdapter<T> mDelegate;
        private final TypeToken<T> mType;
        private final Kind mKind;

        TolerantTypeAdapter(TypeAdapter<T> delegate, TypeToken<T> type, Kind kind) {
            mDelegate = delegate;
            mType = type;
            mKind = kind;
        }

        @Override
        public void write(JsonWriter out, T value) throws IOException {
            mDelegate.write(out, value);
        }

        @Override
        public T read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                return mDelegate.read(in);
            }
            switch (mKind) {
                case STRING:
                    if (token == JsonToken.STRING || token == JsonToken.NUMBER || token == JsonToken.BOOLEAN) {
                        return mDelegate.read(in);
                    }
                    break;
                case NUMBER:
                    if (token == JsonToken.NUMBER || token == JsonToken.STRING) {
                        // Parsed from the text so that "" or "abc" is reported and skipped.
                        String path = in.getPath();
                        String text = in.nextString();
                        try {
                            return mDelegate.fromJsonTree(new JsonPrimitive(text));
                        } catch (RuntimeException e) {
                            report(path, token);
                            return null;
                        }
                    }
                    break;
                case BOOLEAN:
                    // This stub skips and reports a number given for a boolean field, such as 1 or
                    // 0, whereas GsonFactory converts such a number to true or false.
                    if (token == JsonToken.BOOLEAN || token == JsonToken.STRING) {
                        return mDelegate.read(in);
                    }
                    break;
                case ARRAY:
                    if (token == JsonToken.BEGIN_ARRAY) {
                        return mDelegate.read(in);
                    }
                    break;
                default:
                    // Maps with complex keys may come as arrays of pairs.
                    if (token == JsonToken.BEGIN_OBJECT
                            || (token == JsonToken.BEGIN_ARRAY && Map.class.isAssignableFrom(mType.getRawType()))) {
                        return mDelegate.read(in);
                    }
                    break;
            }
            String path = in.getPath();
            in.skipValue();
            report(path, token);
            return null;
        }

        private void report(String path, JsonToken token) {
            JsonCallback callback = sJsonCallback;
            if (callback == null) {
                return;
            }
            int index = Math.max(path.lastIndexOf('.'), path.lastIndexOf('['));
            String fieldName = index >= 0 ? path.substring(index + 1).replace("]", "") : path;
            callback.onTypeException(mType, fieldName, token);
        }
    }
}
