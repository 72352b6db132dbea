/*
 * Covers the Page1 game list, its search and the game detail screen, checking what they show
 * against GameDataProvider.getGames(). startPage1 stores consent, builds MainActivity and returns
 * the Page1 fragment by its tag. Each later step takes the intent the previous screen started and
 * builds the next activity from it, so every screen is tested with the exact extras it was given.
 */
package quick.application.template.ui;

import static android.os.Looper.getMainLooper;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ofjzwg.pruzqv.bayvht.R;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import quick.application.template.MainActivity;
import quick.application.template.data.GameDataProvider;
import quick.application.template.model.DataModel;
import quick.application.template.ui.activity.movieinfo.GameInfoActivity;
import quick.application.template.ui.activity.movieinfo.GameSearchInfoActivity;

@RunWith(RobolectricTestRunner.class)
public class GameScreensTest {
    private final List<DataModel> games = GameDataProvider.getGames();

    private Page1Fragment startPage1() {
        RuntimeEnvironment.getApplication().getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE).edit().putBoolean("first", false).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return (Page1Fragment) main.getSupportFragmentManager().findFragmentByTag("Page1");
    }

    private static void clickRow(RecyclerView list, int position) {
        // A fixed 1080 by 1920 measure and layout makes the list create view holders, so the row
        // at position can be found and clicked.
        list.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void checkGamePage(Activity from, DataModel game) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        GameInfoActivity info = Robolectric.buildActivity(GameInfoActivity.class, intent).setup().get();
        assertEquals(game.getTitle(), text(info, R.id.ac_movie_info_tx_name));
        // The detail page loads the game's content into the WebView with loadDataWithBaseURL; the
        // shadow keeps that last call's data.
        assertEquals(game.getContent(), shadowOf((WebView) info.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data);
        info.findViewById(R.id.iv_back).performClick();
        assertTrue(info.isFinishing());
    }

    @Test
    public void tappedRowOpensThatGame() {
        Page1Fragment page = startPage1();
        // The list shows every game from the provider.
        assertEquals(games.size(), page.recyclerView.getAdapter().getItemCount());
        clickRow(page.recyclerView, 1);
        checkGamePage(page.requireActivity(), games.get(1));
    }

    @Test
    public void searchListsOnlyMatchingGames() {
        // Runs AsyncTask work directly on the calling thread, so the search results are ready once
        // the looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Page1Fragment page = startPage1();
        page.editText.setText("赛车");
        // Pressing the keyboard's search action starts the search screen.
        page.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent intent = shadowOf(page.requireActivity()).getNextStartedActivity();
        GameSearchInfoActivity search = Robolectric.buildActivity(GameSearchInfoActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        // The search screen titles itself with the query.
        assertEquals("赛车", text(search, R.id.ac_movie_info_tx_name));
        RecyclerView results = search.findViewById(R.id.rv_picture);
        assertEquals(1, results.getAdapter().getItemCount());
        clickRow(results, 0);
        // The only match for the query is the third game in the provider's list.
        checkGamePage(search, games.get(2));
        search.findViewById(R.id.iv_back).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void searchByNameMatchesInsideTheName() {
        // A fragment from the middle of a name matches, and an unknown name gives an empty list.
        assertEquals(Collections.singletonList(games.get(2)), GameDataProvider.searchByName("速赛"));
        assertTrue(GameDataProvider.searchByName("不存在的游戏").isEmpty());
    }
}
