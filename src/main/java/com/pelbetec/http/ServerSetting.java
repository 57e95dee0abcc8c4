package com.pelbetec.http;

/**
 * Where the app's requests go. The system property "pelbetec.server" (for example
 * "http://127.0.0.1:8080") replaces the scheme, host and port of every address the code names,
 * path kept; without it each address stays as written.
 */
public class ServerSetting {

    public static final String PROPERTY = "pelbetec.server";

    public static String url(String address) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty() || address == null) {
            return address;
        }
        int hostStart = address.indexOf("://");
        if (hostStart < 0) {
            return address;
        }
        int pathStart = address.indexOf('/', hostStart + 3);
        String path = pathStart < 0 ? "/" : address.substring(pathStart);
        return server.replaceAll("/+$", "") + path;
    }
}
