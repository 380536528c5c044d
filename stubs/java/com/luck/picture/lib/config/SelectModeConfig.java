// Stand-in for PictureSelector v3's SelectModeConfig (v3-only).
package com.luck.picture.lib.config;

public final class SelectModeConfig {
    public static final int SINGLE = 1;
}
