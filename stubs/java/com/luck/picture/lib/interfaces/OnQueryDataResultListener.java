// Stand-in for PictureSelector v3's OnQueryDataResultListener: one page of media and whether more follow.
package com.luck.picture.lib.interfaces;

import java.util.ArrayList;

public interface OnQueryDataResultListener<T> {
    void onComplete(ArrayList<T> result, boolean isHasMore);
}
