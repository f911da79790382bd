/*
 * Counts pages from whatever start page it was built with and decides from the server's total
 * whether more data remains.
 */
package com.valbelor.cloud.base.pagination;

/**
 * 默认分页实现
 */
public class PaginationDefault implements IPagination {
    private final int firstPage;
    private final int pageSize;
    private int currentPage;
    private int count;

    public PaginationDefault(int currentPage, int pageSize) {
        this.firstPage = currentPage;
        this.currentPage = currentPage;
        this.pageSize = pageSize;
    }

    @Override
    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public boolean hasNextPage() {
        // Compares pages loaded so far times page size with the total. Example: start 1, page 3,
        // size 10, count 25 gives 30, which is not below 25, so there is no next page.
        return (currentPage - firstPage + 1) * pageSize < count;
    }

    @Override
    public void nextPage() {
        currentPage++;
    }

    @Override
    public void prePage() {
        if (currentPage > firstPage) {
            currentPage--;
        }
    }

    @Override
    public void firstPage() {
        currentPage = firstPage;
    }
}
