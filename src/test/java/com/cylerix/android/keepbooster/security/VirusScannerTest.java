/*
 * Exercises VirusScanner directly on files under a plain Application. newScanner initializes an
 * engine that tearDown releases; write, zip and dex build input files; and signatureDb replaces
 * the signature database with the rows a test needs, before the engine is initialized. The tests
 * cover the shipped signatures on the EICAR test string, entry-by-entry and nested APK scanning,
 * dex lookup by CRC and checksum, byte-pattern search switched by setDisabled, and zero results
 * for missing or broken input. PatternMatcher and Md5Util are then tested on their own, and the
 * static helpers are shared with the other security tests.
 */
package com.cylerix.android.keepbooster.security;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import antivirus.VirusScanner;
import app.scan.search.PatternMatcher;
import app.util.Md5Util;

/** The signature engine's rules: how files are routed, matched and described, and its error paths. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VirusScannerTest {

    static final String EICAR = "X5O!P%@AP[4\\PZX54(P^)7CC)7}$EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*";
    /**
     * The fid value written into the stringInfo row of bytePatternsAreSearchedOnlyWhenEnabled.
     */
    static final int DEX_FID = 175662436;

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by newScanner so tearDown can release whichever engine the test made; it stays null in
     * tests that make none.
     */
    private VirusScanner scanner;

    @After
    public void tearDown() {
        if (scanner != null) {
            scanner.release();
        }
    }

    private VirusScanner newScanner() {
        scanner = new VirusScanner();
        // initialize must return true, or the test stops here before any scan.
        assertEquals(true, scanner.initialize(context, context.getCacheDir()));
        return scanner;
    }

    static File write(File file, byte[] data) throws IOException {
        // Parents are created first, since callers write into Download or apps subfolders that may
        // not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    static byte[] zip(boolean withManifest, String name, byte[] content) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            // The four-byte manifest entry is what marks the archive as an APK in these tests;
            // archiveWithoutManifestIsNoApk gets 0 from scanApk without it.
            if (withManifest) {
                zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                zip.write(new byte[] {3, 0, 8, 0});
                zip.closeEntry();
            }
            zip.putNextEntry(new ZipEntry(name));
            zip.write(content);
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /** A dex-like file: "dex\n035\0", a checksum at bytes 8..11, then the body. */
    static byte[] dex(int checksum, String body) {
        byte[] text = body.getBytes(StandardCharsets.US_ASCII);
        byte[] data = new byte[12 + text.length];
        System.arraycopy("dex\n035\0".getBytes(StandardCharsets.US_ASCII), 0, data, 0, 8);
        // Little-endian: for 0x1234abcd, bytes 8 to 11 become cd, ab, 34, 12. With the body "some
        // code", the whole array is 12 + 9 = 21 bytes.
        data[8] = (byte) checksum;
        data[9] = (byte) (checksum >> 8);
        data[10] = (byte) (checksum >> 16);
        data[11] = (byte) (checksum >> 24);
        System.arraycopy(text, 0, data, 12, text.length);
        return data;
    }

    /** Puts a signature database of the test's own in place; copyFromAssets leaves an existing one. */
    private void signatureDb(String... sql) {
        File db = context.getDatabasePath("avdata_2");
        db.getParentFile().mkdirs();
        // Deleting first means the engine sees only the tables and rows built below.
        db.delete();
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(db, null);
        database.execSQL("CREATE TABLE stringInfo (_id INTEGER PRIMARY KEY, signature TEXT, fid INTEGER, vid INTEGER)");
        database.execSQL("CREATE TABLE signatureInfo (_id INTEGER PRIMARY KEY, signature1 INTEGER, signature2 INTEGER, vid INTEGER)");
        database.execSQL("CREATE TABLE virusName (_id INTEGER PRIMARY KEY, name TEXT)");
        for (String s : sql) {
            database.execSQL(s);
        }
        database.close();
    }

    @Test
    public void eicarFileOnStorageIsFoundWithTheShippedSignatures() throws IOException {
        VirusScanner engine = newScanner();
        File file = write(new File(context.getExternalFilesDir(null), "Download/eicar.com"),
                EICAR.getBytes(StandardCharsets.US_ASCII));
        int result = engine.scan(file);
        assertEquals(1, result);
        assertEquals("EICAR-Test-File", engine.describeResult(result));
        // one byte changed: the CRC of the 68 bytes no longer matches
        File other = write(new File(context.getCacheDir(), "x.com"),
                EICAR.replace('E', 'F').getBytes(StandardCharsets.US_ASCII));
        assertEquals(0, engine.scan(other));
    }

    @Test
    public void apkIsScannedEntryByEntryAndNestedArchivesToo() throws IOException {
        VirusScanner engine = newScanner();
        byte[] eicar = EICAR.getBytes(StandardCharsets.US_ASCII);
        File apk = write(new File(context.getCacheDir(), "a.apk"), zip(true, "assets/test.bin", eicar));
        assertEquals(1, engine.scanApk(apk));
        // scan on an .apk file reaches the same entry scanning and gives the same result.
        assertEquals(1, engine.scan(apk));
        File nested = write(new File(context.getCacheDir(), "b.apk"),
                zip(true, "assets/inner.zip", zip(false, "x.bin", eicar)));
        // Here the EICAR bytes sit two archive levels deep, in an inner zip with no manifest
        // inside the APK's assets.
        assertEquals(1, engine.scanApk(nested));
        File clean = write(new File(context.getCacheDir(), "c.apk"), zip(true, "assets/a.txt", "hello".getBytes()));
        assertEquals(0, engine.scanApk(clean));
    }

    @Test
    public void archiveWithoutManifestIsNoApk() throws IOException {
        VirusScanner engine = newScanner();
        File zip = write(new File(context.getCacheDir(), "d.zip"),
                zip(false, "test.bin", EICAR.getBytes(StandardCharsets.US_ASCII)));
        assertEquals(0, engine.scanApk(zip));
    }

    @Test
    public void dexIsLookedUpByCrcAndChecksum() throws IOException {
        byte[] data = dex(0x1234abcd, "some code");
        CRC32 crc = new CRC32();
        crc.update(data);
        // The CRC is cast to int so signature1 holds its signed 32-bit form; a CRC above
        // 0x7fffffff is written as a negative number.
        signatureDb("INSERT INTO signatureInfo (signature1, signature2, vid) VALUES ("
                        + (int) crc.getValue() + ", " + 0x1234abcd + ", 7)",
                "INSERT INTO virusName (_id, name) VALUES (7, 'Test.Dex.A')");
        VirusScanner engine = newScanner();
        // With pattern search off, result 7 can come only from the signatureInfo row.
        engine.setDisabled(true);
        File file = write(new File(context.getCacheDir(), "classes.dex"), data);
        int result = engine.scan(file);
        assertEquals(7, result);
        assertEquals("Test.Dex.A", engine.describeResult(result));
        // the same dex inside an APK is found through the CRC the archive stores
        File apk = write(new File(context.getCacheDir(), "e.apk"), zip(true, "classes.dex", data));
        assertEquals(7, engine.scanApk(apk));
        // another checksum: no row matches
        assertEquals(0, engine.scan(write(new File(context.getCacheDir(), "o.dex"), dex(5, "some code"))));
    }

    @Test
    public void bytePatternsAreSearchedOnlyWhenEnabled() throws IOException {
        // BigInteger with sign 1 reads the ASCII bytes as an unsigned number, so %x gives their
        // hex text, two digits per byte because the first byte is above 0x0f.
        String hex = String.format("%x", new java.math.BigInteger(1, "EVILCODE".getBytes(StandardCharsets.US_ASCII)));
        signatureDb("INSERT INTO stringInfo (signature, fid, vid) VALUES ('" + hex + "', " + DEX_FID + ", 9)",
                "INSERT INTO virusName (_id, name) VALUES (9, 'Test.Pattern')");
        File file = write(new File(context.getCacheDir(), "p.dex"), dex(42, "....EVILCODE...."));
        VirusScanner engine = newScanner();
        // The same file gives 0 while disabled and 9 once enabled, so only the switch decides the
        // result.
        engine.setDisabled(true);
        assertEquals(0, engine.scan(file));
        engine.setDisabled(false);
        assertEquals(9, engine.scan(file));
        assertEquals("Test.Pattern", engine.describeResult(9));
        // A body without the pattern gives 0 even with the search on.
        assertEquals(0, engine.scan(write(new File(context.getCacheDir(), "q.dex"), dex(42, "harmless"))));
    }

    @Test
    public void unreadableInputYieldsNoResult() throws IOException {
        VirusScanner engine = newScanner();
        assertEquals(0, engine.scanApk(null));
        assertEquals(0, engine.scanApk(new File(context.getCacheDir(), "missing.apk")));
        assertEquals(0, engine.scan(new File(context.getCacheDir(), "missing.bin")));
        // Starts like a zip local header but ends after six bytes.
        File broken = write(new File(context.getCacheDir(), "broken.apk"), new byte[] {'P', 'K', 3, 4, 0, 0});
        assertEquals(0, engine.scan(broken));
        // An id with no virusName row is described as an empty string.
        assertEquals("", engine.describeResult(12345));
    }

    @Test
    public void patternMatcherFindsTheFirstOccurrence() {
        byte[] text = "abcabdabcabcabd".getBytes(StandardCharsets.US_ASCII);
        // In "abcabdabcabcabd", "abdab" first starts at index 3 and "cabd" at 2, although "cabd"
        // also occurs at 11; "abe" never occurs.
        assertEquals(3, new PatternMatcher("abdab".getBytes(StandardCharsets.US_ASCII)).search(text));
        assertEquals(2, new PatternMatcher("cabd".getBytes(StandardCharsets.US_ASCII)).search(text));
        assertEquals(-1, new PatternMatcher("abe".getBytes(StandardCharsets.US_ASCII)).search(text));
        // Bytes above 0x7f and zero bytes are matched like any other byte.
        assertEquals(0, new PatternMatcher(new byte[] {(byte) 0xff, 0x00}).search(new byte[] {(byte) 0xff, 0x00, 1}));
    }

    @Test
    public void md5IsUpperCaseHexAndEmptyForNoInput() {
        assertEquals("900150983CD24FB0D6963F7D28E17F72", Md5Util.md5("abc"));
        assertEquals("", Md5Util.md5(""));
        // null gives the same empty string as empty input.
        assertEquals("", Md5Util.md5(null));
    }
}
