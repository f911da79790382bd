/*
 * Contract for page-based loading: callers read the page and size, report the server total, then
 * move between pages.
 */
package com.valbelor.cloud.base.pagination;

/**
 * 分页信息，页码从1开始
 */
public interface IPagination {

    int getCurrentPage();

    int getPageSize();

    /**
     * 服务端返回的总记录数
     */
    void setCount(int count);

    boolean hasNextPage();

    void nextPage();

    void prePage();

    void firstPage();
}
