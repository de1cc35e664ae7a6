/*
 * Turns Java-serializable objects and lists into Base64 text and back, so they can be stored as
 * strings. Each encoder writes the object with Java serialization into an in-memory byte buffer,
 * then Base64-encodes those bytes with Android's DEFAULT flags; each decoder reverses the steps.
 * The decoders return null when the stored class cannot be found, and pass other stream errors to
 * the caller as IOException.
 */
package com.galsadex.android.chianFM.util.follow2;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.List;

public class Base64Serializer {

    public static <E>  String encodeList(List<E> list) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(list);
            String strText = new String(Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
            objectOutputStream.close();

            return strText;

    }

    public static String encode(Object obj) throws IOException {
        String strText;
        // A null object short-circuits to an empty string rather than a serialized null.
        if (obj == null) {
            return "";
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
        objectOutputStream.writeObject(obj);
        strText = new String(Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
        objectOutputStream.close();

        return strText;

    }

    public static Object decode(String str) throws StreamCorruptedException, IOException {
        // Base64 text is plain ASCII, so the platform charset used by getBytes leaves it
        // unchanged.
        byte[] imgBytes = Base64.decode(str.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bytesIn = new ByteArrayInputStream(imgBytes);
        ObjectInputStream objectIn = new ObjectInputStream(bytesIn);
        Object object = null;
        try {
            // A ClassNotFoundException is logged and swallowed, leaving the null result.
            object = objectIn.readObject();

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return object;
    }

    public static <E> List<E> decodeList(String str) throws StreamCorruptedException, IOException {
        byte[] imgBytes = Base64.decode(str.getBytes(), Base64.DEFAULT);

        ByteArrayInputStream bytesIn = new ByteArrayInputStream(imgBytes);
        ObjectInputStream objectIn = new ObjectInputStream(bytesIn);
        List<E> object = null;
        try {
            // The cast is unchecked: the element type is not verified here, so a stored list of
            // another element type only fails later, where its elements are read.
            object = (List<E>) objectIn.readObject();
            
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return object;
    }
}
