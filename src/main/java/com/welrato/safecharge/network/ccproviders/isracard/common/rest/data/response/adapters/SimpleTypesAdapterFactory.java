/*
 * Wraps Gson's own adapter for String, Boolean and Number types so that such a field tolerates a
 * JSON value of the wrong shape. On read, a string, boolean or number token goes to the delegate.
 * Any other token, including an array, object or JSON null, is skipped and gives null instead of
 * failing the parse. Writing is left entirely to the delegate.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class SimpleTypesAdapterFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (type.getRawType() == String.class || type.getRawType() == Boolean.class || Number.class.isAssignableFrom(type.getRawType())) {
            // getDelegateAdapter skips this factory, so the wrapper gets the adapter Gson would
            // otherwise have used rather than itself.
            final TypeAdapter delegateAdapter = gson.getDelegateAdapter(this, type);
            return new SimpleTypeAdapter<>(type.getRawType(), delegateAdapter);
        }

        // return null to leave this type to others
        return null;
    }

    public class SimpleTypeAdapter<T> extends TypeAdapter<T> {

        protected TypeAdapter<T> defaultAdapter;
        private final Class<T> clazz;

        public SimpleTypeAdapter(Class<T> clazz, TypeAdapter<T> defaultAdapter) {

            this.clazz = clazz;
            this.defaultAdapter = defaultAdapter;
        }

        @Override
        public T read(JsonReader jsonReader) throws IOException {

            // Every wrapper is built for a simple class, so only the token decides. For an Integer
            // field, 5 reaches the delegate, while [1] is skipped to null.
            if (isSimpleType(clazz) == isSimpleType(jsonReader.peek()))
                return defaultAdapter.read(jsonReader);
            else {
                // The value must be consumed so the reader moves on to the next name or element.
                jsonReader.skipValue();
                return null;
            }
        }

        @Override
        public void write(JsonWriter jsonWriter, T t) throws IOException {
            defaultAdapter.write(jsonWriter, t);
        }

        private boolean isSimpleType(Class c) {
            return c == String.class || c == Boolean.class || Number.class.isAssignableFrom(clazz);
        }

        private boolean isSimpleType(JsonToken token) {
            return token == JsonToken.STRING || token == JsonToken.BOOLEAN || token == JsonToken.NUMBER;
        }
    }
}
