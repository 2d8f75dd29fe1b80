/*
 * Wraps a Java Class and answers Kotlin-style questions about it. e gives a qualified name and f a
 * simple name, each mapping names through KotlinNameUtils and falling back to the plain Java
 * names. g tests whether a value is an instance, using a static table of function interface
 * classes to check arity instead of a plain instance test. equals and hashCode both use the boxed
 * form of the wrapped class, so they agree with each other.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

public final class wc0 implements KClassContract, KClassImplContract {
    /**
     * Maps each function interface class in the static list to its position, from 0 to 22. g uses
     * that position as the arity to check.
     */
    public static final Map b;
    public final Class a;

    static {
        // FunctionMarker fills several slots, so it is one key for many positions and ends up as a
        // single map entry.
        Class[] functionClasses = new Class[23];
        int index = 0;
        functionClasses[0] = NoArgFunction.class;
        functionClasses[1] = CallbackHandler.class;
        functionClasses[2] = TwoArgFunction.class;
        functionClasses[3] = ThreeArgFunction.class;
        functionClasses[4] = QuadFunction.class;
        functionClasses[5] = FiveArgFunction.class;
        functionClasses[6] = SixArgFunction.class;
        functionClasses[7] = CompatMarker.class;
        functionClasses[8] = FunctionMarker.class;
        functionClasses[9] = FunctionMarker.class;
        functionClasses[10] = FunctionMarker.class;
        functionClasses[11] = FunctionMarker.class;
        functionClasses[12] = TwelveArgFunction.class;
        functionClasses[13] = FunctionMarker.class;
        functionClasses[14] = FunctionMarker.class;
        functionClasses[15] = FunctionMarker.class;
        functionClasses[16] = FunctionMarker.class;
        functionClasses[17] = FunctionMarker.class;
        functionClasses[18] = FunctionMarker.class;
        functionClasses[19] = FunctionMarker.class;
        functionClasses[20] = FunctionMarker.class;
        functionClasses[21] = FunctionMarker.class;
        functionClasses[22] = TwentyTwoArgFunction.class;
        Iterable iterable = (Iterable) ArrayUtils.asList(functionClasses);
        ArrayList list = new ArrayList<>(CollectionUtils2.sizeOrDefault(10, iterable));
        for (Object element : iterable) {
            int next = index + 1;
            // Guards the running index against int overflow before it is used; with 23 entries it
            // stays in range.
            if (index < 0) {
                ArrayUtils.throwIndexOverflow();
                throw null;
            }
            Class functionClass = (Class) element;
            Integer integer = index;
            list.add(new IndexedPair(functionClass, integer));
            index = next;
        }
        b = MapUtils.toMap(list);
    }

    public wc0(Class a) {
        this.a = a;
    }

    @Override
    public final Class a() {
        return a;
    }

    public final String e() {
        Class javaClass = this.a;
        boolean anonymousClass = javaClass.isAnonymousClass();
        String qualifiedName = null;
        // Anonymous and local classes have no qualified name, so null is returned for them.
        if (anonymousClass || javaClass.isLocalClass()) {
            return null;
        }
        // A primitive array whose component maps to a name N gives N followed by "Array". Object
        // arrays, or primitives with no mapped name, give "kotlin.Array".
        if (javaClass.isArray()) {
            Class componentType = javaClass.getComponentType();
            if (componentType.isPrimitive()) {
                String componentName = KotlinNameUtils.qualifiedNameOf(componentType.getName());
                if (componentName != null) {
                    qualifiedName = componentName.concat("Array");
                }
            }
            if (qualifiedName == null) {
                return "kotlin.Array";
            }
            return qualifiedName;
        }
        // Non-array classes use the mapped Kotlin name when one exists, otherwise the Java
        // canonical name.
        String kotlinName = KotlinNameUtils.qualifiedNameOf(javaClass.getName());
        if (kotlinName == null) {
            return javaClass.getCanonicalName();
        }
        return kotlinName;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof wc0 && KClassUtils.boxedJavaClass(this).equals(KClassUtils.boxedJavaClass((KClassContract) other));
    }

    public final String f() {
        Class javaClass = this.a;
        boolean anonymousClass = javaClass.isAnonymousClass();
        String simpleName = null;
        if (anonymousClass) {
            return null;
        }
        // For a local class, the prefix up to the enclosing method or constructor name plus '$' is
        // stripped; for example, "build$Item" inside method build gives "Item". With neither
        // enclosing member, the text after the first '$' is used, or the whole name if it has no
        // '$'.
        if (javaClass.isLocalClass()) {
            String localName = javaClass.getSimpleName();
            Method enclosingMethod = javaClass.getEnclosingMethod();
            if (enclosingMethod != null) {
                return StringUtils.substringAfter(localName, enclosingMethod.getName() + "$", localName);
            }
            Constructor enclosingConstructor = javaClass.getEnclosingConstructor();
            if (enclosingConstructor != null) {
                return StringUtils.substringAfter(localName, enclosingConstructor.getName() + "$", localName);
            }
            int dollarIndex = StringUtils.indexOf(localName, '$', 0, 6);
            if (dollarIndex == -1) {
                return localName;
            }
            dollarIndex++;
            return localName.substring(dollarIndex, localName.length());
        }
        // Same array rule as e, with simple names and "Array" as the fallback.
        if (javaClass.isArray()) {
            Class componentType = javaClass.getComponentType();
            if (componentType.isPrimitive()) {
                String componentName = KotlinNameUtils.simpleNameOf(componentType.getName());
                if (componentName != null) {
                    simpleName = componentName.concat("Array");
                }
            }
            if (simpleName == null) {
                return "Array";
            }
            return simpleName;
        }
        String kotlinName = KotlinNameUtils.simpleNameOf(javaClass.getName());
        if (kotlinName == null) {
            return javaClass.getSimpleName();
        }
        return kotlinName;
    }

    public final boolean g(Object value) {
        Class javaClass = this.a;
        Map arities = wc0.b;
        // A class listed in b is checked by arity only. For example, TwoArgFunction sits at
        // position 2, so the value must match arity 2.
        Number arity = (Integer) arities.get(javaClass);
        if (arity != null) {
            return CollectionUtils.matchesArity(arity.intValue(), value);
        }
        // Class.isInstance is false for every value on a primitive class, so a primitive is first
        // replaced by its boxed class. For example, int is checked through its boxed form.
        return (javaClass.isPrimitive() ? KClassUtils.boxedJavaClass(PrimitiveKit.kotlinClassOf(javaClass)) : javaClass).isInstance(value);
    }

    @Override
    public final int hashCode() {
        return KClassUtils.boxedJavaClass(this).hashCode();
    }

    @Override
    public final String toString() {
        return a.toString() + " (Kotlin reflection is not available)";
    }
}
