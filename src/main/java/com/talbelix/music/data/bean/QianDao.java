package com.talbelix.music.data.bean;

import java.util.Objects;

/**
 * One check-in day; two are equal when their dates are.
 */
public class QianDao {
    private String qdate;

    public String getQdate() {
        return qdate;
    }

    public void setQdate(String qdate) {
        this.qdate = qdate;
    }

    @Override
    public boolean equals(Object o) {
        // Only qdate is compared, so a HashSet keeps one entry per date. Two null dates are equal.
        return o instanceof QianDao && Objects.equals(qdate, ((QianDao) o).qdate);
    }

    @Override
    public int hashCode() {
        // Matches equals, since both use qdate alone.
        return Objects.hashCode(qdate);
    }
}
