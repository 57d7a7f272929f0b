/*
 * Walks directory trees without recursion and sorts each regular file of positive size into one of
 * five lists, keeping a byte total per list. The list is chosen by the code FileTypeDetector
 * returns, not by file age: codes 8, 9, 10 and 12 map to 1, 2, 4 and 5, and any other code maps to
 * 3. Names starting with a dot, one excluded directory and items already in CollectStore are left
 * out. removeMedia keeps each total in step with its list by subtracting exactly the sizes it
 * removes. Repeated scans add to the existing lists.
 */
package com.cylerix.android.keepbooster.ui.depthclean.downloadclear;

import android.text.TextUtils;

import androidx.constraintlayout.motion.widget.WidgetUtilsKt;

import com.cylerix.android.keepbooster.bean.Media;
import com.cylerix.android.keepbooster.AppConstants;
import com.cylerix.android.keepbooster.ui.media.scan2.CollectStore;
import com.cylerix.android.keepbooster.util.FileTypeDetector;
import com.cylerix.android.keepbooster.util.TrashScanner;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * 扫描目录中的文件并按文件类型归类
 */
public class DownloadScanner {
	private List<Media> recentList = new ArrayList<>();
	private List<Media> monthList = new ArrayList<>();
	private List<Media> olderList = new ArrayList<>();
	private List<Media> halfYearList = new ArrayList<>();
	private List<Media> otherList = new ArrayList<>();
	private static String[] excludedDirs = new String[]{ AppConstants.EXTERNAL_STORAGE_PATH + "/tencent/MobileQQ/pddata"};

	private long recentSize;
	private long monthSize;
	private long olderSize;
	private long halfYearSize;
	private long otherSize;

	/**
	 * Removes every entry with the same path, not just the first, and returns their summed size so
	 * the caller can lower the matching total.
	 */
	private long removeMedias(Media media, List<Media> rmList) {
		Iterator<Media> it = rmList.iterator();
		long removed = 0;
		while (it.hasNext()) {
			Media storeMedia = it.next();
			if (storeMedia.path.equals(media.path)) {
				removed += storeMedia.size;
				it.remove();
			}
		}
		return removed;
	}
	/**
	 *
	 * 获取扫描结果
	 */
	public List<Media> getAllMedia() {
		// Builds a new list, so callers can change it without touching the scanner. The order is
		// recent, month, older, half-year, then other.
		List<Media> medias = new ArrayList<>();
		medias.addAll(recentList);
		medias.addAll(monthList);
		medias.addAll(olderList);
		medias.addAll(halfYearList);
		medias.addAll(otherList);
		return medias;
	}

	/**
	 * Returns the live list for types 1 to 5, so changes made by the caller show in the scanner;
	 * any other type gives null.
	 */
	public List<Media> getListByType(int type) {
		List<Media> medias = null;
		if (type == 1) {
			medias = recentList;
		} else if (type == 2) {
			medias = monthList;

		} else if (type == 3) {
			medias = halfYearList;
		} else if (type == 4) {
			medias = olderList;
		}else if (type ==5) {
			medias = otherList;
		}
		return medias;
	}
	/**
	 * Leaves out the half-year and other lists.
	 */
	public List<Media> getRecentAndOlderMedia() {
		List<Media> medias = new ArrayList<>();
		medias.addAll(recentList);
		medias.addAll(monthList);
		medias.addAll(olderList);
		return medias;

	}
	public long getTotalSize() {
		return recentSize + monthSize + olderSize + halfYearSize + otherSize;
	}

	/**
	 * 移除媒体文件
	 */
	public void removeMedia(Media media) {
		recentSize -= removeMedias(media, recentList);
		monthSize -= removeMedias(media, monthList);
		olderSize -= removeMedias(media, olderList);
		halfYearSize -= removeMedias(media, halfYearList);
		otherSize -= removeMedias(media, otherList);

	}

	/**
	 * 扫描目录，获取要增删的文件
	 *
	 * @param dirs    目录
	 * @param appName 写入扫描结果的应用名
	 */
	public void scanDirectories(String[] dirs, String rootPath, String appName) {
		if (dirs.length <= 0) {
			return;
		}
		for (String dir : dirs) {
			File mainDir = new File(dir);
			if (!mainDir.exists()) {
				continue;
			}

			// The explicit stack keeps deep trees off the call stack. Visits are depth-first, with
			// the last listed entry popped first.
			Stack<File> stack = new Stack<>();
			stack.add(mainDir);

			while (stack.size() > 0) {
				File file = stack.pop();
				// Skipping dot names here also prunes hidden directories together with everything
				// inside them.
				if (WidgetUtilsKt.startsWithPrefix(file.getName(),".")) {
					continue;
				}
				if(file!=null&&!file.exists()){
					continue;
				}
				if (file.isDirectory()) {
					boolean isExclude = false;
					String savePath = file.getAbsolutePath();
					if (!TextUtils.isEmpty(savePath)) {
						// Exclusion needs an exact absolute-path match. Because the matched
						// directory is never listed, everything beneath it is skipped too.
						for (String excludedDir : excludedDirs) {
							if (savePath.equals(excludedDir)) {
								isExclude = true;
								break;
							}
						}
					}
					if (isExclude) {
						continue;
					}
					File[] files = file.listFiles();
					if (files != null) {
						for (File dirFile : files) {
							stack.push(dirFile);
						}
					}
				} else {
					long storeSize = TrashScanner.getInstance().fileSize(file);
					// Files whose TrashScanner size is zero or less are not recorded.
					if (storeSize <= 0) {
						continue;
					}
					int fileType = FileTypeDetector.getFileType(file.getAbsolutePath());
					int timeType;
					if (fileType == 8) {
						timeType = 1;
					}else if (fileType == 9) {
						timeType = 2;
					}else if (fileType == 10) {
						timeType = 4;
					}else if (fileType == 12) {
						timeType = 5;
					} else{
						timeType = 3;
					}
					Media media = new Media(file.getPath(), file.getName(), file.lastModified(), storeSize, timeType);
					// Collected items are built but never added, so they appear in no list and no
					// total.
					boolean isCollect = CollectStore.getInstance().containsMedia(media);
					media.isCollect = isCollect;
					// Every item from one call carries the caller's appName and no package name.
					media.pkgName = null;
					media.appName = appName;

					if (!isCollect) {

						if (timeType == 1) {
							recentList.add(media);
							recentSize += storeSize;
						} else if (timeType == 2) {
							monthList.add(media);
							monthSize += storeSize;

						} else if (timeType == 3) {
							halfYearList.add(media);
							halfYearSize += storeSize;
						}else if (timeType == 4) {
							olderList.add(media);
							olderSize += storeSize;
						}else if (timeType == 5) {
							otherList.add(media);
							otherSize += storeSize;
						}
					}
				}
			}
		}
	}

}
