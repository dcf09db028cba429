/*
 * Tests of the feedback screen with picture uploads, the questionnaire and the customer service
 * pages, each checked through toasts, finishing activities and rows in backend.store. Feedback
 * pictures go to the endpoint named by the property familymember.ossEndpoint. The tests point it
 * at a dead port, a local HttpServer that refuses one upload, or a socket that never answers, to
 * check retries and that the screen stays responsive. Properties set here are cleared after each
 * test.
 */
package com.lannovia.familymember.ui.mine;

import com.lannovia.familymember.AppTestBase;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lannovia.familymember.R;
import com.lannovia.familymember.ui.login.LoginActivity;
import com.lannovia.familymember.ui.mine.feedback.FeedBackActivity;
import com.lannovia.familymember.ui.mine.questionnaire.QuestionnaireActivity;
import com.lannovia.familymember.ui.mine.service.ProblemDetailActivity;
import com.lannovia.familymember.ui.mine.service.ServiceHomeActivity;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback with pictures through OSS, the questionnaire, customer service. */
public class FeedbackServiceTest extends AppTestBase {
    /**
     * Both properties are global to the JVM, so they are cleared to keep one test's gallery or
     * endpoint out of the next.
     */
    @After
    public void clearGallery() {
        System.clearProperty("gallery.dir");
        System.clearProperty("familymember.ossEndpoint");
    }

