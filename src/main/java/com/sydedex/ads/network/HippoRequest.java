package com.sydedex.ads.network;

import com.sydedex.remoteanalytics.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONObject;

/**
 * Plain HTTP requests for the SDK. Each request runs on its own background thread, and the
 * listener is called on that thread; callers post to the UI thread themselves.
 */
public class HippoRequest {
    private static final int CONNECT_TIMEOUT = 5 * 1000;
    private static final int READ_TIMEOUT = 5 * 1000;

    /**
     * Posts params as a JSON body. An HTTP 200 gives the response body to onSuccess. Any other
     * status gives that status and its message to onFailure; a connection error (unknown host,
     * timeout, other IOException) gives -1 and the exception's message.
     */
    public static void sendPostRequest(final String url, final Map<String, Object> params, final IRequestListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code;
                String message;
                String body = null;
                HttpURLConnection connection = null;
                try {
                    Logger.d("HippoRequest sendPostRequest url:" + url);
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setConnectTimeout(CONNECT_TIMEOUT);
                    connection.setReadTimeout(READ_TIMEOUT);
                    connection.setDoOutput(true);
                    connection.setUseCaches(false);
                    connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                    byte[] data = new JSONObject(params).toString().getBytes("UTF-8");
                    OutputStream out = connection.getOutputStream();
                    out.write(data);
                    out.close();
                    code = connection.getResponseCode();
                    message = connection.getResponseMessage();
                    if (code == HttpURLConnection.HTTP_OK) {
                        body = readAll(connection.getInputStream());
                    }
                } catch (IOException e) {
                    code = -1;
                    message = e.getMessage();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                if (body != null) {
                    listener.onSuccess(body);
                } else {
                    Logger.e("HippoRequest sendPostRequest failed. code:" + code + ", message:" + message);
                    listener.onFailure(code, message);
                }
            }
        }).start();
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }
}
