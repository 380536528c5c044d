/*
 * Groups the home-screen sections (carousel banner, newest music, "you may like" recommendations,
 * the MV list and recommended albums) into one object. Each section is a separate reference that
 * stays null until its setter is called, so readers must check each one.
 */
package com.talbelix.music.data.bean.model;

public class MainData {

    /**
     * 轮播图.
     */
    private Banner banner;

    /**
     * 最新音乐.
     */
    private NewMusic newMusic;
    /**
     * 您可能喜欢的.
     */
    private TuijianMusic tuijianMusic;

    /**
     * MV列表.
     */
    private MVList mvList;

    /**
     * 推荐专辑.
     */
    private TJAlbum tjAlbum;

    /**
     * Accessors return the stored reference itself, so changes made through it show up in this
     * holder.
     */
    public TJAlbum getTjAlbum() {
        return tjAlbum;
    }

    public void setTjAlbum(TJAlbum tjAlbum) {
        this.tjAlbum = tjAlbum;
    }

    public Banner getBanner() {
        return banner;
    }

    public void setBanner(Banner banner) {
        this.banner = banner;
    }

    public NewMusic getNewMusic() {
        return newMusic;
    }

    public void setNewMusic(NewMusic newMusic) {
        this.newMusic = newMusic;
    }

    public TuijianMusic getTuijianMusic() {
        return tuijianMusic;
    }

    public void setTuijianMusic(TuijianMusic tuijianMusic) {
        this.tuijianMusic = tuijianMusic;
    }

    public MVList getMvList() {
        return mvList;
    }

    public void setMvList(MVList mvList) {
        this.mvList = mvList;
    }

}
