package quick.application.template.mine;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.ofjzwg.pruzqv.bayvht.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AdviceActivity_ViewBinding implements Unbinder{
    @UiThread
    public AdviceActivity_ViewBinding(AdviceActivity target,View v){
        target.topBar = c.c(v,R.id.topBar,"field 'topBar'",QMUITopBarLayout.class);
        target.etContent = c.c(v,R.id.etContent,"field 'etContent'",EditText.class);
        target.etContent1 = c.c(v,R.id.etContent1,"field 'etContent1'",EditText.class);
        target.etContent2 = c.c(v,R.id.etContent2,"field 'etContent2'",EditText.class);

        // Clicks are forwarded with the clicked view, so onViewClick can switch on its id.
        c.b(v,R.id.btnSubmit,"method 'onViewClick'").setOnClickListener(new b(){
            @Override
            public void a(View clickedView){
                target.onViewClick(clickedView);
            }
        });
    }
}
