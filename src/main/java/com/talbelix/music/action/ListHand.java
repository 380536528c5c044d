/*
 * Keeps a paged list in mData and republishes that same list instance through a BehaviorSubject
 * after each refresh or load-more, so new subscribers get the latest list at once. Subclasses
 * supply getData(bean, size, page). refreshData reloads from page 1 with a count that covers the
 * pages already shown, capped at maxRefreshPage pages. loadMoreData fetches page pageNo + 1.
 * totalCount stays Integer.MAX_VALUE until a short page reveals the end, and isLoadAll compares it
 * with mData's size.
 */
package com.talbelix.music.action;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

public abstract class ListHand<T, V> extends BaseHand {
    protected List<V> mData = new ArrayList<>();
    protected int pageSize = 6;//分页大小
    protected int maxRefreshPage = 2;//最大缓存页数
    //下拉刷新最大数量为pageSize*maxRefreshPage
    protected int pageNo = 0;//最后一页
    /**
     * Integer.MAX_VALUE means the end has not been found yet; a short page replaces it with the
     * real size.
     */
    protected int totalCount = Integer.MAX_VALUE;//最大数量
    protected BehaviorSubject<List<V>> mDataSubject;


    public ListHand() {
        mDataSubject = BehaviorSubject.create();
        // Seeding with the empty list lets subscribers receive a value before any load.
        mDataSubject.onNext(mData);
    }

    /**
     * Drops a partial trailing page so mData holds whole pages only; with pageSize 6 and 14 items,
     * pageNo becomes 2 and 12 items remain. It also resets totalCount so more pages can load.
     */
    public void refreshPageInfo() {
        if (mData.size() % pageSize == 0) {
            pageNo = mData.size() / pageSize;
            totalCount = Integer.MAX_VALUE;
        } else if (mData.size() % pageSize != 0) {
            pageNo = mData.size() / pageSize;
            List<V> dataTemp = new ArrayList<>(mData.subList(0, pageNo * pageSize));
            mData.clear();
            mData.addAll(dataTemp);
            totalCount = Integer.MAX_VALUE;
        }
    }


    public Observable<List<V>> getDataSubject() {
        return mDataSubject;
    }

    public Single<List<V>> refreshData(T bean) {
        Single<List<V>> single = getData(bean, getRefreshCount(), 1);
        return single.flatMap(new Function<List<V>, SingleSource<List<V>>>() {
            @Override
            public SingleSource<List<V>> apply(List<V> vs) throws Exception {
                // The request asks for a whole number of pages, so a short result means the list
                // ended; for example 9 items gives totalCount 9 and pageNo 2.
                if (vs.size() % pageSize != 0) {
                    totalCount = vs.size();
                    pageNo = vs.size() / pageSize + 1;
                } else {
                    totalCount = Integer.MAX_VALUE;
                    pageNo = vs.size() / pageSize;
                }
                mData.clear();
                mData.addAll(vs);
                mDataSubject.onNext(mData);
                return Single.just(vs);
            }
        });
    }

    public Single<List<V>> loadMoreData(T bean) {
        // Once everything is loaded, it returns an empty list without calling getData.
        if (isLoadAll())
            return Single.just(new ArrayList<V>());
        Single<List<V>> single = getData(bean, pageSize, getLoadmoreNo());
        return single.flatMap(new Function<List<V>, SingleSource<List<V>>>() {
            @Override
            public SingleSource<List<V>> apply(List<V> vs) throws Exception {
                pageNo++;
                mData.addAll(vs);
                // A page shorter than pageSize fixes totalCount at the current size, which makes
                // isLoadAll true.
                if (vs.size() < pageSize) {
                    totalCount = mData.size();
                } else
                    totalCount = Integer.MAX_VALUE;
                mDataSubject.onNext(mData);
                return Single.just(vs);
            }
        });
    }

    protected abstract Single<List<V>> getData(T bean, int pageSize, int pageNo);

    /**
     * 获取刷新数据的数量
     */
    public int getRefreshCount() {
        // Rounds the loaded size up to whole pages, between one page and maxRefreshPage pages;
        // with pageSize 6, 3 items gives 6, 8 gives 12 and 20 gives 12.
        if (mData.size() > maxRefreshPage * pageSize)
            return maxRefreshPage * pageSize;
        else if (mData.size() < pageSize)
            return pageSize;
        else
            return mData.size() % pageSize != 0 ? (mData.size() / pageSize + 1) * pageSize : (mData.size() / pageSize) * pageSize;
    }

    public boolean isLoadAll() {
        return mData.size() >= totalCount;
    }

    public int getLoadmoreNo() {
        return pageNo + 1;
    }


    public List<V> getData() {
        return mData;
    }
}
