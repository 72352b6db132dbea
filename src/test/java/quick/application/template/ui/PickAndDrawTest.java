/*
 * Drives the image picker and drawing board, reached from the Page2 banner and the Page4 top bar,
 * under Robolectric with native graphics so drawn views yield real pixels. setUp stores consent
 * and writes three solid 40 by 40 PNGs, blue, green and yellow in that order, whose paths fill
 * FILES. The Media provider, registered for MediaStore, answers every query with one row per path.
 * Tests grant MANAGE_EXTERNAL_STORAGE partway through to see both the permission prompt and the
 * unlocked flow. The helpers idle the main looper after each click so posted work runs before the
 * next assertion.
 */
package quick.application.template.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.database.*;
import android.graphics.*;
import android.net.Uri;
import android.os.Looper;
import android.provider.*;
import android.view.*;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ofjzwg.pruzqv.bayvht.R;
import com.welrira.mediaplug.*;

import java.io.*;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import quick.application.template.MainActivity;
import quick.application.template.ui.activity.draw.DrawMainActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickAndDrawTest {
    /**
     * Static so the provider instance Robolectric creates reads the same list the test fills;
     * setUp clears and refills it.
     */
    static final List<String> FILES = new ArrayList<>();
    static final String STORAGE = Manifest.permission.MANAGE_EXTERNAL_STORAGE;
    final Application app = RuntimeEnvironment.getApplication();

    /** The device's MediaStore: three image files. */
    public static class Media extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] columns, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(columns);
            for (String f : FILES) {
                Object[] row = new Object[columns.length];
                // Every requested column gets "name" except DATA, which holds the file path; the
                // uri, selection, arguments and order are ignored.
                for (int i = 0; i < row.length; i++) row[i] = columns[i].equals(MediaStore.MediaColumns.DATA) ? f : "name";
                cursor.addRow(row);
            }
            return cursor;
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() throws IOException {
        app.getSharedPreferences("LuckyPrivacy", 0).edit().putBoolean("first", false).commit();
        // All-files access follows the granted permission.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        // Registers Media under the MediaStore authority, so media queries in the picker land
        // here.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        FILES.clear();
        for (int color : new int[]{Color.BLUE, Color.GREEN, Color.YELLOW}) {
            Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            b.eraseColor(color);
            // Files are named by the colour's int value; FILES keeps their order, so index 0 is
            // the blue image.
            File f = new File(app.getFilesDir(), color + ".png");
            try (OutputStream out = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
            FILES.add(f.getPath());
        }
    }

    @Test
    public void bannerPageZeroPicksAnImageForTheDrawingBoard() throws Exception {
        MainActivity main = main(R.id.tab_page2);
        Page2Fragment page2 = (Page2Fragment) main.getSupportFragmentManager().findFragmentByTag("Page2");
        View page0 = ((ViewGroup) page2.mViewPager.getChildAt(0)).getChildAt(0); // the pager's first page
        click(page0);
        // Without the permission, the first click only shows the rationale dialog.
        assertNotNull(find(dialog(), main.getString(R.string.str_permission1)));
        click(find(dialog(), "授权"));
        ShadowActivity.IntentForResult ask = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, ask.intent.getAction());
        // The dialog's grant button opens the all-files access settings screen with request code
        // 1025.
        assertEquals(1025, ask.requestCode);

        shadowOf(app).grantPermissions(STORAGE);
        click(page0);
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        // The picker lists all three files; tapping position 0 and submitting returns the blue
        // image.
        PickerMediaActivity picker = picker(pick, 3);
        tap(picker, 0);
        click(picker.findViewById(R.id.e));
        // Hands the picker's result back to MainActivity as if the picker had finished, which
        // makes it start the drawing screen.
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        Intent draw = shadowOf(main).getNextStartedActivity();
        assertEquals(FILES.get(0), draw.getStringExtra("path"));
        View board = Robolectric.buildActivity(DrawMainActivity.class, draw).setup().get().findViewById(R.id.drawBoardView);
        // The board shows the picked image, so its centre pixel is blue.
        assertEquals(Color.BLUE, pixel(board, board.getWidth() / 2, board.getHeight() / 2));
    }

    @Test
    public void pickerAsksForStorageThenRefusesEmptyTooFewAndTooMany() throws Exception {
        PickerMediaParameter parameter = new PickerMediaParameter();
        parameter.setMaxCount(2);
        parameter.setMinCount(2);
        // Built before the permission is granted, so zero items are expected and the wait returns
        // at once.
        PickerMediaActivity picker = picker(new PickerMediaContract().createIntent(app, parameter), 0);
        click(find(picker.findViewById(R.id.b), "去授权"));
        click(find(dialog(), "授权"));
        ShadowActivity.IntentForResult ask = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(1025, ask.requestCode);
        shadowOf(app).grantPermissions(STORAGE);
        // Delivering the settings result after the grant makes the picker load the three files.
        shadowOf(picker).receiveResult(ask.intent, Activity.RESULT_OK, null);
        assertEquals(3, waitForItems(picker, 3));

        View submit = picker.findViewById(R.id.e);
        click(submit);
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        tap(picker, 0);
        click(submit);
        assertEquals("最少2张图片", ShadowToast.getTextOfLatestToast());
        tap(picker, 1);
        tap(picker, 2);
        // Positions 0 and 1 are already selected, so tapping 2 is refused and it stays unselected.
        assertEquals("最多2张图片", ShadowToast.getTextOfLatestToast());
        tap(picker, 0);
        // Tapping 0 again deselects it and 2 now fits, leaving 1 then 2, the order the result
        // lists them.
        tap(picker, 2);
        click(submit);
        PickerMediaContract.Result result = new PickerMediaContract().parseResult(shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(result.isSuccess());
        assertEquals(FILES.get(1), result.getMediaList().get(0).getPath());
        assertEquals(FILES.get(2), result.getMediaList().get(1).getPath());
    }

    @Test
    public void penStrokeStaysAndEraserWipesIt() {
        DrawMainActivity draw = Robolectric.buildActivity(DrawMainActivity.class,
                new Intent(app, DrawMainActivity.class).putExtra("path", FILES.get(0))).setup().get();
        View board = draw.findViewById(R.id.drawBoardView);
        int w = board.getWidth(), y = board.getHeight() / 2;
        // A stroke across the full width at mid height leaves a red line at its midpoint.
        stroke(board, w, y);
        assertEquals(Color.RED, pixel(board, w / 2, y));
        // The mode button switches to the eraser; the same stroke then wipes the line back to the
        // blue image beneath.
        click(draw.findViewById(R.id.ivDrawMode));
        stroke(board, w, y);
        assertEquals(Color.BLUE, pixel(board, w / 2, y));
    }

    @Test
    public void page4SelectAsksForPermissionsThenOpensThePicker() {
        MainActivity main = main(R.id.tab_page4);
        click(main.findViewById(R.id.top_bar_right_image));
        // Answering yes requests permissions that include CAMERA; the picker does not open yet.
        click(find(dialog(), "是"));
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CAMERA));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, STORAGE);
        // With CAMERA and storage granted, the same button starts the picker for a result.
        click(main.findViewById(R.id.top_bar_right_image));
        assertEquals(PickerMediaActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View v) {
        v.performClick();
        idle();
    }

    private MainActivity main(int tab) {
        // Consent is already stored in setUp, so no dialog covers the tabs.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(tab));
        return main;
    }

    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static View find(View v, String text) {
        // contentEquals compares characters only, so styled text matches its plain string; the
        // search is depth first and returns the first match or null.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static PickerMediaActivity picker(Intent intent, int count) throws Exception {
        PickerMediaActivity picker = Robolectric.buildActivity(PickerMediaActivity.class, intent).setup().get();
        waitForItems(picker, count);
        return picker;
    }

    /** The query runs on a worker thread. */
    private static int waitForItems(Activity picker, int count) throws Exception {
        RecyclerView grid = picker.findViewById(R.id.f);
        // Up to 250 rounds of 20 ms, about 5 seconds; the child count reached is returned even on
        // timeout, so callers assert it.
        for (int i = 0; i < 250 && grid.getChildCount() < count; i++) {
            Thread.sleep(20);
            idle();
        }
        return grid.getChildCount();
    }

    private static void tap(Activity picker, int position) {
        // Uses the child index within the laid-out grid, not an adapter position.
        click(((RecyclerView) picker.findViewById(R.id.f)).getChildAt(position));
    }

    private static void stroke(View v, float x, float y) {
        // A down at the left edge and a single move to x at the same height; no up event is sent.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
    }

    private static int pixel(View v, int x, int y) {
        // Draws the view into a bitmap of its own size and reads one ARGB pixel; this relies on
        // the class's native graphics mode.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b.getPixel(x, y);
    }
}
