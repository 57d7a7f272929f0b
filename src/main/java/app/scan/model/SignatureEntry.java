/*
 * Pairs a signature's byte pattern with its virus id, keeping the given array as is.
 */
package app.scan.model;

public class SignatureEntry {

    int vid;
    byte[] bytes;

    public SignatureEntry(byte[] bytes, int vid) {
        this.bytes = bytes;
        this.vid = vid;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public int getVid() {
        return vid;
    }
}
