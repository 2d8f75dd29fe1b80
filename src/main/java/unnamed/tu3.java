/*
 * Presents a ju3 as a collection: its size is the map's field b, membership is tested with
 * containsValue, and iteration starts at the map's root with an eight-slot stack, each slot a new
 * bl5(1).
 */
package unnamed;

import java.util.Iterator;

public final class tu3 extends v {
    public final ju3 a;

    public tu3(ju3 map) {
        this.a = map;
    }

    @Override
    public int a() {
        ju3 map = this.a;
        return map.b;
    }

    @Override
    public boolean contains(Object obj) {
        return this.a.containsValue(obj);
    }

    @Override
    public Iterator iterator() {
        ju3 map = this.a;
        yk5 root = map.a;

        zk5[] stack = new zk5[8];
        for (int i = 0; i < 8; i++) {
            stack[i] = new bl5(1);
        }
        return new su3(root, stack);
    }
}
