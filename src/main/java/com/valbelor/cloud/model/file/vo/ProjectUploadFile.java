/*
 * A Parcelable value object for an image being uploaded for a project. It carries an image type,
 * name, path, resource key, resource URL and a space code. The only public constructor takes no
 * arguments, so callers fill it through setters. writeToParcel and the protected Parcel
 * constructor move the six fields in the same order (one int, then five strings), and CREATOR uses
 * that constructor to rebuild instances.
 */
package com.valbelor.cloud.model.file.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.valbelor.cloud.base.vo.BaseVO;

/**
 * 项目图片上传
 */
public class ProjectUploadFile extends BaseVO {
    /**
     * Left at 0 unless setImageType is called, and written to the parcel as an int.
     */
    private int imageType; //图片类型
    private String imgName;//'图片名字',
    private String imgPath;//'图片路径',
    private String resourceKey;
    private String resourceUrl;

    private String spaceCode;

    public ProjectUploadFile() {
    }

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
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

    public String getSpaceCode() {
        return spaceCode;
    }

    public void setSpaceCode(String spaceCode) {
        this.spaceCode = spaceCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order (imageType, imgName, imgPath, resourceKey, resourceUrl, spaceCode) must
     * match the Parcel constructor exactly; otherwise strings land in the wrong fields after
     * unparcelling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.imageType);
        dest.writeString(this.imgName);
        dest.writeString(this.imgPath);
        dest.writeString(this.resourceKey);
        dest.writeString(this.resourceUrl);
        dest.writeString(this.spaceCode);
    }

    /**
     * Reads back in writeToParcel's order; a null string written through Parcel.writeString comes
     * back as null.
     */
    protected ProjectUploadFile(Parcel in) {
        this.imageType = in.readInt();
        this.imgName = in.readString();
        this.imgPath = in.readString();
        this.resourceKey = in.readString();
        this.resourceUrl = in.readString();
        this.spaceCode = in.readString();
    }

    /**
     * This static CREATOR is what Android uses to recreate the object from a Parcel; newArray
     * returns an array of nulls.
     */
    public static final Parcelable.Creator<ProjectUploadFile> CREATOR = new Parcelable.Creator<ProjectUploadFile>() {
        @Override
        public ProjectUploadFile createFromParcel(Parcel source) {
            return new ProjectUploadFile(source);
        }

        @Override
        public ProjectUploadFile[] newArray(int size) {
            return new ProjectUploadFile[size];
        }
    };
}
