/*
 * Gives callers one place to read and write a few app-level values: the primary User, a first-use
 * flag and a splash string. Every method hands the work to the SPManager created in the
 * constructor and passes the Application stored there as the first argument. Any call before
 * construction finishes is impossible, so both fields are set before first use.
 */
package com.talbelix.music.data;

import android.app.Application;

import com.talbelix.music.data.bean.User;
import com.talbelix.music.data.sp.SPManager;

public class DataAPI {

    public SPManager mSPManager;
    public Application mVideoApp;

    /**
     * Creates a new SPManager for each DataAPI, so two instances keep separate managers that share
     * only the Application they pass in.
     */
    public DataAPI(Application application) {
        mVideoApp = application;
        mSPManager = new SPManager();
    }

    public User getPrimaryUser() {
        return mSPManager.getPrimaryUser(mVideoApp);
    }

    public void savePrimaryUser(User user) {
        mSPManager.savePrimaryUser(mVideoApp, user);
    }

    public boolean getAppIsFirstUse() {
        return mSPManager.getIsFirstUse(mVideoApp);
    }

    public void saveAppFirst(boolean isFirst) {
        mSPManager.setIsFirstUse(mVideoApp, isFirst);
    }

    public void setNewSplash(String url) {
        mSPManager.setNewSplash(mVideoApp, url);
    }

    public String getNewSplash() {
        return mSPManager.getNewSplash(mVideoApp);
    }
}
