/*
 * Shows a splash screen that either waits one second and moves on, or, on first launch, blocks on
 * a non-cancelable consent dialog with links to agreement and privacy pages. goNextActivity is the
 * shared exit for the delayed path, the agree button and the permission callback: it stores the
 * device's Bluetooth address in preferences, opens MainActivity and finishes this screen. Only
 * agreeing clears the first-enter flag, so the dialog keeps returning until the user accepts.
 */
package com.melrador.activity;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.landato.etimerx.btnotification.R;
import com.melrador.base.BaseActivity;
import com.melrador.data.DataRequestHelpClass;
import com.melrador.initcallback.RequestCallBack;
import com.melrador.util.EventUtils;
import com.melrador.util.OnViewClickListener;
import com.melrador.util.SharedPreUtil;

import java.util.Locale;

public class WelcomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_welcome);

        // The first-enter flag stays true until the agree button clears it, so a user who cancels
        // sees the dialog again next launch.
        if (SharedPreUtil.getIsFirstEnter(getApplicationContext())) {
            checkNextStep();
        } else {

            // The 1000 ms delay keeps the splash layout visible for one second before leaving; the
            // runnable runs on the main thread that created the Handler.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    goNextActivity();
                }
            }, 1000);

        }
    }

     @Override
    public boolean onKeyDown(int keyCode,KeyEvent keyEvent){
        // Back ends the whole process at once rather than just this activity, so neither the
        // pending delayed runnable nor the dialog gets to act; other keys fall through to the
        // default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            System.exit(0);
        }
        return super.onKeyDown(keyCode, keyEvent);
     }

    private void checkPermission() {
        // Skipping the request once the activity is finishing keeps the callback from starting
        // MainActivity from a screen that is already closing.
        if (isFinishing()) {
            return;
        }
        DataRequestHelpClass.checkPermission(this, new RequestCallBack<Boolean>() {
            @Override
            public void onResponse(Boolean response) {
                // The Boolean result is ignored, so navigation happens whether or not permission
                // was granted.
                goNextActivity();
            }
        });
    }

    private void checkNextStep() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //将Android的布局文件转换成View对象
        final View view = LayoutInflater.from(WelcomeActivity.this).inflate(R.layout.popuplayout, null);
        builder.setView(view);
        // With cancelable off, the back key and outside touches cannot dismiss the dialog, leaving
        // only the cancel and agree buttons as ways out.
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        //让dialog的背景透明
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        //获取弹窗中的各个控件
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvAgreement = view.findViewById(R.id.tv_agreement);
        TextView tvPolicy = view.findViewById(R.id.tv_policy);
        //取消按钮
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        //同意按钮
        TextView tvAgree = view.findViewById(R.id.tv_agree);

        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fast-click guard stops a quick double tap from opening the same page twice.
                if (EventUtils.isFastDoubleClick()) {
                    return;
                }
                String currentLanguage = Locale.getDefault().getLanguage();
                Intent mIntent = new Intent(WelcomeActivity.this, HtmlActivity_RightShow.class);
                // The match uses contains, not equals: a language of "zh" picks the Chinese page,
                // while "en" or any other language falls to the English page.
                if (currentLanguage != null && currentLanguage.contains("zh")) {
                    mIntent.putExtra("webUrl", "http://www.vendor.example/kafit-agreement.html");
                } else {
                    mIntent.putExtra("webUrl", "http://www.vendor.example/kafit-agreement-en.html");
                }
                mIntent.putExtra("title", getString(R.string.agreement));
                startActivity(mIntent);
            }
        });
        tvPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EventUtils.isFastDoubleClick()) {
                    return;
                }
                String currentLanguage = Locale.getDefault().getLanguage();
                Intent mIntent = new Intent(WelcomeActivity.this, HtmlActivity_RightShow.class);
                if (currentLanguage != null && currentLanguage.contains("zh")) {
                    mIntent.putExtra("webUrl", "http://www.vendor.example/yinsi-zh.html");
                } else {
                    mIntent.putExtra("webUrl", "http://www.vendor.example/kafit-yinsi-en-android1.html");
                }
                mIntent.putExtra("title", getString(R.string.policy));
                startActivity(mIntent);
            }
        });
        tvCancel.setOnClickListener(new OnViewClickListener() {
            @Override
            protected void onSingleClick() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Finishing without touching the flag means nothing is saved, so the consent
                // dialog is shown again on the next start.
                finish();
            }
        });
        tvAgree.setOnClickListener(new OnViewClickListener() {
            @Override
            protected void onSingleClick() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The flag is cleared before navigating so every later launch takes the one-second
                // delayed path instead.
                SharedPreUtil.setIsFirstEnter(getApplicationContext(), false);
                goNextActivity();
            }
        });
        dialog.show();
        Button btn_ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button btn_can = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        btn_ok.setTextColor(getResources().getColor(R.color.allbg));
        btn_can.setTextColor(getResources().getColor(R.color.allbg));
    }

    private void goNextActivity() {
        initController();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    //保存本机蓝牙地址
    private void initController() {
        try {
            // getDefaultAdapter returns null on a device without Bluetooth; the resulting
            // exception is caught here, so no address is saved but goNextActivity still opens
            // MainActivity.
            SharedPreUtil.savePre(this, "USER", "MYMAC", BluetoothAdapter.getDefaultAdapter().getAddress());
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


}
