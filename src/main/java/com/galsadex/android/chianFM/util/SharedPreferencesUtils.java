/*
 * Stores and reads single values in one private SharedPreferences file named share_data, choosing
 * the typed Editor method or getter by the runtime type of the value or the default. Writes go
 * through EditorCompat, which uses the asynchronous apply when the platform has it and falls back
 * to the blocking commit.
 */
package com.galsadex.android.chianFM.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * SharedPreferences 相关的工具类
 * <p>
 * 用于保存和获取基本数据类型
 */
public class SharedPreferencesUtils
{
	public static final String SHARE_DATA_NAME = "share_data";

	public SharedPreferencesUtils()
	{
		// The constructor throws, so the class is used only through its static methods.
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	/**
	 * 保存基本类型数据
	 *
	 * 默认不支持保存非基本类型的数据，如否要保存，需自行定义转型方法
	 *
	 * @see 除了 泛型对象 和 数组
	 */
	public static  void put(Context context,String key,Object value)
	{
		SharedPreferences sp = context.getSharedPreferences(SHARE_DATA_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();

		if (value instanceof String)
		{
			editor.putString(key, (String) value);
		}
		else if (value instanceof Integer)
		{
			editor.putInt(key, (Integer) value);
		}
		else if (value instanceof Boolean)
		{
			editor.putBoolean(key, (Boolean) value);
		}
		else if (value instanceof Float)
		{
			editor.putFloat(key, (Float) value);
		}
		else if (value instanceof Long)
		{
			editor.putLong(key, (Long) value);
		}
		else
		{
			// Any other type is stored as its toString text and reads back as a String; value must
			// not be null, because toString is called on it.
			editor.putString(key, value.toString());
		}
		EditorCompat.apply(editor);
	}

	/**
	 *得到指定的值
	 * @param context 上下文
	 * @param key 关键词
	 * @param defaultObject 不为null
	 */
	public static  Object get(Context context,String key,Object defaultObject)
	{
		SharedPreferences sp = context.getSharedPreferences(SHARE_DATA_NAME, Context.MODE_PRIVATE);

		// The default's type picks the getter, so get(ctx, "count", 0) returns an Integer. If the
		// key holds a value of another type, the getter throws ClassCastException.
		if (defaultObject instanceof String)
		{
			return sp.getString(key, (String) defaultObject);
		}
		else if (defaultObject instanceof Integer)
		{
			return sp.getInt(key, (Integer) defaultObject);
		}
		else if (defaultObject instanceof Boolean)
		{
			return sp.getBoolean(key, (Boolean) defaultObject);
		}
		else if (defaultObject instanceof Float)
		{
			return sp.getFloat(key, (Float) defaultObject);
		}
		else if (defaultObject instanceof Long)
		{
			return sp.getLong(key, (Long) defaultObject);
		}

		// A default of any other type, or null, returns null without reading the file.
		return null;
	}

	/**
	 * 移除指定項
	 * @param context 上下文
	 * @param key 關鍵詞
	 */
	public static void remove(Context context,String key)
	{
		// Skips the editor entirely when the key is absent.
		if (contains(context,key))
		{
			SharedPreferences sp = context.getSharedPreferences(SHARE_DATA_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.remove(key);
			EditorCompat.apply(editor);
		}
	}

	/**
	 * 清空
	 */
	public static  void clear(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences(SHARE_DATA_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.clear();
		EditorCompat.apply(editor);
	}

	/**
	 * 是否包含键
	 */
    public static boolean contains(Context context, String key)
    {
        SharedPreferences sp = context.getSharedPreferences(SHARE_DATA_NAME, Context.MODE_PRIVATE);
		return sp.contains(key);
	}

    public static Map<String, ?> getAll(Context context)
    {
        SharedPreferences sp = context.getSharedPreferences(SHARE_DATA_NAME, Context.MODE_PRIVATE);
		return sp.getAll();
	}

	private static class EditorCompat
	{

		/**
		 * Resolved once, when EditorCompat is first used; it is null when Editor has no apply
		 * method.
		 */
		private static final Method applyMethod = lookupApplyMethod();

		private static Method lookupApplyMethod()
		{
			Method applyMethod = null;
			try
			{
				applyMethod = SharedPreferences.Editor.class.getMethod("apply");
			}
			catch (NoSuchMethodException e)
			{
			}
			return applyMethod;
		}

		public static void apply(SharedPreferences.Editor editor)
		{
			try
			{
				// If the reflective call throws, control falls through to commit, so the change is
				// still written, synchronously.
				if (applyMethod != null)
				{
					applyMethod.invoke(editor);
					return;
				}
			}
			catch (IllegalArgumentException e)
			{
			}
			catch (IllegalAccessException e)
			{
			}
			catch (InvocationTargetException e)
			{
			}
			editor.commit();
		}

	}
}
