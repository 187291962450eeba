/*
 * Robolectric tests for the NativeSplashAgent singleton, which loads native feed ads from
 * MMAdNetwork, loads the first ad's picture and shows a splash with a four-second skip countdown.
 * Loading finishes asynchronously, so the helpers poll under a five-second wall-clock limit while
 * idling the main looper, and pictures are real PNG files in a temporary folder passed as file
 * URIs. With an ADParam the agent reports through its status history and failure text; with a null
 * param it attaches the splash to SDKManager's splash layer itself and logs splashTrack events
 * under the ADParam tag.
 */
package ad.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilavan.ad.common.ADContainer;
import com.brilavan.ad.common.ADParam;
import com.brilavan.ad.common.SDKManager;
import com.brilavan.mediation.ad.manager.R;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdNetwork;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class NativeSplashAgentTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Activity activity;
    private ViewGroup content;
    // The agent is a singleton, so every test uses its own param ids and tag ids.
    private final NativeSplashAgent agent = NativeSplashAgent.getInstance();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SDKManager.getInstance().setCurrentActivity(activity);
        content = activity.findViewById(android.R.id.content);
        ShadowLog.clear();
    }

    /**
     * Writes a blank ARGB PNG of the given size and returns its file URI, so the picture load
     * decodes real pixels and their size can be checked.
     */
    private String png(String name, int width, int height) throws Exception {
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.toURI().toString();
    }

    private static MMFeedAd ad(String title, String imageUrl, boolean video) {
        // A null URL gives an ad with no images; the description is the title followed by desc,
        // and the last argument marks a video ad.
        List<String> images = imageUrl == null ? Collections.<String>emptyList() : Collections.singletonList(imageUrl);
        return new MMFeedAd(title, title + " desc", null, images, null, video);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round idles the main looper, checks, then sleeps 10 ms; the deadline is real time
        // because the awaited work is not run by the looper alone.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    private ADParam load(int id, String code, Object answer) throws InterruptedException {
        MMAdNetwork.answer(code, answer);
        final ADParam param = new ADParam(id, code, "splash");
        agent.load(code, param);
        // Returns on either outcome: loadSuccess in the history or any failure text.
        waitFor(() -> param.getStatusHistory().contains("loadSuccess") || param.getFailure() != null);
        return param;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Keeps only splashTrack messages from the ADParam tag, in logged order.
     */
    private static List<String> tracks() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ADParam")) {
            if (item.msg.startsWith("splashTrack")) {
                messages.add(item.msg);
            }
        }
        return messages;
    }

    private static void idleFor(long millis) {
        // Moves the main looper's clock forward, running delayed tasks that fall due, which is how
        // the countdown tests step through seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void paramSplashShowsFirstAdCountsDownFourSecondsAndCloses() throws Exception {
        ADParam param = load(101, "sp-main",
                Arrays.asList(ad("Spring sale", png("sale.png", 40, 30), false), ad("Second", null, false)));
        assertEquals(Arrays.asList("dataLoaded", "loadSuccess"), param.getStatusHistory());

        agent.show(param, new ADContainer(activity));
        View splash = content.getChildAt(0);
        // The header carries the label, version name and icon of the test application.
        assertEquals("Mediation Ad Manager", text(splash, R.id.app_title));
        assertEquals("1.0", text(splash, R.id.app_desc));
        assertNotNull(((ImageView) splash.findViewById(R.id.app_icon)).getDrawable());
        assertEquals("Spring sale", text(splash, R.id.tv_title));
        assertEquals("Spring sale desc", text(splash, R.id.tv_desc));
        // Only the first of the two ads is shown, its 40x30 picture decoded at full size.
        Bitmap picture = ((BitmapDrawable) ((ImageView) splash.findViewById(R.id.img_pic)).getDrawable()).getBitmap();
        assertEquals(40, picture.getWidth());
        assertEquals(30, picture.getHeight());
        TextView skip = splash.findViewById(R.id.skip_view);
        // The skip view stays hidden until the countdown's first tick.
        assertEquals(View.GONE, skip.getVisibility());

        shadowOf(Looper.getMainLooper()).idle();
        idleFor(500);
        assertEquals(View.VISIBLE, skip.getVisibility());
        // 500 ms in, the label ends with the four seconds left.
        assertEquals("跳过4s", skip.getText().toString());
        // A tap reports clicked but leaves the splash up until the countdown ends.
        splash.performClick();
        // 500 + 3400 = 3900 ms is still short of four seconds, so there is no openSuccess yet; the
        // next 200 ms pass 4000 and the splash reports openSuccess and closed and is removed.
        idleFor(3400);
        assertEquals(Arrays.asList("dataLoaded", "loadSuccess", "show", "clicked"), param.getStatusHistory());

        idleFor(200);
        assertEquals(Arrays.asList("dataLoaded", "loadSuccess", "show", "clicked", "openSuccess", "closed"),
                param.getStatusHistory());
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void skipTappedTwiceThenCountdownEndReportsOpenSuccessOnce() throws Exception {
        ADParam param = load(102, "sp-skip", Collections.singletonList(ad("Skip me", png("skip.png", 8, 8), false)));
        agent.show(param, new ADContainer(activity));
        shadowOf(Looper.getMainLooper()).idle();
        View skip = content.findViewById(R.id.skip_view);

        skip.performClick();
        // Two skip taps plus a full 5000 ms countdown must still give one openSuccess and one
        // closed.
        skip.performClick();
        idleFor(5000);

        assertEquals(Arrays.asList("dataLoaded", "loadSuccess", "show", "openSuccess", "closed"), param.getStatusHistory());
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void adErrorAfterRegistrationFailsTheOpenAndClosesTheSplash() throws Exception {
        MMFeedAd broken = ad("Broken", png("broken.png", 8, 8), false);
        ADParam param = load(110, "sp-broken", Collections.singletonList(broken));
        // Destroying the loaded ad makes the show fail with MMAdNetwork.ERROR_RENDER and the
        // message ad destroyed, after which the splash closes.
        broken.destroy();

        agent.show(param, new ADContainer(activity));
        shadowOf(Looper.getMainLooper()).idle();

        // The -20 text has two spaces before the network code and an empty external code.
        assertEquals("-20  " + MMAdNetwork.ERROR_RENDER + " externalErrorCode=,errorMsg=ad destroyed", param.getFailure());
        assertEquals(Arrays.asList("dataLoaded", "loadSuccess", "openFail " + param.getFailure(), "closed"),
                param.getStatusHistory());
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void failedPictureIsAcceptedOnlyWithAMediaView() throws Exception {
        // A URI for a file never written, so the picture load fails.
        String missing = new File(folder.getRoot(), "missing.png").toURI().toString();
        ADParam noMedia = load(103, "sp-nomedia", Collections.singletonList(ad("Plain", missing, false)));
        // Without video the failed picture fails the whole load with -11; the video ad below still
        // loads and shows its title.
        assertEquals("-11 load image failed", noMedia.getFailure());

        ADParam withMedia = load(104, "sp-media", Collections.singletonList(ad("Video", missing, true)));
        assertEquals(Arrays.asList("dataLoaded", "loadSuccess"), withMedia.getStatusHistory());
        agent.show(withMedia, new ADContainer(activity));
        ViewGroup media = content.findViewById(R.id.media_layout);
        assertEquals(2, media.getChildCount());
        assertEquals("Video", text(content, R.id.tv_title));
    }

    @Test
    public void paramSplashFailuresGiveTheirCodes() throws Exception {
        ADParam notLoaded = new ADParam(105, "sp-none", "splash");
        agent.show(notLoaded, new ADContainer(activity));
        assertEquals("-10 NativeAdData is null", notLoaded.getFailure());

        // An empty ad list fails with -11, an ad without images with -12, and a network error
        // becomes -20 with its code, external code and message.
        assertEquals("-11 MMFeedAd list is null", load(106, "sp-empty", Collections.emptyList()).getFailure());
        assertEquals("-12 image data is null",
                load(107, "sp-bare", Collections.singletonList(ad("Bare", null, false))).getFailure());
        assertEquals("-20  500 externalErrorCode=x7,errorMsg=server down",
                load(108, "sp-error", new MMAdError(500, "x7", "server down")).getFailure());

        ADParam noActivity = load(109, "sp-noact", Collections.singletonList(ad("Lost", png("lost.png", 8, 8), false)));
        // With no activity the show fails with -14 and attaches nothing.
        agent.show(noActivity, new ADContainer(null));
        assertEquals("-14 activity is null", noActivity.getFailure());
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void cachedSplashShowsItselfOnSplashLayerAndTracksEvents() throws Exception {
        MMAdNetwork.answer("sp-cached", Collections.singletonList(ad("Cached", png("cached.png", 30, 50), false)));
        // Layer where a splash loaded without a param puts itself.
        RelativeLayout layer = SDKManager.getInstance().getLayout("splash");

        // A null param makes the agent show the splash on its own once loading finishes.
        agent.load("sp-cached", null);
        long end = System.currentTimeMillis() + 5000;
        // Runs main-looper tasks one at a time so the loop stops as soon as the splash is
        // attached, before later tasks can reveal the ad.
        while (layer.getChildCount() == 0) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            } else {
                Thread.sleep(10);
            }
        }
        // Until the ad is shown the app's own splash view covers it.
        View splash = layer.getChildAt(0);
        assertSame(layer, splash.getParent());
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.fm_splashview)).getChildCount());
        assertEquals(View.GONE, splash.findViewById(R.id.container_view).getVisibility());
        assertEquals("Cached", text(splash, R.id.tv_title));

        // Running the remaining tasks removes the covering view and shows the ad container.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((ViewGroup) splash.findViewById(R.id.fm_splashview)).getChildCount());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.container_view).getVisibility());
        splash.performClick();
        // The tap logs CLICKED and 4000 ms later the countdown has taken the splash off the layer;
        // LOADSUCC is logged twice in this flow.
        idleFor(4000);
        assertEquals(Arrays.asList("splashTrack Mi LOADSUCC code=sp-cached", "splashTrack Mi LOADSUCC code=sp-cached",
                "splashTrack Mi SHOW code=sp-cached", "splashTrack Mi CLICKED code=sp-cached"), tracks());
        assertEquals(0, layer.getChildCount());

        ShadowLog.clear();
        // No answer was primed for this code, so loading fails and logs only LOADFAIL.
        agent.load("sp-cached-none", null);
        waitFor(() -> !tracks().isEmpty());
        assertEquals(Collections.singletonList("splashTrack Mi LOADFAIL code=sp-cached-none"), tracks());
    }
}
