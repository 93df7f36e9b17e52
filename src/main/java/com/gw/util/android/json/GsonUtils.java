/*
 * Wraps one shared Gson instance to turn JSON text into objects or lists and back, and to read
 * single members of a JsonObject by name. Blank input is answered with an empty list or null
 * instead of being parsed.
 */
package com.gw.util.android.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.gw.util.android.string.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GsonUtils {
    /**
     * HTML escaping is off, so characters such as < > = & are written as-is instead of as unicode
     * escapes.
     */
    private static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * Blank text yields an empty list; with a null clazz the element type is an unresolved type
     * variable, so elements come back in Gson's generic form (maps for objects). Malformed JSON
     * throws from Gson.
     */
    public static <T> List<T> json2List(String jsonData, Class<T> clazz) {
        List<T> list;
        if (StringUtils.isBlank(jsonData)) {
            list = new ArrayList<>();
        } else {
            // 用元素类型构造 List 类型，使元素按 clazz 反序列化
            TypeToken<?> typeToken = clazz == null
                    ? new TypeToken<List<T>>() {
                    }
                    : TypeToken.getParameterized(List.class, clazz);
            //用gson转换json为list
            list = gson.fromJson(jsonData, typeToken.getType());
        }
        return list;
    }

    public static <T> T json2Obj(String jsonData, Class<T> clazz) {
        T t;
        if (StringUtils.isBlank(jsonData)) {
            t = null;
        } else {
            //用gson转换json为Obj,自带有类型转换
            t = gson.fromJson(jsonData, clazz);
        }
        return t;
    }

    /**
     * Null gives an empty string, not the text null.
     */
    public static String obj2Json(Object data) {
        String result;
        if (data == null) {
            result = "";
        } else {
            result = gson.toJson(data);
        }
        return result;
    }

    /**
     * Returns null for a null object, a blank name or an absent member; a member that is not an
     * object, JSON null included, makes getAsJsonObject throw.
     */
    public static JsonObject getJsonObjectChild(JsonObject jsonObject, String name) {
        JsonObject jsonObjectChild = null;
        if (jsonObject != null && !StringUtils.isBlank(name)) {
            JsonElement jsonElement = jsonObject.get(name);
            if (jsonElement != null) {
                jsonObjectChild = jsonElement.getAsJsonObject();
            }
        }

        return jsonObjectChild;
    }

    /**
     * Same null rules as above; the getAs accessor here and in the next two methods throws when
     * the member cannot be read as that type.
     */
    public static String getJsonObjectAsString(JsonObject jsonObject, String name) {
        String strValue = null;
        if (jsonObject != null && !StringUtils.isBlank(name)) {
            JsonElement jsonElement = jsonObject.get(name);
            if (jsonElement != null) {
                strValue = jsonElement.getAsString();
            }
        }

        return strValue;
    }

    public static Integer getJsonObjectAsInteger(JsonObject jsonObject, String name) {
        Integer intValue = null;
        if (jsonObject != null && !StringUtils.isBlank(name)) {
            JsonElement jsonElement = jsonObject.get(name);
            if (jsonElement != null) {
                intValue = jsonElement.getAsInt();
            }
        }
        return intValue;
    }

    public static Boolean getJsonObjectAsBoolean(JsonObject jsonObject, String name) {
        Boolean boolValue = null;
        if (jsonObject != null && !StringUtils.isBlank(name)) {
            JsonElement jsonElement = jsonObject.get(name);
            if (jsonElement != null) {
                boolValue = jsonElement.getAsBoolean();
            }
        }
        return boolValue;
    }
}
