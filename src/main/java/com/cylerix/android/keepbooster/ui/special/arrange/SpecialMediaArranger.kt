/*
 * Finds media files under app-specific storage paths, sorts them into four buckets by file type
 * code (1 to 4) with running byte totals, and updates those buckets when delete or collect
 * commands arrive. Path strings may contain <regex> segments, and PathResolver expands them into
 * concrete directories by walking the file system. The scan methods then walk each resolved
 * directory depth-first. They leave out files that CollectStore reports as collected, entries for
 * which startsWithPrefix(name, ".") holds, zero-size files and directories listed in
 * filteredPaths. The lists and totals are shared state: every scan appends to them, and only the
 * remove and collect paths take items back out.
 */
package com.cylerix.android.keepbooster.ui.special.arrange

import android.text.TextUtils
import androidx.constraintlayout.motion.widget.getFileTypeCode
import androidx.constraintlayout.motion.widget.startsWithPrefix
import com.cylerix.android.keepbooster.bean.Media
import com.cylerix.android.keepbooster.command.CollectCommand
import com.cylerix.android.keepbooster.command.DeleteCommand
import com.cylerix.android.keepbooster.constants.AppSpecialClean
import com.cylerix.android.keepbooster.receiver.AppInstallReceiver
import com.cylerix.android.keepbooster.ui.media.scan2.CollectStore
import com.cylerix.android.keepbooster.util.AggregationCacheManager
import com.cylerix.android.keepbooster.util.TrashScanner
import com.jalvator.ads.device.AdDataUtil
import java.io.File
import java.util.Stack
import java.util.regex.Pattern

/**
 * An instance holds the results of every scan run on it, and applyDelete and applyCollect adjust
 * those results afterwards.
 */
class SpecialMediaArranger {

    companion object{
        /**
         * Lets Java callers reach the pattern expansion without naming the nested class; the
         * result is exactly that of PathResolver.resolvePaths.
         */
        @JvmStatic
        fun expandPathPatterns(pathPattern: String?): List<String>? {
            return PathResolver.resolvePaths(pathPattern)
        }
    }

    /**
     * Live buckets, reached by type code through getMediaList. Each list's matching typeNSize
     * counter holds the sum of its media sizes, increased by the scans and reduced by removeMedia.
     */
    val type1Media = ArrayList<Media>()
    val type2Media = ArrayList<Media>()
    val type3Media = ArrayList<Media>()
    val type4Media = ArrayList<Media>()
    /**
     * Directory paths to prune from scans. They are compared with the lowercased absolute path of
     * each directory popped from the stack, so entries only take effect when stored lowercase and
     * absolute. A match skips that directory and everything beneath it.
     */
    val filteredPaths = HashSet<String>()

    var type1Size = 0L

    var type2Size = 0L

    var type3Size = 0L

    var type4Size = 0L

    /**
     * Recomputed from the four counters on each read, so it reflects removals at once.
     */
    val totalSize :Long
        get()= type1Size+type2Size+type3Size+ type4Size

