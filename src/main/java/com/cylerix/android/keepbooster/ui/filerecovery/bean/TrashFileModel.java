/*
 * Holds one scanned file as plain public fields with matching accessors and serves as the base of
 * the image and audio list beans. Two instances are equal when their exact classes match and their
 * filePath values are equal, while the natural ordering uses modifyTime alone. The int constants
 * are codes for the state field and the string constants are the values the type field takes.
 */
package com.cylerix.android.keepbooster.ui.filerecovery.bean;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

public class TrashFileModel implements Comparable<TrashFileModel>, Serializable {
    /**
     * Codes for state: 1 to 5 cover the upload cycle and 6 to 10 the download cycle, in the same
     * order of stages; 0, the default of a new instance, is none of them.
     */
    public static final int WILL_UPLOAD = 1;//将要上传
    public static final int UPLOADING = 2;//上传中
    public static final int UPLOAD_PAUSE = 3;//上传暂停
    public static final int UPLOAD_END = 4;//上传完成
    public static final int UPLOAD_CANCEL = 5;//上传取消
    public static final int WILL_DOWMLOAD = 6;//将要下载
    public static final int DOWMLOADING = 7;//下载中
    public static final int DOWMLOAD_PAUSE = 8;//下载暂停
    public static final int DOWMLOAD_END = 9;//下载完成
    public static final int DOWMLOAD_CANCEL = 10;//下载取消

    /**
     * Values for the type field; each equals its constant's name except VEDIO_TYPE, whose value is
     * VIDEO_TYPE, so compare against the constant rather than a typed-out name.
     */
    public static final String ZIP_TYPE = "ZIP_TYPE";
    public static final String IMAGE_TYPE = "IMAGE_TYPE";
    public static final String VEDIO_TYPE = "VIDEO_TYPE";
    public static final String AUDIO_TYPE = "AUDIO_TYPE";
    public static final String DOCUMENT_TYPE = "DOCUMENT_TYPE";
    public static final String USER_APK_TYPE = "USER_APK_TYPE";
    public static final String SYSTEM_APK_TYPE = "SYSTEM_APK_TYPE";
    public static final String OTHER_TYPE = "OTHER_TYPE";
    public static final String EPUM_TYPE = "EPUM_TYPE";

    /**
     * Two further type values that the note beside the type field does not list.
     */
    public static final String CLOUD_GUIDE_TYPE = "CLOUD_GUIDE_TYPE";
    public static final String CONNECT_TYPE = "CONNECT_TYPE";


    public int id;
    public String fileImageUrl;
    public String name;
    public String size;//文件格式化大小
    public long fileSize;//文件原始字节大小bytes
    public String typeImageUrl;
    public byte[] fileImagebytes;
    public String filePath;//文件路径
    public boolean isChecked;//是否被选中
    public String type;//文件后缀类型 ZIP_TYPE = "ZIP_TYPE";
    // IMAGE_TYPE = "IMAGE_TYPE"; VEDIO_TYPE = "VIDEO_TYPE";
    // AUDIO_TYPE = "AUDIO_TYPE"; DOCUMENT_TYPE = "DOCUMENT_TYPE";
    // USER_APK_TYPE = "USER_APK_TYPE"; SYSTEM_APK_TYPE = "SYSTEM_APK_TYPE";
    // OTHER_TYPE = "OTHER_TYPE"; EPUM_TYPE = "EPUM_TYPE";
    public long duration;
    /**
     * Sole key of compareTo.
     */
    public long modifyTime;
    /**
     * Separate from thumbFilePath in the audio and video beans; the adapter's video branch reads
     * thumbFilePath, not this field.
     */
    public String thumbPath;//缩略图
    public int downloadPercentage;
    public int uploadPercentage;
    public String hasDownloadSize; //已下载大小
    public String downloadSpeed; //下载速度
    public int allFileNums;
    /**
     * Boxed, so unlike the other numeric fields it starts as null and may be set back to null.
     */
    public Long effectiveTime;
    public int state;//文件的上传下载状态,具体含义参考静态常量
    public String comeFrom;//文件来源
    public String date;
    public String deviceId;


    /**
     * Leaves every field at its Java default of 0, false or null.
     */
    public TrashFileModel() {

    }

    /**
     * Sets everything except fileSize, comeFrom, date and deviceId, which keep 0 or null until
     * assigned; the adapter formats fileSize for the size label, so it has to be set separately.
     */
    public TrashFileModel(int id, String fileImageUrl, String name, String size, String typeImageUrl, byte[] fileImagebytes, String filePath, boolean isChecked, String type, long duration, long modifyTime, String thumbPath, int downloadPercentage, int uploadPercentage, String hasDownloadSize, String downloadSpeed, int allFileNums, Long effectiveTime, int state) {
        this.id = id;
        this.fileImageUrl = fileImageUrl;
        this.name = name;
        this.size = size;
        this.typeImageUrl = typeImageUrl;
        this.fileImagebytes = fileImagebytes;
        this.filePath = filePath;
        this.isChecked = isChecked;
        this.type = type;
        this.duration = duration;
        this.modifyTime = modifyTime;
        this.thumbPath = thumbPath;
        this.downloadPercentage = downloadPercentage;
        this.uploadPercentage = uploadPercentage;
        this.hasDownloadSize = hasDownloadSize;
        this.downloadSpeed = downloadSpeed;
        this.allFileNums = allFileNums;
        this.effectiveTime = effectiveTime;
        this.state = state;
    }

