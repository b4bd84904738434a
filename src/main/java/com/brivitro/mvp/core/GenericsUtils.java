/*
 * Reads the type argument at a given index from a class's direct generic superclass. It falls back
 * to Object.class when there is no such argument.
 */
package com.brivitro.mvp.core;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class GenericsUtils {

    /**
     * 取得父类声明的第 index 个泛型参数的类型，取不到时返回 Object.class
     */
    public static Class getSuperClassGenericsType(Class clazz, int index) {
        Type type = clazz.getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return Object.class;
        }
        Type[] params = ((ParameterizedType) type).getActualTypeArguments();
        // For class A extends Base<P, V>, index 1 gives V. Out-of-range indexes and arguments that
        // are not plain classes, such as type variables or List<String>, give Object.class.
        if (index < 0 || index >= params.length || !(params[index] instanceof Class)) {
            return Object.class;
        }
        return (Class) params[index];
    }
}
