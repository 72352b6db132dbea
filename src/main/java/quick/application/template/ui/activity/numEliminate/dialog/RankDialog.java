/*
 * Full-screen dialog shown after a win that gives a rank title from the step count and offers yes
 * and no buttons. onCreate sets the layout and window size, then initViews finds the views, fills
 * in the title and message, and wires both buttons to onClick. onClick passes the choice to the
 * listener and closes the dialog.
 */
package quick.application.template.ui.activity.numEliminate.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.app.quick.template.R;

public class RankDialog extends AlertDialog implements View.OnClickListener {

    private RankDialogListener listener;
    private int stepCount;

    public RankDialog(Context context, int stepCount, RankDialogListener listener) {
        super(context, R.style.weicomeDialog);

        this.listener = listener;
        this.stepCount = stepCount;
    }

    // 按步数返回称号
    private String getRankTitle() {
        // Ranges run from 16 to 64 steps, with fewer steps giving higher titles; for example, 30
        // falls in 29–34 and returns "豪侠". Counts below 16 or above 64 both fall through to "新秀".
        if (stepCount >= 16 && stepCount <= 18) {
            return "绝顶";
        }
        if (stepCount >= 19 && stepCount <= 24) {
            return "超凡";
        }
        if (stepCount >= 25 && stepCount <= 28) {
            return "卓然";
        }
        if (stepCount >= 29 && stepCount <= 34) {
            return "豪侠";
        }
        if (stepCount >= 35 && stepCount <= 48) {
            return "大侠";
        }
        if (stepCount >= 49 && stepCount <= 64) {
            return "少侠";
        }
        return "新秀";
    }

    private void initViews() {
        TextView txviAppellation = findViewById(R.id.txvi_popcardflipping_appellation);
        TextView txviContent = findViewById(R.id.txvi_popcardflipping_content);
        TextView txviNo = findViewById(R.id.txvi_popcardflipping_no);
        TextView txviYes = findViewById(R.id.txvi_popcardflipping_yes);

        txviAppellation.setText(getRankTitle());
        txviContent.setText("恭喜您，以" + stepCount + "步数获得胜利！");
        txviNo.setOnClickListener(this);
        txviYes.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txvi_popcardflipping_no) {
            if (listener != null) {
                listener.onResult(false);
            }
        } else if (v.getId() == R.id.txvi_popcardflipping_yes) {
            if (listener != null) {
                listener.onResult(true);
            }
        }
        // Dismisses after either button, whether or not a listener is set.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, since its lookups search this content view.
        setContentView(R.layout.pop_card_flipping_layout);
        getWindow().setGravity(Gravity.CENTER);

        WindowManager.LayoutParams p = getWindow().getAttributes();
        // MATCH_PARENT on both sides makes the dialog window cover the screen.
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.MATCH_PARENT;

        getWindow().setAttributes(p);
        initViews();
    }
}
