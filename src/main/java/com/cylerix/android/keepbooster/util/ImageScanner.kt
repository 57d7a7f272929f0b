/*
 * Scans external storage for images that are candidates for cleanup: large photos, small images,
 * thumbnails, screenshots, exact duplicates and burst shots. Each public function starts a private
 * recursive walker or TrashScanner.listFilesRecursive on a fixed root. On a caught error, each
 * returns whatever it has gathered, or an empty collection. Duplicate and similar results map a
 * hash key to a list of paths. The public wrappers remove single-member groups, so only groups of
 * two or more paths are returned. Image type is decided only by a case-sensitive name suffix of
 * jpeg, jpg or png.
 */
@file:JvmName("ImageScanner")

package com.cylerix.android.keepbooster.util

import android.graphics.BitmapFactory
import android.text.TextUtils
import androidx.constraintlayout.motion.widget.startsWithPrefix
import com.cylerix.android.keepbooster.constants.PathConstants
import com.pelrivik.android.base.common.BaseConstants
import com.pelrivik.android.base.utils.Md5Utils
import com.pelrivik.android.base.utils.TimeUtils
import java.io.File
import java.util.Locale

// 扫描SD卡图片方案

fun collectSdCardImages(): ArrayList<File> {
    // Starts the large-image walk at the storage root, so the whole card is traversed except
    // skipped dot-named entries.
    return collectLargeImages(BaseConstants.STORAGE_ROOT)
}

fun getThumbnailFiles(): ArrayList<File> {
    // Returns every file under the thumbnail folder with no filtering by type or size.
    return TrashScanner.listFilesRecursive("${BaseConstants.STORAGE_ROOT}/DCIM/.thumbnails")
}

/**
 * 查找出所有冗余图片列表
 */
fun getCacheImages():ArrayList<File> {
    try {
        return collectSmallImages(PathConstants.dcimDir)
    } catch (t: Throwable) {
        t.printStackTrace()
    }
    return ArrayList()
}

/**
 * 遍历目录，找到所有像素数小于100000的图片
 */
private fun collectSmallImages(path: String): ArrayList<File> {
    val files = ArrayList<File>()
    try {
        val rootFile = File(path)
        if (rootFile.exists()) {
            // listFiles gives null for unreadable or non-directory paths, and the safe call then
            // adds nothing.
            val sourceFiles = rootFile.listFiles()
            sourceFiles?.forEach {
                if (it.isDirectory) {
                    files.addAll(collectSmallImages(it.absolutePath))
                } else {
                    if (it.name.endsWith("jpeg") || it.name.endsWith("jpg") || it.name.endsWith("png")) {
                        // With inJustDecodeBounds set, decodeFile only fills outWidth and
                        // outHeight and allocates no bitmap.
                        val options = BitmapFactory.Options()
                        options.inJustDecodeBounds = true
                        try {
                            BitmapFactory.decodeFile(it.absolutePath, options)
                        } catch (t: Throwable) {
                            t.printStackTrace()
                        }
                        options.inJustDecodeBounds = false
                        // The product is taken in Long so it cannot overflow Int. For example,
                        // 300x300 = 90000 is kept, while 400x300 = 120000 is not.
                        if (options.outHeight.toLong() * options.outWidth < 100000) {
                            files.add(it)
                        }
                    }
                }
            }
        }
    } catch (t: Throwable) {
        t.printStackTrace()
    }
    return files
}

/**
 * 遍历sd卡，找到所有大文件
 */
