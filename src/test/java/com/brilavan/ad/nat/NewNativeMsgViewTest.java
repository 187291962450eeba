/*
 * Robolectric tests for NewNativeMsgView, which an Activity hosts in its content frame. Each test
 * builds NativeAdData with ad(), then adds an in-memory bitmap (withBitmap) or file URLs (pngUrl).
 * It creates the view with a close callback that counts into closes, calls showAd with an
 * ADContainer, and then checks the view tree and the ADParam status history and failure text. The
 * main looper is driven by hand: settle before the clock is read, idleUntil to reach exact
 * close-button deadlines, and awaitMain for picture loads that answer from another thread. Styles
 * 1 to 15 are each built and shown in both portrait and landscape.
 */
package com.brilavan.ad.nat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilavan.ad.common.ADContainer;
import com.brilavan.ad.common.ADParam;
import com.brilavan.mediation.ad.manager.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class NewNativeMsgViewTest {
    /**
     * Holds the PNG files written by pngUrl and the folder of the missing-file URL; JUnit creates
     * it before each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Activity activity;
    private ViewGroup content;
    /**
     * Counts calls to the close callback that newView passes in. JUnit makes a new test instance
     * per method, so each test starts at 0.
     */
    private int closes;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so android.R.id.content
        // exists for showAd to attach the view to.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
    }

    @Test
    public void showsBitmapAdReportsClickAndClosesAfterDelay() {
        NativeAdData data = ad("1", "Title", "Desc");
        data.buttonText = "Go";
        Bitmap bitmap = Bitmap.createBitmap(640, 400, Bitmap.Config.ARGB_8888);
        data.setBigBitmap(bitmap);
        ADParam param = data.getADParam();
        // With xdelay 500 the close button must stay invisible until exactly 500 ms after showAd.
        param.setValue("xdelay", "500");
        NewNativeMsgView view = newView(data);
        settle();

        // The clock is read after settle and just before showAd, so the 499 and 500 ms steps below
        // land on either side of the deadline.
        long shownAt = SystemClock.uptimeMillis();
        view.showAd(param, new ADContainer(activity));

        assertSame(content, view.getParent());
        // The bitmap is already in memory, so "show" is recorded during showAd itself with no
        // looper idling.
        assertEquals(Collections.singletonList("show"), param.getStatusHistory());
        ImageView big = view.findViewById(R.id.img_big);
        assertSame(bitmap, ((BitmapDrawable) big.getDrawable()).getBitmap());
        assertNotNull(view.findViewById(R.id.img_logo));
        assertEquals("Title", text(view, R.id.title_text));
        assertEquals("Desc", text(view, R.id.dialog_text));
        assertEquals("Go", text(view, R.id.dialog_btn));

        View close = view.findViewById(R.id.close_view);
        assertEquals(View.INVISIBLE, close.getVisibility());
        // At 499 ms the close button is still invisible; at 500 ms it turns visible, so the delay
        // ends at the xdelay value.
        idleUntil(shownAt + 499);
        assertEquals(View.INVISIBLE, close.getVisibility());
        idleUntil(shownAt + 500);
        assertEquals(View.VISIBLE, close.getVisibility());

        // A click on the action button only records "clicked"; closes stays 0, so it does not
        // dismiss the view.
        view.findViewById(R.id.dialog_btn).performClick();
        assertEquals(Arrays.asList("show", "clicked"), param.getStatusHistory());
        assertEquals(0, closes);

        // Closing detaches the view, adds "openSuccess" and then "nativeDataClosed" in that order,
        // and runs the close callback once.
        close.performClick();
        assertNull(view.getParent());
        assertEquals(Arrays.asList("show", "clicked", "openSuccess", "nativeDataClosed"), param.getStatusHistory());
        assertEquals(1, closes);
    }

    @Test
    public void style15ShowsOnceImageAndIconLoadedFromUrls() throws Exception {
        NativeAdData data = ad("15", "Title", "Desc");
        data.setIconBitmapUrl(pngUrl(64, 64));
        // The first image entry is empty. The 640x400 check below shows that the picture comes
        // from the second, non-empty URL.
        data.imageList = Arrays.asList("", pngUrl(640, 400));
        ADParam param = data.getADParam();
        NewNativeMsgView view = newView(data);
        view.showAd(param, new ADContainer(activity));
        // With only URLs, showAd does not attach the view at once; it is attached after the loads
        // answer.
        assertNull(view.getParent());

        ImageView icon = view.findViewById(R.id.img_icon);
        // Waits for both the attachment and the icon drawable, because the test checks both.
        awaitMain(() -> view.getParent() != null && icon.getDrawable() != null);

        assertSame(content, view.getParent());
        assertEquals(Collections.singletonList("show"), param.getStatusHistory());
        Bitmap big = ((BitmapDrawable) ((ImageView) view.findViewById(R.id.img_big)).getDrawable()).getBitmap();
        assertEquals(640, big.getWidth());
        assertEquals(400, big.getHeight());
        assertNotNull(view.findViewById(R.id.img_logo));
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertEquals(64, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void unknownSubStyleIsWrittenBackAs3AndUsesLayout3() {
        // Style 16 is just past the 1 to 15 range that assertEveryStyleBuildsAndShows covers.
        NativeAdData data = withBitmap(ad("16", "Title", "Desc"));
        NewNativeMsgView view = newView(data);

        // The constructor rewrites the ADParam's subStyle to "3", not only the layout it picks.
        assertEquals("3", data.getADParam().getValue("subStyle"));
        // Layout 3 is the one without a title view, and style 3's text rule applies.
        assertNull(view.findViewById(R.id.title_text));
        // Style 3 joins the title and the description with two spaces into one text view.
        assertEquals("Title  Desc", text(view, R.id.dialog_text));
    }

    @Test
    public void adWithoutPictureFailsAndIsNeverShown() throws Exception {
        // Neither bitmap nor URL: -12 at construction.
        NativeAdData none = ad("1", "Title", "Desc");
        // Construction alone records the -12 failure; the showAd that follows adds no other
        // status.
        NewNativeMsgView noneView = newView(none);
        noneView.showAd(none.getADParam(), new ADContainer(activity));

        // An image URL that does not load: -13 once the load answers.
        NativeAdData broken = ad("1", "Title", "Desc");
        // This is the URI of a file that is never written in the temp folder, so the load fails.
        broken.imageList = Collections.singletonList(new File(folder.getRoot(), "missing.png").toURI().toString());
        NewNativeMsgView brokenView = newView(broken);
        brokenView.showAd(broken.getADParam(), new ADContainer(activity));
        awaitMain(() -> broken.getADParam().getFailure() != null);
        // After the failure arrives, another 2000 ms of looper time runs, so any later step would
        // show up before the asserts, for example a late attach or an extra status.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

        assertEquals("-12 image url is null", none.getADParam().getFailure());
        assertEquals(Collections.singletonList("openFail -12 image url is null"), none.getADParam().getStatusHistory());
        assertNull(noneView.getParent());

        assertTrue(broken.getADParam().getFailure(), broken.getADParam().getFailure().startsWith("-13 "));
        // Exactly one status entry: the -13 openFail, with no "show" before or after it.
        assertEquals(1, broken.getADParam().getStatusHistory().size());
        assertTrue(broken.getADParam().getStatusHistory().get(0).startsWith("openFail -13 "));
        assertNull(brokenView.getParent());
        // Neither failed view ended up in the content frame.
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void closeButtonShowsAtOnceForXdelay0AndAfter1000msWithoutXdelay() {
        NativeAdData immediate = withBitmap(ad("1", "Title", "Desc"));
        immediate.getADParam().setValue("xdelay", "0");
        NewNativeMsgView immediateView = newView(immediate);
        NativeAdData absent = withBitmap(ad("1", "Title", "Desc"));
        NewNativeMsgView absentView = newView(absent);
        settle();

        immediateView.showAd(immediate.getADParam(), new ADContainer(activity));
        // With xdelay 0 the close button is visible right after showAd, without idling.
        assertEquals(View.VISIBLE, immediateView.findViewById(R.id.close_view).getVisibility());

        long shownAt = SystemClock.uptimeMillis();
        absentView.showAd(absent.getADParam(), new ADContainer(activity));
        View close = absentView.findViewById(R.id.close_view);
        // With no xdelay set, the deadline is 1000 ms: still invisible at 999 ms, visible at 1000
        // ms.
        idleUntil(shownAt + 999);
        assertEquals(View.INVISIBLE, close.getVisibility());
        idleUntil(shownAt + 1000);
        assertEquals(View.VISIBLE, close.getVisibility());
    }

    @Test
    public void textRulesAndDefaultTitle() {
        assertEquals("Title  Desc", text(newView(withBitmap(ad("3", "Title", "Desc"))), R.id.dialog_text));
        assertEquals("Title  Desc", text(newView(withBitmap(ad("6", "Title", "Desc"))), R.id.dialog_text));
        // A null description gives just the title, with no trailing spaces.
        assertEquals("Title", text(newView(withBitmap(ad("2", "Title", null))), R.id.dialog_text));

        NewNativeMsgView untitled = newView(withBitmap(ad("1", null, "Desc")));
        // A null title is replaced by a fixed default title. Style 3 then joins that default with
        // the description, as the next line checks.
        assertEquals("猜你喜欢", text(untitled, R.id.title_text));
        assertEquals("Desc", text(untitled, R.id.dialog_text));
        assertEquals("猜你喜欢  Desc", text(newView(withBitmap(ad("3", null, "Desc"))), R.id.dialog_text));
    }

    @Test
    public void everyStyleBuildsAndShowsInPortrait() {
        assertEveryStyleBuildsAndShows();
    }

    @Test
    @Config(qualifiers = "land")
    public void everyStyleBuildsAndShowsInLandscape() {
        assertEveryStyleBuildsAndShows();
    }

    private void assertEveryStyleBuildsAndShows() {
        // Styles 1 to 15 keep their own subStyle value, unlike 16, which is rewritten to 3.
        for (int style = 1; style <= 15; style++) {
            String message = "subStyle " + style;
            NativeAdData data = withBitmap(ad(String.valueOf(style), "Title", "Desc"));
            NewNativeMsgView view = newView(data);
            assertEquals(message, String.valueOf(style), data.getADParam().getValue("subStyle"));
            assertNotNull(message, view.findViewById(R.id.img_big));

            view.showAd(data.getADParam(), new ADContainer(activity));
            // Lays the dialog out, which in landscape runs its pre-draw sizing pass.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertSame(message, content, view.getParent());
            // This checks only that some status was recorded, not which one.
            assertFalse(message, data.getADParam().getStatusHistory().isEmpty());
            // The view is removed so that each style is attached to an empty content frame.
            content.removeView(view);
        }
    }

    private NativeAdData ad(String subStyle, String title, String desc) {
        // A fresh ADParam per ad keeps status histories and failures from mixing between views in
        // one test.
        ADParam param = new ADParam(1, "code", "plaque");
        param.setValue("subStyle", subStyle);
        NativeAdData data = new NativeAdData(activity, param);
        data.setTitle(title);
        data.setDesc(desc);
        return data;
    }

    private static NativeAdData withBitmap(NativeAdData data) {
        // 640x400 ARGB_8888, the same size that the URL test expects for the big image.
        data.setBigBitmap(Bitmap.createBitmap(640, 400, Bitmap.Config.ARGB_8888));
        return data;
    }

    private NewNativeMsgView newView(NativeData data) {
        return new NewNativeMsgView(activity, data, () -> closes++);
    }

    private static String text(View view, int id) {
        // This throws NullPointerException when the layout has no view with that id. The layout-3
        // test therefore uses assertNull for the missing title.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private String pngUrl(int width, int height) throws Exception {
        // newFile makes a uniquely named empty file. PNG is lossless, so the quality argument 100
        // has no effect on the output.
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A file: URI string, the form that imageList and setIconBitmapUrl receive in these tests.
        return file.toURI().toString();
    }

    /**
     * Under Robolectric the clock moves on by itself around frames: by about two seconds on the
     * first run of the main looper after the dialog starts its button animation, and by a few ms
     * when a frame is scheduled. So the views are settled before showAd, and the close-button
     * delay is measured from the clock reading taken just before it.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleUntil(long uptimeMillis) {
        // This advances the looper clock by the gap to the target and runs tasks due by then. For
        // example, a target of shownAt + 500 runs the task scheduled at 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(uptimeMillis - SystemClock.uptimeMillis()));
    }

    /**
     * Picture loads run on a background thread and answer on the main looper.
     */
    private static void awaitMain(BooleanSupplier done) throws InterruptedException {
        // The deadline uses wall-clock time, because the picture loads run on a real background
        // thread that the looper clock does not drive.
        long deadline = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep lets the background thread make progress between idles.
            Thread.sleep(10);
        }
        // One last idle runs a result posted just as the loop ended, before the assert reports a
        // timeout.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out waiting for the main looper", done.getAsBoolean());
    }
}
