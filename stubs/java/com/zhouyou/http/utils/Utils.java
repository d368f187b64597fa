// Replacement of RxEasyHttp 2.x (com.zhouyou.http), written for this project from its calls alone.
package com.zhouyou.http.utils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the type arguments that an (anonymous) subclass gives a generic superclass, following the
 * chain of superclasses, e.g. new NewSimpleCallBack&lt;List&lt;X&gt;&gt;() {} gives CallBack's T =
 * List&lt;X&gt;.
 */
public final class Utils {

    private Utils() {
    }

    /** The type bound to target's type parameter number index, as seen from cls; Object if unbound. */
    public static Type findTypeArgument(Class<?> cls, Class<?> target, int index) {
        Map<TypeVariable<?>, Type> bindings = new HashMap<>();
        Class<?> c = cls;
        while (c != null && c != target) {
            Type superType = c.getGenericSuperclass();
            Class<?> raw = getRawType(superType);
            if (superType instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
                TypeVariable<?>[] vars = raw.getTypeParameters();
                for (int i = 0; i < vars.length && i < args.length; i++) {
                    bindings.put(vars[i], substitute(args[i], bindings));
                }
            }
            c = superType == null ? null : raw;
        }
        if (c == null) {
            return Object.class;
        }
        Type bound = bindings.get(target.getTypeParameters()[index]);
        return bound == null ? Object.class : bound;
    }

    private static Type substitute(Type type, Map<TypeVariable<?>, Type> bindings) {
        if (type instanceof TypeVariable && bindings.containsKey(type)) {
            return bindings.get(type);
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            Type[] args = p.getActualTypeArguments().clone();
            for (int i = 0; i < args.length; i++) {
                args[i] = substitute(args[i], bindings);
            }
            return TypeToken.getParameterized(p.getRawType(), args).getType();
        }
        return type;
    }

    public static Class<?> getRawType(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        } else if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        } else if (type instanceof GenericArrayType) {
            return Object[].class;
        } else if (type instanceof TypeVariable) {
            Type[] bounds = ((TypeVariable<?>) type).getBounds();
            return bounds.length > 0 ? getRawType(bounds[0]) : Object.class;
        } else if (type instanceof WildcardType) {
            return getRawType(((WildcardType) type).getUpperBounds()[0]);
        }
        return Object.class;
    }
}
