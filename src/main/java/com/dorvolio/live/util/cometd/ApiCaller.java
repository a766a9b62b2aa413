/*
 * Sends HTTP requests to a fixed base domain with a shared timeout budget, bounded retries, a cap
 * on simultaneous calls and rolling timing statistics, then parses the reply as JSON into a
 * Result. The public call overloads fill in defaults and enter a private recursive call that
 * counts tries. Non-POST requests carry the body as a query string, while POST writes it as a form
 * body. The concurrency counter and timing totals are atomics shared by all threads using the same
 * instance, and a default Authorization value is added only when the caller supplied none.
 */
package com.dorvolio.live.util.cometd;

import androidx.core.content.e_2;
import androidx.core.text.d_2;

import com.dorvolio.live.tools.log.LiveLogger;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.eclipse.jetty.util.ajax.JSON;

public class ApiCaller {

    /**
     * Pause in milliseconds between tries; it is also subtracted from the total timeout.
     */
    public static final int RETRY_SLEEP = 50;
    /**
     * Milliseconds reserved out of the total timeout for local work.
     */
    public static final int ESTIMATED_LOCAL_PROCESSING_TIME = 100;
    /**
     * Read once when the class loads; Boolean.getBoolean is true only when the system property
     * equals true, ignoring case.
     */
    public static final boolean DISABLED = Boolean.getBoolean("chess.api_caller_disabled");
    private int maxTryCount = 3;
    private int maxConcurrentCalls = 40;
    /**
     * Calls in flight on this instance; each call increments it before the check and decrements it
     * on every exit path.
     */
    private final AtomicInteger concurrentCalls = new AtomicInteger(0);
    /**
     * Running totals for average connect and read times, reset each time the count reaches 10000.
     */
    final AtomicLong totalConnectTime = new AtomicLong(0L);
    final AtomicLong totalConnectCount = new AtomicLong(0L);
    final AtomicLong totalReadTime = new AtomicLong(0L);
    final AtomicLong totalReadCount = new AtomicLong(0L);

    /**
     * Prefixed directly to each path, with no separator added.
     */
    private final String mainDomain;
    private final String mainDomainAuthorization;

    public Result call(String url, String requestBody, int timeout) {
        return call(url, requestBody, timeout, null);
    }

    public Result call(String url, String requestBody, int timeout, String httpMethod) {
        return call(url, requestBody, timeout, httpMethod, null);
    }

    /**
     * Returns null instead of a Result when DISABLED is set; otherwise starts with try 1.
     */
    public Result call(String url, String requestBody, int timeout, String httpMethod, Map<String, String> headers) {
        if (DISABLED) {
            LiveLogger.infoLog.info("ApiCaller is disabled");
            return null;
        }
        return call(url, requestBody, timeout, httpMethod, headers, 1);
    }

