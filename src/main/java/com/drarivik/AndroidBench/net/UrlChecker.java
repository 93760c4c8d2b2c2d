/*
 * Checks whether a URL answers a HEAD request with a 2xx status, using a new Apache HttpClient for
 * each call that is shut down before returning.
 */
package com.drarivik.AndroidBench.net;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;

public final class UrlChecker {

    // A URL counts as reachable when a HEAD request answers with a 2xx status.
    public static boolean isReachable(String url) {
        HttpClient client = new DefaultHttpClient();
        HttpUriRequest head = new HttpHead(url);
        boolean result = false;
        try {
            HttpResponse response = client.execute(head);
            int resCode = response.getStatusLine().getStatusCode();
            String code = String.valueOf(resCode);
            // The status is tested by its first digit, so 200 and 204 give true while 301 or 404
            // give false.
            if (code.startsWith("2")) {
                result = true;
            } else {
                result = false;
            }
        } catch (Exception e) {
            // Failures while executing the request or reading its status are reported as
            // unreachable rather than thrown.
            result = false;
        } finally {
            client.getConnectionManager().shutdown();
        }
        return result;
    }
}
