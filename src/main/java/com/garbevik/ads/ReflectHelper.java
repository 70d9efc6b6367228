package com.garbevik.ads;

import java.lang.reflect.Method;

/** Calls SDK methods that are not public API; the target object is the SDK part that holds them. */
public class ReflectHelper {
    private static final ReflectHelper instance = new ReflectHelper();
    public Object targetObject;

    public static ReflectHelper getInstance() {
        return instance;
    }

    public boolean isEnabled() {
        return targetObject != null;
    }

    /** The named method's result on the target, looked up from the class named (or the target's own); null if it fails. */
    public static Object invoke(Object target, String methodName, String className, Class<?>[] types, Object[] args) {
        try {
            Class<?> type = className == null || className.isEmpty() ? target.getClass() : Class.forName(className);
            for (; type != null; type = type.getSuperclass()) {
                try {
                    Method method = type.getDeclaredMethod(methodName, types);
                    method.setAccessible(true);
                    return method.invoke(target, args);
                } catch (NoSuchMethodException ignored) {
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
