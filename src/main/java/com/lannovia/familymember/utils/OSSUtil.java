/*
 * Uploads local images or a video to an OSS bucket and reports the resulting URLs through
 * UploadListener. A constructor starts ImageThread, which passes each image through
 * BitmapUtil.compressImage, or VideoCompressAsyncTask; either one fills paths and then posts
 * MSG_SUCCESS to mHandler. The handler reads the "oss" preferences to decide whether a fresh STS
 * token is needed. If so, it asks OSSPresenter, whose answer arrives in getDetailSuccess or
 * getDetailError. Otherwise it starts uploadRunnable at once. initOSS builds a client from the
 * stored credentials and puts the files one at a time, tallying results in number and success.
 * Credentials, their expiry and the base URL persist in preferences, so later instances share
 * them.
 */
package com.lannovia.familymember.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lannovia.familymember.global.Constant;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.other.OSSInfo;
import com.lannovia.familymember.presenter.other.OSSPresenter;
import com.lannovia.familymember.view.IDetailView;
import com.lannovia.familymember.widget.dialog.LoadingDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * OSS工具类
 */
public class OSSUtil implements IDetailView<OSSInfo> {

    public static final String TAG = "OSSUtil";
    /**
     * 要上传文件的路径
     */
    private List<String> paths;
    /**
     * Passed as the second argument to VideoCompressAsyncTask, whose doInBackground reads only the
     * first. It is cleared through BitmapUtil.deleteFile only after every upload of a run has
     * succeeded.
     */
    private File appDir = new File(Environment.getExternalStorageDirectory(), "Compress");
    /**
     * Holds each put task once it has finished; initOSS clears it at the start of every run.
     */
    private List<OSSAsyncTask> ossAsyncTasks = new ArrayList<OSSAsyncTask>();
    /**
     * Constant.IMAGE selects the images/ folder, a .jpg key and the watermark suffix in
     * formAliPath. Any other value gives videos/ and .mp4.
     */
    private int type;
    /**
     * Counts finished puts, successes and failures alike, against paths.size(); initOSS resets it
     * to 0.
     */
    private int number;
    /**
     * URLs of successful puts, in upload order. This same list object is handed to
     * onUploadComplete and is cleared on the next initOSS run.
     */
    private List<String> success = new ArrayList<>();
    /**
     * Created only by the video path, so it stays null for image uploads; every dismissal checks
     * for null first.
     */
    private LoadingDialog loadingDialog;

    /**
     * A new presenter is made for each MSG_SUCCESS with this instance as its view, so token
     * results come back to getDetailSuccess or getDetailError.
     */
    private OSSPresenter ossPresenter;
    private final int MSG_SUCCESS = 1;
    /**
     * A Handler built with no Looper binds to the thread that constructs OSSUtil. So ImageThread's
     * message runs its token step there; the uploads themselves run on uploadRunnable.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SUCCESS:
                    ossPresenter = new OSSPresenter(OSSUtil.this);
                    // last_time holds epoch seconds already shortened by 600 in getDetailSuccess.
                    // only_number is the id saved the first time a token was requested.
                    String last_time = SpUtil.getString("oss", "last_time");
                    String only_number = SpUtil.getString("oss", "only_number");
                    // No stored expiry means no token has ever been fetched, so a new id is
                    // generated and saved before the first request.
                    if (TextUtils.isEmpty(last_time)) {
                        // Math.random() lies in [0,1), so (r*9+1) lies in [1,10), and the result
                        // is an eight-digit id from 10000000 to 99999999. For example, r=0.5 gives
                        // 5.5*10000000 = 55000000.
                        int number = (int) ((Math.random() * 9 + 1) * 10000000); // 生成一个随机数
                        SpUtil.putString("oss", "only_number", number + "");
                        ossPresenter.getAuthenticationToken(number + "");
                    } else {
                        long time = System.currentTimeMillis() / 1000;
                        // Once the current second reaches the stored, early expiry, the token is
                        // refreshed with the saved id. Before that, the stored credentials are
                        // reused and the upload starts directly.
                        if (time >= Integer.parseInt(last_time)) {
                            ossPresenter.getAuthenticationToken(only_number);
                        } else {
                            // A separate thread is needed because initOSS blocks on
                            // waitUntilFinished for each file.
                            new Thread(uploadRunnable).start();
                        }
                    }

                    break;
            }
        }
    };

    /**
     * Runs initOSS, whose uploads wait for one another, off the main thread.
     */
    private Runnable uploadRunnable = new Runnable() {
        @Override
        public void run() {
            initOSS();
        }
    };

    /**
     * Must be set before any upload finishes, because both completion callbacks and getDetailError
     * call it without a null check.
     */
    private UploadListener uploadListener;

