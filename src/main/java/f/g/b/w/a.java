/*
 * Captures a Type, either from the type argument of an anonymous subclass or passed in directly,
 * keeps the result of f.g.b.v.a.a on it in b, and bases equality, hash code and toString on b.
 */
package f.g.b.w;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Holds a generic type together with its raw class and a cached hash code.
 */
public class a<T> {
    public final Type b;
    public final Class<? super T> a_4;
    public final int c;

    @SuppressWarnings("unchecked")
    public a() {
        Type superclass = getClass().getGenericSuperclass();
        // For new a<List<String>>(){} the generic superclass is a<List<String>> and index 0 is
        // List<String>; a plain new a() sees Object and throws.
        if (superclass instanceof Class)
            throw new RuntimeException("Missing type parameter.");

        b = f.g.b.v.a.a(((ParameterizedType) superclass).getActualTypeArguments()[0]);
        a_4 = (Class<? super T>) f.g.b.v.a.e(b);
        c = b.hashCode();
    }

    @SuppressWarnings("unchecked")
    public a(Type type) {
        if (type == null)
            throw null;
        b = f.g.b.v.a.a(type);
        a_4 = (Class<? super T>) f.g.b.v.a.e(b);
        c = b.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof a
                && f.g.b.v.a.c(b, ((a<?>) obj).b);
    }

    @Override
    public final int hashCode() {
        return c;
    }

    @Override
    public final String toString() {
        return f.g.b.v.a.i(b);
    }
}
