// Stand-in for B4A's OkHttpUtils client wrapper: runs requests on one shared OkHttp 4 client and raises
// <event>_responsesuccess / _responseerror (and _streamfinish for bodies) on the main thread.
package anywheresoftware.b4h.okhttp;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpClientWrapper {
    private static final OkHttpClient client = new OkHttpClient();
    private String eventName;

    public static class OkHttpRequest extends AbsObjectWrapper<Request.Builder> {
        public int timeout = 30000;

        public void InitializeGet(String url) { setObject(new Request.Builder().url(url)); }
        public void InitializePost2(String url, byte[] data) { setObject(new Request.Builder().url(url).post(RequestBody.create(data))); }
        public void setTimeout(int ms) { timeout = ms; }
        public void SetHeader(String name, String value) { getObject().header(name, value); }
    }

    public static class OkHttpResponse {
        private final Response response;
        private String errorResponse = "";

        OkHttpResponse(Response response) { this.response = response; }

        public long getContentLength() { return response.body().contentLength(); }
        public String getErrorResponse() { return errorResponse; }
        public void Release() { if (response != null) response.close(); }

        public void GetAsynchronously(BA ba, String eventName, OutputStream out, boolean closeOut, int taskId) {
            new Thread(() -> {
                Exception error = null;
                try {
                    File.Copy2(response.body().byteStream(), out);
                } catch (Exception e) {
                    error = e;
                } finally {
                    response.close();
                    if (closeOut) try { out.close(); } catch (IOException e) { if (error == null) error = e; }
                }
                Exception err = error;
                BA.handler.post(() -> {
                    if (err != null) ba.setLastException(err);
                    ba.raiseEvent(this, eventName.toLowerCase(BA.cul) + "_streamfinish", err == null, taskId);
                });
            }).start();
        }
    }

    public void Initialize(String eventName) { this.eventName = eventName.toLowerCase(BA.cul); }
    public boolean IsInitialized() { return eventName != null; }

    public void ExecuteCredentials(BA ba, OkHttpRequest request, int taskId, String user, String password) {
        request.getObject().header("Authorization", Credentials.basic(user, password));
        Execute(ba, request, taskId);
    }

    public void Execute(BA ba, OkHttpRequest request, int taskId) {
        long t = request.timeout;
        OkHttpClient c = client.newBuilder().connectTimeout(t, TimeUnit.MILLISECONDS)
                .readTimeout(t, TimeUnit.MILLISECONDS).writeTimeout(t, TimeUnit.MILLISECONDS).build();
        c.newCall(request.getObject().build()).enqueue(new Callback() {
            @Override public void onFailure(Call call, IOException e) {
                String reason = e.getMessage() == null ? e.toString() : e.getMessage();
                error(ba, new OkHttpResponse(null), reason, -1, taskId);
            }

            @Override public void onResponse(Call call, Response r) {
                OkHttpResponse res = new OkHttpResponse(r);
                if (r.isSuccessful()) {
                    BA.handler.post(() -> ba.raiseEvent(OkHttpClientWrapper.this, eventName + "_responsesuccess", res, taskId));
                } else {
                    try { res.errorResponse = r.body().string(); } catch (IOException ignored) { }
                    error(ba, res, r.message(), r.code(), taskId);
                }
            }
        });
    }

    private void error(BA ba, OkHttpResponse res, String reason, int code, int taskId) {
        BA.handler.post(() -> ba.raiseEvent(this, eventName + "_responseerror", res, reason, code, taskId));
    }
}
