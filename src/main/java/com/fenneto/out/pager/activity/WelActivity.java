/*
 * Gates app entry on a stored privacy consent: onCreate starts LogsService, whites the status bar
 * and calls privacyCheck, which reads the AGREE flag from the "file" preferences. With consent it
 * moves straight to ScanActivity and finishes; without it, showPrivacy builds a non-cancelable
 * dialog whose text links to PolicyActivity. onClickAgree then stores the flag, opens ScanActivity
 * and finishes, while onClickDisagree ends the process. The dialog field is set only by
 * showPrivacy, so onClickAgree depends on that having run first. initAssets and getString read an
 * asset file into one string.
 */
package com.fenneto.out.pager.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.fenneto.out.pager.R;
import com.fenneto.out.pager.service.LogsService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class WelActivity extends AppCompatActivity {

    /**
     * Set only in showPrivacy; stays null when consent was already stored.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        startService(new Intent(WelActivity.this, LogsService.class));
        getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        privacyCheck();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate, so the action bar is hidden even while the privacy dialog is
        // showing.
        hide();
    }

    private void hide() {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
    }

    /**
     * Takes a View so it can serve as a click handler; it dismisses the dialog first, so
     * showPrivacy must have set dialog before this runs.
     */
    public void onClickAgree(View view){
        dialog.dismiss();
        // The "file" name and "AGREE" key must match the lookup in privacyCheck, or agreement is
        // never remembered.
        SharedPreferences preferences = getSharedPreferences("file", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("AGREE", true);
        editor.apply();
        // 启动ScanActivity
        startActivity(new Intent(WelActivity.this, ScanActivity.class));
        finish();
    }

    public void onClickDisagree(View view){
        // Ends the whole process with status 0 instead of only finishing this activity, so nothing
        // past the privacy prompt runs.
        System.exit(0);
    }

    public void showPrivacy() {
        // 通过LayoutInflater来加载一个xml的布局文件作为一个View对象
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_privacy_show, null);
        // 设置我们自己定义的布局文件作为弹出框的Content
        ((TextView)view.findViewById(R.id.tv_title)).setText("隐私政策");
        TextView contentTextView = view.findViewById(R.id.tv_content);

        Spannable spannable = Spannable.Factory.getInstance().newSpannable(Html.fromHtml("根据相关法律法规要求，为保护个人信息，你可以阅读<span style='color:red;'>《隐私政策》</span>了解详细信息，如你同意，请点击“同意”。"));

        ClickableSpan clickableSpan = new ClickableSpan(){
            @Override
            public void onClick(View widget) {
                Log.d("main", "link clicked");

                Intent intent = new Intent(WelActivity.this, PolicyActivity.class);
                startActivity(intent);
            }
        };
        ClickableSpan textClickspan = new ClickableSpan(){
            @Override
            public void onClick(View widget) {
                Log.d("main", "textview clicked");
            }
        };


        // Offsets 24 to 30 (end exclusive) cover the six characters 《隐私政策》 in the text that
        // Html.fromHtml returns; changing the wording before or inside them moves the link.
        spannable.setSpan(clickableSpan, 24, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        contentTextView.setText(spannable);
        //Must add this line,otherwise the setlinksclickable cannot win effect!
        contentTextView.setMovementMethod(LinkMovementMethod.getInstance());

        dialog = new AlertDialog.Builder(this)
                .setView(view).show();
        DisplayMetrics display = new DisplayMetrics();
        WindowManager wm = this.getWindowManager();
        wm.getDefaultDisplay().getMetrics(display);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Multiplying before dividing keeps integer precision: on a 1080 by 2340 screen the dialog
        // is 864 wide and 780 high (3/9 is one third), whereas 4 / 5 computed first would give 0.
        params.width = display.widthPixels * 4 / 5;
        params.height = display.heightPixels * 3 / 9;
        // Back presses and outside touches can't close it, so the user must pick agree or
        // disagree.
        dialog.setCancelable(false);
        // The dialog is already shown, so the new size is applied to the live window.
        dialog.getWindow().setAttributes(params);
        // Clears the default dialog background so only the inflated layout's own drawing shows.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
    /**
     * Returns the asset's text, or null when opening it throws; the stream is closed by
     * try-with-resources here, not by getString.
     */
    public String initAssets(String filename) {
        String str = null;
        try (InputStream is = getAssets().open(filename)) {
            str = getString(is);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return str;
    }

    // 读取文件返回字符串
    public static String getString(InputStream inputStream) {
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            // Each line gets a trailing "\n", so "\r\n" endings become "\n" and the result ends
            // with a newline even if the file doesn't; an empty stream yields "", and a read error
            // returns what was read so far.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    // 检查是否同意隐私政策
    public void privacyCheck() {
        SharedPreferences preferences = getSharedPreferences("file", MODE_PRIVATE);
        // 取出数据
        boolean agreed = preferences.getBoolean("AGREE", false);
        // false is the default when the key was never written, so a first launch shows the dialog.
        if (agreed) {
            startActivity(new Intent(WelActivity.this, ScanActivity.class));
            finish();
        } else {
            showPrivacy();
        }
    }
}