    /**
     * A successful submit finishes the screen, so finishing is the signal that the request went
     * through.
     */
    private void waitFinishing(final Activity a) throws Exception {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return a.isFinishing();
            }
        });
    }

    @Test
    public void feedbackGoesOutWithItsTypeTextAndUploadedPictures() throws Exception {
        // Two files are given to the gallery before the add button is tapped.
        gallery("a.png", "b.png");
        login("13800000001");
        FeedBackActivity a = open(FeedBackActivity.class, null);
        final RecyclerView images = a.findViewById(R.id.recycler_image);
        // Submitting with no text is refused by a toast before anything is uploaded.
        tap(a.findViewById(R.id.title_right_text));
        assertEquals("请填写意见", ShadowToast.getTextOfLatestToast());

        tap(a.findViewById(R.id.btn_add));
        // Two pictures give three rows, so the image list holds one row besides the pictures.
        waitRows(images, 3);
        assertEquals(View.VISIBLE, images.getVisibility());
        ((RadioButton) a.findViewById(R.id.radio_opinion)).setChecked(true);
        ((EditText) a.findViewById(R.id.edit_content)).setText("希望增加夜间模式");
        tap(a.findViewById(R.id.title_right_text));
        waitFinishing(a);
        assertEquals("感谢您的宝贵意见", ShadowToast.getTextOfLatestToast());

        Map<String, Object> sent = backend.store.find("feedbacks", "user_id", 1);
        // The opinion radio button is stored as type 2.
        assertEquals(2, Store.num(sent.get("type")));
        assertEquals("希望增加夜间模式", sent.get("content"));
        List<?> urls = (List<?>) sent.get("images");
        assertEquals(2, urls.size());
        // Each stored URL is opened and must yield at least one byte, so the pictures really
        // reached the locations the feedback points to.
        for (Object url : urls) {
            try (InputStream in = new URL(String.valueOf(url)).openStream()) {
                assertTrue(in.read() >= 0);
            }
        }
    }

    @Test
    public void theQuestionnaireIsSavedOnlyWhenEveryQuestionIsAnswered() throws Exception {
        login("13800000001");
        // The gender extra selects the questionnaire; here it has three questions.
        QuestionnaireActivity a = open(QuestionnaireActivity.class, new Intent().putExtra("gender", "female"));
        final RecyclerView list = a.findViewById(R.id.recyclerView);
        waitRows(list, 3);
        assertEquals("01·", text(item(list, 0), R.id.tv_number));
        // Checks the second option of the first two questions only. The submit is refused and no
        // answer rows are stored.
        for (int i = 0; i < 2; i++) {
            ((RadioButton) ((RadioGroup) item(list, i).findViewById(R.id.radioGroup)).getChildAt(1)).setChecked(true);
        }
        tap(a.findViewById(R.id.title_right_text));
        assertEquals("请全部勾选", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.store.table("questionnaire_answers").size());

        ((RadioButton) ((RadioGroup) item(list, 2).findViewById(R.id.radioGroup)).getChildAt(0)).setChecked(true);
        tap(a.findViewById(R.id.title_right_text));
        waitFinishing(a);
        assertEquals("谢谢您的参与！", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> saved = backend.store.where("questionnaire_answers", "user_id", 1);
        assertEquals(3, saved.size());
        // Answers are stored in question order, so items 1 and 2 hold the options chosen for
        // questions two and three.
        assertEquals(5, Store.num(saved.get(1).get("option_id")));
        assertEquals(7, Store.num(saved.get(2).get("option_id")));
    }

    @Test
    public void serviceShowsProblemsAndAProblemIsResolvedOrTakenToTheService() throws Exception {
        // Logged out: the problem list and marking a problem resolved work, and the service button
        // leads to login.
        ServiceHomeActivity home = open(ServiceHomeActivity.class, null);
        View root = home.getWindow().getDecorView();
        waitText(root, R.id.tv_title, "家人客服");
        final XRecyclerView list = home.findViewById(R.id.recycler_list);
        assertEquals(4, list.getAdapter().getItemCount());
        tap(root.findViewById(R.id.btn_service));
        assertEquals(LoginActivity.class.getName(), next(home).getComponent().getClassName());
        tap(item(list, 1));
        Intent open = next(home);
        // Item 1 is the first problem after the refresh row. Its intent carries the problem id and
        // the id of the user whose user_type is 2, the service account.
        assertEquals(1, open.getIntExtra("id", 0));
        int service = Store.num(backend.store.find("users", "user_type", 2).get("id"));
        assertEquals(service, open.getIntExtra("serviceId", 0));

        ProblemDetailActivity detail = open(ProblemDetailActivity.class, open);
        waitText(detail, R.id.tv_problem, "如何完成实名认证？");
        // the answer goes into the web view as HTML
        WebView web = detail.findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<b>我的-我的认证</b>，上传身份证正反面即可。"));
        // Marking resolved stores solved = 1 and closes the screen, even without login.
        tap(detail.findViewById(R.id.btn_resolved));
        waitFinishing(detail);
        assertEquals("感谢您的点评", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Store.num(backend.store.find("service_problems", "id", 1).get("solved")));

        login("13800000001");
        detail = open(ProblemDetailActivity.class, open);
        waitText(detail, R.id.tv_problem, "如何完成实名认证？");
        // Logged in, 未解决 creates a group owned by the service account and opens a chat with that
        // group. The newest group row is taken as the one just made.
        tap(detail.findViewById(R.id.btn_unresolved));
        Intent chat = waitNext(detail);
        Map<String, Object> group = backend.store.table("groups").get(backend.store.table("groups").size() - 1);
        assertEquals(service, Store.num(group.get("user_id")));
        assertEquals(String.valueOf(group.get("id")), chat.getData().getQueryParameter("targetId"));

        // the service home now knows that group
        home = open(ServiceHomeActivity.class, null);
        waitText(home, R.id.tv_title, "家人客服");
        tap(home.findViewById(R.id.btn_service));
        assertEquals(String.valueOf(group.get("id")), next(home).getData().getQueryParameter("targetId"));
    }

    /** A failed upload leaves the pictures in place: the next submit sends them all. */
    @Test
    public void aFailedUploadKeepsThePicturesForTheNextSubmit() throws Exception {
        final FeedBackActivity a = feedbackWith("a.png", "b.png");
        // Port 1 refuses connections, so the upload fails and the three image rows stay.
        System.setProperty("familymember.ossEndpoint", "http://127.0.0.1:1");
        tap(a.findViewById(R.id.title_right_text));
        waitToast("上传失败");
        waitRows((RecyclerView) a.findViewById(R.id.recycler_image), 3);
        // the OSS server refuses the first picture and takes the second: nothing is sent
        final AtomicInteger puts = new AtomicInteger();
        // Port 0 takes any free port. The handler answers the first PUT with 403 and every later
        // one with 200, with an ETag header and no body.
        HttpServer oss = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        oss.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                ex.getResponseHeaders().add("ETag", "\"1\"");
                ex.sendResponseHeaders(puts.getAndIncrement() == 0 ? 403 : 200, -1);
                ex.close();
            }
        });
        oss.start();
        System.setProperty("familymember.ossEndpoint", "http://127.0.0.1:" + oss.getAddress().getPort());
        // Clears earlier toasts so waitToast can only match a toast from this submit.
        ShadowToast.reset();
        tap(a.findViewById(R.id.title_right_text));
        waitToast("上传失败");
        // Two PUTs show the second picture was still tried after the first was refused. Because
        // one failed, the feedback is not sent.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return puts.get() == 2;
            }
        });
        oss.stop(0);
        // The backend accepts uploads, so the third submit sends the feedback with both kept
        // pictures.
        System.setProperty("familymember.ossEndpoint", backend.url());
        tap(a.findViewById(R.id.title_right_text));
        waitFinishing(a);
        assertEquals(2, ((List<?>) backend.store.find("feedbacks", "user_id", 1).get("images")).size());
    }

    /** While a picture uploads to a server that does not answer, the screen still answers. */
    @Test
    public void anUploadLeavesTheScreenFree() throws Exception {
        final FeedBackActivity a = feedbackWith("a.png");
        // The server socket accepts connections but never reads or answers. Accepted sockets are
        // kept open so the upload hangs.
        final List<Socket> held = new CopyOnWriteArrayList<>();
        try (final ServerSocket silent = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"))) {
            // Accepts on its own thread until the server socket is closed, which ends the loop
            // with an IOException.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        while (true) {
                            held.add(silent.accept());
                        }
                    } catch (IOException closed) {
                    }
                }
            }).start();
            System.setProperty("familymember.ossEndpoint", "http://127.0.0.1:" + silent.getLocalPort());
            // The tap must return and the connection must be seen within five seconds, so the
            // upload does not block the thread that taps.
            long start = System.currentTimeMillis();
            tap(a.findViewById(R.id.title_right_text));
            waitUntil(new Callable<Boolean>() {
                public Boolean call() {
                    return !held.isEmpty();
                }
            });
            assertTrue(System.currentTimeMillis() - start < 5000);
        }
        // The server socket is already closed by the try block. Closing the held sockets ends the
        // hanging upload, which then fails with a toast.
        for (Socket s : held) {
            s.close();
        }
        waitToast("上传失败");
    }

    /** The feedback screen, logged in, with these pictures picked and a text written. */
    private FeedBackActivity feedbackWith(String... names) throws Exception {
        gallery(names);
        login("13800000001");
        FeedBackActivity a = open(FeedBackActivity.class, null);
        tap(a.findViewById(R.id.btn_add));
        // One row per picture plus the extra row seen in the first test.
        waitRows((RecyclerView) a.findViewById(R.id.recycler_image), names.length + 1);
        ((EditText) a.findViewById(R.id.edit_content)).setText("希望增加夜间模式");
        return a;
    }
}
