// Stand-in for XPopupExt's CityPickerListener (province / city / area wheels of CityPickerPopup).
package com.lxj.xpopupext.listener;

import android.view.View;

public interface CityPickerListener {
    void onCityConfirm(String province, String city, String area, View v);

    void onCityChange(String province, String city, String area);
}
