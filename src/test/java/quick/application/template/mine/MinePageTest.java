/*
 * Exercises the Mine tab: the personalised-ad switch, the feedback screen, the filing lookup
 * screen and the privacy texts. Most tests start from mine(), which builds MainActivity, moves to
 * the Mine tab and returns the activity. A row click is then passed to open(), which builds
 * whatever activity that click started. The lookup tests run a local FilingServer and name its
 * port in the filing.api system property. Because replies arrive off the main thread, await()
 * polls while idling the main looper. Toasts and dialogs are read back through Robolectric's
 * shadows.
 */
package quick.application.template.mine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ofjzwg.pruzqv.bayvht.R;

import filing.FilingServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import quick.application.template.MainActivity;
import quick.application.template.common.PrivacyActivity;

@RunWith(RobolectricTestRunner.class)
public class MinePageTest {

    /**
     * With consent true the stored "first" flag is set to false, so no consent dialog opens; with
     * false the flag is left alone, so a fresh test shows the dialog.
     */
    private static Activity mine(boolean consent) {
        if (consent) {
            RuntimeEnvironment.getApplication().getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE)
                    .edit().putBoolean("first", false).commit();
        }
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        // Lets the tab's fragment switch finish before callers look up Mine page views through the
        // activity.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Clicks the view and builds the activity it starts. */
    private static Activity open(Activity from, int id) {
        from.findViewById(id).performClick();
        // getNextStartedActivity removes the intent it returns, so each click pairs with exactly
        // one build.
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(classOf(next), next).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> classOf(Intent i) {
        try {
            // The class comes from the explicit intent's component; a missing class becomes an
            // AssertionError, so the test fails instead of throwing a checked exception.
            return (Class<Activity>) Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 20 ms, about 10 seconds; each round idles the main looper so results
        // posted from worker threads reach the views.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition still does not hold after the last round.
        assertTrue(done.getAsBoolean());
    }

    private static String texts(View v) {
        // Depth first: a TextView contributes its text plus a "|" separator, a ViewGroup the texts
        // of its children in order, and any other view nothing.
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder s = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    private static int icon(Activity a) {
        // Returns the resource id the ImageView's current drawable was created from, so the open
        // and closed mipmaps can be told apart.
        return shadowOf(((ImageView) a.findViewById(R.id.qib_user_notice)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void adSwitchFlipsIconAndSettingAndSurvivesRebuild() {
        Activity a = mine(true);
        TextView provider = a.findViewById(R.id.tv_provider);
        assertEquals(View.VISIBLE, provider.getVisibility());
        assertEquals(a.getString(R.string.provider), provider.getText().toString());
        assertEquals(R.mipmap.icon_set_notice_open, icon(a));

        a.findViewById(R.id.qib_user_notice).performClick();
        assertEquals(R.mipmap.icon_set_notice_close, icon(a));
        assertEquals("个性化广告已关闭", ShadowToast.getTextOfLatestToast());
        // A freshly built MainActivity also shows the closed icon, so the choice was stored rather
        // than held only in the first activity's views.
        assertEquals(R.mipmap.icon_set_notice_close, icon(mine(true)));

        // Clicks the switch on the original activity again; only fresh builds are used to read the
        // stored state.
        a.findViewById(R.id.qib_user_notice).performClick();
        assertEquals("个性化广告已开启", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.icon_set_notice_open, icon(mine(true)));
    }

    @Test
    public void feedbackNeedsText() {
        Activity advice = open(mine(true), R.id.qib_advice);
        TextView content = advice.findViewById(R.id.etContent);
        // Both an empty and an all-space entry are refused with the same toast and leave the
        // screen open.
        for (String input : new String[]{"", "   "}) {
            content.setText(input);
            advice.findViewById(R.id.btnSubmit).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce ends on the main looper
            assertEquals("未输入内容", ShadowToast.getTextOfLatestToast());
            assertFalse(advice.isFinishing());
        }
        content.setText("希望增加更多关卡");
        advice.findViewById(R.id.btnSubmit).performClick();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(advice.isFinishing());
    }

    @Test
    public void lookupShowsHitAndMiss() throws Exception {
        // A record that lacks fields, as a reply with an empty or partial list gives.
        Path data = Files.createTempFile("filings", ".tsv");
        // The appended record is searched for by its name below and must come back as a miss.
        Files.writeString(data, Files.readString(Paths.get(FilingServer.DATA)) + "6\t资料不全的应用\t沪ICP备0000001号-1A\n");
        FilingServer server = new FilingServer(0, data);
        System.setProperty("filing.api", "http://127.0.0.1:" + server.port());
        try {
            Activity p = open(mine(true), R.id.tv_provider);
            TextView result = p.findViewById(R.id.result);
            // No search is clicked here: opening the screen already runs a lookup, and a hit is
            // drawn in #2E00E5.
            await(() -> result.getText().length() > 0);
            assertTrue(result.getText().toString().startsWith("App名称: 游戏乐园\n\n网站备案/许可证号:粤ICP备2024061872号-2A"));
            assertEquals(Color.parseColor("#2E00E5"), result.getCurrentTextColor());

            ((TextView) p.findViewById(R.id.search)).setText("资料不全的应用");
            p.findViewById(R.id.qib_search).performClick();
            await(() -> result.getText().toString().equals("App未备案/备案号填写错误"));
            ((TextView) p.findViewById(R.id.search)).setText("游戏乐园");
            p.findViewById(R.id.qib_search).performClick();
            await(() -> result.getText().toString().startsWith("App名称: 游戏乐园"));

            ((TextView) p.findViewById(R.id.search)).setText(" 未备案的应用 ");
            p.findViewById(R.id.qib_search).performClick();
            await(() -> result.getText().toString().equals("App未备案/备案号填写错误"));
            assertEquals(Color.parseColor("#FF0606"), result.getCurrentTextColor());
        } finally {
            // Stops the server even when an assertion above fails.
            server.stop();
        }
    }

    @Test
    public void lookupTriesThreeTimesThenTips() throws Exception {
        FilingServer server = new FilingServer(0, Paths.get(FilingServer.DATA));
        // Stopping the server at once leaves a port with nothing listening, so every lookup fails.
        server.stop();
        System.setProperty("filing.api", "http://127.0.0.1:" + server.port());
        // Starts ProviderActivity directly with a provider extra; creating it begins the first
        // round of lookups.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ProviderActivity.class)
                .putExtra("provider", "粤ICP备2024061872号-2A");
        Activity p = Robolectric.buildActivity(ProviderActivity.class, i).setup().get();
        // Three in-progress dialogs appear before the failure tip.
        assertEquals(3, triesUntilTip());
        p.findViewById(R.id.qib_search).performClick();
        // getShownDialogs keeps every dialog shown during this test, so a second round of three
        // brings the count to 6.
        assertEquals(6, triesUntilTip());
    }

    /** Waits for the failure tip and counts the lookups shown so far. */
    private static int triesUntilTip() throws InterruptedException {
        await(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("查询失败，请稍候再试"));
        int tries = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Each lookup attempt is counted by a dialog whose texts contain the in-progress
            // message.
            if (texts(d.getWindow().getDecorView()).contains("正在查询")) tries++;
        }
        return tries;
    }

    @Test
    public void privacyRowsAndDialogLinksOpenTheTexts() {
        // Without consent stored, building MainActivity shows the PrivacyDialog.
        Activity first = mine(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());
        TextView message = dialog.findViewById(R.id.message);
        Spanned text = (Spanned) message.getText();
        String[] titles = {"隐私政策", "用户协议"};
        StringBuilder seen = new StringBuilder();
        // Each link in the dialog message must start PrivacyActivity with a "type" extra that
        // indexes titles, 0 for the privacy policy and 1 for the user agreement. The linked words
        // must equal that title.
        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
            link.onClick(message);
            Intent next = shadowOf(first).getNextStartedActivity();
            assertEquals(PrivacyActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString(),
                    titles[next.getIntExtra("type", -1)]);
            seen.append(next.getIntExtra("type", -1));
        }
        // In the order getSpans returns them, the user agreement link comes first, then the
        // privacy policy.
        assertEquals("10", seen.toString());

        // A second MainActivity with consent stored; its Mine rows open the full texts.
        Activity a = mine(true);
        Activity policy = open(a, R.id.qib_private);
        assertEquals(policy.getString(R.string.privacy_policy), ((TextView) policy.findViewById(R.id.privacy_text)).getText().toString());
        Activity agreement = open(a, R.id.qib_user);
        assertEquals(agreement.getString(R.string.user_agreement), ((TextView) agreement.findViewById(R.id.privacy_text)).getText().toString());
    }
}
