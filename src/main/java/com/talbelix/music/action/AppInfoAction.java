/*
 * Reads and writes the app's first-use flag through the shared local data store held by Module.
 */
package com.talbelix.music.action;

import com.talbelix.music.Module;

/**
 * @名称: AppInfoAction
 * @描述: APP首次
 **/
public class AppInfoAction extends BaseHand {

    public boolean isFirst() {
        return Module.getIns().getNativeDataPresenter().getAppIsFirstUse();
    }

    public void setIsFirst(boolean isFirst) {
        Module.getIns().getNativeDataPresenter().saveAppFirst(isFirst);
    }
}
