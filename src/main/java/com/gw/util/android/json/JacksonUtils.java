/*
 * Jackson helpers for writing objects to JSON and reading JSON into classes, lists and one-level
 * generic types. Most methods share one mapper that skips null fields and ignores unknown
 * properties; obj2Json2 and obj2ListJson build a fresh default mapper instead. Failures are
 * printed and answered with null or an empty-JSON placeholder.
 */
package com.gw.util.android.json;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

public class JacksonUtils {
    /**
     * Configured once in the static block below; those settings then apply to every method that
     * uses this field.
     */
    private static ObjectMapper objectMapper = new ObjectMapper();

    static {
        //序列化的时候是否包含属性值为null的属性
        objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);

        //当使用json直接转bean类对象时需要关闭该选项
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    public static String obj2Json(Object obj) {
        try {
            return objectMapper.writeValueAsString(obj);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A default mapper keeps null fields, and a failed write returns "{}"; obj2ListJson does the
     * same with "[]".
     */
    public static String obj2Json2(Object obj) {
        ObjectMapper mapper = new ObjectMapper();
        String jsonData = "{}";
        try {
            jsonData = mapper.writeValueAsString(obj);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        return jsonData;
    }

    public static String obj2ListJson(Object list) {
        ObjectMapper mapper = new ObjectMapper();
        String jsonData = "[]";
        try {
            jsonData = mapper.writeValueAsString(list);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return jsonData;
    }

    public static <T> T json2Object(String json, Class<T> clazz) {
        try {
            return objectMapper.readValue(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads into an ArrayList of clazz; only JsonProcessingException is caught here, so other
     * exceptions reach the caller.
     */
    public static <T> List<T> json2List(String json, Class<T> clazz) {
        //jackson将json转化为List对象
        try {
            JavaType javaType = objectMapper.getTypeFactory().constructCollectionType(ArrayList.class, clazz);
            return objectMapper.readValue(json, javaType);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Builds the type outterClass<innerClass>, e.g. a wrapper declaring one type parameter; any
     * failure, a parameter-count mismatch included, returns null.
     */
    public static <OUTTER, INNER> OUTTER json2Object(String json, Class<OUTTER> outterClass, Class<INNER> innerClass) {
        try {
            JavaType javaType = objectMapper.getTypeFactory().constructParametricType(outterClass, innerClass);
            return objectMapper.readValue(json, javaType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same as above with the parameter set to List<innerClass>, giving
     * outterClass<List<innerClass>>.
     */
    public static <OUTTER, INNER> OUTTER json2List(String json, Class<OUTTER> outterClass, Class<INNER> innerClass) {
        //jackson将json转化为List对象
        try {
            JavaType innerType = objectMapper.getTypeFactory().constructParametricType(List.class, innerClass);
            JavaType javaType = objectMapper.getTypeFactory().constructParametricType(outterClass, innerType);

            return objectMapper.readValue(json, javaType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }
}
