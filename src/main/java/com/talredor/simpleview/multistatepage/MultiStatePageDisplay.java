package com.talredor.simpleview.multistatepage;

/**
 * 通用多态布局展示
 */
public interface MultiStatePageDisplay {

    /**
     * 网络连接出了问题
     */
    int ERROR_TYPE_NET_WRONG = 1;

    /**
     * 展示内容
     */
    void showContent(boolean contentWillReplaceViewThenHide);

    /**
     * 展示错误信息
     *
     * @param errorType 错误类型
     */
    void showError(int errorType);

    /**
     * 展示正在加载
     */
    void showLoading();

    /**
     * 展示空状态
     */
    void showEmpty();
}
