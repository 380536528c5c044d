package com.talbelix.music.data.net.response;

/**
 * One page of a list reply: the rows and the number of rows on all pages.
 */
public class ResList<T> {
    /**
     * T is the whole row container, for example List<BQFile>, not a single row.
     */
    public T list;
    /**
     * Comparing this with the rows loaded so far shows whether more pages remain.
     */
    public int totalRecords;

    public T getList() {
        return list;
    }

    public int getTotalRecords() {
        return totalRecords;
    }
}
