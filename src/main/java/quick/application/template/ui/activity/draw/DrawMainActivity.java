/*
 * Shows a drawing board loaded with the picture named by the "path" extra, and lets the user
 * switch between pen and eraser. initViews binds the layout, loads the picture, wires the two
 * buttons and starts in pen mode. setDrawMode is the only place that changes the mode, so the
 * board and the mode button's icon stay in step.
 */
package quick.application.template.ui.activity.draw;

import android.graphics.BitmapFactory;
import android.view.ViewGroup;

import com.king.drawboard.view.DrawBoardView;
import com.ofjzwg.pruzqv.bayvht.R;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import quick.application.template.ad.AdActivity;
import quick.application.template.databinding.ActivityDrawBinding;

/**
 * Drawing board over the picture at the "path" extra: the pen draws, the mode button switches
 * between pen and eraser.
 */
public class DrawMainActivity extends AdActivity {
    private ActivityDrawBinding binding;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_draw;
    }

    @Override
    protected void initViews() {
        // The base class has already inflated the layout from getLayoutId. The binding therefore
        // attaches to the first child of the content view instead of inflating the layout again.
        binding = ActivityDrawBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        binding.topBar.setTitle("画板");
        binding.topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        String path = getIntent().getStringExtra("path");
        if (path != null) {
            try (InputStream in = new FileInputStream(path)) {
                // decodeStream returns null for a file that is not an image, and that null goes to
                // the board unchanged.
                binding.drawBoardView.setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                // An unreadable file leaves the board blank.
            }
        }
        binding.penView.setOnClickListener(v -> setDrawMode(DrawBoardView.MODE_PEN));
        // Toggles: pen becomes eraser, and eraser or any other mode becomes pen.
        binding.drawModeView.setOnClickListener(v -> setDrawMode(
                binding.drawBoardView.getDrawMode() == DrawBoardView.MODE_PEN ? DrawBoardView.MODE_ERASER : DrawBoardView.MODE_PEN));
        setDrawMode(DrawBoardView.MODE_PEN);
    }

    private void setDrawMode(int mode) {
        binding.drawBoardView.setDrawMode(mode);
        binding.drawModeView.setImageResource(mode == DrawBoardView.MODE_PEN ? R.drawable.ic_draw_mode_pen : R.drawable.ic_draw_mode_eraser);
    }
}
