/*
 * Reads a text asset as UTF-8 into a String, returning "" if it cannot be opened or read.
 * getStringFromAssets joins lines with no separator, e.g. "a\nb" becomes "ab".
 * getStringFromAssetsAndLine ends every line with "\n", e.g. "a\nb" becomes "a\nb\n".
 */
package com.tornezo.sdk.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class KitIOUtil {
    public static String getStringFromAssets(Context context, String path){
        String result = "";
        try{
            InputStreamReader reader = new InputStreamReader(context.getAssets().open(path),"UTF-8");
            BufferedReader bf = new BufferedReader(reader);
            StringBuilder sb = new StringBuilder();
            String line;
            // readLine drops the line terminators, so the line breaks vanish from the result.
            while((line = bf.readLine()) != null){
                sb.append(line);
            }
            bf.close();
            reader.close();
            result = sb.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    public static String getStringFromAssetsAndLine(Context context, String path){
        String result = "";
        try{
            InputStreamReader reader = new InputStreamReader(context.getAssets().open(path),"UTF-8");
            BufferedReader bf = new BufferedReader(reader);
            StringBuilder sb = new StringBuilder();
            String line;
            while((line = bf.readLine()) != null){
                sb.append(line + "\n");
            }
            bf.close();
            reader.close();
            result = sb.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }
}
