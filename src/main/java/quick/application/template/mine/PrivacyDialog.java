/*
 * Consent dialog shown on first launch. showIfFirstLaunch reads the "first" flag in the
 * "LuckyPrivacy" preferences and shows the dialog while the flag is true or missing. Agreeing
 * stores false, calls the listener and dismisses. Disagreeing only calls the listener and
 * dismisses, so the dialog comes back on the next launch. Outside taps and the back key cannot
 * close it, so the two image buttons are the only way out. The message is built as a
 * SpannableStringBuilder whose clickable ranges open PrivacyActivity, with 1 for the user
 * agreement and 0 for the privacy policy.
 */
package quick.application.template.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ofjzwg.pruzqv.bayvht.R;

import quick.application.template.common.PrivacyActivity;

public class PrivacyDialog extends Dialog {


    /**
     * Must be non-null, because both button handlers call it without a check.
     */
    public PrivacyChoiceListener listener;
    private TextView messageText;
    private ImageView noButton;
    private ImageView yesButton;

    /**
     * 主要展示读取隐私信息信息的dialog
     */
    public PrivacyDialog(Context context, PrivacyChoiceListener choiceListener) {
        // 定义样式
        super(context, R.style.CustomDialog);
        this.listener = choiceListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        // Both calls together leave only the two buttons able to close the dialog, so the listener
        // always hears a choice before dismissal.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // initViews has to come first: it looks up messageText and the buttons that
        // initAgreementText and bindClicks then use.
        initViews();
        initAgreementText();
        bindClicks();
    }

    @Override
    public void show() {
        super.show();
        // On the first show, super.show() runs onCreate, so the views exist by the time this line
        // runs. The message is then built again from scratch.
        initAgreementText();
    }

    private void bindClicks(){
        yesButton.setOnClickListener(this::onYesClick);
        noButton.setOnClickListener(this::onNoClick);
    }

    private void initViews() {
        noButton = findViewById(R.id.no);
        yesButton = findViewById(R.id.yes);
        messageText = findViewById(R.id.message);

        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append("请您先阅读并了解《用户协议》和《隐私政策》我们将严格按照上述协议为您提供服务，保护您的信息安全，点击“同意”即表示您已阅读并同意全部条款，可以继续使用我们的产品和服务。");

        ClickableSpan userSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyActivity.start(getContext(),1);
            }
        };
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyActivity.start(getContext(),0);
            }
        };

        // Offsets count characters in the string above: 《 is at 8, so 9 to 13 (end exclusive)
        // covers the four characters 用户协议, and 16 to 20 covers 隐私政策. Any edit to the text must
        // recount them.
        spannable.setSpan(userSpan,9, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(privacySpan, 16, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The text is set before the colour spans are added, and then set again below. Either way,
        // initAgreementText replaces this message right after initViews returns.
        messageText.setText(spannable);

        ForegroundColorSpan privacyColor = new ForegroundColorSpan(Color.parseColor("#7A46FF"));
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#7A46FF")), 9, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(privacyColor, 16, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView does not send taps to ClickableSpan, so the
        // links would not respond.
        messageText.setMovementMethod(LinkMovementMethod.getInstance());
        messageText.setText(spannable);
    }

    private void onYesClick(View v){
        // apply() writes in the background, but the in-memory preferences change at once. A
        // showIfFirstLaunch call in the same process then already sees false.
        getContext().getSharedPreferences("LuckyPrivacy",Context.MODE_PRIVATE)
                .edit().putBoolean("first", false).apply();
        listener.onAgree();
        dismiss();
    }

    private void onNoClick(View v){
        // No flag is written here, so "first" stays true and showIfFirstLaunch will show the
        // dialog again.
        listener.onDisagree();
        dismiss();
    }

    private void initAgreementText(){
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append("  请你务必审慎阅读、充分理解”服务协议“和”隐私政策“各条款，包括但不限于：为了更好的想你提供服务，我们需要收集你的设备标识、操作日志等信息用于分析、优化应用性能。\n  你可阅读完整的《用户协议》和《隐私政策》理解详细信息。如果你同意，请点击下面的按钮开始接受我们的服务");
        ClickableSpan userSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyActivity.start(getContext(),1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#F97BFF"));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyActivity.start(getContext(),0);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#F97BFF"));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };

        // These are fixed character offsets into the long string above. Changing any text before
        // or inside 《用户协议》 and 《隐私政策》 moves the words and needs new numbers here.
        spannable.setSpan(userSpan,94, 98, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(privacySpan, 101, 105, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        messageText.setMovementMethod(LinkMovementMethod.getInstance());
        messageText.setText(spannable);
    }

    //本地保存变量一次，于是就用此函数验证，如果不是第一次就不展示
    public static boolean showIfFirstLaunch(Context context, PrivacyChoiceListener listener) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE);
        // A missing key reads as true, so a fresh install shows the dialog.
        boolean isFirstLaunch = sharedPreferences.getBoolean("first",true);
        if(isFirstLaunch){
            new PrivacyDialog(context,listener).show();
        }
        // Returns true when the dialog was shown. The caller then learns the user's choice only
        // through the listener, not from this value.
        return isFirstLaunch;
    }

    public interface PrivacyChoiceListener{
        void onAgree();
        void onDisagree();
    }
}
