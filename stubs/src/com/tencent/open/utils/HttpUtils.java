// Stand-in for the QQ open SDK (com.tencent.tauth/open/connect, not served here; QQ sign-in/share is a host): the request exceptions.
package com.tencent.open.utils;

public class HttpUtils {
    public static class NetworkUnavailableException extends Exception {
        public NetworkUnavailableException(String message) {
            super(message);
        }
    }

    public static class HttpStatusException extends Exception {
        public HttpStatusException(String message) {
            super(message);
        }
    }
}
