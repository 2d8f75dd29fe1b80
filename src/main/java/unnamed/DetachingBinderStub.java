/*
 * Handles a binder transaction with only call code 1. That call reads an optional Bundle, rejects
 * a parcel with unread bytes, then runs a detach step on the connector held by the dh2 subclass
 * when its client field is set.
 */
package unnamed;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class DetachingBinderStub extends TransactionBinder {
    public DetachingBinderStub(String interfaceDescriptor) {
        super(interfaceDescriptor);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        // Any other code reads nothing from data and returns false.
        if (code != 1) {
            return false;
        }
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        int sentinel = ParcelCodec.sentinel;
        // A leading int of 0 stands for a null Bundle; any other value means a Bundle follows and
        // is read with Bundle.CREATOR.
        Bundle bundle = data.readInt() == 0 ? null : creator.createFromParcel(data);
        int dataAvail = data.dataAvail();
        // Leftover bytes mean the sender wrote more than this call expects, so the call fails with
        // BadParcelableException instead of returning true.
        if (dataAvail > 0) {
            throw new BadParcelableException(StringConcat.withInt("Parcel data not fully consumed, unread size: ", dataAvail));
        }
        // The cast requires every concrete instance to be a dh2; without a client the call still
        // returns true but does nothing more.
        ads_mobile_sdk.eh2 connector = ((ads_mobile_sdk.dh2) this).a;
        if (connector.a != null) {
            ads_mobile_sdk.eh2.c.a("detach");
            ads_mobile_sdk.wx2 client = connector.a;
            client.b(new ads_mobile_sdk.rx2(client));
        }
        return true;
    }
}
