/*
 * Static helpers over SharedPreferences. The forms that take only a key use the app's default file
 * named by SHARED_PATH, and the forms that also take a path open the named file, such as "oss".
 * Every write is committed synchronously. Lists are saved as Gson JSON and read back one element
 * at a time into a given class.
 */
package com.lannovia.familymember.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lannovia.familymember.global.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences工具类
 */
public class SpUtil {
    static private final String SHARED_PATH = "com.lannovia.familymember";

    static public SharedPreferences getDefaultSharedPreferences() {
        return MyApplication.getContext().getSharedPreferences(SHARED_PATH, Context.MODE_PRIVATE);
    }

    //存放int数据
    static public void putInt(String key, int value) {
        // commit() writes to disk before returning, so the calling thread waits for the write.
        SharedPreferences.Editor edit = getDefaultSharedPreferences().edit();
        edit.putInt(key, value);
        edit.commit();
    }

    //获取int数据
    static public int getInt(String key) {
        // A missing key reads as -1, which cannot be told apart from a stored -1.
        return getDefaultSharedPreferences().getInt(key, -1);
    }

    //存放String数据
    static public void putString(String key, String value) {
        SharedPreferences.Editor edit = getDefaultSharedPreferences().edit();
        edit.putString(key, value);
        edit.commit();
    }

    //获取String数据
    static public String getString(String key) {
        // A missing key reads as the empty string.
        return getDefaultSharedPreferences().getString(key, "");
    }

    //存放Boolean数据
    static public void putBoolean(String key, boolean boo) {
        SharedPreferences.Editor edit = getDefaultSharedPreferences().edit();
        edit.putBoolean(key, boo);
        edit.commit();
    }

    //获取Boolean数据
    static public boolean getBoolean(String key, boolean defValue) {
        return getDefaultSharedPreferences().getBoolean(key, defValue);
    }

    //存放Long
    static public void putLong(String key, long mLong) {
        SharedPreferences.Editor edit = getDefaultSharedPreferences().edit();
        edit.putLong(key, mLong);
        edit.commit();
    }

    //获取Long
    static public long getLong(String key) {
        // A missing key reads as -1L.
        return getDefaultSharedPreferences().getLong(key, -1L);
    }


    //存放String数据
    static public void putString(String path, String key, String value) {
        // path names a separate preferences file. OSSUtil keeps its token data in the file "oss".
        SharedPreferences.Editor edit = MyApplication.getContext().getSharedPreferences(path, Context.MODE_PRIVATE).edit();
        edit.putString(key, value);
        edit.commit();
    }

    //获取String数据
    static public String getString(String path, String key) {
        // Returns "" when the key is missing; OSSUtil checks this with TextUtils.isEmpty.
        return MyApplication.getContext().getSharedPreferences(path, Context.MODE_PRIVATE).getString(key, "");
    }

    //存放Boolean数据
    static public void putBoolean(String path, String key, boolean boo) {
        SharedPreferences.Editor edit = MyApplication.getContext().getSharedPreferences(path, Context.MODE_PRIVATE).edit();
        edit.putBoolean(key, boo);
        edit.commit();
    }

    //获取Boolean数据
    static public boolean getBoolean(String path, String key, boolean defValue) {
        return MyApplication.getContext().getSharedPreferences(path, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    //存放列表类型
    public static <T> void setDataList(String tag, List<T> datalist) {
        // A null list leaves any previously stored value in place instead of clearing it.
        if (null == datalist)
            return;

        Gson gson = new Gson();
        //转换成json数据，再保存
        String strJson = gson.toJson(datalist);
        // Lists always go to the default file, regardless of any path used elsewhere.
        SharedPreferences.Editor edit = MyApplication.getContext().getSharedPreferences(SHARED_PATH, Context.MODE_PRIVATE).edit();
        edit.remove(tag);
        edit.putString(tag, strJson);
        edit.commit();

    }

    //取出列表类型
    public static <T> List<T> getDataList(String tag, Class<T> cls) {
        List<T> datalist = new ArrayList<T>();

        // A missing tag reads as an empty list. Malformed JSON throws, and the exception is caught,
        // so the caller gets an empty list.
        String strJson = MyApplication.getContext().getSharedPreferences(SHARED_PATH, Context.MODE_PRIVATE).getString(tag, "[]");

        try {
            Gson gson = new Gson();
            // Each element is converted with the cls token because the type T is erased at
            // runtime, so Gson cannot infer the element type from List<T>.
            JsonArray array = new JsonParser().parse(strJson).getAsJsonArray();
            for (JsonElement elem : array) {
                datalist.add(gson.fromJson(elem, cls));
            }
        } catch (Exception ex) {
            // Elements parsed before a failing one stay in the returned list, so a partly bad
            // array yields a partial list.
            ex.printStackTrace();
        }

        return datalist;
    }

    //删除指定SharedPreferences内的数据
    public static void clearData(String path) {
        // Clears the whole named file. For "oss", this drops the token, its expiry and
        // only_number, so the next upload generates a new id.
        SharedPreferences sp = MyApplication.getContext().getSharedPreferences(path, Context.MODE_PRIVATE);
        sp.edit().clear().commit();
    }

    //清楚所有存储信息
    public static void clearData() {
        // Affects only the default file; named files such as "oss" are left intact.
        SharedPreferences sp = getDefaultSharedPreferences();
        sp.edit().clear().commit();
    }

    //根据Key清除存储值
    public static void remove(String key) {
        SharedPreferences.Editor edit = getDefaultSharedPreferences().edit();
        edit.remove(key);
        edit.commit();
    }
}