private fun collectLargeImages(path: String): ArrayList<File> {
    val files = ArrayList<File>()
    try {
        val rootFile = File(path)
        if (rootFile.exists()) {
            val sourceFiles = rootFile.listFiles()
            sourceFiles?.forEach {
                // Entries matched by startsWithPrefix with a dot are skipped and not descended
                // into.
                if (startsWithPrefix(it.name, ".")) {
                    return@forEach
                } else if (it.isDirectory) {
                    val name = it.name.lowercase(Locale.getDefault())
                    // A directory whose lowercased name contains image, img or camera is checked
                    // only one level deep, and its subfolders are ignored. For example,
                    // Pictures/Camera/a.jpg is checked but Pictures/Camera/old/b.jpg is not. Any
                    // other directory is walked recursively.
                    if (name.contains("image") || name.contains("img") || name.contains("camera")) {
                        it.listFiles().forEach { f ->
                            if (f.name.endsWith("jpeg") || f.name.endsWith("jpg") || f.name.endsWith("png")) {
                                // Threshold is 5 MiB (5,242,880 bytes), and a file must be
                                // strictly larger.
                                if (TrashScanner.getInstance().fileSize(f) > 1024 * 1024 * 5) {
                                    files.add(f)
                                }
                            }
                        }
                    } else {
                        files.addAll(collectLargeImages(it.absolutePath))
                    }
                }
            }
        }
    } catch (t: Throwable) {
        t.printStackTrace()
    }
    return files
}

/**
 * 查找出所有重复的图片列表
 */
fun findDuplicateImages(): HashMap<String, ArrayList<String>> {
    val result = groupDuplicatesByMd5(BaseConstants.STORAGE_ROOT)
    try {
        val iterator = result.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            // Removal goes through the iterator so the map is not changed under iteration. A hash
            // shared by two or more files survives.
            if (item.value.size == 1) {
                //如果只有一个成员说明图片不重复
                iterator.remove()
            }
        }
    } catch (t: Throwable) {
    }
    return result
}

private fun groupDuplicatesByMd5(path: String): HashMap<String, ArrayList<String>> {
    val map = HashMap<String, ArrayList<String>>()
    try {
        val rootFile = File(path)
        if (rootFile.exists()) {
            val sourceFiles = rootFile.listFiles()
            sourceFiles?.forEach {
                if (startsWithPrefix(it.name, ".")) {
                    return@forEach
                } else if (it.isDirectory) {
                    val name = it.name.lowercase(Locale.getDefault())
                    // Only directories whose name contains camera are hashed, one level deep. All
                    // other directories are recursed into.
                    if (name.contains("camera")) {
                        it.listFiles().forEach { f ->
                            if (f.name.endsWith("jpeg") || f.name.endsWith("jpg") || f.name.endsWith("png")) {
                                // Files are grouped by the MD5 of their content, so identical
                                // copies under different names share a key.
                                val md5: String = Md5Utils.getFileMd5(f)
                                var hasSame = false
                                // A full scan of the entries for an equal key. On a match the path
                                // is appended; otherwise a new one-element list is started below.
                                map.forEach { hashMap ->
                                    if (hashMap.key == md5) {
                                        hashMap.value.add(f.absolutePath)
                                        hasSame = true
                                    }
                                }
                                if (!hasSame) {
                                    val array = ArrayList<String>()
                                    array.add(f.absolutePath)
                                    map[md5] = array
                                }
                            }
                        }
                    } else {
                        // Lists for an md5 already present are merged, so duplicates split across
                        // different camera folders stay together.
                        groupDuplicatesByMd5(it.absolutePath).forEach { (k, v) ->
                            map.getOrPut(k) { ArrayList() }.addAll(v)
                        }
                    }
                }
            }
        }
    } catch (t: Throwable) {
        t.printStackTrace()
    }
    return map
}

fun getScreenshots(): ArrayList<File> {
    try {
        val path = BaseConstants.STORAGE_ROOT
        // Pictures/Screenshots is tried only when DCIM/Screenshots yields no files.
        var files = TrashScanner.listFilesRecursive("$path/DCIM/Screenshots")
        if (files.size == 0) {
            files = TrashScanner.listFilesRecursive("$path/Pictures/Screenshots")
        }
        return files
    } catch (t: Throwable) {
        t.printStackTrace()
    }
    return ArrayList()
}

/**
 * 查找照片连拍
 */
