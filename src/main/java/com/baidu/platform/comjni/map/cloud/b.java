/*
 * Routes one cloud request's HTTP outcome back to its a instance under the kind fixed at
 * construction. Network failures become status -3 and other failures become 1. Successful text is
 * stored in h and parsed by f on the main thread.
 */
package com.baidu.platform.comjni.map.cloud;

import com.baidu.mapapi.http.HttpClient;

/**
 * 云图服务回调
 *
 */
class b extends HttpClient.ProtoResultCallback {
	final a a_4;

	final int kind;

	b(a searchImpl, int kind) {
		a_4 = searchImpl;
		this.kind = kind;
	}

	@Override
	public void onFailed(HttpClient.HttpStateError error) {
		if (error == HttpClient.HttpStateError.NETWORK_ERROR) {
			a_4.a(kind, -3);
		} else {
			a_4.a(kind, 1);
		}
	}

	@Override
	public void onSuccess(String strData) {

		a_4.h = strData;

		if (a_4.a()) {
			a_4.f(kind, strData);
		} else {
			a_4.g.post(new c(this, strData));
		}
	}
}
