// Stand-in for PictureSelector v3's SelectMimeType (v3-only; the v2 artifact beside it lacks it).
package com.luck.picture.lib.config;

public final class SelectMimeType {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
