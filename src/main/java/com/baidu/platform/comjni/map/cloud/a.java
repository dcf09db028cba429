package com.baidu.platform.comjni.map.cloud;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.cloud.CloudListener;
import com.baidu.mapapi.cloud.CloudRgcResult;
import com.baidu.mapapi.cloud.CloudSearchResult;
import com.baidu.mapapi.cloud.DetailSearchResult;
import com.baidu.mapapi.http.AsyncHttpClient;
import com.baidu.mapapi.http.HttpClient;
import com.baidu.mapsdkplatform.comjni.util.AppMD5;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends cloud requests through AsyncHttpClient and reports every outcome to the listener. Each
 * request's callback keeps the kind it was sent with, so a reply is dispatched by its own kind even
 * when a later request has set requestKind since.
 */
public class a implements ICloudCenter {
	String h;

	// 10001 云检索，10002 详情检索，10003 云逆地理编码
	private int requestKind;

	private CloudListener listener;

	private boolean appendToken = true;

	private boolean sign = true;

	private AsyncHttpClient httpClient = new AsyncHttpClient();

	/**
	 * 线程安全的可重入锁，对象锁
	 */
	protected final Lock a = new ReentrantLock();

	/**
	 * This handler is bound to the main looper, so replies posted from other threads reach the
	 * listener on the main thread.
	 */
	Handler g = new Handler(Looper.getMainLooper());

	@Override
	public boolean a(String url) {
		requestKind = 10001;
		appendToken = false;

		return send(buildUrl(url));
	}

	@Override
	public boolean b(String url) {
		requestKind = 10002;
		appendToken = false;

		return send(buildUrl(url));
	}

	@Override
	public boolean c(String url) {
		requestKind = 10003;
		// Only the 10003 request appends the token. 10001 and 10002 set appendToken to false before
		// buildUrl() runs, so their URLs skip it.
		appendToken = true;

		return send(buildUrl(url));
	}

	/**
	 * 设置检索监听器
	 */
	@Override
	public void a(CloudListener listener) {
		a.lock();
		this.listener = listener;
		a.unlock();
	}

	/**
	 * 是否主线程
	 * 
	 * @return
	 */
	final boolean a() {
		return Looper.myLooper() == Looper.getMainLooper();
	}

	/**
	 * 发送请求
	 * 
	 * @param sUrl
	 */
	private boolean send(String sUrl) {
		// Null comes from buildUrl() on empty input or a missing token, and in that case nothing is sent.
		if (sUrl == null) {
			return false;
		}

		httpClient.get(sUrl, new b(this, requestKind));
		return true;
	}

	/**
	 * 构建URL
	 * 
	 * @param sUrl
	 * @return
	 */
	private String buildUrl(String sUrl) {
		if (sUrl == null || sUrl.equals("")) {
			return null;
		}
		String token = HttpClient.getAuthToken();
		// A missing token is reported as -4 through a(int, int), using the kind just stored in requestKind.
		if (token == null) {
			a(requestKind, -4);
			return null;
		}

		// 是否需要token
		if (appendToken) {
			sUrl += "&token=" + AppMD5.encodeUrlParamsValue(token);
		}

		// 添加设备信息
		sUrl += HttpClient.getPhoneInfo();

		// 需要数字签名
		if (sign) {
			// The signature covers the encoded query built so far, including the token and phone
			// info. Anything appended after this line would not be signed.
			Uri uri = Uri.parse(sUrl);
			sUrl += ("&sign=" + AppMD5.getSignMD5String(uri.buildUpon().build().
					getEncodedQuery()));
		}

		return sUrl;
	}

	// 以空结果和错误码通知监听器
	void a(int kind, int status) {
		// The listener is called without a null check, so one must be set before any request. An
		// unknown kind reports nothing.
		switch (kind) {
		case 10001:
			CloudSearchResult searchResult = new CloudSearchResult();
			// The lock keeps the listener from being swapped by a(CloudListener) mid-call. The callback runs
			// while the lock is held.
			a.lock();
			try {
				listener.onGetSearchResult(searchResult, status);
			} finally {
				a.unlock();
			}
			break;
		case 10002:
			DetailSearchResult detailResult = new DetailSearchResult();
			a.lock();
			try {
				listener.onGetDetailSearchResult(detailResult, status);
			} finally {
				a.unlock();
			}
			break;
		case 10003:
			CloudRgcResult rgcResult = new CloudRgcResult();
			a.lock();
			try {
				listener.onGetCloudRgcResult(rgcResult, status);
			} finally {
				a.unlock();
			}
			break;
		default:
			break;
		}

	}

	final void f(int kind, String response) {
		JSONObject responseJson;
		try {
			responseJson = new JSONObject(response);
		} catch (JSONException e) {
			e.printStackTrace();
			a(kind, 1);
			return;
		}

		switch (kind) {
		case 10001:
			CloudSearchResult searchResult = new CloudSearchResult();
			try {
				searchResult.parseFromJSON(responseJson);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			a.lock();
			try {
				listener.onGetSearchResult(searchResult, searchResult.status);
			} finally {
				a.unlock();
			}
			break;
		case 10002:
			DetailSearchResult detailResult = new DetailSearchResult();
			try {
				detailResult.parseFromJSON(responseJson);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			a.lock();
			try {
				listener.onGetDetailSearchResult(detailResult, detailResult.status);
			} finally {
				a.unlock();
			}
			break;
		case 10003:
			CloudRgcResult rgcResult = new CloudRgcResult();
			try {
				rgcResult.parseFromJSON(responseJson);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			a.lock();
			try {
				listener.onGetCloudRgcResult(rgcResult, rgcResult.status);
			} finally {
				a.unlock();
			}
			break;
		default:
			break;
		}

	}
}
