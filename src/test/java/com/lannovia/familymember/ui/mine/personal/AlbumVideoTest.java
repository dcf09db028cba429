/*
 * Tests the personal page's photo album, video list and both recycle-bin screens against the test
 * backend. Photos come from the test gallery. Videos come from a ContentProvider registered under
 * the media authority whose single row points at a temp file. The page's upload menu starts a pick
 * intent, and the test answers it with a content URI by hand. Album contents are read in display
 * order by walking each day group's inner grid, with ids taken from the adapter's private list by
 * reflection. Tests cover setting a cover, moving items to a bin, restoring and deleting, paging,
 * and loading dialogs closing on failure.
 */
package com.lannovia.familymember.ui.mine.personal;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lannovia.familymember.R;
import com.lannovia.familymember.model.service.ServiceFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Backend;
import backend.Req;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Uploading photos and a video, the cover and the recycle bin, and the recycle bins. */
public class AlbumVideoTest extends PersonalTestBase {

    /** The phone's video library: one clip whose file is the path in "_data". */
    public static class Videos extends ContentProvider {
        /**
         * Static so the provider instance Robolectric builds and the test share one value; it is
         * set before each registration.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Every query, whatever its arguments, returns one row with a single _data column
            // holding path.
            MatrixCursor c = new MatrixCursor(new String[]{"_data"});
            c.addRow(new Object[]{path});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "video/mp4";
        }

        /**
         * Writes do nothing here: insert returns null and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    private RecyclerView list(PersonalInfoActivity a, Class<? extends android.support.v4.app.Fragment> type) {
        // Needs the fragment's view to exist, so the fragment's page should have been selected
        // first.
        return fragment(a, type).getView().findViewById(R.id.recycler_album);
    }

    /** The ids on screen of a day-grouped list, in order. */
    private List<Integer> shown(RecyclerView days) {
        // Walks outer rows in order, then each row's inner grid, so the list matches what the
        // screen shows from top to bottom.
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < days.getAdapter().getItemCount(); i++) {
            RecyclerView grid = item(days, i).findViewById(R.id.recycler_photo);
            for (int j = 0; j < grid.getAdapter().getItemCount(); j++) {
                out.add(idOf(grid, j));
            }
        }
        return out;
    }

