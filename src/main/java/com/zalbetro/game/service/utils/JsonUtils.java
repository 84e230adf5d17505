/*
 * Builds an object graph from org.json values by reflection. parserJSONObject starts fillBean,
 * which creates a bean and hands each matching field's raw value to convert. convert shapes the
 * value to the field's type and calls fillBean again for nested objects, including those inside
 * List fields. One list, chain, is shared down this recursion and holds the beans still being
 * filled, outermost first; newInstance reads it to find an enclosing instance for non-static inner
 * classes.
 */
package com.zalbetro.game.service.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Fills a bean from a JSON reply. Each declared field takes the value of the key with the same
 * name (static, final and synthetic fields are skipped); absent keys and null leave the default.
 * Nested beans and List fields are filled the same way. A non-static inner class is created with
 * the nearest object under construction of its outer class, or a fresh outer object.
 */
public class JsonUtils {

    public static <T> T parserJSONObject(JSONObject json, Class<T> cls) throws Exception {
        return cls.cast(fillBean(json, cls, new ArrayList<Object>()));
    }

    private static Object fillBean(JSONObject json, Class<?> cls, List<Object> chain) throws Exception {
        Object bean = newInstance(cls, chain);
        // Pushed before the fields are filled, so inner-class fields created in the loop can use
        // this bean as their outer instance.
        chain.add(bean);
        try {
            for (Field field : cls.getDeclaredFields()) {
                int mod = field.getModifiers();
                // Only fields declared on cls itself are read; superclass fields are never filled.
                if (Modifier.isStatic(mod) || Modifier.isFinal(mod) || field.isSynthetic() || !json.has(field.getName())) {
                    continue;
                }
                Object value = convert(json.get(field.getName()), field.getType(), field.getGenericType(), chain);
                // Null means no usable conversion, e.g. "abc" for an int field, so the field keeps
                // its initial value instead of the parse failing.
                if (value != null) {
                    field.setAccessible(true);
                    field.set(bean, value);
                }
            }
        } finally {
            // Popped in finally so chain is back to the caller's state even when a field throws.
            chain.remove(chain.size() - 1);
        }
        return bean;
    }

    /**
     * 创建对象；非静态内部类需要外部类的实例
     */
    private static Object newInstance(Class<?> cls, List<Object> chain) throws Exception {
        if (cls.isMemberClass() && !Modifier.isStatic(cls.getModifiers())) {
            Class<?> outerCls = cls.getEnclosingClass();
            Object outer = null;
            // Searched from the end, so the closest enclosing bean of the outer class wins.
            for (int i = chain.size() - 1; i >= 0; i--) {
                if (outerCls.isInstance(chain.get(i))) {
                    outer = chain.get(i);
                    break;
                }
            }
            if (outer == null) {
                // This outer object is built the same way, recursively for deeper nesting, but it
                // is neither filled from JSON nor pushed on chain.
                outer = newInstance(outerCls, chain);
            }
            // Needs a constructor taking only the outer instance; any other shape makes
            // getDeclaredConstructor throw NoSuchMethodException.
            Constructor<?> constructor = cls.getDeclaredConstructor(outerCls);
            constructor.setAccessible(true);
            return constructor.newInstance(outer);
        }
        Constructor<?> constructor = cls.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    /**
     * Returns the value to store, or null to leave the field as it is.
     */
    private static Object convert(Object value, Class<?> type, Type genericType, List<Object> chain) throws Exception {
        if (value == null || JSONObject.NULL.equals(value)) {
            return null;
        }
        if (type == String.class) {
            return String.valueOf(value);
        }
        // Numbers and numeric strings go through BigDecimal; intValue drops the fraction and keeps
        // the low 32 bits, so 3.9 gives 3 and 4294967297 gives 1.
        if (type == int.class || type == Integer.class) {
            BigDecimal n = toNumber(value);
            return n == null ? null : Integer.valueOf(n.intValue());
        }
        if (type == long.class || type == Long.class) {
            BigDecimal n = toNumber(value);
            return n == null ? null : Long.valueOf(n.longValue());
        }
        if (type == float.class || type == Float.class) {
            BigDecimal n = toNumber(value);
            return n == null ? null : Float.valueOf(n.floatValue());
        }
        if (type == double.class || type == Double.class) {
            BigDecimal n = toNumber(value);
            return n == null ? null : Double.valueOf(n.doubleValue());
        }
        if (type == boolean.class || type == Boolean.class) {
            return toBoolean(value);
        }
        // Only fields declared exactly as List or ArrayList are built, and only from a JSON array.
        if (List.class == type || ArrayList.class == type) {
            if (!(value instanceof JSONArray)) {
                return null;
            }
            // The field must be parameterized with a class, as in List<Item>; the first type
            // argument is the element class.
            Class<?> elementCls = (Class<?>) ((ParameterizedType) genericType).getActualTypeArguments()[0];
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<Object>();
            for (int i = 0; i < array.length(); i++) {
                // An element that cannot be converted is added as null, so the list keeps the
                // array's length and order.
                list.add(convert(array.opt(i), elementCls, elementCls, chain));
            }
            return list;
        }
        if (value instanceof JSONObject) {
            return fillBean((JSONObject) value, type, chain);
        }
        // Anything else, e.g. an enum or char field, is left unset.
        return null;
    }

    /** A number, or a string that holds one; otherwise null. */
    private static BigDecimal toNumber(Object value) {
        try {
            // Trimming lets " 7 " parse; text that is not a number, and any other value type,
            // gives null.
            return value instanceof Number || value instanceof String ? new BigDecimal(value.toString().trim()) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Boolean toBoolean(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() != 0;
        }
        if (value instanceof String) {
            String s = ((String) value).trim();
            // Only these spellings count, the words case-insensitively; "yes" or "2" give null.
            if ("true".equalsIgnoreCase(s) || "1".equals(s)) {
                return Boolean.TRUE;
            }
            if ("false".equalsIgnoreCase(s) || "0".equals(s)) {
                return Boolean.FALSE;
            }
        }
        return null;
    }
}
