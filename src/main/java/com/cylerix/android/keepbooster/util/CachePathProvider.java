/*
 * Looks up the Android/data folders that belong to a package in the SQLite file apppathes.db,
 * table "pathquery". findPaths opens a readable database on its first call and keeps it in a field
 * for later calls. It matches rows whose path contains the package name and trims each to start at
 * "package/". It then prefixes the storage root's Android/data folder and drops any path nested
 * under one already kept. onCreate and onUpgrade do nothing, so the helper creates no schema of
 * its own.
 */
package com.cylerix.android.keepbooster.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.cylerix.android.keepbooster.AppConstants;

import java.util.ArrayList;
import java.util.List;

import g.b.a.strings.StringHelper;

/**
 * 根据包名从 apppathes.db 查询应用在 /Android/data/ 下的路径
 */
public class CachePathProvider extends SQLiteOpenHelper {
    /**
     * Prefix joined to every result, built once from the storage root.
     */
    private static final String androidDataPrefix = StringHelper.appendTwoStrings(new StringBuilder(), AppConstants.storageRoot, "/Android/data/");

    private SQLiteDatabase database;

    public CachePathProvider(Context context) {
        super(context, "apppathes.db", null, 9);
    }

    public List<String> findPaths(String packageName) {

        List<String> paths = new ArrayList<>();

        if (database == null) {
            database = getReadableDatabase();
        }

        try {
            // LIKE with % on both sides matches the package name anywhere in the path. For
            // com.foo, a row "x/com.foo/cache" becomes the prefix plus "com.foo/cache".
            Cursor cursor = database.query("pathquery", new String[] {"path"}, "path LIKE ? ", new String[] {"%" + packageName + "%"}, null, null, null);
            String keyword = packageName + "/";
            while (cursor.moveToNext()) {
                String s = cursor.getString(cursor.getColumnIndex("path"));
                if (TextUtils.isEmpty(s)) {
                    continue;
                }
                int indexOf = s.indexOf(keyword);
                if (indexOf == -1) {
                    continue;
                }
                s = s.substring(indexOf);
                // A row that ends right after "package/" has nothing below the folder and is
                // skipped.
                if (s.length() <= keyword.length()) {
                    continue;
                }
                String path = androidDataPrefix + s;
                boolean isChildOfParent = false;
                // The nesting test uses contains: with ".../com.foo/cache" kept,
                // ".../com.foo/cache/img" is dropped. A shorter parent that arrives later is still
                // added beside its children.
                for (String parent : paths) {
                    if (parent.equals(path) || path.contains(parent)) {
                        isChildOfParent = true;
                        break;
                    }
                }
                if (!isChildOfParent) {
                    paths.add(path);
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return paths;

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
