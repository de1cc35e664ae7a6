/*
 * Orders City objects by the first character of their getPinyi() string, for sorting the city list
 * alphabetically.
 */
package com.galsadex.android.chianFM.ui.location;

import com.galsadex.android.chianFM.bean.recommend.City;

import java.util.Comparator;

class PinyinComparator implements Comparator {

    final LocationActivity activity;

    PinyinComparator(LocationActivity activity) {
        this.activity = activity;
    }


    @Override
    public int compare(Object arg0, Object arg1) {
        // 按照拼音首字母排序
        City user0 = (City) arg0;
        City user1 = (City) arg1;
        int flag = compareByPinyin(user0, user1);

        return flag;
    }

    /**
     * 按拼音首字母比较
     */
    public int compareByPinyin(City user0, City user1) {
        // Only the first character counts. "beijing" against "shanghai" compares "b" with "s" and
        // gives a negative value, and two names both starting with "b" give 0. An empty pinyin
        // string throws here.
        String str0 = user0.getPinyi().substring(0, 1);
        String str1 = user1.getPinyi().substring(0, 1);
        int flag = str0.compareTo(str1);
        if (flag == 0) {
            return str0.compareTo(str1);
        } else {
            return flag;
        }
    }
}
