/*
 * Parses a product listing JSON string into fields that the getters return, and formats the
 * micro-unit price as a localized currency string.
 */
package com.cydario.backend.billing;

import java.text.NumberFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an in-app product's listing details.
 */
public class SkuDetails {
    String mItemType;
    String mSku;
    String mType;
    String mPrice;
    String mTitle;
    String mDescription;
    String mJson;

    String priceMicros;
    String currencyCode;
    
    public String getCurrencyCode() {
    	return currencyCode;
    }
    
    public String getDescription() {
    	return mDescription;
    }
    
    public String getLocalizedPrice() {
		// Prices arrive in millionths of the currency unit, so 1990000 becomes 1.99. An empty or
		// non-numeric price_amount_micros throws NumberFormatException, and a float keeps only
		// about seven significant digits.
		float p = Long.parseLong(priceMicros) / 1000000f;
		
		// swap the generic currency sign for the product's currency code
		return NumberFormat.getCurrencyInstance().format(p).replace("\u00a4", currencyCode);
    }
    
    public String getPrice() {
    	return mPrice;
    }

    public String getSku() {
    	return mSku;
    }

    public String getTitle() {
    	return mTitle;
    }

    public String getType() {
    	return mType;
    }

    public SkuDetails(String jsonDetails) throws JSONException {
    	// Defaults the item type to "inapp".
    	this("inapp", jsonDetails);
    }
    
    /**
     * Missing keys do not throw: optString yields an empty string, so the matching getter returns
     * "" rather than null. Only malformed JSON raises JSONException.
     */
    public SkuDetails(String itemType, String jsonSkuDetails) throws JSONException {
        mItemType = itemType;
        mJson = jsonSkuDetails;
        JSONObject o = new JSONObject(mJson);
        mSku = o.optString("productId");
        mType = o.optString("type");
        mPrice = o.optString("price");
        mTitle = o.optString("title");
        mDescription = o.optString("description");
        priceMicros = o.optString("price_amount_micros");
        currencyCode = o.optString("price_currency_code");
    }

    @Override
    public String toString() {
        return "SkuDetails:" + mJson;
    }
}
