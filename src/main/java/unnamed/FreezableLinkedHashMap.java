/*
 * Insertion-ordered map that can be frozen: put, putAll, remove and clear each call checkMutable
 * first, which hands off to BindingChecks.throwUnsupported when mutable is false. Null keys and
 * values are turned away before they are stored, and byte[] values are compared and hashed by
 * content, so equals and hashCode stay consistent for maps holding arrays. EMPTY is a shared
 * frozen instance, and mutableCopy gives callers an editable map that is separate from its source.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class FreezableLinkedHashMap extends LinkedHashMap
{
    public static final FreezableLinkedHashMap EMPTY;
    /**
     * The no-arg constructor sets this to true, but the Map constructor leaves it at Java's
     * default of false, so a map built that way starts frozen until a caller sets the flag.
     */
    public boolean mutable;

    static
    {
        // Built through the no-arg constructor and then frozen, so any attempt to modify the
        // shared instance reaches checkMutable's failure path.
        EMPTY = new FreezableLinkedHashMap();
        EMPTY.mutable = false;
    }

    public FreezableLinkedHashMap()
    {
        mutable = true;
    }

    public FreezableLinkedHashMap(Map map)
    {
        super(map);
    }

    /**
     * Gives byte arrays a content hash instead of their identity hash. The hash starts at the
     * array length and folds in each byte as hash*31+b. For example, {1, 2} gives 2, then
     * 2*31+1=63, then 63*31+2=1955.
     */
    public static int hashCodeOf(Object value)
    {
        if (value instanceof byte[])
        {
            byte[] bytes = (byte[]) value;
            int length = bytes.length;
            Charset charset = TextCharsets.DEFAULT;
            int hash = length;
            for (int index = 0; index < length; index++)
            {
                hash = (hash * 31) + bytes[index];
            }
            // A zero hash is reported as 1, so an empty array (length 0, no bytes) hashes to 1.
            return hash == 0 ? 1 : hash;
        }
        else if (!(value instanceof EnumValue))
        {
            return value.hashCode();
        }
        else
        {
            // EnumValue keys or values are passed to throwUnsupported instead of being hashed, and
            // the 0 is returned only if that call comes back.
            BindingChecks.throwUnsupported();
            return 0;
        }
    }

    public final void checkMutable()
    {
        if (mutable)
        {
            return;
        }
        BindingChecks.throwUnsupported();
    }

    /**
     * An empty source yields a fresh map. Any other source is copied through the Map constructor
     * and then explicitly unfrozen, so copying EMPTY or any frozen map produces an editable map
     * whose later edits do not touch the source.
     */
    public final FreezableLinkedHashMap mutableCopy()
    {
        if (isEmpty())
        {
            return new FreezableLinkedHashMap();
        }
        FreezableLinkedHashMap fastLinkedHashMap = new FreezableLinkedHashMap(this);
        fastLinkedHashMap.mutable = true;
        return fastLinkedHashMap;
    }

    public final void clear()
    {
        checkMutable();
        super.clear();
    }

    public final Set entrySet()
    {
        // Handing out the shared empty set for an empty map means callers never receive a
        // modifiable view of an empty map.
        if (isEmpty())
        {
            return Collections.EMPTY_SET;
        }
        return super.entrySet();
    }

    public final boolean equals(Object other)
    {
        boolean result = false;
        // Trace: the other map must be a Map of equal size. Every key here must be present there.
        // byte[] pairs are compared with Arrays.equals and everything else with equals. The first
        // mismatch stops the loop with allMatch false.
        if (other instanceof Map)
        {
            Map map = (Map) other;
            if (this == map)
            {
                result = true;
            }
            else if (size() == map.size())
            {
                boolean allMatch = true;
                Iterator it = entrySet().iterator();
                while (true)
                {
                    if (it.hasNext())
                    {
                        java.util.Map.Entry entry = (java.util.Map.Entry) it.next();
                        if (!map.containsKey(entry.getKey()))
                        {
                            allMatch = false;
                            break;
                        }
                        Object value = entry.getValue();
                        Object otherValue = map.get(entry.getKey());
                        if (value instanceof byte[] && (otherValue instanceof byte[]))
                        {
                            if (!Arrays.equals((byte[]) value, (byte[]) otherValue))
                            {
                                allMatch = false;
                                break;
                            }
                        }
                        else if (!value.equals(otherValue))
                        {
                            allMatch = false;
                            break;
                        }
                    }
                    else
                    {
                        break;
                    }
                }
                result = allMatch;
            }
            if (result)
            {
                return true;
            }
        }
        return false;
    }

    public final int hashCode()
    {
        int i = 0;
        for (java.util.Map.Entry entry : (Set<java.util.Map.Entry>) entrySet())
        {
            int keyHash = hashCodeOf(entry.getKey());
            // Each entry adds keyHash XOR valueHash, so the sum does not depend on iteration
            // order. A single entry with key hash 3 and value hash 5 gives 3^5 = 6.
            i += hashCodeOf(entry.getValue()) ^ keyHash;
        }
        return i;
    }

    @Override
    public final Object put(Object key, Object value)
    {
        checkMutable();
        Charset charset = TextCharsets.DEFAULT;
        // getClass() on a null reference throws NullPointerException, so a null key or value is
        // rejected before insertion. Because this comes after checkMutable, a frozen map reports
        // being frozen first.
        key.getClass();
        value.getClass();
        return super.put(key, value);
    }

    public final void putAll(Map map)
    {
        checkMutable();
        // Every key and value is checked before super.putAll runs, so a null anywhere in the
        // argument leaves this map unchanged.
        for (Object next : map.keySet())
        {
            Charset charset = TextCharsets.DEFAULT;
            next.getClass();
            map.get(next).getClass();
        }
        super.putAll(map);
    }

    public final Object remove(Object key)
    {
        checkMutable();
        return super.remove(key);
    }
}