    private Result call(String path, String requestBody, int timeout, String httpMethod, Map<String, String> headers, int tryIndex) {
        // the timeout is shared between all tries, leaving room for retry pauses and local processing
        int timeout1 = (timeout - (maxTryCount - 1) * RETRY_SLEEP - ESTIMATED_LOCAL_PROCESSING_TIME) / maxTryCount;
        // With timeout 10000 and 3 tries this is (10000 - 2*50 - 100) / 3 = 3266 ms per try, used
        // as both the connect and the read timeout.
        e_2.h(timeout1 > 0);
        String url;
        // The body goes into the query only when it is non-null and the method is not POST, so
        // path /v1/x with userId=1 becomes mainDomain followed by /v1/x?userId=1.
        url = mainDomain + path + (requestBody == null || "POST".equals(httpMethod) ? "" : "?" + requestBody);
        // Incrementing before comparing reserves a slot atomically. A call that finds the count
        // above the cap gives its slot back and fails at once without retrying.
        if (concurrentCalls.incrementAndGet() <= maxConcurrentCalls) {
            StringBuilder response = new StringBuilder();
            HttpURLConnection connection = null;
            BufferedReader reader = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                try {

                    if (httpMethod != null) {
                        connection.setRequestMethod(httpMethod);
                    }

                    // POST sends a form body with redirects off; Content-Length counts UTF-8
                    // bytes, not characters, so é counts as 2.
                    if ("POST".equals(httpMethod)) {
                        connection.setDoOutput(true);
                        connection.setDoInput(true);
                        connection.setInstanceFollowRedirects(false);
                        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        connection.setRequestProperty("Charset", "utf-8");
                        if (requestBody != null) {
                            connection.setRequestProperty("Content-Length", "" + Integer.toString(requestBody.getBytes(StandardCharsets.UTF_8).length));
                        }
                        connection.setUseCaches(false);
                    }
                    // Caller headers are applied after the POST defaults, so they can override
                    // Content-Type or Charset.
                    if (headers != null) {
                        for (Map.Entry<String, String> entry : headers.entrySet()) {
                            connection.setRequestProperty(entry.getKey(), entry.getValue());
                        }
                    }

                    String authorization = connection.getRequestProperty("Authorization");
                    // The header map is also scanned case-insensitively, so an Authorization given
                    // under any key casing counts even if the connection does not report it back.
                    if (authorization == null && headers != null) {
                        for (Map.Entry<String, String> entry : headers.entrySet()) {
                            if ("Authorization".equalsIgnoreCase(entry.getKey())) {
                                authorization = entry.getValue();
                            }
                        }
                    }
                    // The default credential is used only when no non-empty Authorization was
                    // supplied.
                    if (authorization == null || authorization.length() == 0) {
                        if (mainDomainAuthorization != null && mainDomainAuthorization.length() > 0) {
                            connection.setRequestProperty("Authorization",mainDomainAuthorization);
                        }
                    }

                    connection.setReadTimeout(timeout1);
                    connection.setConnectTimeout(timeout1);

                    // For POST the measured connect time includes writing the body.
                    long connectBegin = System.currentTimeMillis();
                    if ("POST".equals(httpMethod)) {
                        DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());
                        if (requestBody != null) {
                            outputStream.write(requestBody.getBytes(StandardCharsets.UTF_8));
                        }
                        outputStream.flush();
                        outputStream.close();
                    } else {
                        connection.connect();
                    }
                    long connectEnd = System.currentTimeMillis();
                    long totalConnectTime_ = this.totalConnectTime.addAndGet(connectEnd - connectBegin);
                    long totalConnectCount_ = this.totalConnectCount.incrementAndGet();
                    // Every 10000 connects the average is logged and both totals start over;
                    // 1,234,567 ms in total logs 123.
                    if (totalConnectCount_ == 10000L) {
                        this.totalConnectTime.set(0);
                        this.totalConnectCount.set(0);
                        long avgConnectTime = Math.round(totalConnectTime_ / (double) totalConnectCount_);
                        LiveLogger.infoLog.info("ApiCaller: avgConnectTime=" + avgConnectTime);
                    }

                    InputStream inputStream;

                    long readBegin = System.currentTimeMillis();
                    // On an error status getInputStream throws, so the error body is read and
                    // parsed instead. If there is no error stream, building the reader throws and
                    // the try counts as failed.
                    try {
                        inputStream = connection.getInputStream();
                    } catch (Exception e) {
                        LiveLogger.infoLog.info("ApiCaller: Cannot open InputStream. Trying ErrorStream...");
                        inputStream = connection.getErrorStream();
                    }
                    reader = new BufferedReader(new InputStreamReader(inputStream));

                    String line;
                    while ((line = reader.readLine()) != null) {
                        response.append(line);
                        response.append("\n");
                        // Elapsed time is measured from connectBegin, so connecting, writing and
                        // reading together must fit in timeout1; the check runs only between
                        // lines.
                        if (System.currentTimeMillis() - connectBegin > timeout1) {
                            throw new RuntimeException("Failed to read response fully.");
                        }
                    }
                    long readEnd = System.currentTimeMillis();
                    long totalReadTime_ = this.totalReadTime.addAndGet(readEnd - readBegin);
                    long totalReadCount_ = this.totalReadCount.incrementAndGet();
                    if (totalReadCount_ == 10000L) {
                        this.totalReadTime.set(0);
                        this.totalReadCount.set(0);
                        long avgReadTime = Math.round(totalReadTime_ / (double) totalReadCount_);
                        LiveLogger.infoLog.info("ApiCaller: avgReadTime=" + avgReadTime);
                    }

                } finally {
                    // The nested finally disconnects even when closing the reader throws.
                    try {
                        if (reader != null) {
                            reader.close();
                        }
                    } finally {
                        connection.disconnect();
                    }
                }
                concurrentCalls.decrementAndGet();
            } catch (Exception e) {
                concurrentCalls.decrementAndGet();
                if (tryIndex >= maxTryCount) {
                    throw new RuntimeException("Failed to call API: " + url + " (" + e.getMessage() + ")", e);
                }
                try {
                    Thread.sleep(RETRY_SLEEP);
                } catch (InterruptedException e1) {
                    // Interruption keeps the thread's interrupt flag set and stops retrying.
                    Thread.currentThread().interrupt();
                    throw new RuntimeException("Failed to call API (interrupted): " + url, e);
                }
                // Each retry recomputes the same per-try timeout from the original total, so
                // recursion depth is at most maxTryCount.
                return call(path, requestBody, timeout, httpMethod, headers, tryIndex + 1);
            }

