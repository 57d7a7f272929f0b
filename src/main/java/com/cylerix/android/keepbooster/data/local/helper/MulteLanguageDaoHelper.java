/*
 * Reads and writes localized key/value rows, each tied to a language and a key, through the
 * DaoManager session. Lookups filter by key, by language, or by both. queryByMulteLanguageKey
 * reduces a language and key pair to a single value string.
 */
package com.cylerix.android.keepbooster.data.local.helper;

import com.cylerix.android.keepbooster.data.local.MulteLanguageConfigDao;
import com.cylerix.android.keepbooster.data.model.MulteLanguageConfig;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class MulteLanguageDaoHelper {
    private DaoManager daoManager = DaoManager.getInstance();

    /**
     * True unless insert returns -1 or throws; an exception is printed and becomes false.
     */
    public boolean insertMulteLanguage(MulteLanguageConfig multeLanguageConfig) {
        try {
            if (this.daoManager.getDaoSession().getMulteLanguageConfigDao().insert(multeLanguageConfig) != -1) {
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Every row with this key across all languages, or null if the query throws.
     */
    public List<MulteLanguageConfig> queryByKey(String key) {
        List<MulteLanguageConfig> list = null;
        try {
            QueryBuilder<MulteLanguageConfig> q = this.daoManager.getDaoSession().queryBuilder(MulteLanguageConfig.class);
            q.where(MulteLanguageConfigDao.Properties.Key.eq(key));
            list = q.list();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Every row for this language, or null on failure.
     */
    public List<MulteLanguageConfig> queryByLanguage(String language) {
        List<MulteLanguageConfig> list = null;
        try {
            QueryBuilder<MulteLanguageConfig> q = this.daoManager.getDaoSession().queryBuilder(MulteLanguageConfig.class);
            q.where(MulteLanguageConfigDao.Properties.Language.eq(language));
            list = q.list();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns the value of the first row matching both language and key. The literal "unknow" is
     * returned both when nothing matches and when the query throws, so a caller cannot tell those
     * two cases apart.
     */
    public String queryByMulteLanguageKey(String language, String key) {
        try {
            QueryBuilder<MulteLanguageConfig> q = this.daoManager.getDaoSession().queryBuilder(MulteLanguageConfig.class);
            q.where(MulteLanguageConfigDao.Properties.Language.eq(language), MulteLanguageConfigDao.Properties.Key.eq(key));
            List<MulteLanguageConfig> list = q.list();
            if (list == null || list.isEmpty()) {
                return "unknow";
            }
            return list.get(0).getValue();
        } catch (Throwable e) {
            e.printStackTrace();
            return "unknow";
        }
    }

    /**
     * Total number of rows, or 0 on failure.
     */
    public long queryMulteLanguageCount() {
        try {
            return this.daoManager.getDaoSession().queryBuilder(MulteLanguageConfig.class).count();
        } catch (Throwable e) {
            e.printStackTrace();
            return 0;
        }
    }
}
