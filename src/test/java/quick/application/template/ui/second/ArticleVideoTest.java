/*
 * Robolectric tests for DetailActivity and VideoPlayer. DetailActivity reads an HTML file named by
 * the ArticleModel path, strips styles, links and reply blocks, sizes images to full width and
 * loads the result into its WebView. A file it cannot read gives a failure dialog instead. The
 * article is loaded off the main thread, so waitFor sleeps in real time and drains the looper
 * between checks. VideoPlayer plays its url through a MediaPlayer that the shadow records. Its
 * first back press leaves full screen, and the player is released once the activity has stopped.
 */
package quick.application.template.ui.second;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;


import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import quick.application.template.model.ArticleModel;

@RunWith(RobolectricTestRunner.class)
public class ArticleVideoTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private DetailActivity openArticle(String path) {
        // ArticleModel carries the title for the top bar and the path of the HTML file to read.
        Intent intent = new Intent(context, DetailActivity.class).putExtra("model", new ArticleModel("攻略", path));
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        assertEquals("攻略", activity.topBar.getTopBar().getTitle().toString());
        return activity;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls for up to about two seconds in 10 ms sleeps, idling the looper each time so
        // results posted from the background thread are applied. The assert after the loop fails
        // the test on timeout.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void articleShowsCleanedHtml() throws Exception {
        File file = new File(context.getCacheDir(), "article.html");
        // The input has a styled image, a link and a reply-read block, one case for each cleaning
        // rule checked below.
        Files.write(file.toPath(), ("<p><img src=\"a.png\" style=\"width:20px\"><a href=\"https://a.b/c\">原文</a></p>"
                + "<div class=\"reply-read\">回复</div>").getBytes("UTF-8"));
        DetailActivity activity = openArticle(file.getPath());
        waitFor(() -> shadowOf(activity.webView).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(activity.webView).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("width=\"100%\"") && html.contains("原文"));
        // The link text stays while its href is removed. The style attribute and the reply-read
        // element disappear, and the image gets width="100%".
        assertFalse(html.contains("style") || html.contains("href") || html.contains("reply-read"));
    }

    @Test
    public void missingArticleShowsFailureTip() throws Exception {
        DetailActivity activity = openArticle("/no/such/article.html");
        waitFor(() -> {
            Dialog tip = ShadowDialog.getLatestDialog();
            ArrayList<View> found = new ArrayList<>();
            tip.getWindow().getDecorView().findViewsWithText(found, "加载失败，请重试！", View.FIND_VIEWS_WITH_TEXT);
            return tip.isShowing() && !found.isEmpty();
        });
        // On failure the WebView never receives any HTML.
        assertNull(shadowOf(activity.webView).getLastLoadDataWithBaseURL());
    }

    @Test
    public void videoPlaysBackLeavesFullScreenAndStopReleases() {
        String url = "/sdcard/Movies/trailer.mp4";
        // The shadow MediaPlayer needs media info registered for a data source. This entry gives
        // 5000 ms of length and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects the shadow of every MediaPlayer created, so the player that VideoPlayer builds
        // can be checked.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Intent intent = new Intent(context, VideoPlayer.class).putExtra("title", "预告片").putExtra("url", url);
        ActivityController<VideoPlayer> controller = Robolectric.buildActivity(VideoPlayer.class, intent).setup();
        shadowOf(getMainLooper()).idle();
        VideoPlayer activity = controller.get();
        assertEquals("预告片", activity.topBar.getTopBar().getTitle().toString());
        ShadowMediaPlayer player = players.get(0);
        assertEquals(DataSource.toDataSource(url), player.getDataSource());
        // Preparation finished during the idle above, and the player then started.
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());

        activity.videoPlayer.enterFullScreen();
        activity.onBackPressed();
        // The first back press only leaves full screen. The second one below finishes the
        // activity.
        assertFalse(activity.videoPlayer.isFullScreen() || activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        controller.pause().stop();
        // Once pause and stop have run, the player has been released.
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }
}
