/*
 * Holds bucket, path, token and domain strings, an int exist value and a long expire value, with a
 * getter, a setter and a toString entry for each of the six. It implements Serializable, so Java
 * serialization can write it as a whole, as TokenRespones holds it.
 */
package com.cylerix.android.keepbooster.data.model;

import java.io.Serializable;

public class TokenResponesData implements Serializable {

    private String bucket;
    private String path;
    private String token;
    /**
     * Stored as an int, not a boolean, and passed through unchanged by the getter, the setter and
     * toString.
     */
    private int exist;
    private String domain;
    /**
     * A long copied verbatim into toString; this class applies no unit or conversion to it.
     */
    private long expire;

    public String getBucket() {
        return bucket;
    }

    public String getDomain() {
        return domain;
    }

    public int getExist() {
        return exist;
    }

    public long getExpire() {
        return expire;
    }

    public String getPath() {
        return path;
    }

    public String getToken() {
        return token;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setExist(int exist) {
        this.exist = exist;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "TokenResponesData{" +
                "bucket='" + bucket + '\'' +
                ", path='" + path + '\'' +
                ", token='" + token + '\'' +
                ", exist=" + exist +
                ", domain='" + domain + '\'' +
                ", expire=" + expire +
                '}';
    }
}
