/*
 * Holds one language entry: the name shown in settings, a game id and the locale tag to upload,
 * plus optionally the locale Android uses and a country. The three constructors fill progressively
 * more fields, and any field not passed stays an empty string. The fields are private with no
 * setters, so values never change after construction.
 */
package com.pelrivik.android.base.language

class LanguageConfig {
    // 设置界面显示的名字
    private var settingDisplayName:String = ""
    private var gameId:String = ""
     // android实际使用local
    private var androidLocal:String = ""
    // 上传使用的local
    private var uploadLocal:String = ""
    private var country:String = ""

    /**
     * In the shortest form, androidLocal and country stay empty, so their getters return "".
     */
    constructor(uploadLocal:String, settingDisplayName:String, gameId:String) {
        this.uploadLocal = uploadLocal
        this.settingDisplayName = settingDisplayName
        this.gameId = gameId
    }

    constructor(uploadLocal:String, settingDisplayName:String, gameId:String, androidLocal:String) {
        this.uploadLocal = uploadLocal
        this.settingDisplayName = settingDisplayName
        this.gameId = gameId
        this.androidLocal = androidLocal
    }
    constructor(uploadLocal:String, settingDisplayName:String, gameId:String, androidLocal:String, country:String) {
        this.uploadLocal = uploadLocal
        this.settingDisplayName = settingDisplayName
        this.gameId = gameId
        this.androidLocal = androidLocal
        this.country = country
    }
    fun getGameId():String {
        return gameId
    }
    fun getSettingDisplayName() : String{
        return settingDisplayName
    }
    fun getUploadLocal() : String {
        return uploadLocal
    }
    fun getAndroidLocal() : String {
        return androidLocal
    }
    fun getCountry() : String {
        return country
    }
}
