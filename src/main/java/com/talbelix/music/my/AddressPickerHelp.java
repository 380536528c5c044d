/*
 * Walks the user through three chained list dialogs: province, then city, then district. Each
 * dialog is built from the choice made in the one before. On the last pick it reports the joined
 * names to callback first, then the three codes to callback2.
 */
package com.talbelix.music.my;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Picks a province, then a city, then a district, and hands back the names and the
 * administrative division codes.
 */
public class AddressPickerHelp {

    public interface Callback {
        void callback(String address);

        void callback2(String provinceCode, String cityCode, String districtCode);
    }

    /**
     * name:code of each province, its cities and their districts.
     */
    private static final String[][][] REGIONS = {
            {{"北京市:110000"}, {"北京市:110100", "东城区:110101", "西城区:110102", "朝阳区:110105", "海淀区:110108"}},
            {{"上海市:310000"}, {"上海市:310100", "黄浦区:310101", "徐汇区:310104", "浦东新区:310115"}},
            {{"广东省:440000"}, {"广州市:440100", "越秀区:440104", "天河区:440106"},
                    {"深圳市:440300", "福田区:440304", "南山区:440305"}},
            {{"浙江省:330000"}, {"杭州市:330100", "上城区:330102", "西湖区:330106"}},
    };

    public void showAddressPick(final Context context, final Callback callback) {
        String[] provinces = new String[REGIONS.length];
        for (int i = 0; i < REGIONS.length; i++) {
            provinces[i] = name(REGIONS[i][0][0]);
        }
        new AlertDialog.Builder(context).setTitle("选择省份").setItems(provinces, (d, p) -> {
            // A province row holds its own entry at [0][0] and its cities from index 1. A city row
            // holds its own entry at 0 and its districts from 1, so each list position is shifted
            // by one when indexing back.
            final String[][] province = REGIONS[p];
            String[] cities = new String[province.length - 1];
            for (int i = 1; i < province.length; i++) {
                cities[i - 1] = name(province[i][0]);
            }
            new AlertDialog.Builder(context).setTitle("选择城市").setItems(cities, (d2, c) -> {
                final String[] city = province[c + 1];
                String[] districts = new String[city.length - 1];
                for (int i = 1; i < city.length; i++) {
                    districts[i - 1] = name(city[i]);
                }
                new AlertDialog.Builder(context).setTitle("选择区县").setItems(districts, (d3, a) -> {
                    String district = city[a + 1];
                    // Example: 广东省, then its second city, then that city's second district gives
                    // "广东省 深圳市 南山区" here and the codes 440000, 440300 and 440305 on the next line.
                    callback.callback(name(province[0][0]) + " " + name(city[0]) + " " + name(district));
                    callback.callback2(code(province[0][0]), code(city[0]), code(district));
                }).show();
            }).show();
        }).show();
    }

    private static String name(String region) {
        // Takes the part before the first colon; an entry without a colon makes indexOf return -1
        // and substring throw.
        return region.substring(0, region.indexOf(':'));
    }

    private static String code(String region) {
        // Takes everything after the first colon; without a colon the whole entry comes back.
        return region.substring(region.indexOf(':') + 1);
    }
}