    public void setUploadListener(UploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    /**
     * onUploadComplete fires at most once per run. onUploadError can fire once per failed file and
     * once more for a token failure.
     */
    public interface UploadListener {
        void onUploadComplete(List<String> urls);

        void onUploadError();
    }

    /**
     * Only Constant.IMAGE starts any work; for any other type, no upload begins and neither
     * listener method is called.
     */
    public OSSUtil(String path, int type) {
        this.type = type;
        paths = new ArrayList<>();
        if (type == Constant.IMAGE) {
            List<String> list = new ArrayList<>();
            list.add(path);
            new ImageThread(list).start();
        }
    }

    /**
     * The switch has no default, so types other than IMAGE and VIDEO start nothing. The video
     * branch needs context for the LoadingDialog.
     */
    public OSSUtil(String path, int type, Context context) {
        this.type = type;
        paths = new ArrayList<>();
        switch (type) {
            case Constant.IMAGE:
                List<String> list = new ArrayList<>();
                list.add(path);
                new ImageThread(list).start();
                break;
            case Constant.VIDEO:
                new VideoCompressAsyncTask(context).execute(path, appDir.getPath());
        }
    }

    /**
     * The list is held by reference and read later on ImageThread, so the caller must not change
     * it while that thread runs.
     */
    public OSSUtil(List<String> list, int type) {
        this.type = type;
        paths = new ArrayList<>();
        if (type == Constant.IMAGE) {
            new ImageThread(list).start();
        }
    }

    /**
     * Appends one processed path per input to paths, in input order, on its own thread. It then
     * posts a single MSG_SUCCESS, so the handler only sees a complete list.
     */
    class ImageThread extends Thread {

        private List<String> mList;

        public ImageThread(List<String> list) {
            this.mList = list;
        }

        @Override
        public void run() {
            for (int i = 0; i < mList.size(); i++) {
                Log.d(TAG, ("------>" + mList.get(i)));
                File file = new File(mList.get(i));
                // The length is only logged and has no effect on the upload.
                long length = file.length();
                Log.d(TAG, ("------>" + length));
                String path = BitmapUtil.compressImage(mList.get(i));
                Log.d(TAG, ("------>" + path));
                paths.add(path);
            }
            Message message = new Message();
            message.what = MSG_SUCCESS;
            mHandler.sendMessage(message);
        }
    }

    /**
     * doInBackground returns its first argument unchanged, so the video file is uploaded as given.
     * The dialog is shown on the UI thread before that work begins.
     */
    class VideoCompressAsyncTask extends AsyncTask<String, String, String> {

        private Context context;

        public VideoCompressAsyncTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.show();
        }

        @Override
        protected String doInBackground(String... paths) {
            return paths[0];
        }

        @Override
        protected void onPostExecute(String compressedFilePath) {
            super.onPostExecute(compressedFilePath);
            // An empty path shows a toast and posts no message, so no upload or listener call
            // follows.
            if (!TextUtils.isEmpty(compressedFilePath)) {
                paths.add(compressedFilePath);
                Log.d(TAG, compressedFilePath);
                Message message = new Message();
                message.what = MSG_SUCCESS;
                mHandler.sendMessage(message);
            } else {
                ToastUtil.show("失败");
            }
        }
    }

