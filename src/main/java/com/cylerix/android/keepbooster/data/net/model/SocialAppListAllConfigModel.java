package com.cylerix.android.keepbooster.data.net.model;

import com.pelrivik.android.base.BaseModel;

import java.util.List;
import java.util.Map;

/**
 * The bundled social app library: package names per SIM country, DEFAULT for the rest.
 */
public class SocialAppListAllConfigModel extends BaseModel {
    public long version;
    public boolean is_latest;
    /**
     * Keys are SIM countries; when a country has no entry, look up DEFAULT instead.
     */
    public Map<String, List<String>> library;
}
