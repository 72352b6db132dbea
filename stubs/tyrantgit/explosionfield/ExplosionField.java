/*
 * Stand-in for the ExplosionField library (tyrantgit.explosionfield, not served by any registry):
 * an exploded view shrinks and fades away; clear() stops the explosions still running.
 */
package tyrantgit.explosionfield;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ExplosionField {
    private static final long DURATION = 300;

    private final List<View> exploding = new ArrayList<>();

    /**
     * The activity is ignored and no overlay is attached, whereas the library adds a drawing view
     * to the window for the particles.
     */
    public static ExplosionField attach2Window(Activity activity) {
        return new ExplosionField();
    }

    public void explode(View view) {
        exploding.add(view);
        view.animate().scaleX(0f).scaleY(0f).alpha(0f).setDuration(DURATION)
                .withEndAction(() -> exploding.remove(view)).start();
    }

    public void clear() {
        for (View view : new ArrayList<>(exploding)) {
            view.animate().cancel();
        }
        exploding.clear();
    }
}
