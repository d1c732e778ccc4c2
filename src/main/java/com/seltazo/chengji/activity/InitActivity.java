/*
 * Gates the app behind acceptance of a user agreement and a privacy policy. Two booleans in a
 * private SharedPreferences file record acceptance; onCreate restores the checkboxes from them
 * and, when both are true, forwards straight to MainActivity. Otherwise the agree control stores
 * both flags only when both boxes are checked. setupAgreementLinks turns the bracketed title in
 * each checkbox label into a link, and tapping a link opens showAgreementDialog with the matching
 * HTML page from the app's assets.
 */
package com.seltazo.chengji.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.seltazo.chengji.R;

public class InitActivity extends AppCompatActivity {
    /**
     * Preference file shared by the four static accessors; it is a different file from the one
     * MainActivity reads for its own agreement flag.
     */
    private static final String PREFS_NAME = "PrivacyPolicyPrefs";
    private static final String KEY_ACCEPTED_USER_AGREEMENT = "user_agreement_accepted";
    private static final String KEY_ACCEPTED_PRIVACY_POLICY = "privacy_policy_accepted";

    /**
     * Writes with apply(), which updates the in-memory value at once and saves to disk in the
     * background, so a read right after already sees the new value.
     */
    public static void setUserAgreementAccepted(Context context, boolean accepted) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(KEY_ACCEPTED_USER_AGREEMENT, accepted);
        editor.apply();
    }

    public static void setPrivacyPolicyAccepted(Context context, boolean accepted) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(KEY_ACCEPTED_PRIVACY_POLICY, accepted);
        editor.apply();
    }

    /**
     * Defaults to false when nothing has been stored, so a first launch always shows the agreement
     * screen.
     */
    public static boolean isUserAgreementAccepted(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        return prefs.getBoolean(KEY_ACCEPTED_USER_AGREEMENT, false);
    }

    public static boolean isPrivacyPolicyAccepted(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        return prefs.getBoolean(KEY_ACCEPTED_PRIVACY_POLICY, false);
    }

    // 协议CheckBox
    private CheckBox userAgreementCheckbox;
    private CheckBox privacyPolicyCheckbox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 开启Edge-to-Edge模式
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);

        setContentView(R.layout.activity_init);

        // 初始化UI控件
        userAgreementCheckbox = findViewById(R.id.user_agreement_checkbox);
        privacyPolicyCheckbox = findViewById(R.id.privacy_policy_checkbox);

        // 显示已勾选状态（如果已同意过）
        userAgreementCheckbox.setChecked(isUserAgreementAccepted(this));
        privacyPolicyCheckbox.setChecked(isPrivacyPolicyAccepted(this));

        // 如果已同意，直接进入主界面
        if (isUserAgreementAccepted(this) && isPrivacyPolicyAccepted(this)) {
            // When both agreements are already stored, MainActivity is started right away and this
            // activity finishes without building the rest of its screen.
            Intent intent = new Intent(InitActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
            return;
        }

        // 设置"同意"按钮点击事件
        TextView intoMainButton = findViewById(R.id.into_memo);
        intoMainButton.setOnClickListener(v -> {
            // Both flags are written only together; with either box unchecked nothing is stored
            // and a toast names what is still missing.
            if (userAgreementCheckbox.isChecked() && privacyPolicyCheckbox.isChecked()) {
                // 保存协议同意状态
                setUserAgreementAccepted(this, true);
                setPrivacyPolicyAccepted(this, true);

                // 进入主界面
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else {
                // The joining word appears only when both boxes are unchecked: with neither
                // checked the message names both titles joined by it, with only the user agreement
                // checked it names the privacy terms alone, and the other way round.
                Toast.makeText(this, "请先同意" +
                        (userAgreementCheckbox.isChecked() ? "" : "《用户协议》") +
                        (privacyPolicyCheckbox.isChecked() || userAgreementCheckbox.isChecked() ? "" : "和") +
                        (privacyPolicyCheckbox.isChecked() ? "" : "《隐私条款》"), Toast.LENGTH_SHORT).show();
            }
        });

        // 设置链接点击事件
        setupAgreementLinks();

        // 设置Edge-to-Edge的内边距适配
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
    }

    /**
     * Each label must contain 《 before 》; the span runs from the opening bracket to one past the
     * closing one, so with 《 at index 7 and 》 at index 12 the range is 7 to 13 and both brackets
     * belong to the link.
     */
    private void setupAgreementLinks() {
        // 用户协议链接
        String userAgreementText = userAgreementCheckbox.getText().toString();
        SpannableString userAgreementSpannable = new SpannableString(userAgreementText);
        ClickableSpan userAgreementClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showAgreementDialog("用户协议", "user_agreement.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // After the superclass applies link styling, the text is recolored with
                // colorPrimary and the default underline is removed.
                ds.setColor(getResources().getColor(R.color.colorPrimary));
                ds.setUnderlineText(false);
            }
        };
        userAgreementSpannable.setSpan(userAgreementClick,
                userAgreementText.indexOf("《"),
                userAgreementText.indexOf("》") + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        userAgreementCheckbox.setText(userAgreementSpannable);
        // LinkMovementMethod routes taps on the text to the ClickableSpan; without it the span is
        // drawn but never receives clicks.
        userAgreementCheckbox.setMovementMethod(LinkMovementMethod.getInstance());

        // 隐私条款链接
        String privacyPolicyText = privacyPolicyCheckbox.getText().toString();
        SpannableString privacyPolicySpannable = new SpannableString(privacyPolicyText);
        ClickableSpan privacyPolicyClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showAgreementDialog("隐私条款", "privacy_policy.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colorPrimary));
                ds.setUnderlineText(false);
            }
        };
        privacyPolicySpannable.setSpan(privacyPolicyClick,
                privacyPolicyText.indexOf("《"),
                privacyPolicyText.indexOf("》") + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyPolicyCheckbox.setText(privacyPolicySpannable);
        privacyPolicyCheckbox.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * title becomes the dialog title and htmlFile is resolved under the agreements folder of the
     * app's assets, loaded into a new WebView used as the dialog body.
     */
    private void showAgreementDialog(String title, String htmlFile) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);

        // 使用WebView加载HTML文件
        WebView webView = new WebView(this);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/agreements/" + htmlFile);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(InitActivity.this, "协议加载失败", Toast.LENGTH_SHORT).show();
            }
        });

        builder.setView(webView)
                .setPositiveButton("关闭", (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }
}
