// Stand-in for the Baidu map SDK's reply task, which no registry serves: class b posts it to the main looper.
package com.baidu.platform.comjni.map.cloud;

class c implements Runnable {
    private final b callback;
    private final String reply;

    c(b callback, String reply) {
        this.callback = callback;
        this.reply = reply;
    }

    @Override
    public void run() {
        callback.a_4.f(callback.kind, reply);
    }
}
