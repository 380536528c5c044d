/*
 * Holds one app-wide instance that hands out lazily built network clients, a local data store,
 * action objects and a music player, and tracks the activity currently in the foreground. init
 * stores the app and registers this instance for its activity lifecycle callbacks. Each getter
 * builds its object on the first call and returns that same object afterwards. The three API
 * getters all take their clients from one shared HttpUtils.
 */
package com.talbelix.music;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.talbelix.music.action.AppInfoAction;
import com.talbelix.music.action.BQAction;
import com.talbelix.music.action.OtherAction;
import com.talbelix.music.action.PrimaryUserAction;
import com.talbelix.music.action.RegisterArtistAction;
import com.talbelix.music.data.DataAPI;
import com.talbelix.music.data.net.API;
import com.talbelix.music.data.net.BQAPI;
import com.talbelix.music.data.net.HttpUtils;
import com.talbelix.music.data.net.PayAPI;
import com.talbelix.music.play.MusicPlay;

/**
 * @名称：Module
 * @描述：
 * activity，APP管理类
 * 网络，本地桌面，数据管理类
 **/
public class Module implements Application.ActivityLifecycleCallbacks{
    // 现场测试数据 VS 真实数据
    public static boolean isUseTestData = true;

    /**
     * Set by init and null until then. getNativeDataPresenter passes it to the DataAPI it creates.
     */
    public APP mVideoApp;
    /* 网络相关 */
    private HttpUtils mHttpUtils;
    private API mApi;
    private PayAPI mPayApi;
    private BQAPI mBQAPI;
    private DataAPI mDataAPI;

    // 环境配置
    private EnvironmentType environmentType = EnvironmentType.Develop;
    /* 行为管理类 */
    private PrimaryUserAction mPrimaryUserAction;
    private OtherAction mOtherAction;
    RegisterArtistAction mRegisterArtistAction;
    private MusicPlay musicPlay;
    private AppInfoAction mAppInfoAction;
    private BQAction bqAction;
    /**
     * Backing field of the singleton. It is created on the first getIns call and never reset.
     */
    private static Module mModule;

    private Module() {
    }

    /*
     * 唯一单例
     */
    public synchronized static Module getIns() {
        // The check and the creation both run under the class lock, so concurrent first calls
        // still produce one instance.
        if (mModule == null) {
            mModule = new Module();
        }
        return mModule;
    }
    public APP getApp() {
        return mVideoApp;
    }
    /**
     * Must run before getNativeDataPresenter so the data store gets a non-null app. It also starts
     * the resume and stop tracking that getActivity relies on.
     */
    public void init(APP app) {
        mVideoApp = app;
        mVideoApp.registerActivityLifecycleCallbacks(this);
    }
    /**
     * The environment field starts as Develop and is not reassigned in this class, so this returns
     * false, as does isTest, while isDevelop returns true.
     */
    public boolean isProduction() {
        return environmentType == EnvironmentType.Production;
    }

    public boolean isTest() {
        return environmentType == EnvironmentType.Test;
    }

    public boolean isDevelop() {
        return environmentType == EnvironmentType.Develop;
    }

    /**
     * Created once and reused. getAPI, getPayAPI and getBQAPI each take their client from this
     * same instance on first use.
     */
    public HttpUtils getHttpUtils() {
        if (mHttpUtils == null) {
            mHttpUtils = new HttpUtils();
        }
        return mHttpUtils;
    }

    /**
     * Caches the client so HttpUtils.getAPI is asked only on the first call. getPayAPI and
     * getBQAPI follow the same pattern.
     */
    public API getAPI() {
        if (mApi == null) {
             mApi = getHttpUtils().getAPI();
        }
        return mApi;
    }

    public PayAPI getPayAPI() {
        if (mPayApi == null) {
            mPayApi = getHttpUtils().getPayAPI();
        }
        return mPayApi;
    }

    public BQAPI getBQAPI(){
        if (mBQAPI == null) {
            mBQAPI = getHttpUtils().getBQAPI();
        }
        return mBQAPI;
    }

    /**
     * The DataAPI is built from mVideoApp on the first call and then kept, so a call made before
     * init caches one built with a null app.
     */
    public DataAPI getNativeDataPresenter() {
        if (mDataAPI == null) {
            mDataAPI = new DataAPI(mVideoApp);
        }
        return mDataAPI;
    }

    /**
     * Action objects are created on demand with no arguments and are shared by every caller for
     * the life of the singleton.
     */
    public PrimaryUserAction getPrimaryUserAction() {
        if (mPrimaryUserAction == null) {
            mPrimaryUserAction = new PrimaryUserAction();
        }
        return mPrimaryUserAction;
    }
    public OtherAction getOtherAction() {
        if (mOtherAction == null) {
            mOtherAction = new OtherAction();
        }
        return mOtherAction;
    }

    public BQAction getBqAction() {
        if (bqAction == null) {
            bqAction = new BQAction();
        }
        return bqAction;
    }

    public RegisterArtistAction getRegisterArtistAction() {
        if (mRegisterArtistAction == null) {
            mRegisterArtistAction = new RegisterArtistAction();
        }
        return mRegisterArtistAction;
    }


    public MusicPlay getMusicPlay() {
        if (musicPlay == null) {
            musicPlay = new MusicPlay();
        }
        return musicPlay;
    }
    public AppInfoAction getAppInfoAction() {
        if (mAppInfoAction == null) {
            mAppInfoAction = new AppInfoAction();
        }
        return mAppInfoAction;
    }

    /* Activity 监听*/
    private Activity mActivity;

    /**
     * Returns the last resumed activity, or null before any resume or after that activity stops.
     */
    public Activity getActivity() {
        return mActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Every resume replaces the current activity, so during a switch the incoming activity
        // becomes current as soon as it resumes.
        mActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Cleared only when the stopped activity is still the current one, so a later stop of an
        // outgoing activity does not clear the newly resumed one.
        if (mActivity == activity) {
            mActivity = null;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
