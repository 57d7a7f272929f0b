/*
 * Accumulates the user's ad revenue per calendar day in SpanUtil preferences and reports each
 * revenue level crossed against server-sent thresholds. onAdRevenue hands the work to
 * TaskExecutor; reportRevenueLevels then resets the day if needed, adds the paid amount, notifies
 * the tracker, and fires onRevenueLevelReached for levels above the highest one stored. The
 * running total, its date and the top level live under keys built from SpanUtil.getKeyPrefix.
 */
package com.jalvator.ads.revenue;

import android.content.Context;
import android.content.SharedPreferences;

import com.cylerix.android.keepbooster.util.SpanUtil;
import com.jalvator.ads.core.model.AdResponse;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.runtime.tracker.TrackerProvider;
import com.jalvator.ads.manager.AdManager;
import com.jalvator.ads.init.ConfigManager;
import com.jalvator.ads.runtime.TaskExecutor;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RevenueTracker {
    
    static void reportRevenueLevels(Context context, AdResponse adResponse) {
        try {
            // The reset must run before the add; otherwise the first revenue of a new day would be
            // wiped along with yesterday's total.
            resetIfNewDay(context);
            addUserRevenue(context, adResponse.getPaidAmount());
    
            List<Double> uarxList = ConfigManager.getInstance().getAdConfig().getUarxThresholds();
            // The revenue is already stored at this point, but without thresholds the tracker
            // hears of neither the revenue nor any level.
            if (uarxList == null || uarxList.isEmpty()) {
                AdLog.d("taiji  uarx未下发或下发分级不为5, uarx:");
                return;
            }
    
            if (TrackerProvider.getInstance().getTracker() != null)
                TrackerProvider.getInstance().getTracker().onAdRevenue(context, adResponse);
            //  获取存储的当天收益
            BigDecimal mRevenue = RevenueTracker.getUserRevenue(context);
            double revenue = mRevenue.doubleValue();
            AdLog.d("taiji 按天累计收益 TaiChiManager : User Ad Revenue : " + mRevenue);
    
            //  记录当前收益上升到几级
            int mCurrLevel = -1;
            // The first threshold the total reaches sets the level to size minus index, so index 0
            // is the top level; with thresholds [5, 3, 1] and a total of 3.5, index 1 matches and
            // the level is 2.
            for (int i = 0, mLength = uarxList.size(); i < mLength; i++) {
                if (revenue >= uarxList.get(i)) {
                    mCurrLevel = mLength - i;
                    break;
                }
            }
    
            AdLog.d("taiji 当前收益等级: " + mCurrLevel + "   服务器下发的uarx阀值:" + uarxList);
            if (mCurrLevel < 0) {
                return;
            }
    
            //  记录上次达到的最高等级
            Integer mTopXLevel = SpanUtil.getInt(context, SpanUtil.getKeyPrefix() + "_topx_level", 0);
    
            if (mTopXLevel == null) {
                mTopXLevel = 0;
            }
            AdLog.d("taiji 最近的收益等级: " + mTopXLevel);
            //  如果当前等级不高于上次达到的最高等级，就不需要上报了
    
            if (mTopXLevel >= mCurrLevel) {
                return;
            }
    
    
            // Every level passed since the stored top is reported in turn, so a stored top of 0
            // and a current level of 2 sends 1 then 2; a tracker failure on one level does not
            // stop the rest.
            for (int level = mTopXLevel + 1; level <= mCurrLevel; level++) {
                AdLog.d("taiji 单日累计收益达到阀值, 上报等级上升事件  level: " + level);
                try {
                    if (TrackerProvider.getInstance().getTracker() != null)
                        TrackerProvider.getInstance().getTracker().onRevenueLevelReached(context, level);
                } catch (Throwable e) {
                }
    
            }
    
            //  更新上报等级记录
            RevenueTracker.saveTopLevel(context, mCurrLevel);
    
        } catch (Throwable e) {
        }
    }

    public static void onAdRevenue(AdResponse adResponse) {
        Context context = AdManager.getInstance().getContext();
        // Runs off the caller's thread, and the revenue is dropped when AdManager has no context.
        if (context != null) {
            TaskExecutor.execute(() -> RevenueTracker.reportRevenueLevels(context, adResponse));
        }
    }

    public static void addUserRevenue(Context context, BigDecimal revenue) {
        try {
            BigDecimal mRevenue = getUserRevenue(context);
            // Stored as a BigDecimal string so repeated additions keep exact decimal sums; on an
            // exception nothing is written and the old total stays.
            SpanUtil.putString(context, getRevenueKey(), mRevenue.add(revenue).toString());
            AdLog.i("taiji 当天收益累加 " + mRevenue + " + " + revenue + " = " + mRevenue.add(revenue));
        } catch (Exception e) {
            AdLog.e("taiji Error in LifetimeRevenueData.addUserRevenue() : revenue is " + revenue + ", Error: " + e.getMessage());
        }
    }

    public static BigDecimal getUserRevenue(Context context) {
        String mRevenueKey = getRevenueKey();
        String mRevenue = "0";
        SharedPreferences sp = SpanUtil.getPreferences(context);
        if (sp != null) {
            mRevenue = sp.getString(mRevenueKey, "0");
        }
        BigDecimal bigDecimal = null;
        String errMsg = "";
        try {
            bigDecimal = new BigDecimal(mRevenue);
        } catch (Exception e) {
            errMsg = e.getMessage();
            AdLog.e("taiji 按天累计收益 getUserRevenue() revenue: " + mRevenue + " err: " + errMsg);
        }
        // A missing key or an unparseable stored value counts as zero.
        return bigDecimal == null ? new BigDecimal(0) : bigDecimal;
    }

    private static String getRevenueKey() {
        return SpanUtil.getKeyPrefix() + "_" + "user_revenue";
    }

    private static void resetIfNewDay(Context context) {
        String dateKey = SpanUtil.getKeyPrefix() + "_user_revenue_date";
        String mCurrentlyDate = SpanUtil.getString(context, dateKey);
        // The day boundary follows the device's default time zone through SimpleDateFormat; a
        // missing stored date also counts as a new day.
        String mToday = new SimpleDateFormat("yyyyMMdd").format(new Date());
        AdLog.d("taiji  记录的日期:" + mCurrentlyDate + "  当天:" + mToday + ",  是否不是同一天:" + !mToday.equals(mCurrentlyDate));
        if (!mToday.equals(mCurrentlyDate)) {
            // newDay
            AdLog.d("taiji  不是同一天, 清空按天累计收益");
            SpanUtil.putString(context, getRevenueKey(), "0");
            saveTopLevel(context, 0);
            SpanUtil.putString(context, dateKey, mToday);
        }
    }

    private static void saveTopLevel(Context context, int level) {
        SpanUtil.putInt(context, SpanUtil.getKeyPrefix() + "_topx_level", level);
    }
}
