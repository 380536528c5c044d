// Stand-in for AndroidAutoSize's CustomAdapt; nothing in the app starts AutoSize, so no screen is rescaled.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
