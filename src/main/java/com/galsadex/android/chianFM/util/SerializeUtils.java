/*
 * Turns objects and lists into Base64 text and back using Java object serialization, so they can
 * be kept where only strings fit. The writers serialize into a byte buffer and Base64-encode it;
 * the readers decode the text and then read one object from the bytes. Every element and field
 * must be Serializable, and the reading side needs the same classes.
 */
package com.galsadex.android.chianFM.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.List;

/**
 * 表述
 * <p/>
 * 对象序列化工具类
 */
public class SerializeUtils
{

	/**
	 * 将list中的对象序列化
	 */
	public static <E> String listToString(List<E> mdList) throws IOException
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(baos);
		oos.writeObject(mdList);
		// Base64.DEFAULT inserts line breaks in long output, and decoding with DEFAULT accepts
		// them back.
		String productBase64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
		oos.close();
		return productBase64;
	}

	/**
	 * 序列化对象
	 */
	public static String objectToString(Object obj) throws IOException
	{
		String productBase64;

		// null becomes an empty string. Passing that string to stringToObject fails with an
		// IOException, because the decoded bytes hold no stream header.
		if (obj == null)
		{
			productBase64 = "";
		}
		else
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(obj);
			productBase64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
			oos.close();
		}

		return productBase64;
	}

	/**
	 * 将String转成对象
	 */
	public static Object stringToObject(String str) throws StreamCorruptedException, IOException
	{
		byte[] base64Mapbytes = Base64.decode(str.getBytes(), Base64.DEFAULT);
		ByteArrayInputStream bais = new ByteArrayInputStream(base64Mapbytes);
		ObjectInputStream ois = new ObjectInputStream(bais);
		Object obj = null;

		try
		{
			// A class that cannot be found prints a stack trace and yields null.
			obj = (Object) ois.readObject();
		}
		catch (ClassNotFoundException e1)
		{
			e1.printStackTrace();
		}
		return obj;
	}

	/**
	 * 将String转成list集合
	 */
	public static <E> List<E> stringToList(String str) throws StreamCorruptedException, IOException
	{
		byte[] base64Mapbytes = Base64.decode(str.getBytes(), Base64.DEFAULT);
		ByteArrayInputStream bais = new ByteArrayInputStream(base64Mapbytes);
		ObjectInputStream ois = new ObjectInputStream(bais);
		List<E> mdList = null;

		try
		{
			// The cast to List<E> is unchecked, so a wrong element type shows up only when an
			// element is used.
			mdList = (List<E>) ois.readObject();
		}
		catch (ClassNotFoundException e1)
		{
			e1.printStackTrace();
		}
		return mdList;
	}
}
