/*
 * Builds a Retrofit client on top of OkHttp for subclasses, and defines a forgiving Gson setup for
 * decoding server JSON. The constructor checks the base URL, installs an SDGHttpInterceptor for
 * auth and extra headers, and sets fixed timeouts. It then builds Gson with adapters that accept
 * numbers sent as strings, booleans sent as 0/1, single values where a list is expected, and dates
 * in formats the subclass supplies. Subclasses plug in their own type adapters through
 * getCustomAdapters and their date patterns through getDateFormat or getMultipleDateFormats. Both
 * hooks are called from the constructor and again each time a list is read or written. Callers get
 * API proxies from createRequester and change headers, filter and debug through methods that pass
 * straight to the interceptor.
 */
package com.belmetra.sdg.librarynetwork;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Subclasses must override the hooks before construction matters, because the constructor itself
 * calls getCustomAdapters while building Gson.
 */
public abstract class SDGAbstractHttpClient {

    private Retrofit retrofit = null;
    private OkHttpClient client;
    /**
     * Static, so it is shared by every instance; the most recently constructed client overwrites
     * it for getBaseURL.
     */
    private static String baseURL;
    private SDGHttpInterceptor interceptor = null;

    public SDGAbstractHttpClient(String apiServerURL, String httpUsername, String httpPassword) {
        // Rejects an empty URL up front; a null URL fails here too, with a NullPointerException
        // from isEmpty.
        if (apiServerURL.isEmpty()) {
            throw new RuntimeException("baseURL can not be empty");
        }

        baseURL = apiServerURL;

        interceptor = new SDGHttpInterceptor(httpUsername, httpPassword);
        // Connecting may take up to one minute and each read up to two minutes before OkHttp fails
        // the call.
        client = new OkHttpClient.Builder().addInterceptor(interceptor)
                .connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(2, TimeUnit.MINUTES)
                .build();

        // Lists of any element type go through ArrayAdapterFactory, and numbers, booleans and
        // dates get the lenient adapters below; serializeNulls makes null fields appear in request
        // bodies instead of being dropped.
        GsonBuilder gsonBuilder = new GsonBuilder().registerTypeAdapterFactory(new ArrayAdapterFactory())
                .registerTypeAdapter(double.class, DoubleTypeAdapter)
                .registerTypeAdapter(Double.class, DoubleTypeAdapter)
                .registerTypeAdapter(int.class, IntegerTypeAdapter)
                .registerTypeAdapter(Integer.class, IntegerTypeAdapter)
                .registerTypeAdapter(Boolean.class, booleanAsIntAdapter)
                .registerTypeAdapter(boolean.class, booleanAsIntAdapter)
                .registerTypeAdapter(java.util.Date.class, new DateDeserializer())
                .setLenient()
                .serializeNulls();

        // Subclass adapters are registered last, keyed by the exact class they handle; a null map
        // adds nothing.
        HashMap<Class, Object> adapters = getCustomAdapters();

        if (adapters != null) {
            for (Class class1 : adapters.keySet()) {
                gsonBuilder.registerTypeAdapter(class1, adapters.get(class1));
            }
        }

        // Retrofit asks converter factories in order, so the scalars converter handles String and
        // primitive bodies as plain text, and everything else falls through to Gson.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseURL)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
                .build();

    }

    public void cancelAll() {
        // Cancels every queued and running call made through this client's OkHttp dispatcher.
        client.dispatcher().cancelAll();
    }

    public int runningCount() {
        return client.dispatcher().runningCallsCount();
    }

    public static String getBaseURL() {
        return baseURL;
    }

    public void setHttpFilter(SDGHttpResponseFilter filter) {
        interceptor.setHttpFilter(filter);
    }

    public void setInterceptHeaders(SDGHttpInterceptor.HeadersInterceptor headers) {
        interceptor.setInterceptHeaders(headers);
    }

    public void addHeader(String key, String value) {
        interceptor.addHeader(key, value);
    }

    public void removeHeader(String key) {
        interceptor.removeHeader(key);
    }

    public void removeAllHeaders() {
        interceptor.removeAllHeaders();
    }