fun findSimilarPhotos(): HashMap<String, ArrayList<String>> {
    // Any throwable from grouping, including a failed hasher lookup, becomes null and then an
    // empty map.
    val allGroups:HashMap<String, ArrayList<String>>? = try {
        groupSimilarImages(PathConstants.cameraDir)
    } catch (t: Throwable) {
        t.printStackTrace()
        null
    }
    val iterator = allGroups?.iterator() ?: return hashMapOf()
    while (iterator.hasNext()) {
        val item = iterator.next()
        // A group with one path holds a photo with no similar partner, so it is dropped.
        if (item.value.size == 1) {
            //如果只有一个成员说明该组里是正常图片的
            iterator.remove()
        }
    }
    return allGroups
}

private fun groupSimilarImages(path: String): HashMap<String, ArrayList<String>> {
    // This lookup sits outside the try below, so a failure here propagates to findSimilarPhotos.
    val imageHasher = ProcessorRegistry.processors[0] as ImageHasher
    val allGroups: HashMap<String, ArrayList<String>> = HashMap()
    // Maps each hashed file's absolute path to its hash, including empty hashes, so group members
    // can be compared by path later.
    val checkedHash: HashMap<String, String> = HashMap()
    try {
        val rootFile = File(path)
        if (!rootFile.exists()) {
            return allGroups
        }
        //按时间分组
        val groupedMap = HashMap<String, ArrayList<File>>()
        // Only the top level of the directory is read. Files are bucketed by TimeUtils.formatDate
        // of their modification time in seconds.
        rootFile.listFiles()?.forEach {
            val timeStr = TimeUtils.formatDate(it.lastModified() / 1000)
            if (!groupedMap.containsKey(timeStr)) {
                groupedMap[timeStr] = ArrayList()
            }
            groupedMap[timeStr]?.add(it)
        }

        val groups = groupedMap.values
        // Buckets only set the processing order. Each file is still compared against every group
        // built so far, across all buckets.
        groups.forEach {
            try {
                it.forEach tag@ { thisFile ->
                    ProcessorRegistry.TAG
                    if (thisFile.isDirectory) {
                        return@tag
                    }
                    if (thisFile.name.endsWith("jpeg") || thisFile.name.endsWith("jpg") || thisFile.name.endsWith("png")) {
                        try {
                            val thisHash = imageHasher.hash(thisFile.absolutePath) //调用算法
                            checkedHash[thisFile.absolutePath] = thisHash
                            // A file with an empty hash is recorded in checkedHash but joins no
                            // group and starts none.
                            if (TextUtils.isEmpty(thisHash)) { //该方法调用失败
                                return@tag
                            }
                            var foundSame = false
                            //开始比较分组
                            allGroups.values.forEach { g ->
                                var add2group = true
                                for (checkedFileName in g) {
                                    try {
                                        val checkedHash = checkedHash[checkedFileName]!!
                                        var hammingDistance = 0
                                        // Counts differing characters at each index of thisHash.
                                        // For example, hashes that differ at 9 positions give
                                        // distance 9, which rejects the group.
                                        for (i in thisHash.indices) {
                                            if (thisHash[i] != checkedHash[i]) {
                                                hammingDistance++
                                            }
                                        }
                                        // A distance of exactly 8 still allows joining.
                                        if (hammingDistance > 8) { //汉明距离大于8的认为不是同一组
                                            add2group = false
                                        }
                                    } catch (e: OutOfMemoryError) {
                                        e.printStackTrace()
                                    }
                                }
                                if (add2group) {
                                    foundSame = true
                                    g.add(thisFile.absolutePath)
                                }
                            }
                            if (!foundSame) {
                                // A file that matched no group starts a new group keyed by its own
                                // hash.
                                allGroups[thisHash] = arrayListOf(thisFile.absolutePath)
                            }
                        } catch (e: OutOfMemoryError) {
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: OutOfMemoryError) {
                //内存不足时跳过该组剩余的图片
            }
        }
    } catch (t: Throwable) {
        t.printStackTrace()
    }
    return allGroups
}
