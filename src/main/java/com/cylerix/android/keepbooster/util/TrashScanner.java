/*
 * Finds reclaimable storage for a cleaning screen and deletes it: APK archives (a MediaStore query
 * followed by a walk of the storage root), ad and app cache folders listed by
 * AggregationCacheManager, leftover folders of uninstalled packages, DCIM thumbnails, files over
 * 10 MB, and per-app system cache measured through StorageStatsManager or the reflective
 * getPackageSizeInfo. The scan methods post each size they find as a TrashSizeEvent, raise the
 * shared scanCount for progress, and drop entries that match white-list maps from
 * TrashWhiteListInfoDaoHelper. A scan called with isScanning true ends early once cancel() has
 * run, and only start() clears that flag again, so start() belongs before each scan. Cache scans
 * record in pendingPaths the contents they saw in a folder, and deletePath later deletes those
 * recorded paths in place of the folder. The singleton also caches a memory usage percentage,
 * which a delayed main-thread task resets so that the next read measures it again.
 */
package com.cylerix.android.keepbooster.util;

import android.app.ActivityManager;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.constraintlayout.motion.widget.WidgetUtilsKt;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.command.TrashScanPathEvent;
import com.cylerix.android.keepbooster.command.TrashSizeEvent;
import com.cylerix.android.keepbooster.constants.PathConstants;
import com.cylerix.android.keepbooster.data.local.helper.TrashWhiteListInfoDaoHelper;
import com.cylerix.android.keepbooster.data.model.AdTotalTrash;
import com.cylerix.android.keepbooster.data.model.AdTrash;
import com.cylerix.android.keepbooster.data.model.AggregationGarbageModel;
import com.cylerix.android.keepbooster.data.model.ApkInfo;
import com.cylerix.android.keepbooster.data.model.ApkTrash;
import com.cylerix.android.keepbooster.data.model.AppCache;
import com.cylerix.android.keepbooster.data.model.DCIMThumbnails;
import com.cylerix.android.keepbooster.data.model.LargeFileBean;
import com.cylerix.android.keepbooster.data.model.LargeFiles;
import com.cylerix.android.keepbooster.data.model.TrashFile;
import com.cylerix.android.keepbooster.data.model.TrashWhiteListInfo;
import com.cylerix.android.keepbooster.data.model.UninstallResidual;
import com.cylerix.android.keepbooster.data.model.UselessApk;
import com.cylerix.android.keepbooster.receiver.AppInstallReceiver;
import com.cylerix.android.keepbooster.ui.special.arrange.SpecialMediaArranger;
import com.jalvator.ads.device.AdDataUtil;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.EventBus;
import com.pelrivik.android.base.common.BaseConstants;
import com.pelrivik.android.base.model.AppInfo;
import com.pelrivik.android.base.model.SystemCache;
import com.pelrivik.android.base.utils.CleanUnitUtil;
import com.pelrivik.android.base.utils.DeviceUtils;
import com.pelrivik.android.base.utils.PreferenceHelper;
import com.pelrivik.android.base.utils.RegexUtils;
import com.pelrivik.android.base.utils.TimeUtils;

