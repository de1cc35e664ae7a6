/*
 * Stores and reads app settings in one private SharedPreferences file named by SETTING_NAME, plus
 * MediaBean lists kept as single strings through SerializeUtils. The typed getters, put and the
 * media-list methods share a static SharedPreferences cached from the first Context they receive,
 * while remove, clear, contains and getAll look the file up again on each call. Every write goes
 * through commit, which blocks until the write finishes, and its boolean result is returned to the
 * caller.
 */
package com.galsadex.android.chianFM.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.galsadex.android.chianFM.bean.album.MediaBean;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 实现SharedPreference的工具类，实现保存，读取，判断是否存在，删除等功能
 */
public class SpUtils {

    private static final String SETTING_NAME = "SP_SETTING";
    /**
     * Filled lazily by whichever caller comes first; later calls reuse it whatever Context they
     * pass.
     */
    private static SharedPreferences prefs;

    //存储列表
    public static boolean saveMediaList(Context context, String tag, List<MediaBean> datas) {
        boolean isSave = false;
        if (null == prefs) prefs = context.getSharedPreferences(SETTING_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String listToString = null;
        try {
            // The whole list is stored as one string under tag; if serialization throws
            // IOException nothing is written and false is returned.
            listToString = SerializeUtils.listToString(datas);
            isSave = editor.putString(tag, listToString).commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return isSave;
    }

    //获取列表
    public static List<MediaBean> getMediaList(Context context, String tag) {
        if (null == prefs) {
            prefs = context.getSharedPreferences(SETTING_NAME, Context.MODE_PRIVATE);
        }
        List<MediaBean> datas = null;
        // The null default marks a missing key, so the result is null both for a missing key and
        // for a string that fails to deserialize; callers must check for null.
        String dataString = prefs.getString(tag, null);
        if (null != dataString) {
            try {
                datas = SerializeUtils.stringToList(dataString);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return datas;
    }

    //====================保存基本类型===================//

    /**
     * 向SharedPreferences中存数据
     *
     * @return true 存储成功 false 存储失败
     */
    public static boolean put(Context context, String key, Object value) {
        boolean isSavedSuccess = false;
        if (prefs == null){
            prefs = context.getSharedPreferences(SETTING_NAME,Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = prefs.edit();
        // The type is picked by instanceof in this order. A null value or any unlisted type
        // matches no branch, writes nothing and returns false, while a Set throws
        // IllegalArgumentException instead.
        if (value instanceof String){
            isSavedSuccess = editor.putString(key, (String) value).commit();
        }else if (value instanceof Boolean){
            isSavedSuccess = editor.putBoolean(key, (boolean) value).commit();
        }else if(value instanceof Float){
            isSavedSuccess = editor.putFloat(key, (float) value).commit();
        }else if(value instanceof Double){
            // A Double is narrowed to float and must be read back with getFloat; for example
            // 3.14159265358979 comes back as about 3.1415927.
            isSavedSuccess = editor.putFloat(key, ((Double) value).floatValue()).commit();
        }else if(value instanceof Integer){
            isSavedSuccess = editor.putInt(key, (int) value).commit();
        }else if(value instanceof Long){
            isSavedSuccess = editor.putLong(key, (long) value).commit();
        }else if(value instanceof Set){
            // NO SUPPORT FOR Set<String>
            throw new IllegalArgumentException("Value can not be Set object!");
        }
        return isSavedSuccess;
    }

    /**
     * 得到存放数据
     */
    public static boolean getBoolean(Context context, String key, boolean defaultObject){
        if (prefs == null) {
            prefs = context.getSharedPreferences(SETTING_NAME, Context.MODE_PRIVATE);
        }
        return prefs.getBoolean(key, defaultObject);
    }

    public static String getString(Context context, String key, String defaultObject){
        if (prefs == null) {
            prefs = context.getSharedPreferences(SETTING_NAME, Context.MODE_PRIVATE);
        }
        return prefs.getString(key, defaultObject);
    }

    /**
     * Returns a boxed Float built from the primitive the preferences return.
     */
    public static Float getFloat(Context context, String key, float defaultObject){
        if (prefs == null) {
            prefs = context.getSharedPreferences(SETTING_NAME, Context.MODE_PRIVATE);
        }
        return prefs.getFloat(key, defaultObject);
    }

    public static int getInt(Context context, String key, int defaultObject){
        if (prefs == null) {
            prefs = context.getSharedPreferences(SETTING_NAME, Context.MODE_PRIVATE);
        }
        return prefs.getInt(key, defaultObject);
    }

    public static long getLong(Context context, String key, long defaultObject){
        if (prefs == null) {
            prefs = context.getSharedPreferences(SETTING_NAME, Context.MODE_PRIVATE);
        }
        return prefs.getLong(key, defaultObject);
    }

    /**
     * 移除sp里面某个key的值
     * @return 是否移除成功
     */
    public static boolean remove(Context ctx, String key){
        boolean removeSuccess = false;
        // Looks the file up fresh rather than using the cached prefs; true only when commit
        // reports success.
        SharedPreferences sp = ctx.getSharedPreferences(SETTING_NAME,
            Context.MODE_PRIVATE);
        SharedPreferences.Editor edit= sp.edit();
        edit.remove(key);
        boolean isSavedSuccess = edit.commit();
        if (isSavedSuccess){
            removeSuccess = true;
        }
        return removeSuccess;
    }

    /**
     * Erases every key in this file, including saved media lists and all values written by put.
     */
    public static boolean clear(Context ctx){
        boolean clearSuccess = false;
        SharedPreferences sp = ctx.getSharedPreferences(SETTING_NAME,
            Context.MODE_PRIVATE);
        SharedPreferences.Editor edit= sp.edit();
        edit.clear();
        boolean isSavedSuccess = edit.commit();
        if (isSavedSuccess){
            clearSuccess = true;
        }
        return clearSuccess;
    }

    /**
     * 查询某个key是否存在
     */
    public static boolean contains(Context context, String key){
        // True for a key of any stored type, so it cannot tell which getter matches.
        SharedPreferences sp = context.getSharedPreferences(SETTING_NAME,
            Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    /**
     * 返回所有的键值对
     */
    public static Map<String,?> getAll(Context context){
        // Values keep the types they were stored with, so a Double saved through put appears here
        // as a Float.
        SharedPreferences sp = context.getSharedPreferences(SETTING_NAME,
            Context.MODE_PRIVATE);
        return sp.getAll();
    }
}
