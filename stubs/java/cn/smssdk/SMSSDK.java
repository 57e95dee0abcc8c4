// Stand-in for Mob's SMSSDK: the stand-in server issues the SMS code (POST /gate/app/sms/send) and app/user/login checks it.
package cn.smssdk;

import com.pelbetec.http.ServerSetting;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * getVerificationCode posts the form country=..&phone=.. to the server, which answers
 * {"state":0,"msg":..} when it has issued a code. The handlers hear event 2 with result -1 (done,
 * data Boolean.FALSE: a code was sent) or result 0 (data a Throwable), on a background thread.
 */
public class SMSSDK {

    private static final String SEND_URL = "http://sms.pelbetec.example/gate/app/sms/send";
    private static final int EVENT_GET_VERIFICATION_CODE = 2;
    private static final int RESULT_COMPLETE = -1;
    private static final int RESULT_ERROR = 0;

    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();

    public static void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static void getVerificationCode(final String country, final String phone) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The request goes to the address that ServerSetting.url makes from SEND_URL,
                    // not to Mob's SMS service as in the real SDK.
                    String reply = post(ServerSetting.url(SEND_URL), "country=" + URLEncoder.encode(country, "UTF-8")
                            + "&phone=" + URLEncoder.encode(phone, "UTF-8"));
                    JSONObject json = new JSONObject(reply);
                    if (json.optInt("state", -1) == 0) {
                        notifyHandlers(RESULT_COMPLETE, Boolean.FALSE);
                    } else {
                        notifyHandlers(RESULT_ERROR, new Throwable(json.optString("msg", "the code was not sent")));
                    }
                } catch (IOException | JSONException e) {
                    notifyHandlers(RESULT_ERROR, e);
                }
            }
        }, "SMSSDK").start();
    }

    private static void notifyHandlers(int result, Object data) {
        for (EventHandler handler : handlers) {
            handler.afterEvent(EVENT_GET_VERIFICATION_CODE, result, data);
        }
    }

    private static String post(String url, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes("UTF-8"));
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                    body.write(buffer, 0, n);
                }
                return body.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
