/*
 * Converts a serializable object to URL-encoded text and back. encode writes it with Java
 * serialization, reads the bytes as ISO-8859-1 text, then percent-encodes that text as UTF-8;
 * decode undoes each step in reverse order. decode logs every failure and returns null instead of
 * throwing.
 */
package com.galsadex.android.chianFM.util.follow2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class UrlSerializer {

    public static String encode(Object obj) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(obj);
        // ISO-8859-1 maps every byte value to exactly one char and back, so the binary stream
        // survives the round trip through a String.
        String str = URLEncoder.encode(baos.toString("ISO-8859-1"), "UTF-8");
        oos.close();
        baos.close();
        return str;
    }

    public static Object decode(String str) {
        Object obj = null;
        ObjectInputStream ois = null;
        ByteArrayInputStream bais = null;

        try {
            String decode = URLDecoder.decode(str, "UTF-8");
             bais = new ByteArrayInputStream(decode
                    .getBytes("ISO-8859-1"));
             ois = new ObjectInputStream(bais);

            obj = ois.readObject();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (OptionalDataException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            // Both streams are closed whether or not reading succeeded.
            try {
                if (ois != null) {
                    ois.close();
                }
                if (bais != null) {
                    bais.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return obj;
    }


}
