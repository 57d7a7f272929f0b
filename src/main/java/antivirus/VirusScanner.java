/*
 * Detects known malware in a file by reading its first four bytes as a little-endian int and
 * sending it to one of four checks. Zip archives are opened and each non-directory entry is routed
 * the same way, with nested archives copied to a temp file and scanned recursively. Two formats
 * are matched first by a database lookup on a CRC and a header-derived value, then by a
 * byte-pattern search, and the fourth by the CRC of its first 68 bytes. initialize must run before
 * any scan because it creates the engine and temp directory that scans depend on, and release
 * clears the cached signature lists and closes and deletes the database. Scans return 0 when no
 * check matches or a read fails, and describeResult maps a result to a name through the engine.
 */
package antivirus;

import android.content.Context;

import app.scan.model.SignatureEntry;
import app.scan.search.PatternMatcher;
import app.scan.search.ScanEngine;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class VirusScanner {
    private ScanEngine engine;
    /**
     * When true, ensureSignaturesLoaded loads nothing and matchSignatures skips the pattern
     * search, but the database lookup still runs.
     */
    private boolean disabled = false;
    /**
     * Set by initialize; nested archives are copied here before they are scanned.
     */
    private File tempDir;
    /**
     * Filled on first use by ensureSignaturesLoaded and kept until release; null means not yet
     * loaded.
     */
    private List<SignatureEntry> primarySignatures;
    private List<SignatureEntry> secondarySignatures;

    /**
     * Asks the engine first with the CRC and the caller's header-derived value, and any answer
     * other than -1 is returned without reading the stream. Otherwise it reads 4096-byte blocks
     * and returns the id of the first signature, in list order, whose bytes are found in a block.
     */
    private int matchSignatures(InputStream stream, List<SignatureEntry> signatures, int crc, int length) throws IOException {
        int fromDb = engine.findVid(crc, length);
        if (fromDb != -1) {
            return fromDb;
        }
        if (disabled || signatures == null || signatures.size() <= 0) {
            return 0;
        }
        byte[] buf = new byte[4096];
        // only the first 27 blocks of the stream are searched
        for (int i = 0; stream.read(buf, 0, buf.length) != -1 && i < 27; i++) {
            for (SignatureEntry signature : signatures) {
                // A new matcher is built for each signature and each block, and any result other
                // than -1 counts as a hit.
                if (new PatternMatcher(signature.getBytes()).search(buf) != -1) {
                    return signature.getVid();
                }
            }
        }
        return 0;
    }

    private static void closeQuietly(Closeable object) {
        if (object != null) {
            try {
                object.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Children are deleted before their directory, since a directory must be empty to be deleted;
     * errors are printed and swallowed, so a failed delete leaves the file in place.
     */
    private void deleteRecursively(File file) {
        try {
            if (file.isDirectory()) {
                for (File child : file.listFiles()) {
                    deleteRecursively(child);
                }
            }
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the stream to end of input into tempDir without closing it, leaving that to the
     * caller. Dots in the name become underscores and the current milliseconds are appended, so
     * classes.dex becomes classes_dex_ followed by the time. The File is returned even if copying
     * failed.
     */
    private File writeTempFile(InputStream input, String name) {
        File temp = null;
        BufferedOutputStream output = null;
        try {
            temp = new File(this.tempDir, name.replace(".", "_") + "_" + System.currentTimeMillis());
            temp.getParentFile().mkdirs();
            byte[] buf = new byte[4096];
            output = new BufferedOutputStream(new FileOutputStream(temp), buf.length);
            while (true) {
                int count = input.read(buf, 0, buf.length);
                if (count == -1) {
                    break;
                }
                output.write(buf, 0, count);
            }
            output.flush();
        } catch (Throwable th) {
            th.printStackTrace();
        } finally {
            closeQuietly(output);
        }
        return temp;
    }

    /**
     * Reads the whole file to build its CRC-32 and returns null if opening or reading throws,
     * which makes scan skip that check.
     */
    private static CRC32 computeCrc(File file) {
        BufferedInputStream input = null;
        CRC32 crc32;
        try {
            input = new BufferedInputStream(new FileInputStream(file));
            byte[] buf = new byte[4096];
            crc32 = new CRC32();
            while (true) {
                int count = input.read(buf, 0, buf.length);
                if (count == -1) {
                    break;
                }
                crc32.update(buf, 0, count);
            }
        } catch (Exception e) {
            e.printStackTrace();
            crc32 = null;
        } finally {
            closeQuietly(input);
        }
        return crc32;
    }

    /**
     * Masks each byte with 255 so sign extension of negative bytes cannot set high bits; bytes 01
     * 02 03 04 give 0x04030201.
     */
    private static int readLeInt(byte[] buf, int off) {
        return (((((buf[off + 3] & 255) << 24) | ((buf[off + 2] & 255) << 16)) | ((buf[off + 1] & 255) << 8)) | (buf[off] & 255));
    }

    /**
     * Each list is loaded once, keyed by the same header value that makes scan choose it.
     */
    private void ensureSignaturesLoaded() {
        if (!disabled) {
            if (this.primarySignatures == null) {
                this.primarySignatures = engine.getSignaturesByFid(175662436);
            }
            if (this.secondarySignatures == null) {
                this.secondarySignatures = engine.getSignaturesByFid(1179403647);
            }
        }
    }

    // Header values: 67324752 zip ("PK\3\4"), 175662436 dex ("dex\n"), 1179403647 ELF ("\177ELF"), 558839128 "X5O!"
    private int scanZip(File file) {
        // Entries are checked in archive order and the loop stops at the first positive result,
        // which is then returned.
        int result = 0;
        ZipFile zipFile = null;
        BufferedInputStream bis = null;
        try {
            byte[] headerBuf = new byte[4];
            zipFile = new ZipFile(file);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (!entry.isDirectory()) {
                    bis = new BufferedInputStream(zipFile.getInputStream(entry));
                    // mark and reset let the four header bytes be peeked so the check chosen next
                    // reads the entry from its start.
                    bis.mark(4);
                    bis.read(headerBuf, 0, headerBuf.length);
                    bis.reset();
                    int header = readLeInt(headerBuf, 0);
                    if (header == 67324752) {
                        try {
                            // A nested archive goes to disk because ZipFile opens files, not
                            // streams; only the entry's base name is used, and the copy is deleted
                            // after its recursive scan, which does not require a manifest.
                            File embedded = writeTempFile(bis, new File(entry.getName()).getName());
                            // bis is closed and nulled here so the later closeQuietly calls do
                            // nothing.
                            closeQuietly(bis);
                            bis = null;
                            result = scanZip(embedded);
                            deleteRecursively(embedded);
                            if (result > 0) {
                                break;
                            }
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    } else if (header == 175662436) {
                        // The archive's stored CRC-32 is narrowed to int, the same form scan
                        // derives from a whole file.
                        result = scanWithPrimary(bis, (int) entry.getCrc());
                        if (result > 0) {
                            break;
                        }
                    } else if (header == 1179403647) {
                        result = scanWithSecondary(bis, (int) entry.getCrc());
                        if (result > 0) {
                            break;
                        }
                    } else if (header == 558839128) {
                        result = matchCrcSignature(bis);
                        if (result > 0) {
                            break;
                        }
                    }
                    // The check methods already close bis; this covers entries whose header
                    // matched none of them.
                    closeQuietly(bis);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(bis);
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        return result;
    }

    // Compares the CRC of the first 68 bytes against a single known value
    private int matchCrcSignature(BufferedInputStream input) {
        int result = 0;
        try {
            byte[] small = new byte[68];
            // For input shorter than 68 bytes the unread tail of small stays zero and is still
            // hashed.
            input.read(small, 0, small.length);
            CRC32 crc = new CRC32();
            crc.update(small);
            if (crc.getValue() == 1750191932) {
                result = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Closes the stream it was given, so callers must not read it afterwards.
        closeQuietly(input);
        return result;
    }

    /**
     * Peeks the first 12 bytes, rewinds, and scans from the start of the stream; the stream is
     * closed on return and any exception yields 0.
     */
    private int scanWithPrimary(BufferedInputStream input, int crc) {
        ensureSignaturesLoaded();
        int result = 0;
        try {
            byte[] header = new byte[12];
            input.mark(header.length);
            input.read(header, 0, header.length);
            input.reset();
            // bytes 8..11 of a dex header hold its checksum
            result = matchSignatures(input, this.primarySignatures, crc, readLeInt(header, 8));
        } catch (Exception e) {
            e.printStackTrace();
        }
        closeQuietly(input);
        return result;
    }

    /**
     * Uses the CRC-32 of the first 52 bytes, cast to int, as the second lookup key; the bytes are
     * peeked with mark and reset so the pattern search still starts at offset 0.
     */
    private int scanWithSecondary(BufferedInputStream input, int crc) {
        ensureSignaturesLoaded();
        int result = 0;
        try {
            byte[] header = new byte[52];
            CRC32 checksum = new CRC32();
            input.mark(header.length);
            input.read(header, 0, header.length);
            input.reset();
            checksum.update(header);
            result = matchSignatures(input, this.secondarySignatures, crc, (int) checksum.getValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        closeQuietly(input);
        return result;
    }

    public void setDisabled(boolean flag) {
        this.disabled = flag;
    }

    public String describeResult(int result) {
        return this.engine.getVirusName(result);
    }

    /**
     * Copies the database from assets, opens it and creates storageDir/virusScan/temp; any
     * exception yields false.
     */
    public boolean initialize(Context context, File storageDir) {
        try {
            this.engine = new ScanEngine(context);
            this.engine.copyFromAssets();
            this.engine.openDatabase();
            this.tempDir = new File(storageDir, "virusScan/temp");
            this.tempDir.mkdirs();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The lists are emptied in place and stay non-null, so later scans see empty lists and skip
     * the pattern search.
     */
    public void release() {
        if (this.primarySignatures != null) {
            this.primarySignatures.clear();
        }
        if (this.secondarySignatures != null) {
            this.secondarySignatures.clear();
        }
        this.engine.close();
        this.engine.deleteDatabase();
    }

    /**
     * Scans only archives with an AndroidManifest.xml entry at the root; a missing file, an
     * unreadable zip or no manifest returns 0. The try-with-resources closes this ZipFile before
     * scanZip opens its own.
     */
    public int scanApk(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        boolean looksLikeApk = false;
        try (ZipFile zip = new ZipFile(file)) {
            looksLikeApk = zip.getEntry("AndroidManifest.xml") != null;
        } catch (Exception e) {
            // not a readable zip archive
        }
        return looksLikeApk ? scanZip(file) : 0;
    }

    /**
     * Headers other than the four known values return 0. Two checks also need the CRC-32 of the
     * whole file, read in a separate pass by computeCrc before the stream is scanned.
     */
    public int scan(File file) {
        int result = 0;
        BufferedInputStream input = null;
        try {
            byte[] headerBuf = new byte[4];
            input = new BufferedInputStream(new FileInputStream(file));
            input.mark(4);
            input.read(headerBuf, 0, headerBuf.length);
            input.reset();
            int header = readLeInt(headerBuf, 0);
            if (header == 67324752) {
                // The stream is closed first because scanApk reopens the file as a ZipFile.
                closeQuietly(input);
                input = null;
                result = scanApk(file);
            } else if (header == 175662436) {
                // If computeCrc fails the check is skipped and 0 is returned.
                CRC32 crc = computeCrc(file);
                if (crc != null) {
                    result = scanWithPrimary(input, (int) crc.getValue());
                }
            } else if (header == 1179403647) {
                CRC32 crc = computeCrc(file);
                if (crc != null) {
                    result = scanWithSecondary(input, (int) crc.getValue());
                }
            } else if (header == 558839128) {
                result = matchCrcSignature(input);
            }
            closeQuietly(input);
        } catch (Exception e) {
            e.printStackTrace();
            closeQuietly(input);
        } finally {
            closeQuietly(input);
        }
        return result;
    }
}
