/*
 * Runs GET requests and reports their outcome to a StartableCallback on the main thread. load
 * starts a RequestThread, which posts onStart, calls httpGet, and then posts onSuccess with the
 * body or onError with the exception. It always posts onFinish afterwards. Because every post goes
 * to one main-looper Handler, the callbacks arrive in that order.
 */
package com.quarebex.weather.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HttpHelper {

    private Context context;

    public HttpHelper(Context context) {
        this.context = context;
    }

    /**
     * 使用Get方式获取数据
     *
     * @param url URL包括参数，http://xxx/abc.do?action=aaa
     * @return String
     */
    public String httpGet(String url) {
        // Returns null on a non-200 status. Any exception is printed and rethrown, so that load
        // reports it through onError.
        String result = null;
        // 新建HttpGet对象
        HttpGet httpGet = new HttpGet(url);
        // 获取HttpParams对象
        HttpParams httpParameters = new BasicHttpParams();
        // 设置连接超时和 Socket 超时
        HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);
        // The connect wait and each socket read are capped at 5000 ms.
        HttpConnectionParams.setSoTimeout(httpParameters, 5000);
        DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
        try {
            // 获取HttpResponse实例
            HttpResponse httpResp = httpClient.execute(httpGet);
            // 判断是够请求成功
            if (httpResp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                // 获取返回的数据
                result = EntityUtils.toString(httpResp.getEntity());
            } else {
                // A toast needs a looper, which load's request thread lacks, so it is shown from the
                // main thread.
                mainHandler.post(new ToastRunnable(context, "网络访问失败，请检查您的网络设置!"));
            }

        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            // A new client is made for each call and shut down here on every path, so no
            // connection outlives the call.
            httpClient.getConnectionManager().shutdown();
        }
        return result;
    }

    /**
     * Being static and bound to the main looper, it can be created from any thread, and its
     * runnables run on the UI thread in posting order.
     */
    private static final Handler mainHandler = new Handler(
            Looper.getMainLooper());

    protected void postFinish(StartableCallback callback) {
        mainHandler.post(new FinishRunnable(this, callback));
    }

    protected void postSuccess(StartableCallback callback, Object result) {
        mainHandler.post(new SuccessRunnable(this, callback, result));
    }

    protected void postError(StartableCallback callback, Throwable t) {
        mainHandler.post(new ErrorRunnable(this, callback, t));
    }

    /**
     * Returns at once; results come back only through the posted runnables.
     */
    public void load(String url, StartableCallback callback) {
        RequestThread thread = new RequestThread(this, callback, url);
        thread.start();
    }

    protected void postStart(StartableCallback callback) {
        mainHandler.post(new StartRunnable(this, callback));
    }
}
