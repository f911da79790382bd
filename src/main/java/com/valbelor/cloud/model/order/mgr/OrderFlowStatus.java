/*
 * Maps integer work-order status codes to Chinese display text, drawable resource ids and
 * dictionary codes, with no state shared between calls. Flow statuses run 1 to 6: measurement,
 * delivery, installation, "退零板", after-sales and completed. After-sales sub-statuses run 0 to 3
 * and audit statuses run 0 to 2. Codes outside each table give an empty string, the ic_tm icon, or
 * -1 for dictionary codes, so callers should check for these defaults instead of expecting an
 * exception.
 */
package com.valbelor.cloud.model.order.mgr;

import com.valbelor.cloud.R;

/**
 * 工单流程状态匹配
 */

public class OrderFlowStatus {

    /**
     * Codes 1 to 6 map to stage names, and any other value returns "".
     */
    public static String getFlowStatusTitle(int status) {
        String msg = "";
        switch (status) {
            case 1:
                msg = "测量";
                break;
            case 2:
                msg = "送货";
                break;
            case 3:
                msg = "安装";
                break;
            case 4:
                msg = "退零板";
                break;
            case 5:
                msg = "售后";
                break;
            case 6:
                msg = "已完成";
                break;
            default:
                msg = "";
                break;
        }
        return msg;
    }

    /**
     * Any code outside 1 to 6 falls back to R.drawable.ic_tm, so an image is always returned.
     */
    public static int getFlowStatusImage(int status) {
        int img;
        switch (status) {
            case 1:
                img = R.drawable.ic_measure;
                break;
            case 2:
                img = R.drawable.ic_delivery;
                break;
            case 3:
                img = R.drawable.ic_install;
                break;
            case 4:
                img = R.drawable.ic_zeor_board;
                break;
            case 5:
                img = R.drawable.ic_after_sale;
                break;
            case 6:
                img = R.drawable.ic_complete_status;
                break;
            default:
                img = R.drawable.ic_tm;
                break;
        }

        return img;
    }

    /**
     * Gives the "pending" wording for a stage. For status 5, a saleStatus other than -1 is
     * delegated to getSaleStatusDesc. For example, (5, 2) gives "售后中", (5, -1) gives "待售后", and
     * (5, 7) gives "" because the sale table has no 7; status 6 ignores saleStatus.
     */
    public static String getFlowStatusDesc(int status, int saleStatus) {
        String msg = "";

        switch (status) {
            case 1:
                msg = "待测量";
                break;
            case 2:
                msg = "待送货";
                break;
            case 3:
                msg = "待安装";
                break;
            case 4:
                msg = "待退零";
                break;
            case 5:
                if (saleStatus != -1) {
                    msg = getSaleStatusDesc(saleStatus);
                } else {
                    msg = "待售后";
                }
                break;
            case 6:
                msg = "已完成";
                break;
        }

        return msg;
    }

    /**
     * After-sales sub-status 0 to 3, from no after-sales to after-sales complete; any other value
     * returns "".
     */
    public static String getSaleStatusDesc(int status) {
        String msg = "";

        switch (status) {
            case 0:
                msg = "无售后";
                break;
            case 1:
                msg = "待售后";
                break;
            case 2:
                msg = "售后中";
                break;
            case 3:
                msg = "售后完成";
                break;
        }
        return msg;
    }

    /**
     * Same code-to-title table as getFlowStatusTitle, with "" for unknown codes.
     */
    public static String getCurrentFlowStatusTitle(int flowStatus) {
        String msg = "";
        switch (flowStatus) {
            case 1:
                msg = "测量";
                break;
            case 2:
                msg = "送货";
                break;
            case 3:
                msg = "安装";
                break;
            case 4:
                msg = "退零板";
                break;
            case 5:
                msg = "售后";
                break;
            case 6:
                msg = "已完成";
                break;
        }

        return msg;
    }

    /**
     * Submission and audit state 0 to 2; any other value returns "".
     */
    public static String getAuditStatusDesc(int status) {
        String msg = "";

        switch (status) {
            case 0:
                msg = "未交单";
                break;
            case 1:
                msg = "已交单待审核";
                break;
            case 2:
                msg = "交单已审核";
                break;
        }
        return msg;
    }


    /**
     * Flow statuses 1 to 4 map to dictionary codes 3 to 6, that is flowStatus + 2. For example, 3
     * gives 5. Statuses 5, 6 and all others give -1.
     */
    public static int getDictCode(int flowStatus) {
        int flowType;

        switch (flowStatus) {
            case 1:
                flowType = 3;
                break;
            case 2:
                flowType = 4;
                break;
            case 3:
                flowType = 5;
                break;
            case 4:
                flowType = 6;
                break;
            default:
                flowType = -1;
                break;
        }

        return flowType;
    }
}