import io.reactivex.internal.operators.observable.ObservableCreate;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class TrashScanner {
    /**
     * Suffixes that collectApks tests against MediaStore paths, case-sensitively and in order,
     * stopping at the first match. The storage walk in scanApkFiles tests ".apk" on its own, so a
     * suffix added here reaches only the MediaStore pass.
     */
    public static final String[] apkExtensions = {".apk"};
    /**
     * Suffixes that isTempFile compares against a lowercased file name, so an entry must be
     * lowercase to ever match.
     */
    public static final String[] tempExtensions = {".log", "", ".tmp"};
    /**
     * Packages whose system cache was already cleaned on the stored clean day.
     * getStorageStatsCache removes them from the list it measures, and it empties this list once
     * the stored date is no longer today.
     */
    List<String> cleanedPackages = new ArrayList();
    /**
     * Packages measured by the latest system cache pass. getStorageStatsCache empties it at its
     * start, and commitCleanedPackages copies it into cleanedPackages after a clean.
     */
    List<String> scannedPackages = new ArrayList();
    /**
     * Maps a cache folder reported by getAdTrash or getAppCache to the paths scanDirectory
     * collected inside it. deletePath takes the entry out and deletes those paths instead of the
     * folder. As a ConcurrentHashMap it rejects null keys, so deletePath with a null path throws.
     */
    ConcurrentHashMap<String, ArrayList<String>> pendingPaths = new ConcurrentHashMap();
    ArrayList<String> matchedFilePaths = new ArrayList();
    /**
     * Progress counter, raised once per row, folder, file or cache item visited by the scan
     * methods. Only setScanCount sets it back, so callers must reset it themselves to get a fresh
     * count for a new scan.
     */
    int scanCount = 0;
    private Context context;
    /**
     * Number of getPackageSizeInfo replies seen by getSystemCacheLegacy. It is reset at the start
     * of that method and compared with the package count to decide whether to wait and when to
     * notify.
     */
    int callbackCount;
    /**
     * Set by cancel() and cleared only by start(). Scans look at it only when they are called with
     * isScanning true, so other calls run to the end regardless.
     */
    private boolean cancelled = false;
    /**
     * Posted by scheduleRefresh. When it runs it marks usagePercent as unmeasured, so the next
     * getUsagePercent call reads memory again.
     */
    Runnable refreshTask = new UsageRefreshTask(this);
    /**
     * Projection for the APK query. collectApks looks up _data, mime_type, size and title by name
     * with getColumnIndexOrThrow, so dropping any of them from here makes every row throw and be
     * skipped.
     */
    final String[] mediaColumns = {"", "_data", "mime_type", MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.TITLE};
    /**
     * Set in the constructor to the same array as mediaColumns and passed to the MediaStore query
     * in queryApks.
     */
    final String[] projection;
    /**
     * Starts true in the constructor, so traverseDirectories returns at once until start() has
     * cleared it. stop() sets it again to end a running traversal.
     */
    private boolean stopped;
    /**
     * Cached memory usage in percent. Any negative value means not yet measured, and that is also
     * what refreshTask writes back.
     */
    private float usagePercent = -1.0f;
    /**
     * Volatile so that the double-checked locking in getInstance does not hand another thread a
     * partly constructed instance.
     */
    private static volatile TrashScanner instance = null;
    /**
     * Monitor for getSystemCacheLegacy. That method holds it throughout and waits on it, and the
     * last size callback notifies on it to end the wait early.
     */
    final Object lock = new Object();

    /**
     * Filled lazily by createApkInfo on first use and reused afterwards. buildApkInfo takes its
     * PackageManager as an argument instead.
     */
    static PackageManager packageManager = null;

    /**
     * Drops the cached memory usage, so the next read measures it again.
     */
    static final class UsageRefreshTask implements Runnable {
        private final TrashScanner scanner;

        UsageRefreshTask(TrashScanner scanner) {
            this.scanner = scanner;
        }

        @Override
        public void run() {
            scanner.usagePercent = -1.0f;
        }
    }

    /**
     * Takes the application context from BaseApp. The methods below fetch BaseApp's context
     * themselves whenever they need one.
     */
    public TrashScanner() {
        this.projection = this.mediaColumns;
        this.stopped = true;
        this.callbackCount = 0;
        Context appContext = BaseApp.getInstance().getContext();
        this.context = appContext;
        if (appContext != null) {
            ActivityManager activityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        }
    }

    /**
     * Reads every row of the APK query cursor. Each path that ends in an APK suffix and is not in
     * the APK white list becomes an ApkInfo, and these are gathered in a new UselessApk. The
     * cursor is left open for queryApks to close. The white-list map travels inside the result, so
     * scanApkFiles can reuse it instead of loading it again.
     */
    private UselessApk collectApks(Cursor cursor, boolean isScanning) {
        UselessApk uselessApk = new UselessApk();
        Map<String, TrashWhiteListInfo> apkInfoMap = TrashWhiteListInfoDaoHelper.getInstance().getApkInfoMap();
        uselessApk.setWhiteListMap(apkInfoMap);
        while (cursor.moveToNext()) {
            // Counted per row before any check, so rows that are skipped or fail still advance the
            // progress count.
            this.scanCount++;
            try {
                // A failure reading any of these columns lands in the outer catch of the loop,
                // which skips only this row.
                String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.TITLE));
                String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE));
                long size = 0;
                try {
                    // The size column is read as text and parsed. A null or non-numeric value
                    // throws NumberFormatException, which is caught here, so the row goes on with
                    // size 0.
                    size = Long.valueOf(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Rows without a path are skipped without any report.
                if (AdDataUtil.isNotEmptyText(path)) {
                    String[] extensions = apkExtensions;
                    int length = extensions.length;
                    boolean isApk = false;
                    int index = 0;
                    // Suffix search over apkExtensions. With one suffix it is a single endsWith
                    // test, and the loop breaks at the first match.
                    while (true) {
                        if (index < length) {
                            if (path.endsWith(extensions[index])) {
                                isApk = true;
                                break;
                            }
                            index++;
                        } else {
                            break;
                        }
                    }
                    if (isApk) {
                        if (apkInfoMap != null && !apkInfoMap.isEmpty() && apkInfoMap.containsKey(path)) {
                            // whitelisted: the entry stays, so the storage walk passes the APK over too
                        } else {
                            // createApkInfo returns null when the package manager cannot parse the
                            // archive, and such rows are left out of the list.
                            ApkInfo createApkInfo = createApkInfo(path, title, size);
                            if (createApkInfo != null) {
                                if (isScanning) {
                                    // Size events are posted only during a live scan. A call with
                                    // isScanning false builds the list silently.
                                    EventBus.getInstance().post(new TrashSizeEvent(size, isScanning));
                                }
                                if (!TextUtils.isEmpty(mimeType)) {
                                    createApkInfo.setMimeType(mimeType);
                                } else {
                                    createApkInfo.setMimeType("");
                                }
                                try {
                                    // Pauses 1 ms for each APK kept, which adds up with many
                                    // archives. An interrupt is only printed, and the loop goes
                                    // on.
                                    Thread.sleep(1L);
                                } catch (Throwable t) {
                                    t.printStackTrace();
                                }
                                // Keeps the result free of entries equal to one already added.
                                if (!uselessApk.getApkList().contains(createApkInfo)) {
                                    uselessApk.add(createApkInfo);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return uselessApk;
    }

    /**
     * Returns false for null or empty names. Otherwise it lowercases the name and checks it
     * against each tempExtensions suffix; for example, "Crash.LOG" becomes "crash.log" and matches
     * ".log".
     */
    public static boolean isTempFile(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        String lowerCase = fileName.toLowerCase();
        for (String extension : tempExtensions) {
            if (lowerCase.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removing the pending task before posting keeps at most one refresh queued, so repeated calls
     * push the reset further out rather than stacking resets. The delay comes from
     * AppUtilsKt.randomDelayMillis. Any failure is printed and leaves the cached value in place.
     */
    private void scheduleRefresh() {
        try {
            BaseApp.getMainHandler().removeCallbacks(this.refreshTask);
            BaseApp.postDelayed(this.refreshTask, AppUtilsKt.randomDelayMillis());
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Deletes a file, or a folder through deleteRecursively. It returns the length read before
     * deletion when the delete reports success, and 0 otherwise. A missing path returns 0 at once.
     */
    private long deleteAndGetSize(String path) {
        File file = new File(path);
        long freed = 0;
        if (!file.exists()) {
            return 0L;
        }
        // Read before deleting, because a deleted file reports length 0.
        long length = file.length();
        if (file.isDirectory() ? deleteRecursively(file) : file.delete()) {
            freed = 0 + length;
        }
        return freed;
    }

    /**
     * Walks the tree under path depth first with an explicit stack, so deep trees cannot overflow
     * the call stack. Every parsable .apk file that is not white-listed is added to uselessApk.
     * Entries whose name starts with a dot are skipped along with everything below them. Any
     * failure ends the walk and keeps what was added so far.
     */
    private void scanApkFiles(UselessApk uselessApk, String path, boolean isScanning) {
        try {
            File file = new File(path);
            if (!file.exists()) {
                return;
            }
            // Reuses the white list that collectApks loaded. A UselessApk built without one gets
            // it loaded here and stored back.
            Map<String, TrashWhiteListInfo> whiteListMap = uselessApk.getWhiteListMap();
            if (whiteListMap == null) {
                whiteListMap = TrashWhiteListInfoDaoHelper.getInstance().getApkInfoMap();
                uselessApk.setWhiteListMap(whiteListMap);
            }
            PackageManager packageManager = BaseApp.getInstance().getContext().getPackageManager();
            Stack stack = new Stack();
            stack.push(file);
            // The cancel flag is honoured only during a live scan. With isScanning false the whole
            // tree is walked.
            while (stack.size() > 0 && (!isScanning || !this.cancelled)) {
                File current = (File) stack.pop();
                if (!WidgetUtilsKt.startsWithPrefix(current.getName(), ".")) {
                    if (current.isDirectory()) {
                        // listFiles returns null for unreadable folders, which are then treated as
                        // empty.
                        File[] listFiles = current.listFiles();
                        if (listFiles != null) {
                            for (File child : listFiles) {
                                stack.push(child);
                            }
                        }
                    } else {
                        String absolutePath = current.getAbsolutePath();
                        if (absolutePath.endsWith(".apk")) {
                            if (whiteListMap != null && !whiteListMap.isEmpty() && whiteListMap.containsKey(absolutePath)) {
                                // A white-listed APK is skipped, and its entry is taken out of the
                                // map when it is matched.
                                whiteListMap.remove(absolutePath);
                            } else {
                                try {
                                    // buildApkInfo returns null for an archive the package manager
                                    // cannot parse, and such files are left out.
                                    ApkInfo apkInfo = buildApkInfo(packageManager, current);
                                    if (apkInfo != null) {
                                        uselessApk.add(apkInfo);
                                        if (isScanning) {
                                            EventBus.getInstance().post(new TrashSizeEvent(apkInfo.getSize(), isScanning));
                                        }
                                    }
                                } catch (Throwable t) {
                                    t.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable t) {
            // The message is fetched and dropped, so a failure here leaves no trace in the log.
            t.getMessage();
        }
    }

    /**
     * Walks the tree under path depth first and sorts what it finds into a ScanResult. Folders
     * that are empty or cannot be listed go into paths. Files that pass the suffix test set
     * hasTempFile and are appended to matchedFilePaths. All other files go into paths and add
     * their length to size. A missing path returns an empty result with size 0.
     */
    private ScanResult scanDirectory(String path) {
        ScanResult scanResult = new ScanResult();
        File file = new File(path);
        long totalSize = 0;
        if (file.exists()) {
            Stack stack = new Stack();
            stack.add(file);
            while (stack.size() > 0) {
                File current = (File) stack.pop();
                if (current.isDirectory()) {
                    File[] listFiles = current.listFiles();
                    // An empty or unreadable folder has no children to push, so it is recorded as
                    // a path of its own.
                    if (listFiles != null && listFiles.length != 0) {
                        for (File child : listFiles) {
                            stack.push(child);
                        }
                    } else {
                        String absolutePath = current.getAbsolutePath();
                        scanResult.paths.add(absolutePath);
                    }
                } else if (current.getName().toLowerCase().endsWith("")) {
                    scanResult.hasTempFile = true;
                    // These files go into neither paths nor size, so deletePath on this folder
                    // leaves them in place.
                    this.matchedFilePaths.add(current.getAbsolutePath());
                } else {
                    String absolutePath = current.getAbsolutePath();
                    scanResult.paths.add(absolutePath);
                    totalSize += fileSize(current);
                }
            }
        }
        // Only files from the last branch count toward size. A folder whose files all took the
        // flagged branch reports 0, and getAdTrash and getAppCache use that to drop it.
        scanResult.size = totalSize;
        return scanResult;
    }

    /**
     * Recursively adds to list the absolute path of every file under file that isTempFile accepts,
     * skipping paths already listed. A folder whose own path is already in list is not entered, so
     * a cache folder reported whole does not have its files listed again. Empty or unreadable
     * folders add nothing.
     */
    private void collectTempFiles(List<String> list, File file) {
        if (file.isDirectory()) {
            if (list.contains(file.getAbsolutePath())) {
                return;
            }
            File[] listFiles = file.listFiles();
            if (listFiles == null || listFiles.length == 0) {
                return;
            }
            for (File file2 : listFiles) {
                collectTempFiles(list, file2);
            }
            return;
        }
        if (isTempFile(file.getName()) && !list.contains(file.getAbsolutePath())) {
            list.add(file.getAbsolutePath());
        }
    }

    /**
     * Copies the file and appends a trailing line "::<source path>#1[<package>&&<app name>#2]".
     */
    public static boolean copyFileWithNote(File file, File file2, String packageName, String appName) throws IOException {
        // The target's parent folders are created first, even when a check below then returns
        // false.
        File parentFile = file2.getParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        // Refuses a folder on either side and a missing source, returning false without writing
        // anything.
        if (file.isDirectory() || file2.isDirectory()) {
            return false;
        }
        if (!file.exists()) {
            return false;
        }
        InputStream fileInputStream = new FileInputStream(file);
        String path = file.getPath();
        if (file2.isDirectory()) {
            return false;
        }
        FileOutputStream fileOutputStream = new FileOutputStream(file2);
        // Copies in 1 KB chunks. read returns -1 at the end of the file, and that is when the note
        // is written and both streams are closed.
        byte[] buffer = new byte[1024];
        while (true) {
            int read = fileInputStream.read(buffer);
            if (read != -1) {
                fileOutputStream.write(buffer, 0, read);
            } else {
                // The note opens with a newline, so it stands as the last line, which is what
                // readLastLineParts looks for. For source /sdcard/a.jpg, package p and name N it
                // is "::/sdcard/a.jpg#1p&&N#2". With either name empty, only "::/sdcard/a.jpg#1"
                // is written.
                StringBuilder sb = new StringBuilder("\n::" + path + "#1");
                if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(appName)) {
                    sb.append(packageName + "&&" + appName + "#2");
                }
                // getBytes uses the platform default charset, as does new String in
                // readLastLineParts, so both sides agree on the same device.
                fileOutputStream.write(sb.toString().getBytes());
                fileOutputStream.flush();
                fileOutputStream.close();
                fileInputStream.close();
                return true;
            }
        }
    }

    /**
     * Reverses encodePath; for example, "-_-_a-_-_b" becomes "/a/b". A path that already contained
     * "-_-_" before encoding comes back with extra slashes, so the pair round-trips only for paths
     * without that sequence.
     */
    public static String decodePath(String path) {
        return path.replace("-_-_", "/");
    }

    /**
     * Turns a path into one flat name by replacing every slash; for example, "/a/b" becomes
     * "-_-_a-_-_b".
     */
    public static String encodePath(String path) {
        return path.replace("/", "-_-_");
    }

    /**
     * Gathers APKs in two passes. The first takes MediaStore rows whose _data ends in .apk, newest
     * first by DATE_ADDED. The second walks the storage root to find archives the index missed. A
     * null cursor or a failed query leaves only the walk. The white-list map is taken off the
     * result before returning, so it does not outlive the scan.
     */
    private UselessApk queryApks(Context context, boolean isScanning) {
        UselessApk uselessApk = null;
        try {
            Uri contentUri = MediaStore.Files.getContentUri("external");
            Cursor query = context.getContentResolver().query(contentUri, this.projection, "(_data LIKE '%.apk')", null, MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
            if (query != null) {
                uselessApk = collectApks(query, isScanning);
                // collectApks does not close the cursor, so it is closed here, before the slow
                // storage walk starts.
                query.close();
                System.currentTimeMillis();
                scanApkFiles(uselessApk, BaseConstants.STORAGE_ROOT, isScanning);
            } else {
                uselessApk = new UselessApk();
                System.currentTimeMillis();
                scanApkFiles(uselessApk, BaseConstants.STORAGE_ROOT, isScanning);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            // The media query failed: the storage walk alone finds the APKs, as with no cursor.
            uselessApk = new UselessApk();
            scanApkFiles(uselessApk, BaseConstants.STORAGE_ROOT, isScanning);
        }
        if (uselessApk != null) {
            uselessApk.setWhiteListMap(null);
        }
        System.currentTimeMillis();
        return uselessApk;
    }

    /**
     * Returns every regular file under path. It recurses into all folders, including dot-named
     * ones, but leaves out files whose own name starts with a dot. Folders themselves are not in
     * the result. An unreadable folder contributes nothing, and an OutOfMemoryError ends the
     * listing at the level where it occurred, keeping the files gathered there.
     */
    public static ArrayList<File> listFilesRecursive(String path) {
        ArrayList<File> files = new ArrayList<>();
        try {
            File[] listFiles = new File(path).listFiles();
            if (listFiles != null) {
                for (File file : new ArrayList<>(Arrays.asList(listFiles))) {
                    if (file.isDirectory()) {
                        files.addAll(listFilesRecursive(file.getAbsolutePath()));
                    } else if (!file.getName().startsWith(".")) {
                        files.add(file);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return files;
    }

    /**
     * Double-checked locking: the unlocked read keeps later calls cheap, and the second check
     * inside the lock stops two threads from each building an instance.
     */
    public static TrashScanner getInstance() {
        if (instance == null) {
            synchronized (TrashScanner.class) {
                if (instance == null) {
                    instance = new TrashScanner();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the note line written by {@link #copyFileWithNote} and returns
     * [source path, package name, app name].
     */
    public static String[] readLastLineParts(File file) throws IOException {
        // Index 0 holds the source path, 1 the package and 2 the app name. A file that is missing,
        // is a folder or cannot be read leaves readLine null, so the method returns an empty path
        // with both names null.
        String[] parts = new String[3];
        String readLine = null;
        if (file.exists() && !file.isDirectory() && file.canRead()) {
            RandomAccessFile randomAccessFile = null;
            try {
                randomAccessFile = new RandomAccessFile(file, "r");
                long length = randomAccessFile.length();
                if (length == 0) {
                    readLine = "";
                } else {
                    // Scans backwards for a newline byte (10), starting one byte before the end,
                    // so a newline as the very last byte is not taken as the start of the note.
                    // After a hit the file pointer sits just past the newline. For the bytes "ab",
                    // newline, "::p#1", the scan stops at offset 2 and the read starts at the
                    // first colon, giving path "p".
                    long position = length - 1;
                    while (position > 0) {
                        position--;
                        randomAccessFile.seek(position);
                        if (randomAccessFile.readByte() == 10) {
                            break;
                        }
                    }
                    // No newline was found before the end, so the whole file is read from the
                    // start as one line.
                    if (position == 0) {
                        randomAccessFile.seek(0L);
                    }
                    byte[] bytes = new byte[(int) (length - position)];
                    randomAccessFile.read(bytes);
                    readLine = new String(bytes);
                }
            } catch (FileNotFoundException e) {
                // A file that vanished after the checks reads as having no note. Other
                // IOExceptions propagate to the caller after the file is closed.
                readLine = null;
            } finally {
                if (randomAccessFile != null) {
                    try {
                        randomAccessFile.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
        // Only a line starting with "::" counts as a note. Anything else returns an empty path and
        // null names.
        if (!TextUtils.isEmpty(readLine) && readLine.startsWith("::")) {
            int lastIndexOf = readLine.lastIndexOf("#1");
            // The path lies between the leading "::" and the last "#1". A line that starts with
            // "::" but lacks "#1" makes substring throw StringIndexOutOfBoundsException to the
            // caller.
            parts[0] = readLine.substring(2, lastIndexOf);
            int lastIndexOf2 = readLine.lastIndexOf("#2");
            // Names are read only when "#2" follows "#1" and the text between them splits on "&&"
            // into exactly two parts. A name that itself contains "&&" therefore yields no names.
            if (lastIndexOf2 > lastIndexOf) {
                String[] split = readLine.substring(lastIndexOf + 2, lastIndexOf2).split("&&");
                if (split.length == 2) {
                    parts[1] = split[0];
                    parts[2] = split[1];
                }
            }
            // A note written without names, or with names that could not be read, gets a fixed
            // default package and app name.
            if (TextUtils.isEmpty(parts[1])) {
                parts[1] = "com.whatsapp";
                parts[2] = "WhatsApp";
            }
            return parts;
        }
        parts[0] = "";
        return parts;
    }

    public int getScanCount() {
        return this.scanCount;
    }

    /**
     * Measures memory only when nothing is cached or refresh is true. Used is total minus
     * available gigabytes, and the percentage is used divided by total, times 100. For a total of
     * 8 and 3 available, used is 5 and the result is 62.5. The total is a whole number of
     * gigabytes, so any fraction of it is dropped before dividing.
     */
    public float getUsagePercent(boolean refresh) {
        if (this.usagePercent < 0.0f || refresh) {
            long totalMemoryGb = DeviceUtils.getTotalMemoryGb();
            double total = totalMemoryGb;
            double used = total - DeviceUtils.getAvailMemGb(BaseApp.getInstance().getContext());
            try {
                double ratio = 0.0d;
                if (total != 0.0d) {
                    ratio = WidgetUtilsKt.divide(used, total, 10);
                }
                // A zero total gives 0 instead of dividing by zero, and a failing division also
                // leaves 0.
                this.usagePercent = totalMemoryGb == 0 ? 0.0f : (float) (ratio * 100.0d);
            } catch (Exception e) {
                e.printStackTrace();
                this.usagePercent = 0.0f;
            }
            // Only a refreshing call schedules the reset, so a value read with refresh false stays
            // cached until something else clears it.
            if (refresh) {
                scheduleRefresh();
            }
        }
        return this.usagePercent;
    }

    public String getUsageText(boolean refresh, boolean withDecimal) {
        if (withDecimal) {
            // The pattern always prints one decimal with a dot, whatever the device locale. For
            // example, 62.5 gives "62.5", and 0.5 gives ".5" because the integer digits are
            // optional.
            return new DecimalFormat("###.0", new DecimalFormatSymbols(Locale.ENGLISH)).format(getUsagePercent(refresh));
        }
        // Math.round on a float rounds halves up, so 62.5 gives "63".
        return String.valueOf(Math.round(getUsagePercent(refresh)));
    }

    /**
     * Synchronized on the scanner, so two callers cannot run this APK scan at the same time.
     * getApkTrash calls queryApks directly and does not take this lock.
     */
    public synchronized UselessApk getUselessApks(boolean isScanning) {
        return queryApks(BaseApp.getInstance().getContext(), isScanning);
    }

    public boolean isStopped() {
        return this.stopped;
    }

    /**
     * getUsagePercent(true) already schedules a reset. The second scheduleRefresh removes that one
     * and posts a new one, so exactly one stays queued.
     */
    public void refreshUsage() {
        getUsagePercent(true);
        scheduleRefresh();
    }

    /**
     * Walks every folder under path, except dot-named ones and their contents, only to report
     * progress. Each folder is posted as a TrashScanPathEvent and followed by a 100 ms pause, and
     * the folder and its children each add to scanCount. Nothing is collected or deleted. The walk
     * returns as soon as stopped is true, which includes any call made before start().
     */
    public void traverseDirectories(String path) {
        try {
            Stack stack = new Stack();
            File file = new File(path);
            if (file.exists()) {
                stack.add(file);
                while (stack.size() > 0) {
                    File file2 = (File) stack.pop();
                    if (this.stopped) {
                        return;
                    }
                    if (!WidgetUtilsKt.startsWithPrefix(file2.getName(), ".") && file2.isDirectory()) {
                        this.scanCount++;
                        try {
                            Thread.sleep(100L);
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                        String absolutePath = file2.getAbsolutePath();
                        EventBus.getInstance().post(new TrashScanPathEvent(absolutePath));
                        // listFiles returns null for an unreadable folder. The resulting
                        // NullPointerException is caught below and ends the whole walk.
                        for (File file3 : file2.listFiles()) {
                            this.scanCount++;
                            stack.add(file3);
                        }
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Builds the APK category: it runs the two-pass APK query, sorts the list newest first by
     * last-modified time and stores the summed size. An empty list leaves the size unset.
     */
    public ApkTrash getApkTrash(boolean isScanning) {
        ApkTrash apkTrash = new ApkTrash();
        List apkList = queryApks(BaseApp.getInstance().getContext(), isScanning).getApkList();
        apkTrash.setFileList(apkList);
        if (apkList != null && !apkList.isEmpty()) {
            // newest first
            Collections.sort(apkList, new Comparator<ApkInfo>() {
                @Override
                public int compare(ApkInfo first, ApkInfo second) {
                    return Long.compare(second.getLastModified(), first.getLastModified());
                }
            });
            long totalSize = 0L;
            for (ApkInfo apkInfo : (List<ApkInfo>) apkList) {
                totalSize += apkInfo.getSize();
            }
            apkTrash.setSize(totalSize);
        }
        return apkTrash;
    }

    /**
     * Looks only at the direct children of path. Folders and temp files are reported with their
     * size when their name passes the RegexUtils check and matches no installed app's package
     * name. An empty path returns an empty result, and a path that cannot be listed ends in the
     * catch with no files.
     */
    public UninstallResidual getUninstallResidual(String path, List<AppInfo> installedApps, boolean isScanning) {
        UninstallResidual residual = new UninstallResidual();
        if (AdDataUtil.isEmptyText(path)) {
            return residual;
        }
        ArrayList<TrashFile> trashFiles = new ArrayList<>();
        ArrayList<String> installedPackages = new ArrayList<>();
        // installedApps may be null or empty; then no name is excluded as installed.
        if (AdDataUtil.isNotEmptyList(installedApps)) {
            for (AppInfo app : installedApps) {
                installedPackages.add(app.getPackageName());
            }
        }
        try {
            File dir = new File(path);
            if (dir.exists()) {
                for (File child : dir.listFiles()) {
                    this.scanCount++;
                    // When a live scan is cancelled, the children checked so far are still
                    // returned.
                    if (isScanning && this.cancelled) {
                        break;
                    }
                    if (child != null && (child.isDirectory() || isTempFile(child.getName()))) {
                        String name = child.getName();
                        if (RegexUtils.isMatch("", name) && !installedPackages.contains(name)) {
                            String absolutePath = child.getAbsolutePath();
                            // getDirectorySize skips dot-named entries, so a hidden child reports
                            // 0 bytes even if it holds data.
                            long size = getDirectorySize(child);
                            TrashFile trashFile = new TrashFile();
                            trashFile.path = absolutePath;
                            trashFile.size = size;
                            trashFiles.add(trashFile);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        residual.setFileList(trashFiles);
        return residual;
    }

    public void setScanCount(int count) {
        this.scanCount = count;
    }

    public void addTotalCleanSize(long size) {
        // Adds size to the running total stored under total_clean_trash_size, starting from 0 when
        // nothing is stored yet.
        PreferenceHelper.getInstance().putLong("total_clean_trash_size", size + PreferenceHelper.getInstance().getLong("total_clean_trash_size", 0L));
    }

    public void setUsagePercent(float percent) {
        this.usagePercent = percent;
        scheduleRefresh();
    }

    /**
     * Clears both flags. Each new scan needs this first, because a cancel() left in place would
     * make later live scans end early.
     */
    public void start() {
        this.stopped = false;
        this.cancelled = false;
    }

    public void stop() {
        this.stopped = true;
    }

    public void cancel() {
        this.cancelled = true;
    }

    /**
     * Marks the packages of the last system cache pass as cleaned and stores today's date. On that
     * date getSystemCacheLegacy returns nothing and getStorageStatsCache skips those packages; on
     * a later date getStorageStatsCache drops the list.
     */
    public void commitCleanedPackages() {
        this.cleanedPackages.addAll(this.scannedPackages);
        PreferenceHelper.getInstance().putString("last_clean_system_cache_time", TimeUtils.getTodayDate());
    }

    /**
     * Builds an RxJava chain with RunningProcessSource as the emitter. Each item goes through
     * ProcessKillerFunction on the io scheduler, and results reach CleanRamRecordConsumer on the
     * main thread, with errors logged by ErrorLogConsumer. The Disposable is not kept, so the
     * chain cannot be cancelled from here.
     */
    public void startScan(Context context) {
        RunningProcessSource source = new RunningProcessSource(context);
        new ObservableCreate<>(source).map(new ProcessKillerFunction(this, context)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(CleanRamRecordConsumer.INSTANCE, ErrorLogConsumer.INSTANCE, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
    }

    /**
     * Deletes a folder's children, recursing into subfolders, and then the folder itself. The
     * result reports only whether that final delete worked, which fails if any child stayed
     * behind. A path whose listing is null, such as a plain file or an unreadable folder, returns
     * true without deleting anything, so the callers here pass it folders only.
     */
    public boolean deleteRecursively(File file) {
        if (file.exists()) {
            File[] listFiles = file.listFiles();
            if (listFiles == null) {
                return true;
            }
            for (int index = 0; index < listFiles.length; index++) {
                if (listFiles[index].isDirectory()) {
                    deleteRecursively(listFiles[index]);
                } else {
                    listFiles[index].delete();
                }
            }
        }
        return file.delete();
    }

    /**
     * A path that a cache scan recorded in pendingPaths has its recorded contents deleted instead
     * of itself, and the entry is removed, so a second call deletes the path directly. Returns the
     * bytes freed, as reported by deleteAndGetSize.
     */
    public long deletePath(String path) {
        ConcurrentHashMap<String, ArrayList<String>> pendingPaths = this.pendingPaths;
        if (pendingPaths != null && pendingPaths.containsKey(path)) {
            ArrayList<String> paths = this.pendingPaths.remove(path);
            long freed = 0L;
            if (paths != null && paths.size() != 0) {
                for (String pendingPath : paths) {
                    freed += deleteAndGetSize(pendingPath);
                }
            }
            return freed;
        }
        return deleteAndGetSize(path);
    }

    /**
     * Deletes files under the trash root whose last change is more than days old; for 7 days the
     * cutoff is 604,800,000 ms. listFilesRecursive returns files only and skips dot-named files,
     * so emptied folders and hidden files stay behind.
     */
    public void deleteFilesOlderThan(int days) {
        ArrayList<File> files = listFilesRecursive(PathConstants.Companion.getTrashRootDir());
        long currentTimeMillis = System.currentTimeMillis();
        for (File file : files) {
            if (currentTimeMillis - file.lastModified() > TimeUnit.DAYS.toMillis(days)) {
                file.length();
                if (file.isDirectory()) {
                    deleteRecursively(file);
                    continue;
                }
                file.delete();
            }
        }
    }

    /**
     * Builds the ad-cache category. For each cache type from AggregationCacheManager that the
     * config white list does not name, it measures every item path not in the ad white list. If
     * the type holds any bytes, it adds one AdTrash with the type's size, file count and files.
     * The Empty_folders type keeps only existing folders with no entries, and other types are
     * measured by scanDirectory. Cancelling a live scan returns the types gathered so far.
     */
    public synchronized AdTotalTrash getAdTrash(boolean isScanning) {
        AdTotalTrash adTotalTrash = new AdTotalTrash();
        try {
            Map adInfoMap = TrashWhiteListInfoDaoHelper.getInstance().getAdInfoMap();
            AggregationCacheManager manager = AggregationCacheManager.getInstance();
            List<String> types = manager.getAdCacheTypes();
            List<String> ignoredTypes = ConfigHelper.getInstance().getAdsWhiteList();
            if (AdDataUtil.isNotEmptyList(types)) {
                for (String type : types) {
                    if (isScanning && this.cancelled) {
                        return adTotalTrash;
                    }
                    if (AdDataUtil.isNotEmptyList(ignoredTypes) && ignoredTypes.contains(type)) {
                        continue;
                    }
                    List<AggregationGarbageModel> models = manager.getCacheTypeItems(type);
                    ArrayList<TrashFile> trashFiles = new ArrayList<>();
                    if (AdDataUtil.isNotEmptyList(models)) {
                        int fileCount = 0;
                        long totalSize = 0L;
                        for (AggregationGarbageModel model : models) {
                            this.scanCount++;
                            if (isScanning && this.cancelled) {
                                break;
                            }
                            String path = model.getPath();
                            // A white-list entry matches with or without a trailing separator.
                            // Both forms are tested and removed from the map, and either one skips
                            // the item.
                            if (adInfoMap != null && !adInfoMap.isEmpty()) {
                                boolean whitelisted;
                                if (adInfoMap.containsKey(path)) {
                                    adInfoMap.remove(path);
                                    whitelisted = true;
                                } else {
                                    whitelisted = false;
                                }
                                String separator = File.separator;
                                if (adInfoMap.containsKey(path + separator)) {
                                    adInfoMap.remove(path + separator);
                                    whitelisted = true;
                                }
                                if (whitelisted) {
                                    continue;
                                }
                            }
                            if ("Empty_folders".equals(type)) {
                                File file = new File(path);
                                // A folder that cannot be listed gives null from listFiles and is
                                // not reported as empty.
                                if (file.exists() && file.listFiles() != null && file.listFiles().length == 0) {
                                    TrashFile trashFile = new TrashFile();
                                    trashFile.path = path;
                                    totalSize += trashFile.size = new File(path).length();
                                    fileCount += countFiles(new File(path), false);
                                    trashFiles.add(trashFile);
                                }
                            } else {
                                ScanResult scanResult = scanDirectory(path);
                                if (scanResult.hasTempFile) {
                                    // Recording the scanned paths lets deletePath remove the
                                    // contents that were seen rather than the whole folder. A
                                    // folder whose size came out 0 is dropped from the list but
                                    // stays recorded.
                                    pendingPaths.put(path, scanResult.paths);
                                    if (scanResult.size == 0L) {
                                        continue;
                                    }
                                }
                                TrashFile trashFile = new TrashFile();
                                trashFile.path = path;
                                totalSize += trashFile.size = scanResult.size;
                                fileCount += countFiles(new File(path), false);
                                trashFiles.add(trashFile);
                            }
                        }
                        if (totalSize > 0L) {
                            EventBus.getInstance().post(new TrashSizeEvent(totalSize, isScanning));
                            // The display name and garbage type come from the first item of the
                            // type.
                            String cacheTypeName = models.get(0).getCacheTypeName();
                            AdTrash adTrash = new AdTrash(cacheTypeName);
                            adTrash.setAdsGarbageType(models.get(0).getPkgNameOrType());
                            adTrash.setCacheType(type);
                            adTrash.countTotalSize(totalSize);
                            adTrash.setTotalCount(fileCount);
                            adTrash.getFileList().addAll(trashFiles);
                            adTotalTrash.addAdTrash(adTrash);
                            try {
                                Thread.sleep(1L);
                            } catch (Throwable t) {
                                t.printStackTrace();
                            }
                        }
                    }
                }
                return adTotalTrash;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return adTotalTrash;
    }

    /**
     * Sums File.length over the list, so a folder contributes only its own length, not its
     * contents.
     */
    public long getFilesSize(List<File> files) {
        long totalSize = 0L;
        for (File file : files) {
            totalSize += fileSize(file);
        }
        return totalSize;
    }

    /**
     * Builds the app-cache category. First the system cache entry is measured, through
     * StorageStatsManager from API 26 and through the reflective query below that level. Then, for
     * each non-system app not on the config white list, candidate paths come from the
     * AggregationCacheManager rules and from the app's external folder. Each path that is not
     * white-listed is measured by scanDirectory, and apps with a positive total are added with
     * their files. Cancelling a live scan returns the apps gathered so far.
     */
    public AppCache getAppCache(androidx.collection.ArrayMap<String, List<AppInfo>> appMap, boolean isScanning) {
        AggregationCacheManager manager = AggregationCacheManager.getInstance();
        AppCache appCache = new AppCache();
        Map<String, TrashWhiteListInfo> cacheInfoMap = TrashWhiteListInfoDaoHelper.getInstance().getCacheInfoMap();
        Map<String, TrashWhiteListInfo> logCacheInfoMapByPkg = TrashWhiteListInfoDaoHelper.getInstance()
                .getLogCacheInfoMapByPkg();
        List<String> ignoredPackages = ConfigHelper.getInstance().getGarbageWhiteList();
        try {
            AppInfo systemCache;
            if (Build.VERSION.SDK_INT >= 26) {
                // Both map keys must hold a list. A missing key gives null here, and once usage
                // access is granted the system cache call throws on it, so the catch at the end
                // returns an empty result.
                systemCache = getStorageStatsCache(BaseApp.getInstance().getContext(), appMap.getOrDefault("install_app_key", null), isScanning);
            } else {
                systemCache = getSystemCacheLegacy(BaseApp.getInstance().getContext(), appMap.getOrDefault("no_system_app_key", null), isScanning);
            }
            if (systemCache != null) {
                appCache.addSysCache(systemCache);
            }
            List<AppInfo> apps = appMap.getOrDefault("no_system_app_key", null);
            if (AdDataUtil.isNotEmptyList(apps)) {
                for (AppInfo app : apps) {
                    if (isScanning && this.cancelled) {
                        return appCache;
                    }
                    if (AdDataUtil.isNotEmptyList(ignoredPackages) && ignoredPackages.contains(app.getPackageName())) {
                        continue;
                    }
                    List<AggregationGarbageModel> models = manager.getAppCaches(app.getPackageName());
                    ArrayList<String> cachePaths = new ArrayList<>();
                    // When the app is on the log white list, its non-cache folders are not
                    // searched for temp files.
                    boolean logWhitelisted = logCacheInfoMapByPkg.size() > 0 && logCacheInfoMapByPkg.containsKey(app.getPackageName());
                    if (AdDataUtil.isNotEmptyList(models)) {
                        for (AggregationGarbageModel model : models) {
                            this.scanCount++;
                            // Each cache rule path can expand to several concrete paths, and all
                            // of them are collected.
                            List<String> paths = SpecialMediaArranger.expandPathPatterns(model.getPath());
                            if (paths != null) {
                                cachePaths.addAll(paths);
                            }
                        }
                    }
                    File externalDir = new File(app.getExternalPath());
                    if (externalDir.exists()) {
                        File[] files = externalDir.listFiles();
                        if (files == null || files.length == 0) {
                            continue;
                        }
                        for (File child : files) {
                            this.scanCount++;
                            // A child whose lowercased name contains "cache", such as "Cache" or
                            // "img_cache", is taken whole. Other children are searched for temp
                            // files.
                            if (!child.getName().toLowerCase().contains("cache")) {
                                if (!logWhitelisted) {
                                    collectTempFiles(cachePaths, child);
                                }
                            } else if (!cachePaths.contains(child.getAbsolutePath())) {
                                cachePaths.add(child.getAbsolutePath());
                            }
                        }
                    }
                    if (AdDataUtil.isEmptyCollection(cachePaths)) {
                        continue;
                    }
                    app.setCachePath(app.getExternalPath() + "/");
                    app.setCachePathList(cachePaths);
                    ArrayList<TrashFile> trashFiles = new ArrayList<>();
                    ArrayList<String> skippedPaths = new ArrayList<>();
                    long totalSize = 0L;
                    for (String path : cachePaths) {
                        this.scanCount++;
                        if (isScanning && this.cancelled) {
                            break;
                        }
                        if (!cacheInfoMap.isEmpty()) {
                            // entries of the white list are exact paths or regular expressions
                            boolean whitelisted = false;
                            for (String pattern : cacheInfoMap.keySet()) {
                                // A white-list key matches a path either exactly or as a regular
                                // expression. A key that is not a valid regex throws
                                // PatternSyntaxException, which ends the whole app scan in the
                                // catch below. Breaking right after remove means the key-set
                                // iterator is not advanced after the map has changed.
                                if (pattern.equals(path) || path.matches(pattern)) {
                                    // remove uses the path, so an entry matched as a pattern stays
                                    // in the map for later paths.
                                    cacheInfoMap.remove(path);
                                    skippedPaths.add(path);
                                    whitelisted = true;
                                    break;
                                }
                            }
                            if (whitelisted) {
                                continue;
                            }
                        }
                        ScanResult scanResult = scanDirectory(path);
                        if (scanResult.hasTempFile) {
                            pendingPaths.put(path, scanResult.paths);
                            // A folder whose counted size is 0 stays recorded for deletion but is
                            // dropped from this app's list.
                            if (scanResult.size == 0L) {
                                cacheInfoMap.remove(path);
                                skippedPaths.add(path);
                                continue;
                            }
                        }
                        TrashFile trashFile = new TrashFile();
                        trashFile.path = path;
                        totalSize += trashFile.size = scanResult.size;
                        trashFiles.add(trashFile);
                    }
                    // Skipped paths come off the app's own path list, so white-listed and empty
                    // paths no longer appear in it.
                    for (String path : skippedPaths) {
                        app.getCachePathList().remove(path);
                    }
                    if (totalSize > 0L) {
                        EventBus.getInstance().post(new TrashSizeEvent(totalSize, isScanning));
                        app.setCacheSize(totalSize);
                        // Type 1 marks an app cache entry. The system cache entry built elsewhere
                        // in this class uses type 0.
                        app.setType(1);
                        appCache.add(app, trashFiles);
                        try {
                            Thread.sleep(1L);
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
            t.getMessage();
        }
        return appCache;
    }

    /**
     * Builds one System_Cache entry for the given apps. It returns null without usage access,
     * clears cleanedPackages when the stored clean date is not today, and removes the apps cleaned
     * today from the caller's list. From API 26 it sums each app's cache bytes over the device's
     * storage volumes; below 26 it hands each app to queryPackageCache. The list is capped at 15
     * apps with cache.
     */
    public AppInfo getStorageStatsCache(Context context, final List<AppInfo> list, boolean isScanning) {
        if (PermissionUtils.isUsageStatsPermissionMissing(context)) {
            return null;
        }
        // A missing stored date defaults to today, so cleanedPackages is dropped only when a clean
        // was recorded on another day.
        if (!TimeUtils.getTodayDate().equals(PreferenceHelper.getInstance().getString("last_clean_system_cache_time", TimeUtils.getTodayDate()))) {
            this.cleanedPackages.clear();
        }
        this.scannedPackages.clear();
        if (AdDataUtil.isNotEmptyList(this.cleanedPackages)) {
            ArrayList cleanedApps = new ArrayList();
            Iterator<AppInfo> it = list.iterator();
            while (it.hasNext()) {
                AppInfo next = it.next();
                if (this.cleanedPackages.contains(next.getPackageName())) {
                    cleanedApps.add(next);
                }
            }
            // This edits the list passed in, so the caller's app list loses those apps too.
            list.removeAll(cleanedApps);
        }
        AppInfo appInfo = new AppInfo();
        appInfo.setName(context.getResources().getString(R.string.System_Cache));
        final ArrayList sysCacheList = new ArrayList();
        for (AppInfo app : list) {
            try {
                if (Build.VERSION.SDK_INT < 26) {
                    queryPackageCache(context, appInfo, sysCacheList, app, isScanning);
                } else {
                    StorageStatsManager storageStatsManager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
                    StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
                    long cacheBytes = 0;
                    for (StorageVolume storageVolume : storageManager.getStorageVolumes()) {
                        String uuid = storageVolume.getUuid();
                        UUID storageUuid;
                        try {
                            // A null UUID stands for the primary internal volume, which is queried
                            // as StorageManager.UUID_DEFAULT.
                            storageUuid = uuid == null ? StorageManager.UUID_DEFAULT : UUID.fromString(uuid);
                        } catch (IllegalArgumentException e) {
                            // A portable card's id (e.g. "1A2B-3C4D") is no UUID; only private volumes keep app stats.
                            continue;
                        }
                        String packageName = app.getPackageName();
                        PackageManager packageManager = context.getPackageManager();
                        int uid = -1;
                        try {
                            // A failed lookup leaves uid at -1, and the stats query still runs
                            // with it. Anything the query throws is caught for this app below, and
                            // the app's remaining volumes are then skipped.
                            uid = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).uid;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        cacheBytes += storageStatsManager.queryStatsForUid(storageUuid, uid).getCacheBytes();
                    }
                    if (cacheBytes > 0) {
                        SystemCache systemCache = new SystemCache();
                        systemCache.setCacheSize(cacheBytes);
                        systemCache.setPackageName(app.getPackageName());
                        systemCache.setName(app.getName());
                        systemCache.setApplicationInfo(app.getApplicationInfo());
                        systemCache.setDrawable(app.getDrawable());
                        sysCacheList.add(systemCache);
                        appInfo.addCacheSize(cacheBytes);
                        EventBus.getInstance().post(new TrashSizeEvent(cacheBytes, isScanning));
                        try {
                            Thread.sleep(1L);
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                    // Every app measured on this path is recorded, whether or not it had cache.
                    this.scannedPackages.add(app.getPackageName());
                    // Stops after the fifteenth app with cache; apps with 0 bytes do not count.
                    // For example, with 20 apps where the fifteenth app with cache is the 18th in
                    // the list, the last 2 are not queried.
                    if (sysCacheList.size() != 15) {
                        continue;
                    }
                    sysCacheList.size();
                    break;
                }
            } catch (Throwable t) {
                t.getMessage();
                t.printStackTrace();
            }
        }
        appInfo.setSysCacheList(sysCacheList);
        appInfo.setType(0);
        sysCacheList.size();
        return appInfo;
    }

    /**
     * Measures the DCIM/.thumbnails folder under the storage root by summing the length of every
     * file in it, hidden ones included. When the folder is missing, the result has no file set and
     * scanCount is not raised.
     */
    public DCIMThumbnails getDcimThumbnails() {
        DCIMThumbnails thumbnails = new DCIMThumbnails();
        String path = BaseConstants.STORAGE_ROOT + "/DCIM/.thumbnails";
        if (new File(path).exists()) {
            scanCount++;
            TrashFile trashFile = new TrashFile();
            trashFile.path = path;
            File dir = new File(path);
            long totalSize = 0L;
            if (dir.exists()) {
                Stack stack = new Stack();
                stack.add(dir);
                while (stack.size() > 0) {
                    File current = (File) stack.pop();
                    if (current.isDirectory()) {
                        File[] files = current.listFiles();
                        if (files != null) {
                            for (File child : files) {
                                stack.push(child);
                            }
                        }
                        continue;
                    }
                    totalSize += fileSize(current);
                }
            }
            trashFile.size = totalSize;
            thumbnails.setFile(trashFile);
            trashFile.getPath();
            trashFile.getSize();
        }
        return thumbnails;
    }

    /**
     * Counts regular files under file recursively. When listFiles gives null, it returns 1 for a
     * plain file and 0 otherwise. With skipHidden, dot-named children and everything they contain
     * are left out: a folder holding a.txt, .nomedia and sub/b counts 2, or 3 without skipHidden.
     */
    public int countFiles(File file, boolean skipHidden) {
        int count = 0;
        if (file.exists()) {
            File[] files = file.listFiles();
            if (files == null) {
                return file.isFile() ? 1 : 0;
            }
            int total = 0;
            for (int index = 0; index < files.length; index++) {
                if (!skipHidden || !WidgetUtilsKt.startsWithPrefix(files[index].getName(), ".")) {
                    if (files[index].isDirectory()) {
                        String path = files[index].getPath();
                        total += countFiles(new File(path), skipHidden);
                    } else {
                        total++;
                    }
                }
            }
            count = total;
        }
        return count;
    }

    /**
     * Sums the lengths of the files under file with an explicit stack, skipping dot-named entries
     * and their contents. The root is checked too, so a folder named ".cache" measures 0. Any
     * failure returns the sum reached so far.
     */
    public long getDirectorySize(File file) {
        long totalSize = 0L;
        if (!file.exists()) {
            return 0L;
        }
        Stack stack = new Stack();
        stack.add(file);
        try {
            while (stack.size() > 0) {
                File current = (File) stack.pop();
                if (!WidgetUtilsKt.startsWithPrefix(current.getName(), ".")) {
                    if (current.isDirectory()) {
                        File[] files = current.listFiles();
                        if (files != null) {
                            for (File child : files) {
                                stack.push(child);
                            }
                        }
                        continue;
                    }
                    totalSize += fileSize(current);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return totalSize;
    }

    /**
     * Gives the same sum as getFilesSize: each folder adds only its own File.length.
     */
    public long getFileListSize(List<File> files) {
        long totalSize = 0L;
        for (File file : files) {
            totalSize += fileSize(file);
        }
        return totalSize;
    }

    /**
     * Any Throwable from length, such as a SecurityException, counts as 0 bytes, so one file
     * cannot end a scan.
     */
    public long fileSize(File file) {
        try {
            return file.length();
        } catch (Throwable t) {
            return 0L;
        }
    }

    /**
     * Returns the length of the path, or 0 when nothing is there. Unlike fileSize, it does not
     * catch failures.
     */
    public long pathSize(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return 0L;
        }
        return file.length();
    }

    /**
     * Walks the whole storage root for files over 10 MB, skipping dot-named entries and anything
     * under the trash root folder, and posts each size as it is found. The hits are then sorted in
     * reverse of LargeFileBean's natural order, and white-listed paths are dropped, with their
     * entries taken out of the map. A failure during the walk keeps the files found up to that
     * point.
     */
    public LargeFiles getLargeFiles(boolean isScanning) {
        LargeFiles largeFiles = new LargeFiles();
        String rootPath = BaseConstants.STORAGE_ROOT;
        ArrayList foundFiles = new ArrayList();
        try {
            Stack stack = new Stack();
            File rootDir = new File(rootPath);
            if (rootDir.exists()) {
                stack.push(rootDir);
                while (stack.size() > 0) {
                    File file = (File) stack.pop();
                    if (!WidgetUtilsKt.startsWithPrefix(file.getName(), ".")) {
                        String path = file.getPath();
                        PathConstants.Companion companion = PathConstants.Companion;
                        if (!WidgetUtilsKt.startsWithPrefix(path, companion.getTrashRootDir())) {
                            if (file.isDirectory()) {
                                File[] listFiles = file.listFiles();
                                if (listFiles != null) {
                                    for (File child : listFiles) {
                                        stack.push(child);
                                    }
                                }
                            } else {
                                String absolutePath = file.getAbsolutePath();
                                String lowerCase = absolutePath.toLowerCase();
                                if (!lowerCase.endsWith("")) {
                                    long length = file.length();
                                    // larger than 10 MB
                                    if (length > 10485760) {
                                        // The size is posted before white-list filtering, so
                                        // listeners also count files that the result later leaves
                                        // out.
                                        EventBus.getInstance().post(new TrashSizeEvent(length, isScanning));
                                        LargeFileBean largeFileBean = new LargeFileBean();
                                        largeFileBean.path = absolutePath;
                                        largeFileBean.size = length;
                                        foundFiles.add(largeFileBean);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        if (!foundFiles.isEmpty()) {
            // Collections.reverseOrder uses LargeFileBean's compareTo, so the bean must implement
            // Comparable, or the sort throws ClassCastException.
            Collections.sort(foundFiles, Collections.reverseOrder());
            Map<String, TrashWhiteListInfo> allFileTypeInfoMap = TrashWhiteListInfoDaoHelper.getInstance().getAllFileTypeInfoMap();
            Iterator it = foundFiles.iterator();
            while (it.hasNext()) {
                LargeFileBean largeFile = (LargeFileBean) it.next();
                if (allFileTypeInfoMap.size() <= 0 || !allFileTypeInfoMap.containsKey(largeFile.path)) {
                    if (!largeFile.path.toLowerCase().endsWith("")) {
                        largeFiles.addFile(largeFile);
                    }
                } else {
                    allFileTypeInfoMap.remove(largeFile.path);
                }
            }
        }
        return largeFiles;
    }

    /**
     * Scans system cache below API 26. Holding the lock, it asks getPackageSizeInfo, found by
     * reflection, about every app in list, then waits on the lock until all replies arrive or 10 s
     * pass. It returns null without usage access or when a clean was already recorded today.
     * Replies that arrive after the wait still add to the returned entry's list and size, because
     * the observers keep references to both.
     */
    public AppInfo getSystemCacheLegacy(Context context, final List<AppInfo> list, final boolean isScanning) {
        synchronized (this.lock) {
            this.callbackCount = 0;
            if (PermissionUtils.isUsageStatsPermissionMissing(context)) {
                return null;
            }
            if (TimeUtils.getTodayDate().equals(PreferenceHelper.getInstance().getString("last_clean_system_cache_time", ""))) {
                return null;
            }
            final AppInfo appInfo = new AppInfo();
            appInfo.setName(context.getResources().getString(R.string.System_Cache));
            final List sysCacheList = new ArrayList();
            for (final AppInfo app : list) {
                try {
                    PackageManager packageManager = context.getPackageManager();
                    try {
                        // The hidden method is looked up for every app. If it is missing or the
                        // call fails, the exception is swallowed and that app never replies, so
                        // the wait below runs its full 10 s.
                        PackageManager.class.getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class).invoke(packageManager, app.getPackageName(), new IPackageStatsObserver.Stub() {
                            @Override
                            public void onGetStatsCompleted(PackageStats packageStats, boolean succeeded) throws RemoteException {
                                // Counted for every reply, with or without cache, so the total can
                                // reach the package count.
                                TrashScanner.this.callbackCount++;
                                long cacheSize = packageStats.cacheSize;
                                if (cacheSize > 0) {
                                    SystemCache systemCache = new SystemCache();
                                    systemCache.setCacheSize(cacheSize);
                                    systemCache.setPackageName(app.getPackageName());
                                    systemCache.setName(app.getName());
                                    systemCache.setApplicationInfo(app.getApplicationInfo());
                                    systemCache.setDrawable(app.getDrawable());
                                    sysCacheList.add(systemCache);
                                    appInfo.addCacheSize(cacheSize);
                                    EventBus.getInstance().post(new TrashSizeEvent(cacheSize, isScanning));
                                    try {
                                        Thread.sleep(1L);
                                    } catch (Throwable t) {
                                        t.printStackTrace();
                                    }
                                    int count = TrashScanner.this.callbackCount;
                                    String packageName = app.getPackageName();
                                }
                                // wake the waiting scan once every package has reported
                                if (TrashScanner.this.callbackCount == list.size()) {
                                    synchronized (TrashScanner.this.lock) {
                                        TrashScanner.this.lock.notify();
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.getMessage();
                    } catch (AbstractMethodError e) {
                        e.getMessage();
                    }
                } catch (Throwable t) {
                    t.getMessage();
                    t.printStackTrace();
                }
            }
            try {
                // An empty list has nothing to wait for; a query that throws or never reports
                // ends the wait after 10 s with the sizes reported so far.
                if (this.callbackCount < list.size()) {
                    this.lock.wait(10000L);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            appInfo.setSysCacheList(sysCacheList);
            appInfo.setType(0);
            appInfo.getSysCacheList().size();
            return appInfo;
        }
    }

    /**
     * Asks getPackageSizeInfo, found by reflection, for one app's sizes and returns at once,
     * before the reply arrives on the observer. The callback adds the app only while sysCacheList
     * holds fewer than 15 entries and the cache is above 0, and only those apps reach
     * scannedPackages. Any failure to look up or call the method is swallowed.
     */
    public void queryPackageCache(Context context, final AppInfo appInfo, final List<SystemCache> sysCacheList, final AppInfo app, final boolean isScanning) {
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageManager.class.getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class).invoke(packageManager, app.getPackageName(), new IPackageStatsObserver.Stub() {
                @Override
                public void onGetStatsCompleted(PackageStats packageStats, boolean succeeded) throws RemoteException {
                    if (sysCacheList != null && sysCacheList.size() < 15) {
                        long cacheSize = packageStats.cacheSize;
                        if (cacheSize > 0) {
                            SystemCache systemCache = new SystemCache();
                            systemCache.setCacheSize(cacheSize);
                            systemCache.setPackageName(app.getPackageName());
                            systemCache.setName(app.getName());
                            systemCache.setApplicationInfo(app.getApplicationInfo());
                            systemCache.setDrawable(app.getDrawable());
                            sysCacheList.add(systemCache);
                            appInfo.addCacheSize(cacheSize);
                            String packageName = app.getPackageName();
                            CleanUnitUtil.formatSize(packageStats.cacheSize);
                            EventBus.getInstance().post(new TrashSizeEvent(cacheSize, isScanning));
                            try {
                                Thread.sleep(1L);
                            } catch (Throwable t) {
                                t.printStackTrace();
                            }
                            TrashScanner.this.scannedPackages.add(app.getPackageName());
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.getMessage();
        } catch (AbstractMethodError e) {
            e.getMessage();
        } catch (Throwable t) {
            t.getMessage();
        }
    }

    /**
     * Result of scanDirectory for one folder.
     */
    private class ScanResult {
        /**
         * True when at least one file took the flagged branch; callers then store paths in
         * pendingPaths under the folder.
         */
        public boolean hasTempFile;
        /**
         * Leaf folders and counted files, which deletePath removes in place of the folder.
         */
        public ArrayList<String> paths;
        /**
         * Bytes of the counted files only.
         */
        public long size;

        private ScanResult() {
            this.hasTempFile = false;
            this.paths = new ArrayList<>();
            this.size = 0L;
        }
    }

    /**
     * Builds an ApkInfo for an archive found on disk. It returns null when the package manager
     * cannot read the archive or its application info. Other failures still return an entry with
     * file name, path, size and modification time, lacking only the package details. Unlike
     * createApkInfo, it sets no version codes.
     */
    public static ApkInfo buildApkInfo(PackageManager manager, File file) {
        ApkInfo apkInfo = new ApkInfo();
        String absolutePath = null;
        boolean installed = false;
        try {
            absolutePath = file.getAbsolutePath();
            // Flag 128 is PackageManager.GET_META_DATA, the same flag the system cache scan passes
            // by name.
            PackageInfo packageArchiveInfo = manager.getPackageArchiveInfo(absolutePath, 128);
            if (packageArchiveInfo == null || packageArchiveInfo.applicationInfo == null) {
                return null;
            }
            installed = AppInstallReceiver.isInstalled(packageArchiveInfo.packageName);
            ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
            // loadLabel and loadIcon read resources through these fields, so they must point at
            // the archive before either call for an app that is not installed.
            applicationInfo.sourceDir = absolutePath;
            applicationInfo.publicSourceDir = absolutePath;
            String label = applicationInfo.loadLabel(manager).toString();
            apkInfo.setPkgName(packageArchiveInfo.packageName);
            apkInfo.setAppName(label);
            apkInfo.setAppVersionName(packageArchiveInfo.versionName);
            try {
                apkInfo.setIcon(applicationInfo.loadIcon(manager));
            } catch (Throwable t) {
                t.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        apkInfo.setInstalled(installed);
        apkInfo.setFileName(file.getName());
        apkInfo.setPath(absolutePath);
        apkInfo.setSize(file.length());
        apkInfo.setLastModified(file.lastModified());
        return apkInfo;
    }

    /**
     * Builds an ApkInfo from a MediaStore row, taking the name and size from the row rather than
     * from the file. It returns null when the archive cannot be parsed; a later failure returns
     * the entry filled so far. The PackageManager is fetched once and kept in the static field.
     */
    public static ApkInfo createApkInfo(String path, String fileName, long size) {
        PackageInfo packageArchiveInfo;
        ApkInfo apkInfo = new ApkInfo();
        try {
            if (packageManager == null) {
                packageManager = BaseApp.getInstance().getContext().getPackageManager();
            }
            packageArchiveInfo = packageManager.getPackageArchiveInfo(path, 128);
        } catch (Throwable t) {
            t.printStackTrace();
            packageArchiveInfo = null;
        }
        try {
            if (packageArchiveInfo != null && packageArchiveInfo.applicationInfo != null) {
                boolean installed = AppInstallReceiver.isInstalled(packageArchiveInfo.packageName);
                // A failure reading the label or icon is printed, and the entry is still completed
                // with the row data below.
                try {
                    ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
                    applicationInfo.sourceDir = path;
                    applicationInfo.publicSourceDir = path;
                    String label = applicationInfo.loadLabel(packageManager).toString();
                    apkInfo.setPkgName(packageArchiveInfo.packageName);
                    apkInfo.setAppName(label);
                    apkInfo.setAppVersionName(packageArchiveInfo.versionName);
                    try {
                        apkInfo.setIcon(applicationInfo.loadIcon(packageManager));
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                apkInfo.setInstalled(installed);
                apkInfo.setFileName(fileName);
                apkInfo.setPath(path);
                apkInfo.setSize(size);
                // getLongVersionCode exists from API 28. Earlier levels widen the int versionCode,
                // so both paths give a long.
                apkInfo.setLongVersionCode(Build.VERSION.SDK_INT >= 28 ? packageArchiveInfo.getLongVersionCode() : packageArchiveInfo.versionCode);
                // The installed app's version code is stored beside the archive's, so the two can
                // be compared.
                apkInfo.setInstalledLongVersionCode(AppInstallReceiver.getAppVersionCode(packageArchiveInfo.packageName));
                return apkInfo;
            }
            return null;
        } catch (Throwable t) {
            t.printStackTrace();
            return apkInfo;
        }
    }
}
