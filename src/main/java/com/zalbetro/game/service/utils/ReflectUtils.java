package com.zalbetro.game.service.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls a callback by name on a target (activity, fragment, adapter, holder ...). The method is
 * looked up by name and exact parameter types on the target's class and its superclasses, private
 * ones too. A target without such a method is left alone, and an exception thrown by the callback
 * is printed, not passed on.
 */
public class ReflectUtils {

    public static Object invokeMethod(Object target, String name) {
        return invoke(target, name, new Class<?>[]{}, new Object[]{});
    }

    public static Object invokeMethod(Object target, String name, Object arg, Class<?> argType) {
        return invoke(target, name, new Class<?>[]{argType}, new Object[]{arg});
    }

    public static Object invokeMethod(Object target, String name, Object a1, Object a2, Class<?> t1, Class<?> t2) {
        return invoke(target, name, new Class<?>[]{t1, t2}, new Object[]{a1, a2});
    }

    private static Object invoke(Object target, String name, Class<?>[] types, Object[] args) {
        if (target == null) {
            return null;
        }
        Method method = findMethod(target.getClass(), name, types);
        if (method == null) {
            return null;
        }
        try {
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            e.getCause().printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static Method findMethod(Class<?> cls, String name, Class<?>[] types) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredMethod(name, types);
            } catch (NoSuchMethodException e) {
                // 到父类中继续找
            }
        }
        return null;
    }
}