    /**
     * Sorts ascending by modifyTime: 1000 against 2000 gives -1, so the older file comes first.
     * Files with equal times compare as 0 even when their paths differ, so a sorted set using this
     * order keeps only one of them while equals tells them apart. A null argument throws
     * NullPointerException.
     */
    @Override
    public int compareTo(TrashFileModel o) {
        // Both times are boxed and compared numerically with no subtraction, so very large or
        // negative values cannot overflow the result.
        return Long.valueOf(this.modifyTime).compareTo(o.getModifyTime());
    }

    /**
     * Only filePath counts: two beans with the same path are equal whatever their name, size or
     * state, and two null paths are equal. The getClass test keeps an image bean and an audio bean
     * for the same path unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TrashFileModel that = (TrashFileModel) o;
        return Objects.equals(this.filePath, that.filePath);
    }

    /**
     * Hashes the same single field that equals compares, so beans equal by path share a bucket; a
     * null path hashes to 0.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(this.filePath);
    }

    public int getAllFileNums() {
        return allFileNums;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setAllFileNums(int allFileNums) {
        this.allFileNums = allFileNums;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFileImageUrl() {
        return fileImageUrl;
    }

    public void setFileImageUrl(String fileImageUrl) {
        this.fileImageUrl = fileImageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getTypeImageUrl() {
        return typeImageUrl;
    }

    public void setTypeImageUrl(String typeImageUrl) {
        this.typeImageUrl = typeImageUrl;
    }

    public byte[] getFileImagebytes() {
        return fileImagebytes;
    }

    public void setFileImagebytes(byte[] fileImagebytes) {
        this.fileImagebytes = fileImagebytes;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public int getDownloadPercentage() {
        return downloadPercentage;
    }

    public void setDownloadPercentage(int downloadPercentage) {
        this.downloadPercentage = downloadPercentage;
    }

    public String getHasDownloadSize() {
        return hasDownloadSize;
    }

    public void setHasDownloadSize(String hasDownloadSize) {
        this.hasDownloadSize = hasDownloadSize;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Static accessors for the state and type constants; each returns its constant unchanged.
     */
    public static int getDOWMLOADING() {
        return DOWMLOADING;
    }

    public static int getDowmloadCancel() {
        return DOWMLOAD_CANCEL;
    }

    public static int getUPLOADING() {
        return UPLOADING;
    }

    public static int getWillUpload() {
        return WILL_UPLOAD;
    }

    public static int getUploadPause() {
        return UPLOAD_PAUSE;
    }

    public static int getUploadEnd() {
        return UPLOAD_END;
    }

    public static int getUploadCancel() {
        return UPLOAD_CANCEL;
    }

    public static int getWillDowmload() {
        return WILL_DOWMLOAD;
    }

    public static int getDowmloadPause() {
        return DOWMLOAD_PAUSE;
    }

    public static int getDowmloadEnd() {
        return DOWMLOAD_END;
    }

    public String getDownloadSpeed() {
        return downloadSpeed;
    }

    public void setDownloadSpeed(String downloadSpeed) {
        this.downloadSpeed = downloadSpeed;
    }

    public int getUploadPercentage() {
        return uploadPercentage;
    }

    public void setUploadPercentage(int uploadPercentage) {
        this.uploadPercentage = uploadPercentage;
    }


    public String getComeFrom() {
        return comeFrom;
    }

    public void setComeFrom(String comeFrom) {
        this.comeFrom = comeFrom;
    }


    public Long getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(Long effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public static String getZipType() {
        return ZIP_TYPE;
    }

    public static String getImageType() {
        return IMAGE_TYPE;
    }

    public static String getVideoType() {
        return VEDIO_TYPE;
    }

    public static String getAudioType() {
        return AUDIO_TYPE;
    }

    public static String getDocumentType() {
        return DOCUMENT_TYPE;
    }

    public static String getUserApkType() {
        return USER_APK_TYPE;
    }

    public static String getSystemApkType() {
        return SYSTEM_APK_TYPE;
    }

    public static String getOtherType() {
        return OTHER_TYPE;
    }

    public static String getEpumType() {
        return EPUM_TYPE;
    }

    public static String getCloudGuideType() {
        return CLOUD_GUIDE_TYPE;
    }

    public static String getConnectType() {
        return CONNECT_TYPE;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }


    /**
     * Labels the output TrashFileBean and prints every field, expanding fileImagebytes element by
     * element.
     */
    @Override
    public String toString() {
        return "TrashFileBean{" +
                "id=" + id +
                ", fileImageUrl='" + fileImageUrl + '\'' +
                ", name='" + name + '\'' +
                ", size='" + size + '\'' +
                ", fileSize=" + fileSize +
                ", typeImageUrl='" + typeImageUrl + '\'' +
                ", fileImagebytes=" + Arrays.toString(fileImagebytes) +
                ", filePath='" + filePath + '\'' +
                ", isChecked=" + isChecked +
                ", type='" + type + '\'' +
                ", duration=" + duration +
                ", modifyTime=" + modifyTime +
                ", thumbPath='" + thumbPath + '\'' +
                ", downloadPercentage=" + downloadPercentage +
                ", uploadPercentage=" + uploadPercentage +
                ", hasDownloadSize='" + hasDownloadSize + '\'' +
                ", downloadSpeed='" + downloadSpeed + '\'' +
                ", allFileNums=" + allFileNums +
                ", effectiveTime=" + effectiveTime +
                ", state=" + state +
                ", comeFrom='" + comeFrom + '\'' +
                ", date='" + date + '\'' +
                ", deviceId='" + deviceId + '\'' +
                '}';
    }
}
