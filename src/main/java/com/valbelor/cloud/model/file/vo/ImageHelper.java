/*
 * A Parcelable value object describing one image. It holds server-side fields (id, name, path,
 * deletion flag) and resource fields (key, URL, tag, local path). One convenience constructor
 * fills tag, key and URL, and the other fills tag and local path. equals looks only at local path
 * and tag. writeToParcel and the protected Parcel constructor move all eight fields in one shared
 * order, and CREATOR rebuilds instances through that constructor.
 */
package com.valbelor.cloud.model.file.vo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.valbelor.cloud.base.vo.BaseVO;

public class ImageHelper extends BaseVO {
    public ImageHelper() {
    }

    /**
     * Builds an image from a tag, key and URL; id, names, paths and del keep their defaults (0,
     * null, null, false).
     */
    public ImageHelper(int resourceTag, String resourceKey, String resourceUrl) {
        this.resourceTag = resourceTag;
        this.resourceKey = resourceKey;
        this.resourceUrl = resourceUrl;
    }

    /**
     * Builds an image from a tag and a local file path only; key and URL stay null.
     */
    public ImageHelper(int resourceTag, String resourceLocalPath) {
        this.resourceTag = resourceTag;
        this.resourceLocalPath = resourceLocalPath;
    }

    private boolean del;//true 已删除

    private int id;//图片id
    private String imgName;//'图片名字',
    private String imgPath;//'图片路径',

    private String resourceKey;
    private String resourceUrl;
    /**
     * Together with resourceLocalPath, this tag is the whole identity used by equals.
     */
    private int resourceTag;
    private String resourceLocalPath;

    public boolean isDel() {
        return del;
    }

    public void setDel(boolean del) {
        this.del = del;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getResourceKey() {
        return resourceKey;
    }

    public void setResourceKey(String resourceKey) {
        this.resourceKey = resourceKey;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public int getResourceTag() {
        return resourceTag;
    }

    public void setResourceTag(int resourceTag) {
        this.resourceTag = resourceTag;
    }

    public String getResourceLocalPath() {
        return resourceLocalPath;
    }

    public void setResourceLocalPath(String resourceLocalPath) {
        this.resourceLocalPath = resourceLocalPath;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ImageHelper){
            ImageHelper objObj = (ImageHelper) obj;
            // TextUtils.equals treats two nulls as equal, so two instances built with the key/URL
            // constructor and tag 3 compare equal even if their keys and URLs differ; id, names,
            // key, URL and del never take part.
            return TextUtils.equals(this.resourceLocalPath, objObj.resourceLocalPath)&&this.resourceTag==objObj.resourceTag;
        }else return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order and types here are a contract with the Parcel constructor: adding, removing
     * or reordering a field needs the same change there, or every later read is shifted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean travels as one byte, 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte(this.del ? (byte) 1 : (byte) 0);
        dest.writeInt(this.id);
        dest.writeString(this.imgName);
        dest.writeString(this.imgPath);
        dest.writeString(this.resourceKey);
        dest.writeString(this.resourceUrl);
        dest.writeInt(this.resourceTag);
        dest.writeString(this.resourceLocalPath);
    }

    /**
     * Mirrors writeToParcel step by step. It is reached through CREATOR when a Parcel is turned
     * back into an ImageHelper.
     */
    protected ImageHelper(Parcel in) {
        this.del = in.readByte() != 0;
        this.id = in.readInt();
        this.imgName = in.readString();
        this.imgPath = in.readString();
        this.resourceKey = in.readString();
        this.resourceUrl = in.readString();
        this.resourceTag = in.readInt();
        this.resourceLocalPath = in.readString();
    }

    /**
     * Android's Parcelable mechanism looks up this static CREATOR field; newArray only allocates a
     * slot array filled with nulls.
     */
    public static final Parcelable.Creator<ImageHelper> CREATOR = new Parcelable.Creator<ImageHelper>() {
        @Override
        public ImageHelper createFromParcel(Parcel source) {
            return new ImageHelper(source);
        }

        @Override
        public ImageHelper[] newArray(int size) {
            return new ImageHelper[size];
        }
    };
}
