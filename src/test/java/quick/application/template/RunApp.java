/*
 * Builds MainActivity under Robolectric and lays its window out as a 1080 by 1920 screen. It then
 * prints every visible non-empty text in tree order and draws the window into a PNG. Unless
 * consent is "false", it first stores the preference that marks the privacy dialog as already
 * seen, so the pages show without it.
 */
package quick.application.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric (README: mvn -B test -Dtest=RunApp): builds MainActivity, prints the
 * texts it shows and saves its window as target/app.png. -Dconsent=false shows the first-launch dialog.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        if (!"false".equals(System.getProperty("consent"))) {
            // commit writes synchronously, so the flag is stored before the activity is built
            // below.
            RuntimeEnvironment.getApplication().getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE)
                    .edit().putBoolean("first", false).commit();
        }
        View root = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        // Measure and layout must run before draw, because without them the views keep zero size
        // and the image is blank.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist; otherwise FileOutputStream throws and the test
        // fails.
        try (FileOutputStream out = new FileOutputStream("target/app.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/app.png");
    }

    private static void print(View view) {
        // An invisible or gone view is skipped together with its whole subtree, so the texts of
        // pages hidden by showTab are not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
