/*
 * Serializable holder for the share title, text, link and icon sources, so that it can travel as
 * an Intent extra.
 */
package com.talbelix.music.wxapi.share;

import com.talbelix.music.R;

import java.io.Serializable;

public class ShareInfo implements Serializable {
    public String title;//标题

    public String description;//描述内容
    public String content;
    public String url;//要跳转的URL
    /**
     * The default resource that WeChat.share decodes when neither the network icon nor the local
     * icon gives a bitmap.
     */
    public int icoID = R.mipmap.icon_r;//图标id
    public String icoNetPath;//如果有网络图标
    public String icoNativePath;//图标本地地址
    public String defArticle;
}
