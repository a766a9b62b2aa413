/*
 * Response wrapper that skips parsing and keeps the raw response body as its payload.
 */
package com.cydario.backend.entity.api;

import com.cydario.api.model.BaseResponseItem;

public class PayloadItem extends BaseResponseItem<PayloadItem.Data> {

    /**
     * Data is a non-static inner class, so each instance needs an enclosing PayloadItem, which
     * constructItemFromResponse supplies.
     */
    public class Data {
        private String developer_payload;
        private String public_key;

        public String getPayload() {
            return developer_payload;
        }

        public String getPublic_key() {
            return public_key;
        }

        public void setDeveloperPayload(String developerPayload) {
            this.developer_payload = developerPayload;
        }

        public void setPublic_key(String public_key) {
            this.public_key = public_key;
        }
    }

    @Override
    public BaseResponseItem constructItemFromResponse(String responseBody) {
        Data data = new Data();
        data.setDeveloperPayload(responseBody);
        setData(data);
        return this;
    }
}
