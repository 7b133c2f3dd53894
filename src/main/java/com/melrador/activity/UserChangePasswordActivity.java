/*
 * Lets a user reset an account password using an email verification code. The get-code button
 * checks the email text and sends a GET to "/user/sendResetPwdMail"; only a body code of "200"
 * starts a 60-second countdown that locks the button. The submit button validates every field in a
 * fixed order, stopping at the first failure with a toast, then POSTs a JSON User to
 * "/user/resetPassword" and closes the screen on "200". Three global-layout listeners scroll the
 * form by the soft keyboard's height. The shared countdown timer is cancelled in onDestroy.
 */
package com.melrador.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.landato.etimerx.btnotification.R;
import com.melrador.api.NoHttpCallServer;
import com.melrador.base.BaseActivity;
import com.melrador.data.User;
import com.melrador.model.ResponseModel;
import com.melrador.net.NetWorkUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;

import org.json.JSONObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserChangePasswordActivity extends BaseActivity {
    @BindView(R.id.iv_common_title_back)
    ImageView ivCommonTitleBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.toolbar_common_title)
    Toolbar toolbarCommonTitle;
    @BindView(R.id.et_changed_userName)
    EditText etLoginUserName;
    @BindView(R.id.et_registered_password)
    EditText etLoginPassword;
    @BindView(R.id.tv_changed_registered)
    Button tvLoginRegistered;

    @BindView(R.id.et_changed_new_password)
    EditText etChangedNewPassword;
    @BindView(R.id.et_changed_verify_code)
    EditText etChangedVerifyCode;
    @BindView(R.id.bt_changed_get_verify_code)
    Button btChangedGetVerifyCode;

    /**
     * One timer instance serves the whole activity: 60000 ms in total with a tick every 1000 ms.
     * The send-code callback starts it and onDestroy cancels it.
     */
    final ChangePasswordCountDownTimer mCountDownTimer = new ChangePasswordCountDownTimer(60000, 1000);
    @BindView(R.id.sv_changed)
    ScrollView svRegistered;
    @BindView(R.id.tv_common_title_back)
    TextView tvCommonTitleBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_change_password);
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so no later tick or finish callback writes to the
        // button of a destroyed screen.
        mCountDownTimer.cancel();
        super.onDestroy();
    }

    private void initView() {
        // The header shows the text back control instead of the icon, and only that text control
        // gets the finish() listener.
        ivCommonTitleBack.setVisibility(View.GONE);
        tvCommonTitleBack.setVisibility(View.VISIBLE);
        tvCommonTitle.setText(R.string.change_password);
    }

    private void initListener() {
        tvCommonTitleBack.setOnClickListener(v -> finish());

        // Two checks run before any request: empty input, then email format. Each failure shows a
        // toast and returns, so no code is requested.
        btChangedGetVerifyCode.setOnClickListener((v) -> {
            String userName = etLoginUserName.getText().toString().trim();

            if (TextUtils.isEmpty(userName)) {
                Toast.makeText(UserChangePasswordActivity.this,
                        R.string.input_email, Toast.LENGTH_SHORT).show();
                return;
            }

            if (!isEmail(userName)) {
                Toast.makeText(UserChangePasswordActivity.this, R.string.email_incorrect, Toast.LENGTH_SHORT).show();
                return;
            }

            sendVerificationCode(userName);

        });

        // The network check runs first, so an offline device sees the network toast even when
        // fields are empty. After it come username, password, length, repeat, match, code length
        // and email format, in that order. The first failure shows its toast and returns.
        tvLoginRegistered.setOnClickListener((v) -> {

            // 获取焦点
            etChangedVerifyCode.setFocusable(true);
            // 获取触摸事件
            etChangedVerifyCode.setFocusableInTouchMode(true);
            // 请求获得焦点
            etChangedVerifyCode.requestFocus();
            // 查找焦点
            etChangedVerifyCode.findFocus();

            String userName = etLoginUserName.getText().toString().trim();

            String password = etLoginPassword.getText().toString().trim();

            String verifyCode = etChangedVerifyCode.getText().toString().trim();

            String passwordAgain = etChangedNewPassword.getText().toString().trim();


            if (!NetWorkUtils.isNetworkAvailable(UserChangePasswordActivity.this)) {
                Toast.makeText(UserChangePasswordActivity.this, R.string.net_error_tip, Toast.LENGTH_SHORT).show();
                return;
            }
            //校验数据的合法性

            // 用户名不能为空
            if (TextUtils.isEmpty(userName)) {
                Toast.makeText(UserChangePasswordActivity.this, R.string.input_username,
                        Toast.LENGTH_SHORT).show();
                return;
            }
            // 密码不能为空
            if (TextUtils.isEmpty(password)) {
                Toast.makeText(UserChangePasswordActivity.this, R.string.input_password,
                        Toast.LENGTH_SHORT).show();
                return;
            }
            // The limit applies to the trimmed text, so "  abc12  " counts as 5 characters and is
            // rejected.
            if (password.length() < 6) {
                Toast.makeText(UserChangePasswordActivity.this, R.string.Password_length,
                        Toast.LENGTH_SHORT).show();
                return;
            }
            // 重复密码不能为空
            if (TextUtils.isEmpty(passwordAgain)) {
                Toast.makeText(UserChangePasswordActivity.this, R.string.input_password,
                        Toast.LENGTH_SHORT).show();
                return;
            }

            // 两次密码需一致
            if (!password.equals(passwordAgain)) {
                Toast.makeText(UserChangePasswordActivity.this, R.string.password_input_twice,
                        Toast.LENGTH_SHORT).show();
                return;
            }

            // An empty code also fails here with the length message, because its length 0 is below
            // 4.
            if (verifyCode.length() < 4) {
                Toast.makeText(UserChangePasswordActivity.this, R.string.verify_length,
                        Toast.LENGTH_SHORT).show();
                return;
            }
            if (!isEmail(userName)) {
                Toast.makeText(UserChangePasswordActivity.this, R.string.email_incorrect, Toast.LENGTH_SHORT).show();
                return;
            }

            if (TextUtils.isEmpty(verifyCode)) {
                Toast.makeText(UserChangePasswordActivity.this, R.string.verify_password_null, Toast.LENGTH_SHORT).show();
                return;
            }


            // The JSON body is posted to the configured server base plus the reset path.
            Request<JSONObject> jsonRequest = NoHttp.createJsonObjectRequest(NoHttpCallServer.getServer() + "/user/resetPassword", RequestMethod.POST);
            User user = new User();
            user.setUsername(userName);
            user.setPassword(password);
            user.setCode(verifyCode);

            // fastjson serializes the User, which carries only the username, password and code
            // that were set just above.
            jsonRequest.setDefineRequestBodyForJson(JSON.toJSONString(user));

            // Goes straight to the network and reads no cached reply.
            jsonRequest.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
            // 6 is the request's "what" id, which is handed back to each callback below.
            NoHttpCallServer.getInstance().request(6, jsonRequest, new SimpleResponseListener<JSONObject>() {
                @Override
                public void onStart(int what) {
                    super.onStart(what);
                    showLoadingDialog();
                }

                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    super.onSucceed(what, response);
                    hideLoadingDialog();
                    Log.i("ChangePassword", "response = " + response.get());
                    // isSucceed reflects the HTTP-level result. Success also needs the body's code
                    // field to equal the string "200", checked null-safely. Any other code shows
                    // the server's message and keeps the screen open.
                    if (response.isSucceed()) {
                        ResponseModel resModel = JSON.parseObject(response.get().toString(), ResponseModel.class);
                        if ("200".equals(resModel.getCode())) {
                            Toast.makeText(UserChangePasswordActivity.this, getResources().getString(R.string.successful), Toast.LENGTH_SHORT).show();
                            UserChangePasswordActivity.this.finish();
                        } else {
                            Toast.makeText(UserChangePasswordActivity.this, resModel.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    }

                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    super.onFailed(what, response);
                    // The loading dialog is not hidden here; onFinish below does that on both
                    // outcomes.
                    Toast.makeText(UserChangePasswordActivity.this, R.string.net_error_tip, Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onFinish(int what) {
                    super.onFinish(what);
                    // Runs after success or failure, so the dialog from onStart is always
                    // dismissed.
                    hideLoadingDialog();
                }
            });

        });
        // This fires on every layout pass of the tree, not only on keyboard changes. All three
        // listeners compute the same offset from the window, so they scroll to the same place.
        etLoginUserName.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Rect r = new Rect();
                //获取当前界面可视部分
                UserChangePasswordActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = UserChangePasswordActivity.this.getWindow().getDecorView().getRootView().getHeight();
                //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                int heightDifference = screenHeight - r.bottom;
                // Example: root height 1920 and visible bottom 1200 give 720, so the form scrolls
                // up 720 px. With no keyboard, bottom equals height, the value is 0, and the form
                // returns to the top.
                svRegistered.scrollTo(0, heightDifference);
            }
        });

        etChangedNewPassword.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Rect r = new Rect();
                //获取当前界面可视部分
                UserChangePasswordActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = UserChangePasswordActivity.this.getWindow().getDecorView().getRootView().getHeight();
                //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                int heightDifference = screenHeight - r.bottom;
                svRegistered.scrollTo(0, heightDifference);
                // Logs the keyboard offset, despite the "screenHeight" label.
                Log.i("sore", "screenHeight=" + heightDifference);
            }
        });
        // This is the same computation as the two listeners above, written as a lambda.
        etLoginPassword.getViewTreeObserver().addOnGlobalLayoutListener( () -> {

                Rect r = new Rect();
                //获取当前界面可视部分
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                int heightDifference = screenHeight - r.bottom;
                svRegistered.scrollTo(0, heightDifference);

        });

    }

    /**
     * 发送获取验证码的网络请求，如果请求成功，则开始倒计时。否则提示用户发送不成功。
     *
     * @param userName 用户名
     */
    private void sendVerificationCode(String userName) {
        // The email travels as the "mail" query parameter of a GET.
        StringRequest stringRequest = new StringRequest(NoHttpCallServer.getServer() + "/user/sendResetPwdMail", RequestMethod.GET);
        stringRequest.add("mail", userName);

        // 8 is this request's "what" id. Without onStart or onFinish overrides, no loading dialog
        // appears while the code is sent.
        NoHttpCallServer.getInstance().request(8, stringRequest, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                if (response.isSucceed()) {


                    ResponseModel resModel = JSON.parseObject(response.get(), ResponseModel.class);


                    if ("200".equals(resModel.getCode())) {
                        // The countdown starts only on body code "200"; its first tick disables
                        // the button.
                        mCountDownTimer.start();
                    } else {
                        Toast.makeText(UserChangePasswordActivity.this, resModel.getMessage(), Toast.LENGTH_SHORT).show();

                    }

                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                Toast.makeText(UserChangePasswordActivity.this, R.string.net_error_tip, Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * 验证邮箱地址合法性
     *
     * @param strEmail 用户输入的邮箱
     * @return true为合法，false为不合法
     */
    public boolean isEmail(String strEmail) {
        Pattern pattern = Pattern.compile("^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$");
        Matcher m = pattern.matcher(strEmail);
        return m.matches();
    }


    /**
     * Its callbacks write straight to btChangedGetVerifyCode, so they rely on the views still
     * being bound.
     */
    private class ChangePasswordCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public ChangePasswordCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Lowering clickability on every tick keeps the button locked for the whole countdown.
            // onFinish restores it.
            btChangedGetVerifyCode.setClickable(false);
            // Integer division floors the remaining time. With 59400 ms left the label is "59"
            // followed by the "second" string.
            btChangedGetVerifyCode.setText((millisUntilFinished / 1000) + getResources().getString(R.string.second));
        }

        @Override
        public void onFinish() {
            // Restores the original label, so the button can request another code.
            btChangedGetVerifyCode.setText(R.string.get_verify_code);
            btChangedGetVerifyCode.setClickable(true);
        }
    }
}