    /**
     * Walks the tree under file depth-first with an explicit stack, adding only files whose type
     * code equals type to that type's bucket. The root must be a directory, because a plain file
     * gives a null listing and contributes nothing. The collect check runs before a bucket is
     * chosen, so collected files never enter any list. Only codes 1 to 4 have buckets; any other
     * type walks the tree but stores nothing.
     */
    private fun scanFiles(file: File, pkgName: String?, appName: String?, type: Int) {
        val stack = Stack<File>()
        stack.add(file)
        while (stack.size > 0) {
            val dir = stack.pop()
            // Checked on the popped directory, not on each child. A filtered subdirectory is still
            // pushed, then dropped when it comes off the stack.
            if (filteredPaths.contains(dir.absolutePath.toLowerCase())) {
                StringBuilder("keep filterUserless").append(dir.absoluteFile).toString()
                continue
            }
            if (!dir.exists()) {
                continue
            }
            val children = dir.listFiles()
            // listFiles returns null for non-directories and for directories it cannot read; both
            // are treated like empty ones.
            if (children == null || children.isEmpty()) {
                continue
            }
            for (file in children) {
                if (startsWithPrefix(file.name, ".")) {
                    continue
                }
                if (file.isDirectory) {
                    stack.push(file)
                    continue
                }
                val fileSize = TrashScanner.getInstance().fileSize(file)
                // Files with no measurable size are skipped, so they neither appear in lists nor
                // change the totals.
                if (fileSize <= 0) {
                    continue
                }
                val fileType = getFileTypeCode(file)
                if (fileType != type) {
                    continue
                }
                // pkgName and appName are attached before the collect check, but a collected file
                // is discarded right after.
                val media = Media(file.path, file.name, file.lastModified(), fileSize, fileType)
                val isCollect = CollectStore.getInstance().containsMedia(media)
                media.isCollect = isCollect
                media.pkgName = pkgName
                media.appName = appName
                if (isCollect) {
                    continue
                }
                when (fileType) {
                    1 -> {
                        type1Media.add(media)
                        type1Size += fileSize.toLong()
                    }
                    2 -> {
                        type2Media.add(media)
                        type2Size += fileSize.toLong()
                    }
                    3 -> {
                        type3Media.add(media)
                        type3Size += fileSize.toLong()
                    }
                    4 -> {
                        type4Media.add(media)
                        type4Size += fileSize.toLong()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Same walk as scanFiles, but it takes files of any type code, optionally limited to the codes
     * in includeType. A null includeType accepts every code, though only 1 to 4 are stored. Each
     * file is handled inside its own try, so a Throwable from type detection or the collect lookup
     * skips just that file and the walk goes on.
     */
    private fun scanFilesFiltered(file: File, pkgName: String?, appName: String?,includeType:IntArray?) {
        val stack = Stack<File>()
        stack.add(file)
        while (stack.size > 0) {
            val dir = stack.pop()
            if (filteredPaths.contains(dir.absolutePath.toLowerCase())) {
                StringBuilder("keep filterUserless").append(dir.absoluteFile).toString()
                continue
            }
            if (!dir.exists()) {
                continue
            }
            val children = dir.listFiles()
            if (children == null || children.isEmpty()) {
                continue
            }
            for (file in children) {
                if (startsWithPrefix(file.name, ".")) {
                    continue
                }
                if (file.isDirectory) {
                    stack.push(file)
                    continue
                }
                val fileSize = TrashScanner.getInstance().fileSize(file)
                if (fileSize <= 0) {
                    continue
                }
                try {
                    val fileType = getFileTypeCode(file)
                    val media = Media(file.path, file.name, file.lastModified(), fileSize, fileType)
                    val isCollect = CollectStore.getInstance().containsMedia(media)
                    media.isCollect = isCollect
                    media.pkgName = pkgName
                    media.appName = appName
                    if (isCollect) {//判断白名单
                        continue
                    }

                    //根据缓存的文件类型判断
                    if(null != includeType&&!includeType.contains(fileType)){
                        val msg = "扫描文件类型:" + includeType.contentToString() + " 不包含 " +
                                fileType + ", 跳过添加"
                        continue
                    }

                    when (fileType) {
                        1 -> {
                            type1Media.add(media)
                            type1Size += fileSize.toLong()
                        }
                        2 -> {
                            type2Media.add(media)
                            type2Size += fileSize.toLong()
                        }
                        3 -> {
                            type3Media.add(media)
                            type3Size += fileSize.toLong()
                        }
                        4 -> {
                            type4Media.add(media)
                            type4Size += fileSize.toLong()
                        }
                        else -> {
                        }
                    }
                }catch (e:Throwable){
                    //ignore
                }
            }
        }
    }


    /**
     * Subtracts media.size from the counter for type and removes the entry from that bucket by
     * list equality. type is passed separately, so the caller chooses the bucket; a type outside 1
     * to 4 changes nothing.
     */
    private fun removeMedia(media: Media, type: Int) {
        val size = media.size
        when (type) {
            1 -> {
                type1Size -= size
                type1Media.remove(media)
            }
            2 -> {
                type2Size -= size
                type2Media.remove(media)
            }
            3 -> {
                type3Size -= size
                type3Media.remove(media)
            }
            4 -> {
                type4Size -= size
                type4Media.remove(media)
            }
            else -> {
            }
        }
    }

    /**
     * Requires a non-empty mediaList, since element 0 is read unconditionally. Its mimeType picks
     * the bucket for every item, so the list has to hold a single type. Both callers check for
     * emptiness first.
     */
    private fun removeMediaList(mediaList: List<Media>) {
        val type = mediaList[0].mimeType
        for (media in mediaList) {
            removeMedia(media, type)
        }
    }

    /**
     * Sets the given collect flag on every bucket entry whose path equals an item's path or
     * originPath, scanning the whole bucket once per item. With collect true the items are then
     * removed and their sizes subtracted. With false only the flags are cleared. Like
     * removeMediaList, it needs a non-empty list of one type.
     */
    private fun updateCollect(mediaList: List<Media>, collect: Boolean) {
        val type = mediaList[0].mimeType
        for (media in mediaList) {
            for (media1 in getMediaList(type)) {
                if (media1.path == media.path || media1.path == media.originPath) {
                    media1.isCollect = collect
                }
            }
        }
        if (collect) {
            removeMediaList(mediaList)
        }
    }

    /**
     * For codes 1 to 4 it returns the live backing list, so changes made by a caller alter the
     * bucket but not its size counter. Any other code gets a new empty list that is not kept.
     */
    fun getMediaList(type: Int): ArrayList<Media> {
        when (type) {
            1 -> return type1Media
            2 -> return type2Media
            3 -> return type3Media
            4 -> return type4Media
            else -> {
            }
        }
        return ArrayList()
    }

    /**
     * Works in up to two steps. The single command.media is removed when it is selected. Then
     * command.mediaList is removed when count is anything but 3, or has its collect flags cleared
     * when count is 3. For example, a selected media plus a list of two other images with count 1
     * removes three entries and subtracts three sizes.
     */
    fun applyDelete(command: DeleteCommand) {
        val current = command.media

        if (current != null && command.selected) {
            removeMedia(current, current.mimeType)
        }
        if (!AdDataUtil.isEmpty(command.mediaList) && 3 != command.count) {
            removeMediaList(command.mediaList)
        }
        if (!AdDataUtil.isEmpty(command.mediaList) && 3 == command.count) {
            updateCollect(command.mediaList, false)
        }
    }

    /**
     * A non-empty list marks the matching entries collected and drops them from their bucket, so
     * collected files leave totalSize, just as they are excluded during scans.
     */
    fun applyCollect(command: CollectCommand) {
        val list = command.mediaList
        if (list != null && list.isNotEmpty()) {
            updateCollect(list, true)
        }
    }

    /**
     * Looks up the display name through AppInstallReceiver and scans every configured path with no
     * type limit, so only the types cached per path decide what is added.
     */
    fun scanApp(app: AppSpecialClean) {
        val pkgName = app.pkgName
        val appName = AppInstallReceiver.getAppName(pkgName)
        scanPathsFiltered(app.paths, pkgName, appName ,null)
    }


    /**
     * Expands each non-null path pattern into concrete files and walks each existing one for the
     * single given type. The OutOfMemoryError catch wraps the whole loop, so running out of memory
     * stops all remaining paths but keeps the media already added.
     */
    fun scanPaths(paths: Array<String?>?, pkgName: String?, appName: String?, type: Int) {
        if (paths != null && paths.isNotEmpty()) {
            try {

                for (path in paths) {
                    if (path != null) {
                        val files = PathResolver.resolveFiles(path)
                        if (files != null) {
                            for (item in files) {
                                if (item.exists()) {
                                    scanFiles(item.absoluteFile, pkgName, appName, type)
                                }
                            }
                        }
                    }

                }
            }catch (e: OutOfMemoryError){
                //ignore
            }
        }
    }

    /**
     * For each path, it asks AggregationCacheManager which type codes are cached for this package
     * and path, and keeps those that also appear in includeType (all of them when includeType is
     * null). The path is scanned only if at least one code remains, and a path with no cached
     * types is skipped entirely. For example, cached [1, 3] with includeType [3, 4] leaves [3], so
     * only type 3 files are added; with a null includeType both 1 and 3 are added.
     */
    fun scanPathsFiltered(paths: Array<String?>?, pkgName: String?, appName: String?,includeType:IntArray?) {
        if (paths != null && paths.isNotEmpty()) {
            try {

                for (path in paths) {
                    if (path != null) {
                        val typeList = AggregationCacheManager.instance.getSpPathTypes(pkgName, path)
                        val typeListInt = ArrayList<Int>()
                        if(null !=typeList) {
                            if(null ==includeType) {
                                for (t in typeList) {
                                    typeListInt.add(t.toInt())
                                }
                            }else{
                                for (t in typeList) {
                                    if(includeType.contains(t.toInt())){
                                        typeListInt.add(t.toInt())
                                    }
                                }
                            }
                        }

                        // Expanding the pattern walks the file system, so it runs only after the
                        // type check shows there is something to collect.
                        if(typeListInt.isNotEmpty()) {
                            val files = PathResolver.resolveFiles(path)
                            if (files != null) {
                                for (item in files) {
                                    if (item.exists()) {
                                        if (null != typeList) {
                                            scanFilesFiltered(item.absoluteFile, pkgName, appName, typeListInt.toIntArray())
                                        } else {
                                            scanFilesFiltered(item.absoluteFile, pkgName, appName, includeType)
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            }catch (e: OutOfMemoryError){
                //ignore
            }
        }
    }

    /**
     * 支持类似/sdcard/<a|b>/aaa/<bbb|ccc>这种路径形式，尖括号内的部分按正则匹配目录。
     */
    class PathResolver {

        companion object{
            /**
             * Splits the pattern into alternating literal pieces and <...> segments, then builds
             * the result from left to right. The first literal seeds the list, each later literal
             * is appended to every current path, and each segment replaces the list with the
             * directories under each current path whose relative path fully matches the segment's
             * regex. For /sdcard/<a|b>/aaa/ the pieces are /sdcard/, <a|b> and /aaa/, giving
             * /sdcard/a/aaa/ and /sdcard/b/aaa/ when /sdcard/a and /sdcard/b exist. A pattern with
             * no segment is returned as is, without touching the file system.
             */
            @JvmStatic
            fun resolvePaths(regexPath: String?): List<String>?{
                if (regexPath == null || TextUtils.isEmpty(regexPath)) {
                    return null
                }
                val paths = ArrayList<String>()
                // [^<]* is greedy and may contain '>', so a segment ends at the last '>' before
                // the next '<' or the end of the string.
                val pattern = Pattern.compile("<[^<]*>")
                val matcher = pattern.matcher(regexPath)
                var lastEnd = 0
                while (matcher.find()) {
                    val start = matcher.start()
                    val end = matcher.end()
                    //非正则部分
                    val normalString = regexPath.substring(lastEnd, start)
                    paths.add(normalString)
                    //正则部分
                    val regexString = matcher.group()
                    paths.add(regexString)
                    lastEnd = end
                }
                //加上最后的非正则部分
                val lastNormalString = regexPath.substring(lastEnd)

                paths.add(lastNormalString)
                // A single piece means no segment was found.
                if (paths.size == 1) {
                    return arrayListOf(regexPath)
                }
                val first = paths[0]
                //First path cannot be regex.
                if (first.startsWith("<")) {
                    return null
                }

                var tempPaths: MutableList<String> = java.util.ArrayList()
                val deepList: MutableList<String> = java.util.ArrayList()
                var isFirst = true
                for (pathString in paths) {
                    if (pathString.startsWith("<")) {
                        // All angle brackets are stripped, so the regex itself cannot use '<' or
                        // '>'. A '/' in it allows searching below the first level, since only then
                        // can a relative path spanning several names match.
                        var realPathString = pathString.replace("[<>]".toRegex(), "")
                        val deep = 0
                        val supportSubDir = realPathString.contains("/")
                        val dirRegex = realPathString.toRegex()
                        var maxDeep = deep
                        val dirList = tempPaths
                        for (preDirName in dirList) {
                            val file = File(preDirName)
                            val initEntry: DirEntry =
                                DirEntry(file, maxDeep)
                            val stack: Stack<DirEntry> =
                                Stack<DirEntry>()
                            maxDeep = deep
                            // Children of the prefix start at depth 1. A prefix that is not a
                            // directory pushes nothing and yields no match.
                            if (initEntry.file.isDirectory) {
                                val files = initEntry.file.listFiles()
                                if (files == null || files.isEmpty()) {
                                    continue
                                }
                                for (item in files) {
                                    stack.push(
                                        DirEntry(item, maxDeep + 1)
                                    )
                                }

                            }
                            // The relative path is the absolute path with the prefix string's
                            // length cut off, so the literal before a segment has to be absolute
                            // and end with '/'. With prefix /sdcard/ (8 chars), /sdcard/a gives a;
                            // with prefix /sdcard it would give /a, and a|b would not match.
                            val preLength = preDirName.length
                            while (stack.size > 0) {
                                val dirEntry: DirEntry =
                                    stack.pop()
                                maxDeep = dirEntry.depth
                                if (initEntry.file.exists() && dirEntry.file.isDirectory) {
                                    val relativePath = dirEntry.file.absolutePath.substring(preLength)

                                    //Match dir
                                    if (relativePath.matches(dirRegex)) {
                                        // A matched directory is kept and not searched further, so
                                        // matches nested beneath it are not reported.
                                        deepList.add(dirEntry.file.absolutePath)
                                    } else {
                                        val files = dirEntry.file.listFiles()
                                        if (files == null || files.isEmpty()) {
                                            continue
                                        }

                                        // Expansion stops at depth 3: entries at depth 1 and 2
                                        // push their children, while depth 3 entries are only
                                        // tested. Without a '/' in the regex, only the direct
                                        // children are tested.
                                        if (supportSubDir && maxDeep + 1 < 4) {
                                            for (item in files) {
                                                stack.push(DirEntry(item, maxDeep + 1))

                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The matches become the new current paths. If none matched, the list
                        // stays empty for the rest of the pattern and the result is an empty list
                        // rather than null.
                        tempPaths.clear()
                        tempPaths.addAll(deepList)
                        deepList.clear()
                    } else {
                        // isFirst lets only the very first literal seed the list, so a list
                        // emptied by a failed match is never seeded again.
                        if (tempPaths.size == 0 && isFirst) {
                            tempPaths.add(pathString)
                            isFirst = false
                        } else {
                            for (preDirName in tempPaths) {
                                // Plain concatenation: matched directories carry no trailing '/',
                                // so the following literal is expected to start with one.
                                deepList.add("$preDirName$pathString")
                            }

                            //clear
                            tempPaths.clear()

                            //copy
                            tempPaths.addAll(deepList)

                            //clear
                            deepList.clear()
                        }
                    }
                }
                return tempPaths
            }

            /**
             * Performs the same expansion as resolvePaths on a non-null pattern and wraps each
             * resulting path in a File. Without any segment, the raw string becomes a single File
             * whether or not it exists, which is why the scan methods check exists before walking.
             */
            @JvmStatic
            fun resolveFiles(regexPath: String): List<File>? {
                if (TextUtils.isEmpty(regexPath)) {
                    return null
                }
                val paths = ArrayList<String>()
                val pattern = Pattern.compile("<[^<]*>")
                val matcher = pattern.matcher(regexPath)
                var lastEnd = 0
                while (matcher.find()) {
                    val start = matcher.start()
                    val end = matcher.end()
                    //非正则部分
                    val normalString = regexPath.substring(lastEnd, start)
                    paths.add(normalString)
                    //正则部分
                    val regexString = matcher.group()
                    paths.add(regexString)
                    lastEnd = end
                }
                //加上最后的非正则部分
                val lastNormalString = regexPath.substring(lastEnd)

                paths.add(lastNormalString)
                if (paths.size == 1) {
                    return arrayListOf(File(regexPath))
                }
                val first = paths[0]
                //First path cannot be regex.
                if (first.startsWith("<")) {
                    return null
                }

                var tempPaths: MutableList<String> = java.util.ArrayList()
                val deepList: MutableList<String> = java.util.ArrayList()
                var isFirst = true
                for (pathString in paths) {
                    if (pathString.startsWith("<")) {
                        var realPathString = pathString.replace("[<>]".toRegex(), "")
                        val deep = 0
                        val supportSubDir = realPathString.contains("/")
                        val dirRegex = realPathString.toRegex()
                        var maxDeep = deep
                        val dirList = tempPaths
                        for (preDirName in dirList) {
                            val file = File(preDirName)
                            val initEntry: DirEntry =
                                DirEntry(file, maxDeep)
                            val stack: Stack<DirEntry> =
                                Stack<DirEntry>()
                            maxDeep = deep
                            if (initEntry.file.isDirectory) {
                                val files = initEntry.file.listFiles()
                                if (files == null || files.isEmpty()) {
                                    continue
                                }
                                for (item in files) {
                                    stack.push(
                                        DirEntry(item, maxDeep + 1)
                                    )
                                }

                            }
                            val preLength = preDirName.length
                            while (stack.size > 0) {
                                val dirEntry: DirEntry =
                                    stack.pop()
                                maxDeep = dirEntry.depth
                                if (initEntry.file.exists() && dirEntry.file.isDirectory) {
                                    val relativePath = dirEntry.file.absolutePath.substring(preLength)

                                    //Match dir
                                    if (relativePath.matches(dirRegex)) {
                                        deepList.add(dirEntry.file.absolutePath)
                                    } else {
                                        val files = dirEntry.file.listFiles()
                                        if (files == null || files.isEmpty()) {
                                            continue
                                        }

                                        if (supportSubDir && maxDeep + 1 < 4) {
                                            for (item in files) {
                                                stack.push(DirEntry(item, maxDeep + 1))

                                            }
                                        }
                                    }
                                }
                            }
                        }
                        tempPaths.clear()
                        tempPaths.addAll(deepList)
                        deepList.clear()
                    } else {
                        if (tempPaths.size == 0 && isFirst) {
                            tempPaths.add(pathString)
                            isFirst = false
                        } else {
                            for (preDirName in tempPaths) {
                                deepList.add("$preDirName$pathString")
                            }

                            //clear
                            tempPaths.clear()

                            //copy
                            tempPaths.addAll(deepList)

                            //clear
                            deepList.clear()
                        }
                    }
                }
                val result = ArrayList<File>()
                for (path in tempPaths) {
                    result.add(File(path))
                }
                return result
            }
        }

        /**
         * Pairs a file with its depth below the prefix being searched, where direct children are
         * depth 1; the depth cap in the segment search reads this value.
         */
        class DirEntry(val file: File, val depth: Int)
    }

}
