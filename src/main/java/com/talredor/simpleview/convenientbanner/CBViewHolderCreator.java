package com.talredor.simpleview.convenientbanner;

/**
 * Creates a new {@link Holder} for each banner page.
 */
public interface CBViewHolderCreator<Holder> {
    /**
     * Called for every page the pager instantiates, so no two pages share a holder.
     */
    Holder createHolder();
}