    /** The id of the bean the grid's cell j shows (the adapter's list). */
    private int idOf(RecyclerView grid, int j) {
        try {
            // Reads BaseRecyclerAdapter's private mDatas field and calls getId on the bean at j.
            // Any reflection failure becomes an AssertionError carrying its cause.
            java.lang.reflect.Field f = com.lannovia.familymember.base.BaseRecyclerAdapter.class.getDeclaredField("mDatas");
            f.setAccessible(true);
            Object bean = ((List<?>) f.get(grid.getAdapter())).get(j);
            java.lang.reflect.Method id = bean.getClass().getMethod("getId");
            return (Integer) id.invoke(bean);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void uploadPhotosAndAVideo() throws Exception {
        login("13800000001");
        // Two gallery pictures, so the upload adds two rows to the account's four, making six.
        gallery("a.png", "b.png");
        final PersonalInfoActivity a = openPage(0, 0);
        waitText(a.getWindow().getDecorView(), "林小雨");
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_edit).getVisibility());
        menu(a, R.id.tv_upload_photo);
        waitToast("上传成功");
        List<Map<String, Object>> photos = rows("photos", "user_id", 1);
        assertEquals(6, photos.size());
        // The newest row's URL must point at the backend's images path and be readable; reading
        // one byte is enough.
        String url = String.valueOf(photos.get(5).get("picture"));
        assertTrue(url.startsWith(backend.url()) && url.contains("/images/"));
        InputStream in = new URL(url).openStream();
        assertTrue(in.read() >= 0);
        in.close();
        // the album: the cover first, then today's two new ones (newest first), then the older day
        ((ViewPager) a.findViewById(R.id.vp_personal)).setCurrentItem(2);
        RecyclerView album = list(a, AlbumFragment.class);
        waitRows(album, 3);
        // Rows 4 and 5 are the new uploads. The expected order puts cover 1 first, then the later
        // upload, the earlier one, and photos 3 and 2.
        int first = Store.num(photos.get(4).get("id")), second = Store.num(photos.get(5).get("id"));
        assertEquals(java.util.Arrays.asList(1, second, first, 3, 2), shown(album));

        // a video from the phone's library
        pickVideo(a);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The video upload runs in the background, so the wait polls until a third videos
                // row exists.
                return rows("videos", "user_id", 1).size() == 3;
            }
        });
        String video = String.valueOf(rows("videos", "user_id", 1).get(2).get("video"));
        assertTrue(video.startsWith(backend.url()) && video.contains("/videos/") && video.endsWith(".mp4"));
        ((ViewPager) a.findViewById(R.id.vp_personal)).setCurrentItem(3);
        waitRows(list(a, VideoFragment.class), 2);
    }

    /** Picks a clip from the phone's video library for the page's upload. */
    private void pickVideo(PersonalInfoActivity a) throws Exception {
        // Writes eight fixed bytes to a temp .mp4 file and points the provider at it. The provider
        // is then registered under media so the picked URI resolves to that file.
        File clip = File.createTempFile("clip", ".mp4");
        FileOutputStream out = new FileOutputStream(clip);
        out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        out.close();
        Videos.path = clip.getAbsolutePath();
        Robolectric.setupContentProvider(Videos.class, "media");
        menu(a, R.id.tv_upload_video);
        // The upload menu starts ACTION_PICK for a result, answered here with a media content URI.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(a).receiveResult(pick, android.app.Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/video/media/7")));
    }

    /** A video upload that gets no token, or whose upload fails, leaves no loading dialog up. */
    @Test
    public void aFailedVideoUploadClosesEveryLoadingDialog() throws Exception {
        login("13800000001");
        gallery();
        PersonalInfoActivity a = openPage(0, 0);
        waitText(a.getWindow().getDecorView(), "林小雨");
        // Passes only when no dialog holding the loading view remains.
        Callable<Boolean> noDialog = new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dialogWithId(R.id.iv_loadingview) == null;
            }
        };
        // First the API base URL is pointed where nothing answers and Retrofit is rebuilt, so the
        // upload's first request fails.
        System.setProperty(Backend.URL_PROPERTY, "http://127.0.0.1:1/");
        ServiceFactory.updataDefaultRetrofit();
        pickVideo(a);
        waitUntil(noDialog);
        // Then the API is restored and only the storage endpoint is broken, so the file upload
        // itself fails with a toast.
        System.setProperty(Backend.URL_PROPERTY, backend.url());
        ServiceFactory.updataDefaultRetrofit();
        System.setProperty("familymember.ossEndpoint", "http://127.0.0.1:1");
        pickVideo(a);
        waitToast("上传失败");
        waitUntil(noDialog);
        // Neither attempt adds a video; the account's two rows remain.
        assertEquals(2, rows("videos", "user_id", 1).size());
    }

    @Test
    public void aVideoOverTheLimitIsRefused() throws Exception {
        login("13800000001");
        gallery();
        File clip = File.createTempFile("long", ".mp4");
        Videos.path = clip.getAbsolutePath();
        // The shadow reports 61500 ms, 61.5 seconds, for this path, just over the limit the
        // expected toast names.
        ShadowMediaMetadataRetriever.addMetadata(clip.getAbsolutePath(),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "61500");
        Robolectric.setupContentProvider(Videos.class, "media");
        PersonalInfoActivity a = openPage(0, 0);
        waitText(a.getWindow().getDecorView(), "林小雨");
        menu(a, R.id.tv_upload_video);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pick, android.app.Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/video/media/8")));
        // idle runs pending main-looper work so the toast exists before it is read directly.
        idle();
        assertEquals("视频不能超过60秒", ShadowToast.getTextOfLatestToast());
        assertEquals(2, rows("videos", "user_id", 1).size());
    }

    @Test
    public void setACoverAndMoveToTheRecycleBin() throws Exception {
        login("13800000001");
        final PersonalInfoActivity a = openPage(0, 0);
        ((ViewPager) a.findViewById(R.id.vp_personal)).setCurrentItem(2);
        final RecyclerView album = list(a, AlbumFragment.class);
        waitRows(album, 2);
        // the cover (photo 1, 11.10) first, then 11.12 newest first
        assertEquals(java.util.Arrays.asList(1, 3, 2), shown(album));
        RecyclerView day = item(album, 1).findViewById(R.id.recycler_photo);
        // The tapped cell holds photo 2, as the cover check below shows; the tap opens the photo's
        // action dialog.
        item(day, 1).findViewById(R.id.image).performClick();
        waitDialog("设为封面");
        dialogWith("设为封面").findViewById(R.id.tv_set).performClick();
        waitToast("最新设置的封面展示在最前面");
        // Photo 2 becomes a cover in the store, and the reloaded album puts it before the earlier
        // cover, 1.
        assertEquals(1, Store.num(row("photos", 2).get("is_cover")));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown(album).equals(java.util.Arrays.asList(2, 1, 3));
            }
        });

        // photo 3 goes to the recycle bin
        day = item(album, album.getAdapter().getItemCount() - 1).findViewById(R.id.recycler_photo);
        item(day, day.getAdapter().getItemCount() - 1).findViewById(R.id.image).performClick();
        waitDialog("设为封面");
        dialogWith("设为封面").findViewById(R.id.iv_delete).performClick();
        dialogWith("确认删除？").findViewById(R.id.tv_confirm).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown(album).equals(java.util.Arrays.asList(2, 1));
            }
        });
        assertEquals(2, Store.num(row("photos", 3).get("status")));

        // a video: long press shows its delete bar
        ((ViewPager) a.findViewById(R.id.vp_personal)).setCurrentItem(3);
        final RecyclerView videos = list(a, VideoFragment.class);
        waitRows(videos, 1);
        View cell = item((RecyclerView) item(videos, 0).findViewById(R.id.recycler_photo), 0);
        cell.findViewById(R.id.image).performLongClick();
        cell.findViewById(R.id.btn_delete).performClick();
        dialogWith("确认删除？").findViewById(R.id.tv_confirm).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Store.num(row("videos", 1).get("status")) == 2;
            }
        });
        // With its only video moved to the bin, the video page shows its empty view.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return fragment(a, VideoFragment.class).getView().findViewById(R.id.linear_empty)
                        .getVisibility() == View.VISIBLE;
            }
        });
    }

    @Test
    public void restoreAndDeleteFromTheRecycleBins() throws Exception {
        login("13800000001");
        // Photo 2 is given status 2 here, and photo 4 also ends up restored below, so the bin
        // lists one photo in each of its two groups.
        row("photos", 2).put("status", 2);
        final PhotoRecycleBinActivity photos = open(PhotoRecycleBinActivity.class, new Intent());
        final RecyclerView bin = photos.findViewById(R.id.recycler_list);
        waitRows(bin, 2);
        assertEquals(View.GONE, photos.findViewById(R.id.linear_bottom).getVisibility());
        // The bottom bar stays hidden until the title's right button turns on picking.
        clickTitleRight(photos);
        assertEquals(View.VISIBLE, photos.findViewById(R.id.linear_bottom).getVisibility());
        // pick both (one per day), restore them at once
        for (int i = 0; i < 2; i++) {
            // Positions 1 and 2 of the bin are used, and the first cell of each group is ticked.
            item((RecyclerView) item(bin, i + 1).findViewById(R.id.recycler_photo), 0).findViewById(R.id.image).performClick();
        }
        // One restore covers both picks: the wait requires both rows back at status 1, then the
        // bin's empty text.
        photos.findViewById(R.id.tv_reduction).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Store.num(row("photos", 2).get("status")) == 1 && Store.num(row("photos", 4).get("status")) == 1;
            }
        });
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(photos.getWindow().getDecorView()).contains("回收站内暂无内容");
            }
        });

        final VideoRecycleBinActivity videos = open(VideoRecycleBinActivity.class, new Intent());
        RecyclerView vbin = videos.findViewById(R.id.recycler_list);
        waitRows(vbin, 1);
        clickTitleRight(videos);
        // Deleting from the video bin removes the row outright, while moving a video to the bin
        // only changes its status.
        item((RecyclerView) item(vbin, 1).findViewById(R.id.recycler_photo), 0).findViewById(R.id.image).performClick();
        videos.findViewById(R.id.tv_delete).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row("videos", 2) == null;
            }
        });
        assertEquals(1, rows("videos", "user_id", 1).size());
    }

    @Test
    public void editDataAndRecycleBinsAreReachedFromMyPage() throws Exception {
        login("13800000001");
        row("photos", 2).put("status", 2);
        PersonalInfoActivity a = openPage(0, 0);
        menu(a, R.id.tv_edit);
        Intent edit = next(a);
        assertEquals(EditDataActivity.class.getName(), edit.getComponent().getClassName());
        final EditDataActivity e = open(EditDataActivity.class, edit);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((android.widget.EditText) e.findViewById(R.id.edit_name)).getText().toString().equals("林小雨");
            }
        });
        ((ViewPager) a.findViewById(R.id.vp_personal)).setCurrentItem(2);
        waitRows(list(a, AlbumFragment.class), 2);
        // Each page's recovery link starts its own bin screen, which lists the binned items.
        tap(fragment(a, AlbumFragment.class).getView().findViewById(R.id.tv_recovery));
        Intent bin = next(a);
        assertEquals(PhotoRecycleBinActivity.class.getName(), bin.getComponent().getClassName());
        waitRows((RecyclerView) open(PhotoRecycleBinActivity.class, bin).findViewById(R.id.recycler_list), 2);
        ((ViewPager) a.findViewById(R.id.vp_personal)).setCurrentItem(3);
        waitRows(list(a, VideoFragment.class), 1);
        tap(fragment(a, VideoFragment.class).getView().findViewById(R.id.tv_recovery));
        Intent vbin = next(a);
        assertEquals(VideoRecycleBinActivity.class.getName(), vbin.getComponent().getClassName());
        waitRows((RecyclerView) open(VideoRecycleBinActivity.class, vbin).findViewById(R.id.recycler_list), 1);
    }

    @Test
    public void theDialogClosesWhenTheAlbumFailsToReload() throws Exception {
        login("13800000001");
        final PersonalInfoActivity a = openPage(0, 0);
        ((ViewPager) a.findViewById(R.id.vp_personal)).setCurrentItem(2);
        final RecyclerView album = fragment(a, AlbumFragment.class).getView().findViewById(R.id.recycler_album);
        waitRows(album, 2);
        // From here every album request answers with a 500 error, so the reload after setting a
        // cover fails. Its message must reach a toast, and the loading dialog must still close.
        backend.route("api/center/album", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                throw new Backend.ApiException(500, "服务器繁忙");
            }
        });
        RecyclerView day = item(album, 1).findViewById(R.id.recycler_photo);
        item(day, 1).findViewById(R.id.image).performClick();
        waitDialog("设为封面");
        dialogWith("设为封面").findViewById(R.id.tv_set).performClick();
        waitToast("服务器繁忙");
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return dialogWithId(R.id.iv_loadingview) == null;
            }
        });
    }

    @Test
    public void aPickedPhotoStaysTickedWhenMoreLoad() throws Exception {
        login("13800000001");
        // Eleven binned photos on different days: the first load leaves 10 positions and the
        // pull-up brings 12. The tick set before paging must survive the adapter refresh.
        for (int i = 0; i < 11; i++) {
            backend.store.insert("photos", Store.row("user_id", 1, "picture", backend.url() + "img/bin" + i + ".png",
                    "status", 2, "is_cover", 0, "created_at", "2026-10-" + (10 + i) + " 08:00:00"));
        }
        PhotoRecycleBinActivity bin = open(PhotoRecycleBinActivity.class, new Intent());
        XRecyclerView list = bin.findViewById(R.id.recycler_list);
        waitRows(list, 10);
        clickTitleRight(bin);
        item((RecyclerView) item(list, 1).findViewById(R.id.recycler_photo), 0).findViewById(R.id.image).performClick();
        pullUp(list);
        waitRows(list, 12);
        CheckBox tick = item((RecyclerView) item(list, 1).findViewById(R.id.recycler_photo), 0).findViewById(R.id.checkbox);
        assertTrue(tick.isChecked());
    }

    @Test
    public void aNewPageOnAnotherDayIsNotMerged() throws Exception {
        login("13800000001");
        // page 1 ends with nine videos of 12 January, page 2 starts on 2 November of the year before
        for (int i = 0; i < 9; i++) {
            backend.store.insert("videos", Store.row("user_id", 1, "video", backend.url() + "img/v" + i + ".mp4", "status", 2,
                    "created_at", "2026-01-12 1" + i + ":00:00"));
        }
        backend.store.insert("videos", Store.row("user_id", 1, "video", backend.url() + "img/old.mp4", "status", 2,
                "created_at", "2025-11-02 10:00:00"));
        // Ten binned videos over two days: the first load gives two positions, and three after the
        // pull-up means the older day got its own group.
        VideoRecycleBinActivity videos = open(VideoRecycleBinActivity.class, new Intent());
        XRecyclerView vbin = videos.findViewById(R.id.recycler_list);
        waitRows(vbin, 2);
        pullUp(vbin);
        waitRows(vbin, 3);
    }
}
