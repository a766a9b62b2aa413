/*
 * Makes a SparseArray of strings Parcelable so it can travel through a Parcel. writeToParcel
 * flattens it into a count, a key array and a value array, and CREATOR reads them back in that
 * same order to rebuild the map.
 */
package com.cydario.custom;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public class SparseArrayStringParcelable extends SparseArray<String> implements Parcelable {

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // keyAt and valueAt share an index, so keys[i] and values[i] stay paired, with keys in
        // ascending order.
        int keys[] = new int[size()];
        String values[] = new String[size()];
        for (int index = 0; index < size(); index++) {
            keys[index] = keyAt(index);
            values[index] = valueAt(index);
        }
        parcel.writeInt(size());
        parcel.writeIntArray(keys);
        parcel.writeStringArray(values);
    }

    public static final Parcelable.Creator<SparseArrayStringParcelable> CREATOR = new Parcelable.Creator<SparseArrayStringParcelable>() {
        @Override
        public final SparseArrayStringParcelable createFromParcel(Parcel in) {
            SparseArrayStringParcelable map = new SparseArrayStringParcelable();
            // The count has to be read first, because both arrays are allocated from it before
            // readIntArray and readStringArray fill them.
            int size = in.readInt();
            int[] keys = new int[size];
            String[] values = new String[size];
            in.readIntArray(keys);
            in.readStringArray(values);
            for (int i = 0; i < size; i++) {
                map.put(keys[i], values[i]);
            }
            return map;
        }

        @Override
        public final SparseArrayStringParcelable[] newArray(int size) {
            return new SparseArrayStringParcelable[size];
        }
    };
}
