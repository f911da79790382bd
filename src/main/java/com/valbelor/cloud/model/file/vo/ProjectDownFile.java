/*
 * Holds the metadata of one downloadable project file and makes it Parcelable so it can travel in
 * intents or bundles. Fields are filled only through setters. writeToParcel and the Parcel
 * constructor copy them in one shared order, and CREATOR exposes that constructor to the
 * framework.
 */
package com.valbelor.cloud.model.file.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.valbelor.cloud.base.vo.BaseVO;

/**
 * 项目文件下载
 */
public class ProjectDownFile extends BaseVO {
    private int id;
    private int projectId;
    private int profession;
    private int userId;
    private String projectName;
    private String resourceKey;
    private String fileName;
    private String fileExt;
    private String userName;
    private String createTime;
    private String url;

    /**
     * Public no-argument constructor for building the object through setters, separate from the
     * parcel path.
     */
    public ProjectDownFile() {
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setProfession(int profession) {
        this.profession = profession;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setResourceKey(String resourceKey) {
        this.resourceKey = resourceKey;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileExt(String fileExt) {
        this.fileExt = fileExt;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field needs file-descriptor handling.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Four ints come first, then seven strings. The constructor below reads in this exact
        // order, so reordering either side corrupts every later field.
        dest.writeInt(this.id);
        dest.writeInt(this.projectId);
        dest.writeInt(this.profession);
        dest.writeInt(this.userId);
        dest.writeString(this.projectName);
        dest.writeString(this.resourceKey);
        dest.writeString(this.fileName);
        dest.writeString(this.fileExt);
        dest.writeString(this.userName);
        dest.writeString(this.createTime);
        dest.writeString(this.url);
    }

    protected ProjectDownFile(Parcel in) {
        // A field added to the class must be read here at the same position where writeToParcel
        // writes it.
        this.id = in.readInt();
        this.projectId = in.readInt();
        this.profession = in.readInt();
        this.userId = in.readInt();
        this.projectName = in.readString();
        this.resourceKey = in.readString();
        this.fileName = in.readString();
        this.fileExt = in.readString();
        this.userName = in.readString();
        this.createTime = in.readString();
        this.url = in.readString();
    }

    /**
     * The framework looks up this field by the name CREATOR when unmarshalling, so it must stay
     * public, static and final under that name.
     */
    public static final Parcelable.Creator<ProjectDownFile> CREATOR = new Parcelable.Creator<ProjectDownFile>() {
        @Override
        public ProjectDownFile createFromParcel(Parcel source) {
            return new ProjectDownFile(source);
        }

        @Override
        public ProjectDownFile[] newArray(int size) {
            return new ProjectDownFile[size];
        }
    };
}
