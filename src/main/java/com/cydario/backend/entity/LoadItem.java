/*
 * Models one API request that is assembled through the nested Builder: a path, a method,
 * name-value parameters, optional file details and optional batch sub-items. Building copies the
 * builder's state and derives data once. Data holds form-encoded pairs for file uploads and POST,
 * a JSON array for batches, and a ?-prefixed query otherwise, and queryString follows from it.
 * That one string drives equality, hashing, the signed hash and the logged form, where the
 * password is redacted. After lockForExecution, any attempt to rebuild the item from a builder is
 * refused.
 */
package com.cydario.backend.entity;

import android.text.TextUtils;

import charset.CharsetConstants;

import com.cydario.api.ApiCredentials;
import com.cydario.api.internal.utils.SignatureHasher;
import com.cydario.backend.PasswordRedactor;
import com.cydario.backend.exceptions.RestHelperException;
import com.cydario.logging.Logger;
import com.cydario.utilities.apache.http.BasicNameValuePair;
import com.cydario.utilities.apache.http.NameValuePair;
import com.cydario.utilities.logging.CrashlyticsLogger;
import com.cydario.utils.KeyDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class LoadItem {
    
    private String loadPath;
    /**
     * Derived request payload and the sole basis of equals and hashCode, so two items with the
     * same pairs but different paths compare equal.
     */
    private String data;
    private List<NameValuePair> nameValuePairs;
    private String requestMethod;
    private String queryString;
    private String filePath;
    private String fileMark;
    private int fileSize;
    private List<LoadItem> batchItems;
    /**
     * Set by lockForExecution and never cleared; initFromBuilder checks it before touching any
     * field.
     */
    private boolean locked = false;
    private boolean batch = false;

    private static final String TAG = LoadItem.class.getSimpleName();

    private LoadItem(Builder builder) {
        initFromBuilder(builder);
    }

    /**
     * POST items always get a bare ?, since their pairs go in the body. Other methods reuse data,
     * so GET with id=5 gives ?id=5, and empty data falls back to ?.
     */
    private void createQueryString() {
        if (isPostData(getRequestMethod())) {
            queryString = "?";
        } else {
            queryString = !TextUtils.isEmpty(data) ? data : "?";
        }
    }

    /**
     * Joins the pairs as key=value separated by &, URL-encoding only the values in UTF-8, so q
     * with value a b becomes q=a+b. If encoding throws, the raw value is used; other exceptions,
     * such as a null value, are also sent to Crashlytics with the path and key. No pairs gives an
     * empty string.
     */
    private String formPostData() {
        final StringBuilder stringBuilder = new StringBuilder();
        final String paramConnection = "&";
        final String paramEquals = "=";
        String connection = "";

        for (NameValuePair pair : nameValuePairs) {

            stringBuilder.append(connection);
            String key = pair.getName();
            String postValue;
            try {
                postValue = URLEncoder.encode(pair.getValue(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                Logger.error(TAG, "failed to encode url");
                e.printStackTrace();
                postValue = pair.getValue();
            } catch (Exception e) {
                Logger.error(TAG, "failed to encode pair, key = %s", key);
                e.printStackTrace();
                postValue = pair.getValue();
                CrashlyticsLogger.setFlagValue("url", getLoadPath());
                CrashlyticsLogger.setFlagValue("key", key);
                CrashlyticsLogger.logException(e);
            }
            stringBuilder.append(key)
                    .append(paramEquals)
                    .append(postValue);

            connection = paramConnection;
        }
        return stringBuilder.toString();
    }

    /**
     * Wraps each sub-item's batch JSON in an array and swaps its requestId 0 placeholder for the
     * item's position, so three items get ids 0, 1 and 2.
     */
    private String getBatchBody() {
        String batchBody = "\n[";
        String connection = "";
        for (int i = 0; i < batchItems.size(); i++) {
            LoadItem item = batchItems.get(i);
            String itemJson = connection + item.getJsonBodyForBatch().replace("\"requestId\": 0", "\"requestId\": " + i);
            batchBody = batchBody + itemJson;
            connection = ",";
        }
        batchBody = batchBody + "\n]";
        return batchBody;
    }

    /**
     * Branch order matters: a file path wins over the batch flag and the method, so a file item
     * always gets plain form data. Only the last case, neither file, batch nor POST, adds the
     * leading ?, as in ?a=1&b=2.
     */
    private void initData() {

        if (getFilePath() != null && !getFilePath().isEmpty()) {
            data = formPostData();
        } else if (batch) {
            data = getBatchBody();
        } else if (isPostData(requestMethod)) {
            data = formPostData();
        } else {
            String d = formPostData();
            if (d.isEmpty()) {
                data = "";
            } else {
                data = "?" + d;
            }
        }
        createQueryString();
    }

    /**
     * The pair and batch lists are taken by reference from the builder, and data is computed only
     * here, so pairs added to the same builder after build do not show up in data.
     */
    private void initFromBuilder(Builder builder) {
        if (!locked) {
            this.loadPath = builder.getLoadPath();
            this.nameValuePairs = builder.getNameValuePairs();
            this.requestMethod = builder.getRequestMethod();
            this.filePath = builder.getFilePath();
            this.fileMark = builder.getFileMark();
            this.fileSize = builder.getFileSize();
            this.batchItems = builder.getBatchItems();
            this.batch = builder.isBatch();
            initData();
        } else {
            // Once locked, a rebuild is rejected with RestHelperException rather than changing
            // data under a running request.
            new RestHelperException("Modification of load item is denied after start of request execution", 15).throwAsRuntime();
        }
    }

    /**
     * Case-sensitive match, so post is not treated as POST; a null method throws
     * NullPointerException.
     */
    public static boolean isPostData(String method) {
        return method.equals("POST");
    }

    private void replaceRequestParams(String name, String newValue) {
        // The Builder copies this item's pair list, so the replacement edits the copy before the
        // data is rebuilt from it.
        Builder builder = new Builder(this);
        builder.replaceRequestParams(name, newValue);
        initFromBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LoadItem loadItem = (LoadItem) o;

        // Only data is compared, matching hashCode below; GET items on different paths that both
        // have data ?x=1 are equal.
        return data.equals(loadItem.data);

    }

    public String getData() {
        return data;
    }

    public String getFileMark() {
        return fileMark;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * Builds a JSON object from the pairs with escaped values but raw keys. No pairs gives {    },
     * and a null value becomes the text null inside quotes because string concatenation prints
     * null.
     */
    public String getJsonBody() {
        String result = "{";
        String connection = "";

        for (NameValuePair pair : nameValuePairs) {
            String key = pair.getName();
            String value = pair.getValue();

            result = result + connection + "\"" + key + "\": \"" + escapeJsonValue(value) + "\"";
            connection = ",\n";
        }
        result = result + "    }";
        return result;
    }

    private static String escapeJsonValue(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Describes this item as one batch entry: the method, a url made of the path plus ? and the
     * form-encoded pairs, a body object only for POST, and a requestId of 0 that getBatchBody
     * later replaces with the item's index. For POST the pairs appear in both url and body.
     */
    public String getJsonBodyForBatch() {

        // item Url
        String itemUrl = getLoadPath() + "?" + formPostData();

        String result = "\n    {\n" +
                "        \"method\": \"" + requestMethod + "\",\n" +
                "        \"url\": \"" + itemUrl + "\",\n";

        if (isPostData(requestMethod)) {
            // Body
            result = result + "        \"body\": \n     {";
            String connection = "";
            for (NameValuePair pair : nameValuePairs) {
                String key = pair.getName();
                String value = pair.getValue();
                result = result + connection + "\"" + key + "\": \"" + escapeJsonValue(value) + "\"";
                connection = ",\n";
            }
            result = result + "    },\n";

        }
        result = result + "        \"requestId\": " + 0;
        result = result + "\n    }";

        return result;
    }

    public String getLoadPath() {
        return loadPath;
    }

    public String getQueryString() {
        return queryString;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public List<NameValuePair> getRequestParams() {
        return nameValuePairs;
    }

    /**
     * Hashes the concatenation of method, /api/, path, data and the decoded key text, so GET,
     * users and ?id=5 give GET/api/users?id=5 followed by the key. Any exception during decoding
     * or hashing returns null.
     */
    public String getSignedPart(ApiCredentials credentials) {
        String path = getLoadPath();
        String hash = null;
        try {
            hash = SignatureHasher.hash(requestMethod + "/api/" + path + data
                    + new String(KeyDecoder.decode(credentials.getEncodedKey()), CharsetConstants.DEFAULT));
        } catch (Exception e) {
        }
        return hash;
    }

    @Override
    public int hashCode() {
        return data.hashCode();
    }

    public boolean isBatch() {
        return batch;
    }

    /**
     * Call before the request runs; from then on initFromBuilder refuses changes.
     */
    public void lockForExecution() {
        locked = true;
    }

    @Override
    public String toString() {
        final String LOAD_ITEM = "LoadItem:{ ";
        String strLoadPath = "path: '" + loadPath + "', ";
        String strMethod = "method: '" + requestMethod + "', ";
        String strQuery = "query_string: '" + queryString + "', ";
        String strData = "data: '" + PasswordRedactor.redactPassword(data) + "', ";
        String strFilePath = "file_path: " + filePath + ", ";
        String strFileMark = "file_mark: " + fileMark + ", ";
        String strFileSize = "file_size: " + fileSize + ", ";
        String strHash = "hash: " + String.valueOf(hashCode());
        return LOAD_ITEM + strLoadPath + strMethod + strQuery + strData + strFilePath
                + strFileMark + strFileSize + strHash + "}";
    }


    /**
     * Defaults to GET with an empty pair list and batch off.
     */
    public static final class Builder {
        private String loadPath;
        private List<NameValuePair> nameValuePairs = new ArrayList<>();
        private String requestMethod = "GET";
        private String filePath;
        private String fileMark;
        private int fileSize;
        private List<LoadItem> batchItems;
        private boolean batch = false;


        public Builder() {

        }

        /**
         * Copies the pair list into a new ArrayList so edits here leave the source item's list
         * alone, while batchItems is shared. The batch flag is not copied and stays false.
         */
        public Builder(LoadItem loadItem) {
            this.loadPath = loadItem.getLoadPath();
            this.nameValuePairs = loadItem.getRequestParams() == null ? null
                    : new ArrayList<>(loadItem.getRequestParams());
            this.requestMethod = loadItem.getRequestMethod();
            this.filePath = loadItem.getFilePath();
            this.fileMark = loadItem.getFileMark();
            this.fileSize = loadItem.fileSize;
            this.batchItems = loadItem.batchItems;
            if (this.nameValuePairs == null) {
                this.nameValuePairs = new ArrayList<>();
            }
        }

        public Builder addRequestParams(NameValuePair pair) {
            nameValuePairs.add(pair);
            return this;
        }

        /**
         * Pairs are appended as given, so duplicate names are kept; the int and long overloads
         * store the number through String.valueOf.
         */
        public Builder addRequestParams(String name, String value) {
            nameValuePairs.add(new BasicNameValuePair(name, value));
            return this;
        }

        public Builder addRequestParams(String name, int value) {
            nameValuePairs.add(new BasicNameValuePair(name, String.valueOf(value)));
            return this;
        }

        public Builder addRequestParams(String name, long value) {
            nameValuePairs.add(new BasicNameValuePair(name, String.valueOf(value)));
            return this;
        }

        public LoadItem build() {
            return new LoadItem(this);
        }

        private List getBatchItems() {
            return batchItems;
        }

        private String getFileMark() {
            return fileMark;
        }

        private String getFilePath() {
            return filePath;
        }

        private int getFileSize() {
            return fileSize;
        }

        private String getLoadPath() {
            return loadPath;
        }

        private List<NameValuePair> getNameValuePairs() {
            return nameValuePairs;
        }

        private String getRequestMethod() {
            return requestMethod;
        }

        private boolean isBatch() {
            return batch;
        }

        /**
         * Removes every pair with this name and appends the new one at the end, so [a=1, b=2, a=3]
         * with a set to 9 becomes [b=2, a=9]. With no match it simply adds the pair.
         */
        public Builder replaceRequestParams(String name, String newValue) {

            NameValuePair newPair = new BasicNameValuePair(name, newValue);
            List<NameValuePair> pairsWithName = new ArrayList<NameValuePair>();
            for (NameValuePair pair : nameValuePairs) {
                if (pair.getName().equals(name)) {
                    pairsWithName.add(pair);
                }
            }

            nameValuePairs.removeAll(pairsWithName);
            nameValuePairs.add(newPair);
            return this;
        }

        public Builder setLoadPath(String loadPath) {
            this.loadPath = loadPath;
            return this;
        }

        public Builder setRequestMethod(String requestMethod) {
            this.requestMethod = requestMethod;
            return this;
        }


    }
}
