/*
 * Holds an id token, account id, access token, nickname, avatar, platform number and email for a
 * login.
 */
package com.cylerix.android.keepbooster.data.model;

public class LoginModel {
    public String id_token;
    public String account_id;
    public String access_token;
    public String nickname;
    public String avatar;
    public int platform;
    public String email;
}
