/*
 * Sends an HTTPS GET request and returns its status code and text body. The constructor fixes the
 * base URL and the query map, and addHeader fills the header map. execute builds the full URL
 * through appendQuery and buildQuery, then opens the connection with those headers and reads the
 * body through readStream. It closes the stream and the connection on both the success path and
 * the failure path.
 */
package app.network;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import logging.AppLogger;

public class HttpGetRequest {
    private final Map<String, String> headers;
    /**
     * Held by reference and read only when execute runs. It must not be null, because buildQuery
     * calls entrySet on it.
     */
    private final Map<String, String> params;
    private final String url;

    public HttpGetRequest(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap<>();
    }

    /**
     * Writes pairs in the map's iteration order, with values as given and a null value written as
     * empty. For example, {a=1, b=null} gives a=1&b=. An empty map gives an empty string, which
     * appendQuery treats as no query.
     */
    private String buildQuery(Map<String, String> map) {
        StringBuilder builder = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
        if (!iterator.hasNext()) {
            return "";
        }
        Map.Entry<String, String> first = iterator.next();
        builder.append(first.getKey());
        builder.append("=");
        builder.append(first.getValue() != null ? first.getValue() : "");
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            builder.append("&");
            builder.append(entry.getKey());
            builder.append("=");
            builder.append(entry.getValue() != null ? entry.getValue() : "");
        }
        return builder.toString();
    }

    private String appendQuery(String urlString, Map<String, String> params) {
        String query = buildQuery(params);
        if (query.isEmpty()) return urlString;
        // An existing query is extended rather than replaced: p?x=1 becomes p?x=1&a=1, and p?x=1&
        // also becomes p?x=1&a=1, with no doubled '&'.
        if (urlString.contains("?")) {
            return urlString + (urlString.endsWith("&") ? query : ("&" + query));
        }
        return urlString + ("?" + query);
    }

    private String readStream(InputStream inputStream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        char[] buffer = new char[8192];
        StringBuilder builder = new StringBuilder();
        while (true) {
            int size = reader.read(buffer);
            if (size == -1) break;
            builder.append(buffer, 0, size);
        }
        return builder.toString();
    }

    public HttpResponse execute() throws IOException {
        String body = null;
        InputStream inputStream = null;
        HttpsURLConnection connection = null;
        int responseCode;
        try {
            String requestUrl = appendQuery(url, params);
            AppLogger.getInstance().info("GET Request URL: " + requestUrl);
            // The cast needs an https URL; any other scheme fails here with ClassCastException.
            connection = (HttpsURLConnection) new URL(requestUrl).openConnection();
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                connection.addRequestProperty(entry.getKey(), entry.getValue());
            }
            connection.connect();
            responseCode = connection.getResponseCode();
            // HttpURLConnection throws IOException here for statuses of 400 and above, so those
            // replies reach the catch block instead of becoming a returned response.
            inputStream = connection.getInputStream();
            if (inputStream != null) {
                body = readStream(inputStream);
            }
        } catch (Throwable th) {
            if (inputStream != null) inputStream.close();
            if (connection != null) connection.disconnect();
            throw th;
        }
        if (inputStream != null) inputStream.close();
        connection.disconnect();
        return new HttpResponse(responseCode, body);
    }

    /**
     * A repeated key overwrites the earlier value. Returning this lets calls be chained before
     * execute.
     */
    public HttpGetRequest addHeader(String key, String value) {
        this.headers.put(key, value);
        return this;
    }
}
