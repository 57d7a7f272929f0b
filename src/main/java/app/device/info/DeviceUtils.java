/*
 * Provides static helpers for deleting and preparing files and directories, for reading device
 * facts, and for producing a persistent device id. getDeviceId calls loadDeviceId, which tries
 * cachedId, then the "key_app_dud" entry in AppStorage, then the app_common_info file in the app
 * files directory. When generation is allowed and no stored id is found, loadDeviceId derives a
 * new id from a MAC address, android_id or a random UUID. Found and derived ids are written back
 * to both stores so that later lookups can read them.
 */
package app.device.info;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.LocaleList;
import android.os.SystemProperties;
import android.provider.Settings;
import android.text.TextUtils;

import app.storage.AppStorage;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Locale;
import java.util.UUID;

public class DeviceUtils {
    /**
     * Only whether this is null is read: once it is set, getDeviceId never generates a new id.
     */
    private static IdProvider provider;
    /**
     * Holds the last found or derived id; it is volatile so that other threads see writes, but it
     * is served only when it is exactly 32 chars long.
     */
    private static volatile String cachedId;

    public interface IdProvider {}

    /**
     * Skips null, and prints any exception from close without rethrowing it.
     */
    public static final void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Deletes a regular file that sits at the path so that mkdirs can create the directory there;
     * an empty path does nothing, and the mkdirs result is not checked.
     */
    public static void ensureDir(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists() && !file.isDirectory()) deleteFile(file, false);
            file.mkdirs();
        }
    }

    /**
     * Returns true for an empty path and false when the path is missing; otherwise it returns the
     * result of deleting the file or the whole tree.
     */
    public static boolean deletePath(String path) {
        if (TextUtils.isEmpty(path)) return true;
        File file = new File(path);
        if (!file.exists()) return false;
        if (!file.isDirectory()) return deleteFile(file, false);
        return deleteDirectory(file, false);
    }

    /**
     * With rename set, the file is first renamed to its path plus "-<millis>" and deleted under
     * that name; otherwise, or if that fails, a plain delete is tried. Returns false when the file
     * is null or missing.
     */
    private static boolean deleteFile(File file, boolean rename) {
        if (file != null && file.exists()) {
            if (rename) {
                try {
                    File newFile = new File(file.getAbsolutePath() + "-" + System.currentTimeMillis());
                    if (file.renameTo(newFile) && newFile.delete()) return true;
                } catch (Throwable ignored) {}
            }
            return file.delete();
        }
        return false;
    }

    /**
     * Deletes depth first and ignores each child's result, so the return value only says whether
     * dir itself was removed; that removal fails while any child remains. Any exception is printed
     * and gives false.
     */
    private static boolean deleteDirectory(File dir, boolean rename) {
        try {
            if (dir.exists() && dir.isDirectory()) {
                File[] children = dir.listFiles();
                for (File child : children) {
                    if (child.isFile()) {
                        deleteFile(child, rename);
                    } else if (child.isDirectory()) {
                        deleteDirectory(child, rename);
                    }
                }
            }
            return deleteFile(dir, rename);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * With a provider set, only stored ids are used, and an empty result falls back to
     * IdUtils.getAppDud.
     */
    public static String getDeviceId(Context context) {
        if (provider != null) {
            String dud = loadDeviceId(context, false);
            return TextUtils.isEmpty(dud) ? IdUtils.getAppDud(context) : dud;
        }
        return loadDeviceId(context, true);
    }

    /**
     * Lookup order is the cached id (only when exactly 32 chars), then AppStorage, then the id
     * file, then a newly derived id. A stored value is used only when isValidId returns true for
     * it. Empty values and values of only '0' and '1' before the first dash are passed over.
     */
    public static String loadDeviceId(Context context, boolean allowGenerate) {
        String dudFile;
        // A cached id of any other length is skipped, and the stores are read again.
        if (cachedId != null && cachedId.length() == 32) return cachedId;
        String deviceId = "";

        try {
            // A null context or a read failure leaves deviceId empty.
            deviceId = context != null ? AppStorage.getString("key_app_dud", "") : "";
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // needsId is true here when no usable stored id exists, and it stays true until one is
        // found.
        boolean needsId = !isValidId(deviceId);
        if (needsId) {
            File idFile = getIdFile(context);
            dudFile = null;
            if (idFile != null) {
                FileInputStream in = null;
                ByteArrayOutputStream out = null;
                // Reads the whole file through a 1024-byte buffer in the platform default charset;
                // any failure leaves dudFile null.
                try {
                    in = new FileInputStream(idFile);
                    out = new ByteArrayOutputStream();
                    byte[] buf = new byte[1024];
                    while (true) {
                        int read = in.read(buf);
                        if (read == -1) break;
                        out.write(buf, 0, read);
                    }
                    String fileDud = out.toString();
                    closeQuietly(in);
                    closeQuietly(out);
                    out = null;
                    in = null;
                    dudFile = fileDud;
                } catch (Throwable ignored) {
                } finally {
                    closeQuietly(in);
                    closeQuietly(out);
                }

                // Empty content counts as absent, and content longer than 32 chars keeps only its
                // first 32.
                if (TextUtils.isEmpty(dudFile)) dudFile = null;
                else dudFile = dudFile.length() > 32 ? dudFile.substring(0, 32) : dudFile;
            }

            needsId = !isValidId(dudFile);
            if (!needsId) {
                // An id taken from the file is copied into AppStorage and written back to the file
                // in its truncated form.
                saveIdToStore(context, dudFile);
                saveIdToFile(context, dudFile);
            }
            deviceId = needsId ? "" : dudFile;
        }

        if (needsId) {
            // Lookup-only callers get "" here, and nothing is cached.
            if (!allowGenerate) return deviceId;
            dudFile = null;

            try {
                dudFile = getMacAddress();
                // An empty MAC, or one equal to this constant, falls back to the android_id entry
                // of Settings.System; an empty or matching android_id falls back to WifiManager's
                // connection MAC, and a failure there gives "".
                if (TextUtils.isEmpty(dudFile) || "02:00:00:00:00:00".equals(dudFile)) {
                    dudFile = Settings.System.getString(context.getContentResolver(), "android_id");
                }
                if (TextUtils.isEmpty(dudFile) || "9774d56d682e549c".equalsIgnoreCase(dudFile)) {
                    try {
                        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                        dudFile = wm.getConnectionInfo().getMacAddress();
                    } catch (Throwable e) {
                        e.printStackTrace();
                        dudFile = "";
                    }
                }
            } catch (Throwable e) {
                // A failure outside the inner try, such as a null context, keeps whatever dudFile
                // held at that point.
                e.printStackTrace();
            }

            // A random UUID replaces an empty source or one that holds fifteen zeros in a row; its
            // 32 hex digits fill the id exactly once the dashes are skipped.
            if (TextUtils.isEmpty(dudFile) || dudFile.contains("000000000000000")) {
                try {
                    dudFile = UUID.randomUUID().toString();
                } catch (Throwable e) {
                    e.printStackTrace();
                    dudFile = null;
                }
            }

            // Reached only when UUID creation failed.
            if (TextUtils.isEmpty(dudFile)) {
                cachedId = null;
                return "";
            }

            // zeroCount counts positions past the end of the source, plus any NUL chars; it
            // reaches 32 only when no source char produced output, e.g. a source made only of
            // dashes.
            int zeroCount = 0;
            int len = dudFile.length();
            StringBuilder sb = new StringBuilder();

            // Builds a 32 char lower case hex id; missing chars are padded with '0', dashes are skipped
            for (int i = 0; sb.length() < 32; i++) {
                int charVal = i < len ? dudFile.charAt(i) : 0;

                if (('0' <= charVal && '9' >= charVal) ||
                        ('A' <= charVal && 'F' >= charVal) ||
                        ('a' <= charVal && 'f' >= charVal)) {
                    // Hex digits are kept, upper case is folded to lower case
                    if (charVal >= 'A' && charVal <= 'Z') {
                        charVal = (char) (charVal - 'A' + 'a');
                    }
                    sb.append((char) charVal);
                } else {
                    if (charVal == 0) {
                        zeroCount++;
                        sb.append('0');
                    } else if (charVal != '-') {
                        // Any other char maps to its code modulo 16; e.g. ':' is 58, and 58 % 16 =
                        // 10 gives 'a'. Traced on AA:BB:CC:DD:EE:FF, this gives aaabbaccaddaeeaff
                        // followed by fifteen '0' pads.
                        int num = Math.abs(charVal) % 16;
                        char next;
                        if (0 <= num && 9 >= num) {
                            next = (char) ((num % 10) + '0');
                        } else if (10 <= num && 15 >= num) {
                            next = (char) (((num - 10) % 26) + 'a');
                        } else {
                            next = 'f';
                        }
                        sb.append(next);
                    }
                }
            }

            deviceId = sb.toString();
            // An id made entirely of padding is returned but neither cached nor saved, so the next
            // call derives an id again.
            if (zeroCount < 32) {
                cachedId = deviceId;
                saveIdToStore(context, deviceId);
                saveIdToFile(context, deviceId);
            }
            return deviceId;
        }

        cachedId = deviceId;
        return deviceId;
    }

    /**
     * Gives the app_common_info path under the app files directory; prepareFile removes a
     * directory with that name and creates parents, but creates no file. Any failure, such as a
     * null context, gives null.
     */
    private static File getIdFile(Context context) {
        try {
            File dir = new File(context.getFilesDir(), "app_common_info");
            prepareFile(dir, false, false);
            return dir;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the wifi.interface system property, or wlan0 when the property does not start with
     * "wlan". The first interface whose name is null or matches is returned as formatted, even
     * when that result is null; any failure gives null.
     */
    public static String getMacAddress() {
        try {
            String ifaceName = android.os.SystemProperties.get("wifi.interface", "wlan0");
            if (!ifaceName.startsWith("wlan")) ifaceName = "wlan0";

            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                String name = nif.getName();
                if (name == null || name.equalsIgnoreCase(ifaceName)) {
                    return formatMac(nif);
                }
            }
        } catch (Throwable ignored) {}

        return null;
    }

    /**
     * Gives upper case hex pairs joined by colons, e.g. the bytes 0A and FF give "0A:FF"; a null,
     * empty or all-zero address gives null.
     */
    private static String formatMac(NetworkInterface nif) throws SocketException {
        byte[] addr = nif.getHardwareAddress();
        if (addr == null) return null;

        StringBuilder sb = new StringBuilder();
        int sum = 0;

        for (byte b : addr) {
            sum += b & 0xFF;
            sb.append(String.format(Locale.US, "%02X:", b));
        }

        if (sum == 0) return null;
        if (sb.length() > 0) sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    /**
     * Prefixes the brand unless the model already contains it, ignoring case: brand Foo with model
     * X1 gives "Foo X1", and "foo X1" stays unchanged.
     */
    public static String getDeviceModel() {
        String model = Build.MODEL;
        if (TextUtils.isEmpty(model)) return "";

        String brand = Build.BRAND;
        if (!model.toLowerCase().contains(brand.toLowerCase())) {
            model = brand + " " + model;
        }

        return model;
    }

    public static String getExternalStoragePath() {
        if ("mounted".equals(Environment.getExternalStorageState())) {
            File dir = Environment.getExternalStorageDirectory();
            if (dir != null) {
                return dir.toString();
            }
        }
        return null;
    }

    /**
     * Starts from the configuration's single locale, and on API 24 and later uses the first entry
     * of the locale list instead.
     */
    public static Locale getLocale() {
        Configuration config = Resources.getSystem().getConfiguration();
        Locale locale = config.locale;

        if (Build.VERSION.SDK_INT >= 24) {
            locale = config.getLocales().get(0);
        }

        if (Build.VERSION.SDK_INT >= 24) {
            LocaleList locales = config.getLocales();
            if (!locales.isEmpty()) locale = locales.get(0);
        }

        return locale;
    }

    /**
     * Any failure, such as a null context, counts as not connected.
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isValidId(String id) {
        return hasValidIdChars(id, false);
    }

    /**
     * Scans left to right: the first char other than '0', '1' or '-' gives true, a dash met before
     * it gives false unless allowDash is set, and empty input gives false. E.g. "01a" is true,
     * "0-a" is false, and "a-0" is true.
     */
    public static boolean hasValidIdChars(String id, boolean allowDash) {
        if (!TextUtils.isEmpty(id)) {
            int len = id.length();
            for (int i = 0; i < len; i++) {
                char c = id.charAt(i);
                if (c != '-') {
                    if (c != '0' && c != '1') return true;
                } else if (!allowDash) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * A regular file already at the path is returned untouched, and a directory there is deleted
     * first. Parents are created, and a file that blocks the parent path is removed. With
     * createNew, an IOException gives null; otherwise the file may not exist.
     */
    public static File prepareFile(File file, boolean createNew, boolean rename) {
        if (file != null) {
            if (file.exists()) {
                if (!file.isDirectory()) return file;
                deleteDirectory(file, rename);
            }

            File parent = file.getParentFile();
            if (parent != null) {
                if (parent.exists() && !parent.isDirectory()) {
                    deleteFile(parent, rename);
                }
                parent.mkdirs();
            }

            if (createNew) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    file = null;
                }
            }
        }
        return file;
    }

    /**
     * Overwrites the file with the id's default-charset bytes, and ignores any failure.
     */
    private static void saveIdToFile(Context context, String dud) {
        FileOutputStream out = null;
        File idFile = getIdFile(context);
        if (idFile != null) {
            try {
                out = new FileOutputStream(idFile, false);
                out.write(dud.getBytes());
                out.flush();
            } catch (Throwable ignored) {
            } finally {
                closeQuietly(out);
            }
        }
    }

    /**
     * Skips a null context or an empty id, and ignores failures from AppStorage.
     */
    public static void saveIdToStore(Context context, String dud) {
        try {
            if (context != null && !TextUtils.isEmpty(dud)) {
                AppStorage.putString("key_app_dud", dud);
            }
        } catch (Throwable ignored) {}
    }

    /**
     * Passing null switches generation in getDeviceId back on.
     */
    public static void setProvider(IdProvider p) {
        provider = p;
    }
}
