/*
 * Feedback screen: the base AdActivity supplies the layout through getLayoutId and calls
 * initViews, and AdviceActivity_ViewBinding fills the view fields and routes the submit button to
 * onViewClick. Submitting checks only the first text box. It then shows a toast and, if the text
 * is not empty, closes the screen.
 */
package quick.application.template.mine;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ofjzwg.pruzqv.bayvht.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import quick.application.template.ad.AdActivity;

/**
 * 意见反馈
 */
public class AdviceActivity extends AdActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.etContent1)
    EditText etContent1;
    @BindView(R.id.etContent2)
    EditText etContent2;

    @Override
    protected int getLayoutId(){
        return R.layout.activity_advice;
    }

    @Override
    protected void initViews(){
        topBar.setTitle("意见反馈").setTextColor(Color.BLACK);
        // The back arrow added to the top bar only finishes this activity, the same as the system
        // back action.
        topBar.addLeftImageButton(R.mipmap.icon_black_back,R.id.top_bar_left_image).setOnClickListener(this::onBackClick);

    }

    private void onBackClick(View v){
        finish();
    }


    @OnClick({R.id.btnSubmit})
    public void onViewClick(View view){
        if(view.getId() == R.id.btnSubmit){
            // trim() makes text made only of spaces count as empty, so "   " shows the "no
            // content" toast and the screen stays open. The other two boxes are not read here.
            if(etContent.getText().toString().trim().isEmpty()){
                Toast.makeText(context,"未输入内容",Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(context,"提交成功",Toast.LENGTH_SHORT).show();
                // The text is not passed anywhere after success; closing the activity throws it
                // away with the views.
                finish();
            }
        }
    }
}
