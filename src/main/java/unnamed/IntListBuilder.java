/*
 * Appends the numbers of ww values to an int list kept in the message held in this.b. build wraps
 * that list, together with the result of yw.O(), in a d91. Both add methods first check the stored
 * list's flag and, when it is unset, store list.a(list.c * 2) in the message before appending.
 * Each number is then added through b on the stored list, in the order given.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import ads_mobile_sdk.d91;
import ads_mobile_sdk.j;
import ads_mobile_sdk.ww;
import ads_mobile_sdk.xs0;
import ads_mobile_sdk.y81;
import ads_mobile_sdk.yw;
import ads_mobile_sdk.zs0;

public final class IntListBuilder extends xs0 {
    public final void addNumber(ww value) {
        b();
        yw message = (yw) this.b;
        IntValueList current = yw.o(message);
        // replace an immutable list with a mutable copy of twice its size
        if (!((j) current).a) {
            y81 list = (y81) current;
            yw.p(message, list.a(list.c * 2));
        }
        y81 list2 = (y81) yw.o(message);
        int number = value.getNumber();
        list2.b(number);
    }

    public final void addNumbers(ArrayList<ww> values) {
        b();
        yw message = (yw) this.b;
        IntValueList current = yw.o(message);
        // replace an immutable list with a mutable copy of twice its size
        if (!((j) current).a) {
            y81 list = (y81) current;
            yw.p(message, list.a(list.c * 2));
        }
        Iterator<ww> it = values.iterator();
        while (it.hasNext()) {
            ww value = it.next();
            // The list is read from the message again for each value, so every append goes to the
            // list the message currently holds.
            y81 list2 = (y81) yw.o(message);
            int number = value.getNumber();
            list2.b(number);
        }
    }

    public final d91 build() {
        yw message = (yw) this.b;
        return new d91(yw.o(message), yw.O());
    }

    public IntListBuilder(zs0 zs0) {
        super(zs0);
    }
}
