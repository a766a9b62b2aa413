/*
 * Parses the pipe-separated text that RestHelper.getSuccess returns for the response into an
 * expiration date, a premium status and a SKU, read at the positions given by the three index
 * constants.
 */
package com.cydario.model;

import android.text.TextUtils;

import com.cydario.backend.helpers.RestHelper;

public class MembershipItemOld {
    private static final int EXPIRATION_DATE = 0;
    public static final int PREMIUM_STATUS = 1;
    private static final int SKU = 2;

    private long expirationDate;
    private int premium_status;
    private String sku;

    public MembershipItemOld(String response) {
        // "[|]" matches a literal pipe, and String.split drops trailing empty fields, so "100||"
        // yields one field and takes the else branch.
        String[] values = RestHelper.getSuccess(response).split("[|]");
        final int membershipOptionsCount = 3;
        if (values.length > membershipOptionsCount - 1) {
            expirationDate = Long.parseLong(values[EXPIRATION_DATE]);
            // For "100||gold" the middle field is empty, so premium_status is 0 and sku ends up
            // "gold".
            if (TextUtils.isEmpty(values[PREMIUM_STATUS])) {
                premium_status = 0;
                sku = "";
            } else {
                premium_status = Integer.parseInt(values[PREMIUM_STATUS]);
            }
            sku = values[SKU];
        } else {
            expirationDate = 0;
            premium_status = 0;
            sku = "";
        }
    }

    public long getExpirationDate() {
        return expirationDate;
    }

    public int getPremiumStatus() {
        return premium_status;
    }

    public String getSku() {
        return sku;
    }

}