    /**
     * 初始化accessKeyId，accessKeySecret，securityToken
     */
    private void initOSS() {
        // The keys must match those written in getDetailSuccess, including "screctKey".
        String accessKeyId = SpUtil.getString("oss", "accessKey");
        String secretKeyId = SpUtil.getString("oss", "screctKey");
        String securityToken = SpUtil.getString("oss", "securityToken");
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, secretKeyId, securityToken);
        Log.d(TAG, accessKeyId);
        //初始化OSS
        ClientConfiguration config = new ClientConfiguration();
        // Both timeouts are in milliseconds, so each is 15 seconds.
        config.setConnectionTimeout(15 * 1000); // 连接超时
        config.setSocketTimeout(15 * 1000); // socket超时
        config.setMaxConcurrentRequest(9); // 最大并发请求数
        config.setMaxErrorRetry(2); // 失败后最大重试次数
        OSSLog.enableLog();
        // The endpoint is the setting familymember.ossEndpoint, else familymember.baseUrl (the
        // backend stand-in also stands in for OSS), else the Beijing region. An IP endpoint is
        // addressed path-style with this Host header.
        String endpoint = System.getProperty("familymember.ossEndpoint",
                System.getProperty("familymember.baseUrl", "https://oss-cn-beijing.aliyuncs.com"));
        // The Host header is the endpoint's authority, meaning its host plus any port.
        config.setIpWithHeader(android.net.Uri.parse(endpoint).getAuthority());
        OSS oss = new OSSClient(MyApplication.getContext(), endpoint, credentialProvider, config);
        // These three resets let a second run on the same instance count from zero and report only
        // its own URLs.
        ossAsyncTasks.clear();
        number = 0;
        success.clear();
        for (int i = 0; i < paths.size(); i++) {
            String path = paths.get(i);
            File file = new File(path);
            Log.d(TAG, file.getPath());
            // The index i keeps keys distinct when several files are named within the same
            // millisecond.
            String objectKey = getObjectKey(i);
            objectKey = objectKey.trim();

            Log.d(TAG, objectKey);
            //将文件上传至阿里云
            PutObjectRequest request = new PutObjectRequest("dlearning", objectKey, file.getPath());
            request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize,
                                       long totalSize) {
                }
            });
            // Callbacks run on an SDK thread, not the main thread; ToastUtil posts to the main
            // handler itself.
            OSSAsyncTask<PutObjectResult> ossAsyncTask = oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // onUploadComplete fires only from here, when the counter reaches
                    // paths.size() with every upload a success. Failures also advance the counter.
                    number++;
                    Log.d(TAG, "success");
                    String url = formAliPath(request);
                    Log.d(TAG, url);
                    success.add(url);
                    // With 3 paths and all 3 succeeding, number and success.size() both reach 3
                    // and completion fires. If the second file fails, number still reaches 3 but
                    // success holds 2, so only the earlier onUploadError is reported.
                    if (number == paths.size() && success.size() == number) {
                        BitmapUtil.deleteFile(appDir);
                        uploadListener.onUploadComplete(success);
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // A failure is reported at once and does not stop the remaining files, so each
                    // failed file produces its own onUploadError.
                    number++;
                    ToastUtil.show("上传失败");
                    Log.e(TAG, "===OSS1===" + clientException);
                    Log.e(TAG, "===OSS2===" + serviceException);
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    uploadListener.onUploadError();
                }
            });
            // Each put is waited for before the next starts, so uploads run one after another on
            // uploadRunnable and the URLs keep the order of paths.
            ossAsyncTask.waitUntilFinished();
            ossAsyncTasks.add(ossAsyncTask);
        }
    }

    /**
     * 根据时间拼接上传OSS文件名
     */
    private String getObjectKey(int i) {
        // 使用时间命名文件
        String objectKey = "";
        // The key has the form images/yyyy/MM/dd/android<millis><i>.jpg, or the videos/ and .mp4
        // equivalent, with the index written straight after the millisecond digits.
        Date date = new Date();
        if (type == Constant.IMAGE) {
            objectKey = "images/" + new SimpleDateFormat("yyyy/MM/dd").format(date) + "/" + "android" + System.currentTimeMillis() + i + ".jpg";
        } else {
            objectKey = "videos/" + new SimpleDateFormat("yyyy/MM/dd").format(date) + "/" + "android" + System.currentTimeMillis() + i + ".mp4";
        }
        return objectKey;
    }

    @Override
    public void getDetailSuccess(OSSInfo data) {
        // Stores everything that initOSS and formAliPath read, under the same "oss" preferences
        // file.
        SpUtil.putString("oss", "ossbaseurl", data.getBase_url());
        SpUtil.putString("oss", "accessKey", data.getAppkey());
        SpUtil.putString("oss", "screctKey", data.getAppsecret());
        SpUtil.putString("oss", "securityToken", data.getToken());
        // lasttime is parsed as whole epoch seconds. For example, a value of 5000 is stored as
        // 4400, so the handler refreshes once the clock reaches 4400.
        SpUtil.putString("oss", "last_time", (Integer.parseInt(data.getLasttime()) - 600) + ""); // 有效时间提前10分钟
        // The upload starts only after the credentials are stored, because initOSS reads them back
        // from preferences.
        new Thread(uploadRunnable).start();
    }

    @Override
    public void getDetailError() {
        // A token failure ends the upload as a failed one.
        Log.i("===","===getOssTokenError===");
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        uploadListener.onUploadError();
    }

    /**
     * 拼接上传成功后的图片地址
     */
    private String formAliPath(PutObjectRequest request) {
        // No separator is inserted, so the key is appended directly to whatever base URL the token
        // response supplied.
        String baseUrl = SpUtil.getString("oss", "ossbaseurl");
        String url = "";
        if (type == Constant.IMAGE) {
            url = baseUrl + request.getObjectKey() + Constant.WATERMARK;
        } else {
            url = baseUrl + request.getObjectKey();
        }
        return url;
    }
}
