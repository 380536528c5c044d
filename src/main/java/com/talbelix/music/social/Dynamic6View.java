package com.talbelix.music.social;

import com.talbelix.music.data.bean.Dynamic;

/**
 * A picture or text post as a page of the post pager, with the same card, buttons and callbacks
 * as Dynamic1View, plus the post's text (vcontext) in tv_text.
 */
public class Dynamic6View extends Dynamic1View {

    /**
     * tv_text gets the post's vcontext; the rest binds as in Dynamic1View.
     */
    @Override
    protected void setText(ViewHoler holder, Dynamic item) {
        holder.tvText.setText(item.getVcontext());
    }
}
