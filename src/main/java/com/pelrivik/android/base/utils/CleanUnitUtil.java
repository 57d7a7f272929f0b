package com.pelrivik.android.base.utils;

import android.os.Environment;
import android.os.StatFs;

import com.pelrivik.android.base.utils.stats.CleanUnit;
import com.pelrivik.android.base.utils.stats.TimeSpan;

import java.io.File;

/**
 * Sizes are scaled in binary units, where 1 KB = 1024 bytes.
 */
public class CleanUnitUtil {
    /**
     * Example: 1,572,864 bytes gives "1.5 MB". 157,286,400 bytes gives "150 MB", because above 100
     * the decimal is dropped. GB values always keep one decimal.
     */
    public static String formatSize(long fileBytes) {
        if (fileBytes >= 1 << 30) {
            float f = fileBytes / (float) (1 << 30);
            return String.format("%.1f GB", f);
        } else if (fileBytes >= 1 << 20) {
            float f = fileBytes / (float) (1 << 20);
            return f > 100 ? String.format("%.0f MB", f) : String.format("%.1f MB", f);
        } else if (fileBytes >= 1 << 10) {
            float f = fileBytes / (float) (1 << 10);
            return f > 100 ? String.format("%.0f KB", f) : String.format("%.1f KB", f);
        } else {
            // Anything below 1024 is printed as a whole byte count.
            return String.format("%d B", fileBytes);
        }
    }

    /**
     * timestamp holds the raw byte count, and value plus label hold the scaled figure. Example:
     * 3,221,225,472 bytes becomes 3.0 with label "GB".
     */
    public static CleanUnit getStorageSize(long value) {
        CleanUnit cu = new CleanUnit();
        cu.timestamp = value;
        if (value >= ((long)1 << 30)) {
            cu.label = "GB";
            cu.value = (double)value / (double)(1 << 30);
        } else {
            if (value >= (1 << 20)) {
                double d = (double)value / (double)(1 << 20);
                if (d > 1024) {
                    cu.label = "GB";
                    cu.value = d;
                } else {
                    cu.label = "MB";
                    cu.value = d;
                }
            } else {
                if (value >= 1 << 10) {
                    double d = (double)value / (double)(1 << 10);
                    if (d > 1024) {
                        cu.label = "MB";
                        cu.value = (double)value / (double)(1 << 20);
                    } else {
                        cu.label = "KB";
                        cu.value = d;
                    }
                } else {
                    if (value > 1024) {
                        cu.label = "KB";
                        cu.value = (double)value / (double)(1 << 10);
                    } else {
                        cu.label = "B";
                        cu.value = (double)value;
                    }
                }
            }
        }
        return cu;
    }

    /**
     * Same thresholds as getStorageSize, but with one-letter labels (G, M, K, B).
     */
    public static CleanUnit getStorageSizeShort(long value) {
        CleanUnit cu = new CleanUnit();
        cu.timestamp = value;
        if (value >= ((long)1 << 30)) {
            cu.label = "G";
            cu.value = (double)value / (double)(1 << 30);
        } else {
            if (value >= (1 << 20)) {
                double d = (double)value / (double)(1 << 20);
                if (d > 1024) {
                    cu.label = "G";
                    cu.value = d;
                } else {
                    cu.label = "M";
                    cu.value = d;
                }
            } else {
                if (value >= 1 << 10) {
                    double d = (double)value / (double)(1 << 10);
                    if (d > 1024) {
                        cu.label = "M";
                        cu.value = (double)value / (double)(1 << 20);
                    } else {
                        cu.label = "K";
                        cu.value = d;
                    }
                } else {
                    if (value > 1024) {
                        cu.label = "K";
                        cu.value = (double)value / (double)(1 << 10);
                    } else {
                        cu.label = "B";
                        cu.value = (double)value;
                    }
                }
            }
        }
        return cu;
    }

    /**
     * Reads the data partition. TimeSpan is used only as a holder: startMs is the total bytes,
     * count is the free bytes, and endMs is the used bytes.
     */
    public static TimeSpan getStorageStats() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();//每一个block占用字节数
        long totalBlocks = stat.getBlockCount();//block的个数
        long availableBlocks = stat.getAvailableBlocks();//获取可用的block个数
        // The block values are held as long, so the product cannot overflow int. Example:
        // 4096-byte blocks × 1,000,000 blocks = 4,096,000,000.
        final long total = totalBlocks * blockSize;
        final long free = availableBlocks * blockSize;
        final long crash = total - free;
        TimeSpan ts = new TimeSpan();
        ts.startMs = total;
        ts.count = free;
        ts.endMs = crash;
        return ts;
    }
}