            // Parsing happens only after the connection is closed and the slot released.
            return parseResponse(response.toString());
        } else {
            concurrentCalls.decrementAndGet();
            throw new RuntimeException("Failed to call API (too many concurrent calls): " + url);
        }
    }

    public ApiCaller(String mainDomain, String mainDomainAuthorization) {
        this.mainDomain = mainDomain;
        this.mainDomainAuthorization = mainDomainAuthorization;
    }

    /**
     * @param args 1: method [GET by default]; 2: url;
     *             3: query string [userId=6462 - by default]
     */
    public static void main(String[] args) {
        // Manual check: with no arguments it sends a GET to the default URL and query with the
        // sample Authorization header. The domain prefix is empty, so the URL is used as given.
        try {
            ApiCaller apiCaller = new ApiCaller("", null);
            Map<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Basic BASE64_CREDENTIALS");
            String httpMethod = args.length >= 1 ? args[0] : "GET";
            String url = args.length >= 2 ? args[1] : "https://www.api-qa.example/index_api_qa.php/v1/games/34700845/analysis";
            String queryString = args.length >= 3 ? args[2] : "userId=6462";
            LiveLogger.print("ApiCaller: " + url);
            ApiCaller.Result response = apiCaller.call(url, queryString, 10000, httpMethod, headers);
            LiveLogger.print("ApiCaller result:\n" + response);
        } catch (Exception e) {
            LiveLogger.errorLog.error("ApiCaller error: ", e);
        }
    }

    /**
     * A JSON object becomes the details map, and its status field maps success and error to the
     * matching status. Any other value, a non-object reply or a parse failure yields Undefined,
     * with details null unless the reply was an object.
     */
    private Result parseResponse(String response) {
        ResultStatus resultStatus = null;
        Map<String, Object> details = null;
        try {
            Object obj = JSON.parse(response);
            if (obj instanceof Map) {
                details = (Map<String, Object>) obj;
                Object statusObj = details.get("status");
                if (statusObj != null) {
                    if ("success".equals(statusObj)) {
                        resultStatus = ResultStatus.Success;
                    } else if ("error".equals(statusObj)) {
                        resultStatus = ResultStatus.Error;
                    }
                }
            }
        } catch (Exception e) {
            String msg = d_2.c("ApiCaller: response parsing error: response=", response);
            LiveLogger.errorLog.error(msg);
        }

        if (resultStatus == null) {
            resultStatus = ResultStatus.Undefined;
        }

        return new Result(resultStatus, details);
    }

    public int getMaxConcurrentCalls() {
        return maxConcurrentCalls;
    }

    public int getMaxTryCount() {
        return maxTryCount;
    }

    public void setMaxConcurrentCalls(int maxConcurrentCalls) {
        e_2.h(maxConcurrentCalls >= 1);
        this.maxConcurrentCalls = maxConcurrentCalls;
    }

    /**
     * A higher try count shrinks the per-try timeout that call computes from the total.
     */
    public void setMaxTryCount(int maxTryCount) {
        e_2.h(maxTryCount >= 1);
        this.maxTryCount = maxTryCount;
    }

    /**
     * Holds the status together with the parsed JSON object, or null details when the reply was
     * not an object.
     */
    public static class Result {
        private final ResultStatus resultStatus;
        private final Map<String, Object> details;

        public Result(ResultStatus resultStatus, Map<String, Object> details) {
            this.resultStatus = resultStatus;
            this.details = details;
        }

        public Map<String, Object> getDetails() {
            return details;
        }

        public ResultStatus getResultStatus() {
            return resultStatus;
        }

        @Override
        public String toString() {
            return "Result{" +
                    "resultStatus=" + resultStatus +
                    ", details=" + details +
                    '}';
        }
    }

    /**
     * Undefined covers any reply without a status of success or error.
     */
    public static enum ResultStatus {
        Undefined,
        Success,
        Error
    }

}
