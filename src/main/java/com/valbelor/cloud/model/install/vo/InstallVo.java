/*
 * Holds one install record as plain fields with getters and setters and carries it between Android
 * components through a Parcel. writeToParcel writes the twenty-one fields in a fixed order, and
 * the protected Parcel constructor reads them back in that same order. CREATOR calls that
 * constructor to rebuild instances and to allocate arrays. The write and read sequences must stay
 * aligned field by field, because Parcel data carries no field names. toString lists every field
 * for logging.
 */
package com.valbelor.cloud.model.install.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.valbelor.cloud.base.vo.BaseVO;

public class InstallVo extends BaseVO {

  /**
   * String fields start as null and int fields as 0 until set, so after parceling an unset int
   * cannot be told apart from an explicit 0.
   */
  private String createTime;
  private int createby;
  private String fileUrls;
  private int flowId;
  private int id;
  /**
   * Status and flag values are ints rather than booleans; they travel with writeInt, so any value,
   * not only 0 or 1, round-trips unchanged.
   */
  private int installStatus;
  private int isReplenishment;
  private int isRetreat;
  private String noinstallReason;
  private String noinstallRemark;
  private int orderId;
  private String reDeliveryTime;
  private String remark;
  private String replenishmentName;
  private String replenishmentRemark;
  private String retreatName;
  private String retreatRemark;
  private int retreatReturn;
  private int useDdbCount;
  private int useDlCount;
  /**
   * Declared last and also written and read last, matching its position in writeToParcel and in
   * the Parcel constructor.
   */
  private String useRemark;

  public String getUseRemark() {
    return useRemark;
  }

  public void setUseRemark(String useRemark) {
    this.useRemark = useRemark;
  }