    public void setDebug(boolean debug) {
        interceptor.setDebug(debug);
    }

    /**
     * Lets an Integer arrive as a JSON number or a string; JsonReader.nextString returns number
     * tokens as text. For example 42 and "42" both give 42, "" gives null, and "4.5" throws
     * JsonSyntaxException.
     */
    private static TypeAdapter<Integer> IntegerTypeAdapter = new TypeAdapter<Integer>() {

        @Override
        public void write(JsonWriter out, Integer value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                out.value(value);
            }
        }

        @Override
        public Integer read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }

            try {
                String stringValue = in.nextString();
                return "".equals(stringValue) ? null : Integer.valueOf(Integer.parseInt(stringValue));
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }

    };

    /**
     * Same rules for doubles: "3.5" and 3.5 give 3.5, "" gives null, and non-numeric text throws
     * JsonSyntaxException.
     */
    private static TypeAdapter<Double> DoubleTypeAdapter = new TypeAdapter<Double>() {

        @Override
        public void write(JsonWriter out, Double value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                out.value(value);
            }
        }

        @Override
        public Double read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }

            try {
                String stringValue = in.nextString();
                return "".equals(stringValue) ? null : Double.valueOf(Double.parseDouble(stringValue));
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }

    };

    /**
     * Reads JSON booleans, 0/1 numbers, and strings where only "1" counts as true. So 2 gives
     * true, while the string "true" gives false. A non-integer number such as 1.5 fails in
     * nextInt, and arrays or objects throw IllegalStateException.
     */
    private static final TypeAdapter<Boolean> booleanAsIntAdapter = new TypeAdapter<Boolean>() {

        @Override
        public void write(JsonWriter out, Boolean value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                out.value(value);
            }
        }

        @Override
        public Boolean read(JsonReader in) throws IOException {
            JsonToken peek = in.peek();
            switch (peek) {
                case BOOLEAN:
                    return in.nextBoolean();
                case NULL:
                    in.nextNull();
                    return null;
                case NUMBER:
                    return in.nextInt() != 0;
                case STRING:
                    return "1".equals(in.nextString());
                default:
                    throw new IllegalStateException("Expected BOOLEAN or NUMBER but was " + peek);
            }
        }
    };

    /**
     * Decodes a list of adapterClass elements. A single scalar or object becomes a one-element
     * list, and JSON null becomes an empty list rather than null.
     */
    private final class ArrayAdapter<T> extends TypeAdapter<List<T>> {

        private Class<T> adapterClass;

        public ArrayAdapter(Class<T> adapterClass) {
            this.adapterClass = adapterClass;
        }

        /**
         * A separate Gson with the same adapters, built on every read and write, so list elements
         * get the same lenient parsing and custom adapters as top-level fields.
         */
        private Gson newGson() {
            GsonBuilder gsonBuilder = new GsonBuilder().registerTypeAdapterFactory(new ArrayAdapterFactory())
                    .setLenient()
                    .serializeNulls()
                    .registerTypeAdapter(double.class, DoubleTypeAdapter)
                    .registerTypeAdapter(Double.class, DoubleTypeAdapter)
                    .registerTypeAdapter(int.class, IntegerTypeAdapter)
                    .registerTypeAdapter(Integer.class, IntegerTypeAdapter)
                    .registerTypeAdapter(Boolean.class, booleanAsIntAdapter)
                    .registerTypeAdapter(boolean.class, booleanAsIntAdapter)
                    .registerTypeAdapter(java.util.Date.class, new DateDeserializer());

            HashMap<Class, Object> adapters = getCustomAdapters();

            if (adapters != null) {
                for (Class class1 : adapters.keySet()) {
                    gsonBuilder.registerTypeAdapter(class1, adapters.get(class1));
                }
            }

            return gsonBuilder.create();
        }

        @SuppressWarnings("unchecked")
        @Override
        public List<T> read(JsonReader reader) throws IOException {
            List<T> list = new ArrayList<T>();
            // The nested Gson also holds ArrayAdapterFactory and the lenient adapters, so each
            // element is decoded with the same rules as a top-level field.
            Gson gson = newGson();

            JsonToken token = reader.peek();

            if (token == JsonToken.STRING || token == JsonToken.NUMBER || token == JsonToken.BOOLEAN) {
                T object = gson.fromJson(reader, adapterClass);
                list.add(object);
            } else if (token == JsonToken.BEGIN_OBJECT) {
                T object = gson.fromJson(reader, adapterClass);
                list.add(object);
            } else if (token == JsonToken.BEGIN_ARRAY) {
                reader.beginArray();

                while (reader.hasNext()) {
                    T object = gson.fromJson(reader, adapterClass);
                    list.add(object);
                }

                reader.endArray();
            } else if (token == JsonToken.NULL) {
                reader.nextNull();
            }

            return list;
        }

        @Override
        public void write(JsonWriter writer, List<T> value) throws IOException {
            // Each element is written with its runtime class, so subclass fields of an element are
            // written too; null elements are written as JSON null.
            Gson gson = newGson();

            if (value == null) {
                writer.nullValue();
                return;
            }

            writer.beginArray();

            for (T t : value) {
                if (t == null) {
                    writer.nullValue();
                } else {
                    gson.toJson(t, t.getClass(), writer);
                }
            }

            writer.endArray();
        }
    }

    /**
     * Only List and ArrayList fields are claimed. Returning null for other types makes Gson fall
     * back to its next adapter.
     */
    private final class ArrayAdapterFactory implements TypeAdapterFactory {

        private final String TAG = ArrayAdapterFactory.class.getName();

        public ArrayAdapterFactory() {
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            ArrayAdapter<Object> arrayAdapter = null;

            try {
                if (type.getRawType() == List.class || type.getRawType() == ArrayList.class) {
                    // A raw List has no type argument, and List<List<X>> has a parameterized
                    // element type rather than a Class. Both throw ClassCastException here, which
                    // is logged, so the factory returns null and Gson's default list handling is
                    // used.
                    Type actualType = ((ParameterizedType) type.getType()).getActualTypeArguments()[0];
                    Class<?> class1 = ((Class<?>) actualType);
                    arrayAdapter = (ArrayAdapter) new ArrayAdapter(class1);
                }
            } catch (Exception e) {
                Log.d(TAG, String.valueOf(e.getMessage()));
            }
            return (TypeAdapter<T>) arrayAdapter;
        }
    }

    public <K> K createRequester(Class<K> aPIService) {
        // Returns a Retrofit proxy whose calls go through this client's OkHttp instance,
        // interceptor and Gson converters.
        return retrofit.create(aPIService);
    }

    /**
     * Override to map a class to a Gson adapter or deserializer; the default null adds none.
     */
    protected HashMap<Class, Object> getCustomAdapters() {
        return null;
    }

    //should be overridden only by the child class
    protected String[] getMultipleDateFormats() {
        if (getDateFormat() != null) {
            return new String[]{getDateFormat()};
        }
        return null;
    }

    /**
     * Override to give a single date pattern; getMultipleDateFormats wraps it in a one-element
     * array.
     */
    protected String getDateFormat() {
        return null;
    }

    private class DateDeserializer implements JsonDeserializer<Date> {
        /**
         * With no patterns configured every date decodes to null. Otherwise patterns are tried in
         * array order and the first that parses wins. SimpleDateFormat.parse may stop before the
         * end of the text, so a shorter pattern listed first can match the start of a longer
         * value. If every pattern fails, a JsonParseException names the value and the supported
         * patterns.
         */
        public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            if (getMultipleDateFormats() != null) {
                final String[] arrayOfDateFormats = getMultipleDateFormats();
                if (arrayOfDateFormats != null) {
                    for (String dateFormat : arrayOfDateFormats) {
                        try {
                            return new SimpleDateFormat(dateFormat, Locale.US).parse(json.getAsString());
                        } catch (ParseException e) {
                            // do nothing, continue parsing with the next format
                        }
                    }
                }
            } else {
            	return null;
            }
            throw new JsonParseException("Unparseable date: \"" + json.getAsString() + "\". Supported formats: " + Arrays.toString(getMultipleDateFormats()));
        }

    }

}
