/*
 * Deserializes JSON into the type captured from a Gson TypeToken, reading either from a file or
 * from a caller's stream. It streams through a JsonReader rather than loading the whole text
 * first. Both methods return null on failure. readFile also returns null for a missing file, and
 * in debug builds it rethrows parse errors instead. Each method closes the stream it reads.
 */
package app.fileio;

import res.AppConfig;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

/**
 * json数据解析辅助类
 * @param <T> 要解析的类型
 */
public class JsonIoHelper<T> {
    /**
     * 要解析的类型
     */
    public final Type type;

    /**
     * @param token Gson获取类型的方式
     */
    public JsonIoHelper( TypeToken<T> token) {
        // TypeToken keeps generic arguments, e.g. List<Item>, so Gson builds the full
        // parameterized type instead of a raw List.
        this.type = token.getType();
    }

    /**
     * 读取数据文件
     *
     * @param dataFile 文件
     * @return 解析的对象，返回null则说明无缓存文件
     */
    public T readFile( File dataFile) {
        Log.d("c", "readFile: " + dataFile.getAbsolutePath());
        // In release builds a missing file and a corrupt file both come back as null.
        if (!dataFile.exists()) {
            //没有记录，说明一次都还没有下载过
            return null;
        }
        long startTime = System.nanoTime();
        JsonReader jsonReader = null;
        T temp;
        try {
            // No charset is given, so the reader uses the platform default, which on Android is
            // UTF-8.
            jsonReader = new JsonReader(new InputStreamReader(new FileInputStream(dataFile)));
            temp = new Gson().fromJson(jsonReader, type);
        } catch (Exception e) {
            if (AppConfig.debug) {
                throw new IllegalStateException("_JsonIOHelper.readFile:dataFile=" + dataFile.getAbsolutePath(), e);
            }
            temp = null;
        } finally {
            if (jsonReader != null) {
                try {
                    // Closing the reader also closes the wrapped FileInputStream.
                    jsonReader.close();
                } catch (IOException e) {
                }
            }
            final long endTime = System.nanoTime();
            Log.d("c", "readFile: useTime=" + (endTime - startTime) / 1000000f);
        }
        return temp;
    }

    /**
     * @param inputStream 读取json的输入流
     * @return 解析jsonStr为javaBean对象，失败时返回{@code null}
     */
    public T readStream(InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }
        JsonReader jsonReader = null;
        T temp;
        try {
            jsonReader = new JsonReader(new InputStreamReader(inputStream));
            temp = new Gson().fromJson(jsonReader, type);
        } catch (Exception e) {
            // Unlike readFile, errors here are swallowed even in debug builds.
            temp = null;
        } finally {
            try {
                // Closing the reader closes the caller's stream through it. If the reader was
                // never built, the stream is closed directly, so the stream ends up closed on
                // every path.
                if (jsonReader != null) {
                    jsonReader.close();
                } else {
                    inputStream.close();
                }
            } catch (IOException e) {
            }
        }
        return temp;
    }

}
