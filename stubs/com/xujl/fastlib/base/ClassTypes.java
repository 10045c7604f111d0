/*
 * Replacement of the unserved com.xujl.fastlib library, written from this app's callers: finds the
 * class a subclass gives for a generic parameter of its base (the model, view or binding type) and
 * creates it, so a screen's model and view come from its declaration.
 */
package com.xujl.fastlib.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

class ClassTypes {

    /**
     * Walks up from cls and returns the first type argument that is a class extending bound, or
     * null when no superclass names one (a raw subclass, for example).
     */
    @SuppressWarnings("unchecked")
    static <T> Class<? extends T> find(Class<?> cls, Class<T> bound) {
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && bound.isAssignableFrom((Class<?>) arg)) {
                        return (Class<? extends T>) arg;
                    }
                }
            }
        }
        return null;
    }

    /**
     * A new instance, through the no-argument constructor, of the type find returns; null when
     * there is none.
     */
    static <T> T create(Class<?> cls, Class<T> bound) {
        Class<? extends T> type = find(cls, bound);
        if (type == null) {
            return null;
        }
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot create " + type.getName(), e);
        }
    }
}
