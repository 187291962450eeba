/*
 * Robolectric tests for FullScreenAgent, which loads a full-screen interstitial from MMAdNetwork,
 * shows it as the newest child of the activity's content view and records each step in the
 * ADParam's status history. MMAdNetwork.answer fixes what the network returns for an ad code, and
 * the main looper is idled so the load callback has run. The tests cover show, tap and close, a
 * close asked for by the caller, and the -14, -18 and -20 failure codes.
 */
package ad.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilavan.ad.common.ADContainer;
import com.brilavan.ad.common.ADParam;
import com.brilavan.ad.common.SDKManager;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdNetwork;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FullScreenAgentTest {
    private Activity activity;
    private ViewGroup content;
    private FullScreenAgent agent;

    @Before
    public void setUp() {
        // setup takes the activity through create, start and resume so its content view exists,
        // and it is registered with SDKManager before the agent is built.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SDKManager.getInstance().setCurrentActivity(activity);
        content = activity.findViewById(android.R.id.content);
        agent = new FullScreenAgent();
    }

    /**
     * Primes the answer for code, loads on the shared agent and idles the main looper so the
     * result is in before returning; the position is plaque followed by the id.
     */
    private ADParam loaded(int id, String code, String content) {
        MMAdNetwork.answer(code, new MMFullScreenInterstitialAd(content));
        ADParam param = new ADParam(id, code, "plaque" + id);
        agent.load(param);
        shadowOf(Looper.getMainLooper()).idle();
        return param;
    }

    private ViewGroup shownAd() {
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void loadedAdShowsReportsTapAndIsShownOnceAfterClosing() {
        ADParam param = loaded(1, "fs-main", "Spring sale");
        assertEquals(Arrays.asList("dataLoaded", "loadSuccess"), param.getStatusHistory());

        agent.openFullScreen(param, new ADContainer(activity));
        ViewGroup ad = shownAd();
        assertEquals("Spring sale", ((TextView) ad.getChildAt(0)).getText().toString());
        // Child 0 holds the ad text and counts as a tap; child 1 closes the ad, which adds
        // openSuccess and closed.
        ad.getChildAt(0).performClick();
        ad.getChildAt(1).performClick();

        assertEquals(Arrays.asList("dataLoaded", "loadSuccess", "show", "clicked", "openSuccess", "closed"),
                param.getStatusHistory());
        assertEquals(0, content.getChildCount());
        // Reopening the closed ad fails with -18.
        agent.openFullScreen(param, new ADContainer(activity));
        assertTrue(param.getFailure().startsWith("-18 "));
    }

    @Test
    public void closeByCallerTellsADManagerAndDropsTheAd() {
        ADParam param = loaded(2, "fs-close", "Closed early");
        agent.openFullScreen(param, new ADContainer(activity));
        // Clearing the log leaves only what close writes.
        ShadowLog.clear();

        agent.close(param);

        assertEquals(Arrays.asList("dataLoaded", "loadSuccess", "show", "closed"), param.getStatusHistory());
        assertEquals(0, content.getChildCount());
        assertEquals(1, ShadowLog.getLogsForTag("ADManager").size());
        assertEquals("closeAD position=plaque2", ShadowLog.getLogsForTag("ADManager").get(0).msg);
        agent.openFullScreen(param, new ADContainer(activity));
        assertTrue(param.getFailure().startsWith("-18 "));
    }

    @Test
    public void failuresGiveTheirCodes() {
        ADParam noActivity = loaded(3, "fs-ok", "Unseen");
        // With no activity the open fails with -14, recorded after dataLoaded and loadSuccess.
        agent.openFullScreen(noActivity, new ADContainer(null));
        assertEquals("openFail -14 activity is null", noActivity.getStatusHistory().get(2));

        // Never loaded, so the -18 open failure is the only status.
        ADParam notLoaded = new ADParam(4, "fs-ok", "plaque4");
        agent.openFullScreen(notLoaded, new ADContainer(activity));
        assertEquals(Collections.singletonList("openFail -18 MMFullScreenInterstitialAd is null"),
                notLoaded.getStatusHistory());

        MMAdNetwork.answer("fs-error", new MMAdError(500, "x7", "server down"));
        FullScreenAgent erring = new FullScreenAgent();
        ADParam loadError = new ADParam(5, "fs-error", "plaque5");
        erring.load(loadError);
        shadowOf(Looper.getMainLooper()).idle();
        // The network error's code, external code and message are folded into one -20 text.
        assertEquals(Collections.singletonList("loadFail -20  500 externalErrorCode=x7,errorMsg=server down"),
                loadError.getStatusHistory());
        assertEquals(0, content.getChildCount());
    }
}
