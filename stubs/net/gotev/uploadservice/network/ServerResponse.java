// Stand-in for Android Upload Service 4.x (net.gotev:uploadservice 4.x, not served; only 3.x, a
// different API): only the members this app calls.
package net.gotev.uploadservice.network;

/** The server's answer to an upload. */
public class ServerResponse {
    private final int code;
    private final String body;

    public ServerResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public String getBodyString() {
        return body;
    }
}
