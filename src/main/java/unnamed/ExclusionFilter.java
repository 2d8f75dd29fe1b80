/*
 * Adapter factory that checks whether a raw type is excluded for serialization, deserialization or
 * both, and wraps the type in an excluding adapter if so. A type excluded in neither direction
 * gets null. DEFAULT is a shared instance, and clone makes a shallow copy.
 */
package unnamed;

import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ExclusionFilter implements AdapterFactory, Cloneable {
	public static final ExclusionFilter DEFAULT = new ExclusionFilter();

	public final List serializationStrategies = Collections.EMPTY_LIST;
	public final List deserializationStrategies = serializationStrategies;

	@Override
	public final ValueAdapter create(JsonMapper gson, ListAdapterBase type) {
		Class rawType = type.rawType;
		boolean isExcludedForSerialization = this.excludeClass(rawType, true);
		boolean isExcludedForDeserialization = this.excludeClass(rawType, false);
		if (!isExcludedForSerialization && !isExcludedForDeserialization) {
			return null;
		}
		return new ExcludingAdapter(this, isExcludedForDeserialization, isExcludedForSerialization, gson, type);
	}
	
	public final boolean excludeClass(Class clazz, boolean serialize) {
		// Only the deserialization check of a non-enum class looks at nesting: a non-static
		// anonymous or local class is excluded.
		if (!serialize && !Enum.class.isAssignableFrom(clazz)) {
			KotlinNameUtils filter = ReflectionHelper.INSTANCE;
			if (!Modifier.isStatic(clazz.getModifiers()) && (clazz.isAnonymousClass() || clazz.isLocalClass())) {
				return true;
			}
		}
		// Both lists are the same empty list, so with the values shown the loop never runs and the
		// method returns false.
		for (Iterator iterator = (serialize ? this.serializationStrategies : this.deserializationStrategies).iterator(); iterator.hasNext();) {
			throw PathUtils.createError(iterator);
		}
		return false;
	}

	@Override
	public final Object clone() {
		try {
			return (ExclusionFilter) super.clone();
		} catch (CloneNotSupportedException e) {
			Assertions.assertionFailed(e);
			return null;
		}
	}
}
