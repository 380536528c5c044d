package com.talbelix.music.data.bean.model;

import java.util.List;

/**
 * Description：轮播图.
 */
public class Banner {

    /**
     * Null until setPages. getPages returns the stored list itself.
     */
    private List<Page> pages;

    public List<Page> getPages() {
        return pages;
    }

    public void setPages(List<Page> pages) {
        this.pages = pages;
    }

    /**
     * One slide: its image and, when tapped, a web address or "#" and a singer id.
     */
    public static class Page {
        /**
         * Page has getters only, so code outside this class cannot change a slide.
         */
        private String bimg;
        private String burl;

        public String getBimg() {
            return bimg;
        }

        public String getBurl() {
            return burl;
        }
    }
}
