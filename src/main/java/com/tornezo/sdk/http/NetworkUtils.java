/*
 * Runs HTTP requests off the calling thread and hands the outcome back on the main thread.
 * makeGetRequest and makePostRequest wrap their arguments in a NetworkAsyncTask and submit it to
 * one shared, bounded pool. The task opens the connection, sends the body if there is one and
 * reads a 200 body. It then posts a Runnable to the main-looper Handler, which calls onSuccess or
 * onError. Every request shares the static executor and Handler, so callbacks run on the main
 * thread whichever thread started the request.
 */
package com.tornezo.sdk.http;

import android.os.Handler;
import android.os.Looper;

import com.tornezo.sdk.utils.LogUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class NetworkUtils {
    private static final int CORE_POOL_SIZE = 4;
    private static final int MAX_POOL_SIZE = 8;
    private static final long KEEP_ALIVE_TIME = 60;
    /**
     * At most 10 tasks can wait here; threads beyond the four core ones are created only once this
     * queue is full.
     */
    private static final BlockingQueue<Runnable> WORK_QUEUE = new LinkedBlockingQueue<>(10);
    /**
     * The counter is atomic, so thread names stay distinct when the pool creates threads for
     * several submitters.
     */
    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger threadCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "NetworkThread-" + threadCount.getAndIncrement());
        }
    };
    private static final RejectedExecutionHandler REJECTION_HANDLER = new ThreadPoolExecutor.AbortPolicy();
    /**
     * Capacity trace: tasks 1-4 start core threads, tasks 5-14 wait in the queue and tasks 15-18
     * start threads five to eight. A 19th task, arriving while all 18 are still pending, is
     * refused by the AbortPolicy, and execute throws RejectedExecutionException to the caller.
     * Because the unit is MILLISECONDS, idle extra threads end after 60 milliseconds.
     */
    private static final ExecutorService executorService = new ThreadPoolExecutor(
            CORE_POOL_SIZE,
            MAX_POOL_SIZE,
            KEEP_ALIVE_TIME,
            TimeUnit.MILLISECONDS,
            WORK_QUEUE,
            THREAD_FACTORY,
            REJECTION_HANDLER
    );
    /**
     * Bound to the main looper, so results posted from pool threads are delivered on the UI
     * thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void makeGetRequest(String url, NetworkCallback callback) {
        // A null body is what makes run() choose GET.
        executorService.execute(new NetworkAsyncTask(url, null, callback));
    }

    /**
     * A null jsonBody here turns the request into a GET, since run() picks the method from the
     * body alone.
     */
    public static void makePostRequest(String url, String jsonBody, NetworkCallback callback) {
        LogUtil.e("","url: " + url + "\n" +
                "jsonBody:" + jsonBody);
        executorService.execute(new NetworkAsyncTask(url, jsonBody, callback));
    }

    private static class NetworkAsyncTask implements Runnable {
        private final String url;
        private final String jsonBody;
        private final NetworkCallback callback;

        public NetworkAsyncTask(String url, String jsonBody, NetworkCallback callback) {
            this.url = url;
            this.jsonBody = jsonBody;
            this.callback = callback;
        }

        @Override
        public void run() {
            HttpURLConnection urlConnection = null;
            BufferedReader reader = null;
            String response = null;

            try {
                URL urlObject = new URL(url);
                urlConnection = (HttpURLConnection) urlObject.openConnection();
                String method = jsonBody == null ? "GET" : "POST";
                urlConnection.setRequestMethod(method);
                // Connecting may wait up to 30 s and each read up to 15 s; a timeout is an
                // IOException and ends in onError.
                urlConnection.setConnectTimeout(30000);
                urlConnection.setReadTimeout(15000);

                if (jsonBody != null) {
                    // 设置请求头
                    urlConnection.setRequestProperty("Content-Type", "application/json");

                    // 设置请求体
                    urlConnection.setDoOutput(true);
                    // For a POST, getting the output stream already opens the connection, so the
                    // connect() call below is then ignored.
                    OutputStream outputStream = urlConnection.getOutputStream();
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream));
                    writer.write(jsonBody);
                    writer.flush();
                    writer.close();
                }

                // 发送请求
                urlConnection.connect();

                // 获取响应码
                int responseCode = urlConnection.getResponseCode();
                // Only 200 is read. Any other status, 201 or 204 included, leaves response null
                // and so reaches onError.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    // 获取响应体
                    InputStream inputStream = urlConnection.getInputStream();
                    if (inputStream != null) {
                        reader = new BufferedReader(new InputStreamReader(inputStream));
                        StringBuilder builder = new StringBuilder();
                        String line;
                        // readLine strips line breaks, so a multi-line body is joined without
                        // separators. An empty 200 body gives an empty string, not null, so it
                        // still counts as success.
                        while ((line = reader.readLine()) != null) {
                            builder.append(line);
                        }
                        response = builder.toString();
                    }
                } else {
                    // 处理请求失败
                    LogUtil.e("","Error response code: " + responseCode);
                }
            } catch (IOException e) {
                LogUtil.e("","Error making HTTP request: " + e.getMessage());
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        LogUtil.e("","Error closing stream: " + e.getMessage());
                    }
                }
            }
            // Copied into a final local so the anonymous Runnable can capture it.
            final String finalResponse = response;
            // 在主线程中处理结果
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // A null callback drops the result. Every failure reports the same fixed text,
                    // so the HTTP code or exception message reaches only the log.
                    if (finalResponse != null) {
                        if (callback != null) {
                            callback.onSuccess(finalResponse);
                        }
                    } else {
                        if (callback != null) {
                            LogUtil.e("","Error: Empty response");
                            callback.onError("Error: Empty response");
                        }
                    }
                }
            });
        }
    }
}
