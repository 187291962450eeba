/*
 * Drives each SDK feature in turn on one Activity and one ADContainer and prints what it leaves
 * behind, with no assertions: the visible texts of the content frame or the splash layer, an
 * ADParam's status history, the local server's echoed answer, and the written chunk file and its
 * offset. Between steps it idles the main looper, polls with waitFor, or moves the looper's clock
 * on, so that posted and delayed work runs before anything is read. texts and click walk the whole
 * view tree under the content frame.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilavan.ad.common.ADContainer;
import com.brilavan.ad.common.ADParam;
import com.brilavan.ad.common.SDKManager;
import com.brilavan.ad.nat.NativeAdData;
import com.brilavan.ad.nat.NewNativeMsgView;
import com.brilavan.mediation.ad.manager.R;
import com.sun.net.httpserver.HttpServer;
import com.ss.android.socialbase.downloader.model.DownloadChunk;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.xiaomi.ad.mediation.MMAdNetwork;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import ad.agent.FullScreenAgent;
import ad.agent.NativeSplashAgent;
import ad.http.HttpRequest;
import ad.http.ServerTask;
import app.download.writer.DataBlock;
import app.download.writer.FileStreamWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

/**
 * A host app for the SDK, run under Robolectric: it hands the SDK its Activity, puts answers in the
 * ad network stand-in, takes each ad job once, then one server request and one download chunk.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleApp {
    /**
     * Set at the start of run and read by content(); the view helpers stay static and take their
     * root view as an argument.
     */
    private Activity activity;

    @Test
    public void run() throws Exception {
        // setup() takes the Activity through create, start and resume, so its content frame exists
        // before any ad view is added to it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Must come before any SDKManager.getLayout call, which builds its layers on this Activity
        // and checks them against it.
        SDKManager.getInstance().setCurrentActivity(activity);
        ADContainer container = new ADContainer(activity);
        File dir = Files.createTempDirectory("example").toFile();
        // A real PNG on disk, given as a file: URI string that java.net.URL can open with no
        // network.
        String picture = png(dir, "picture.png", Color.rgb(0x2E, 0x7D, 0x32));

        System.out.println("== Full-screen ad");
        MMAdNetwork.answer("fullscreen-code", new MMFullScreenInterstitialAd("Summer sale: 50% off"));
        ADParam fullScreen = new ADParam(1, "fullscreen-code", "plaque");
        FullScreenAgent fullScreenAgent = new FullScreenAgent();
        fullScreenAgent.load(fullScreen);
        // Runs whatever load left queued on the main looper before the ad is opened.
        idle();
        fullScreenAgent.openFullScreen(fullScreen, container);
        System.out.println("on screen: " + texts(content()));
        // Each click walks the whole content tree and clicks every TextView whose text matches
        // exactly.
        click(content(), "Summer sale: 50% off");
        click(content(), "Close");
        System.out.println("status: " + fullScreen.getStatusHistory() + ", on screen after close: " + texts(content()));

        System.out.println("== Native splash for a param");
        MMAdNetwork.answer("splash-code", Collections.singletonList(
                new MMFeedAd("Puzzle Quest", "Play the new levels", null, Collections.singletonList(picture), null, false)));
        ADParam splash = new ADParam(2, "splash-code", "splash");
        NativeSplashAgent.getInstance().load("splash-code", splash);
        // Polls for about five seconds at most; if the status never appears it returns quietly,
        // and the printed history then shows what happened instead.
        waitFor(() -> splash.getStatusHistory().contains("loadSuccess"));
        NativeSplashAgent.getInstance().show(splash, container);
        idle();
        System.out.println("on screen: " + texts(content()));
        // Moves the main looper's clock five seconds on and runs the delayed tasks that fall due
        // in that span, so a timed countdown ends with no real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        System.out.println("status: " + splash.getStatusHistory() + ", on screen after countdown: " + texts(content()));

        System.out.println("== Cached splash");
        MMAdNetwork.answer("cached-code", Collections.singletonList(
                new MMFeedAd("Racing Cup", "Race your friends", null, Collections.singletonList(picture), null, false)));
        // There is no ADParam here, so there is no status list to watch; the splash layer's
        // children show the result instead.
        NativeSplashAgent.getInstance().load("cached-code", null);
        // While the Activity stays the same, getLayout returns the same layer on each call, so
        // this reference sees views that are added to that layer later.
        ViewGroup splashLayer = SDKManager.getInstance().getLayout("splash");
        waitFor(() -> splashLayer.getChildCount() > 0);
        System.out.println("on the splash layer: " + texts(splashLayer));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        System.out.println("on the splash layer after countdown: " + texts(splashLayer));

        System.out.println("== Plaque dialog");
        ADParam plaque = new ADParam(3, "plaque-code", "plaque");
        // getSubstyle reads this back as 1; a missing or non-numeric value would give -1.
        plaque.setValue("subStyle", "1");
        plaque.setValue("xdelay", "0");
        NativeAdData ad = new NativeAdData(activity, plaque);
        ad.setTitle("Fresh coffee");
        ad.setDesc("Two cups for one today");
        ad.setBigBitmap(Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888));
        NewNativeMsgView dialog = new NewNativeMsgView(activity, ad, () -> System.out.println("close listener called"));
        dialog.showAd(plaque, container);
        System.out.println("on screen: " + texts(content()));
        dialog.findViewById(R.id.close_view).performClick();
        System.out.println("status: " + plaque.getStatusHistory());

        System.out.println("== Server request");
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/greeting", exchange -> {
            // Echoes the raw query string, so the printed answer shows how the request encoded its
            // parameters.
            byte[] body = ("hello " + exchange.getRequestURI().getQuery()).getBytes(StandardCharsets.UTF_8);
            // The exact body length is sent as a fixed content length; closing the stream below
            // ends the exchange.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The port is read back after binding, because 0 was asked for.
        final String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/greeting";
        // A one-slot array lets the anonymous callback store its result, since only effectively
        // final locals can be captured; it stays null until a callback runs.
        final String[] answer = new String[1];
        ServerTask<String> task = new ServerTask<String>("greeting") {
            @Override
            public HttpRequest buildRequest() {
                HttpRequest request = HttpRequest.create(url);
                request.addParam("name", "Ada Lovelace");
                return request;
            }

            @Override
            public String parse(String body) {
                return body;
            }

            @Override
            public String getEndpoint() {
                return "greeting";
            }
        };
        task.setListener(new ServerTask.Callback<String>() {
            @Override
            public void onSuccess(String response) {
                answer[0] = "success: " + response;
            }

            @Override
            public void onError(int code) {
                answer[0] = "error: " + code;
            }
        });
        task.execute(activity, 5000);
        // waitFor idles the main looper between polls, so a callback posted there gets its turn;
        // if about five seconds pass with no callback, answer[0] prints as null.
        waitFor(() -> answer[0] != null);
        // Stopped with no grace delay, and only after the answer is in or the wait has run out.
        server.stop(0);
        System.out.println(answer[0]);

        System.out.println("== Download chunk");
        DownloadChunk chunk = new DownloadChunk(0);
        FileStreamWriter writer = new FileStreamWriter(new DownloadInfo(7, dir.getPath(), "chunk.bin"),
                length -> System.out.println("chunk callback: " + length + " bytes written"), chunk);
        // These are 25 ASCII bytes, so the block and the chunk callback both carry 25.
        byte[] bytes = "first bytes of a download".getBytes(StandardCharsets.UTF_8);
        writer.getBufferedWriter().write(new DataBlock(bytes, bytes.length));
        writer.flush();
        writer.sync();
        writer.close();
        System.out.println("file: \"" + new String(Files.readAllBytes(new File(dir, "chunk.bin").toPath()), StandardCharsets.UTF_8)
                + "\", chunk offset " + chunk.getCurrentOffset());
    }

    /**
     * The Activity's content frame; ADContainer.addADView and SDKManager.getLayout add their views
     * here too, so texts over it sees all of them.
     */
    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * Fills a 64 by 40 ARGB bitmap with one colour and writes it as a PNG, where the quality
     * argument has no effect because PNG is lossless; returns the file's URI.
     */
    private static String png(File dir, String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.toURI().toString();
    }

    private static void idle() {
        // Runs the tasks that are due now on the main looper, without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Checks the condition before each round and stops at the first true. It runs at most 500
     * rounds of a 10 ms sleep plus an idle, about five seconds, and a timeout is not reported, so
     * callers go on either way.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    /** The texts of the visible TextViews under a view, in order. */
    private static String texts(View view) {
        // A view that is not VISIBLE hides its whole subtree: nothing under an INVISIBLE or GONE
        // parent is reported, even if the children are visible themselves.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            // Any TextView subclass, buttons included, is reported as its text in brackets; a
            // frame holding the texts Title and Close gives [Title][Close].
            return "[" + ((TextView) view).getText() + "]";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    private static void click(View view, String text) {
        // Visibility is not checked, and the walk goes on after a match, so every TextView with
        // exactly this text is clicked, hidden ones too; contentEquals compares styled text by its
        // characters.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                click(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