  public String getCreateTime() {
    return createTime;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public int getCreateby() {
    return createby;
  }

  public void setCreateby(int createby) {
    this.createby = createby;
  }

  public String getFileUrls() {
    return fileUrls;
  }

  public void setFileUrls(String fileUrls) {
    this.fileUrls = fileUrls;
  }

  public int getFlowId() {
    return flowId;
  }

  public void setFlowId(int flowId) {
    this.flowId = flowId;
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public int getInstallStatus() {
    return installStatus;
  }

  public void setInstallStatus(int installStatus) {
    this.installStatus = installStatus;
  }

  public int getIsReplenishment() {
    return isReplenishment;
  }

  public void setIsReplenishment(int isReplenishment) {
    this.isReplenishment = isReplenishment;
  }

  public int getIsRetreat() {
    return isRetreat;
  }

  public void setIsRetreat(int isRetreat) {
    this.isRetreat = isRetreat;
  }

  public String getNoinstallReason() {
    return noinstallReason;
  }

  public void setNoinstallReason(String noinstallReason) {
    this.noinstallReason = noinstallReason;
  }

  public String getNoinstallRemark() {
    return noinstallRemark;
  }

  public void setNoinstallRemark(String noinstallRemark) {
    this.noinstallRemark = noinstallRemark;
  }

  public int getOrderId() {
    return orderId;
  }

  public void setOrderId(int orderId) {
    this.orderId = orderId;
  }

  public String getReDeliveryTime() {
    return reDeliveryTime;
  }

  public void setReDeliveryTime(String reDeliveryTime) {
    this.reDeliveryTime = reDeliveryTime;
  }

  public String getRemark() {
    return remark;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public String getReplenishmentName() {
    return replenishmentName;
  }

  public void setReplenishmentName(String replenishmentName) {
    this.replenishmentName = replenishmentName;
  }

  public String getReplenishmentRemark() {
    return replenishmentRemark;
  }

  public void setReplenishmentRemark(String replenishmentRemark) {
    this.replenishmentRemark = replenishmentRemark;
  }

  public String getRetreatName() {
    return retreatName;
  }

  public void setRetreatName(String retreatName) {
    this.retreatName = retreatName;
  }

  public String getRetreatRemark() {
    return retreatRemark;
  }

  public void setRetreatRemark(String retreatRemark) {
    this.retreatRemark = retreatRemark;
  }

  public int getRetreatReturn() {
    return retreatReturn;
  }

  public void setRetreatReturn(int retreatReturn) {
    this.retreatReturn = retreatReturn;
  }

  public int getUseDdbCount() {
    return useDdbCount;
  }

  public void setUseDdbCount(int useDdbCount) {
    this.useDdbCount = useDdbCount;
  }

  public int getUseDlCount() {
    return useDlCount;
  }

  public void setUseDlCount(int useDlCount) {
    this.useDlCount = useDlCount;
  }

  /**
   * Returns 0 because no field is a file descriptor, the only content flag describeContents can
   * report.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeString accepts null and readString gives it back as null, so unset strings survive the
    // round trip.
    dest.writeString(this.createTime);
    dest.writeInt(this.createby);
    dest.writeString(this.fileUrls);
    dest.writeInt(this.flowId);
    dest.writeInt(this.id);
    dest.writeInt(this.installStatus);
    dest.writeInt(this.isReplenishment);
    dest.writeInt(this.isRetreat);
    dest.writeString(this.noinstallReason);
    dest.writeString(this.noinstallRemark);
    dest.writeInt(this.orderId);
    dest.writeString(this.reDeliveryTime);
    dest.writeString(this.remark);
    dest.writeString(this.replenishmentName);
    dest.writeString(this.replenishmentRemark);
    dest.writeString(this.retreatName);
    dest.writeString(this.retreatRemark);
    dest.writeInt(this.retreatReturn);
    dest.writeInt(this.useDdbCount);
    dest.writeInt(this.useDlCount);
    dest.writeString(this.useRemark);
  }

  /**
   * Leaves all fields at their defaults, for callers that fill the object through setters.
   */
  public InstallVo() {
  }

  /**
   * Reads must mirror writeToParcel exactly; a subclass that adds fields would have to write and
   * read them after these twenty-one.
   */
  protected InstallVo(Parcel in) {
    this.createTime = in.readString();
    this.createby = in.readInt();
    this.fileUrls = in.readString();
    this.flowId = in.readInt();
    this.id = in.readInt();
    this.installStatus = in.readInt();
    this.isReplenishment = in.readInt();
    this.isRetreat = in.readInt();
    this.noinstallReason = in.readString();
    this.noinstallRemark = in.readString();
    this.orderId = in.readInt();
    this.reDeliveryTime = in.readString();
    this.remark = in.readString();
    this.replenishmentName = in.readString();
    this.replenishmentRemark = in.readString();
    this.retreatName = in.readString();
    this.retreatRemark = in.readString();
    this.retreatReturn = in.readInt();
    this.useDdbCount = in.readInt();
    this.useDlCount = in.readInt();
    this.useRemark = in.readString();
  }

  /**
   * Android's Parcelable machinery finds this public static CREATOR field by name to rebuild
   * InstallVo objects; newArray returns an array of the requested size filled with nulls.
   */
  public static final Parcelable.Creator<InstallVo> CREATOR = new Parcelable.Creator<InstallVo>() {
    @Override
    public InstallVo createFromParcel(Parcel source) {
      return new InstallVo(source);
    }

    @Override
    public InstallVo[] newArray(int size) {
      return new InstallVo[size];
    }
  };

  @Override
  public String toString() {
    // Strings are wrapped in single quotes and ints are not, so an unset string prints as 'null'
    // and an unset int prints as 0.
    return "InstallVo{" +
        "createTime='" + createTime + '\'' +
        ", createby=" + createby +
        ", fileUrls='" + fileUrls + '\'' +
        ", flowId=" + flowId +
        ", id=" + id +
        ", installStatus=" + installStatus +
        ", isReplenishment=" + isReplenishment +
        ", isRetreat=" + isRetreat +
        ", noinstallReason='" + noinstallReason + '\'' +
        ", noinstallRemark='" + noinstallRemark + '\'' +
        ", orderId=" + orderId +
        ", reDeliveryTime='" + reDeliveryTime + '\'' +
        ", remark='" + remark + '\'' +
        ", replenishmentName='" + replenishmentName + '\'' +
        ", replenishmentRemark='" + replenishmentRemark + '\'' +
        ", retreatName='" + retreatName + '\'' +
        ", retreatRemark='" + retreatRemark + '\'' +
        ", retreatReturn=" + retreatReturn +
        ", useDdbCount=" + useDdbCount +
        ", useDlCount=" + useDlCount +
        ", useRemark='" + useRemark + '\'' +
        '}';
  }
}
