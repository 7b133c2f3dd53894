/*
 * clickRegister trims the four fields and checks them in a fixed order, toasting the first
 * failure. The order is: network, username, e-mail present, e-mail pattern, password present, at
 * least six characters, confirmation present, and match. Only when all pass does register post
 * username, e-mail and password as a JSON User to /user/register through NoHttp, bypassing the
 * cache. A "200" code closes the screen with a success toast; any other code toasts the server's
 * message, and a transport failure shows the network tip.
 */
package com.melrador.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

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

import java.util.regex.Pattern;

/**
 * Registration: username, e-mail and the password twice, checked as the password reset checks
 * them, then sent to /user/register.
 */
public class RegisteredActivity extends BaseActivity {

    ImageView ivCommonTitleBack;
    TextView tvCommonTitle;
    Toolbar toolbarCommonTitle;
    EditText etLoginPassword;
    Button tvLoginRegistered;
    EditText etLoginPasswordCheck;
    EditText etRegisteredUsername;
    EditText etRegisteredEmail;
    ScrollView svRegistered;
    TextView tvCommonTitleBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registered);
        ButterKnife.bind(this);
        // As on the login screen, the text back link replaces the icon in the title bar.
        tvCommonTitle.setText(R.string.register);
        ivCommonTitleBack.setVisibility(View.GONE);
        tvCommonTitleBack.setVisibility(View.VISIBLE);
    }

    void clickBack() {
        finish();
    }

    void clickRegister(View view) {
        String userName = etRegisteredUsername.getText().toString().trim();
        String email = etRegisteredEmail.getText().toString().trim();
        String password = etLoginPassword.getText().toString().trim();
        String passwordAgain = etLoginPasswordCheck.getText().toString().trim();
        if (!NetWorkUtils.isNetworkAvailable(this)) {
            toast(R.string.net_error_tip);
        } else if (TextUtils.isEmpty(userName)) {
            toast(R.string.input_username);
        } else if (TextUtils.isEmpty(email)) {
            toast(R.string.input_email);
        } else if (!Pattern.matches("^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$", email)) {
            toast(R.string.email_incorrect);
        } else if (TextUtils.isEmpty(password)) {
            toast(R.string.input_password);
        } else if (password.length() < 6) {
            toast(R.string.Password_length);
        } else if (TextUtils.isEmpty(passwordAgain)) {
            toast(R.string.input_password);
        } else if (!password.equals(passwordAgain)) {
            toast(R.string.password_input_twice);
        } else {
            register(userName, email, password);
        }
    }

    private void toast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    private void register(String userName, String email, String password) {
        Request<org.json.JSONObject> request = NoHttp.createJsonObjectRequest(NoHttpCallServer.getServer() + "/user/register", RequestMethod.POST);
        User user = new User();
        user.setUsername(userName);
        user.setEmail(email);
        user.setPassword(password);
        request.setDefineRequestBodyForJson(JSON.toJSONString(user));
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        // 2 is the what value echoed to each callback; the body is parsed into a ResponseModel
        // with fastjson before its code is checked.
        NoHttpCallServer.getInstance().request(2, request, new SimpleResponseListener<org.json.JSONObject>() {
            @Override
            public void onStart(int what) {
                showLoadingDialog();
            }

            @Override
            public void onSucceed(int what, Response<org.json.JSONObject> response) {
                ResponseModel model = JSON.parseObject(response.get().toString(), ResponseModel.class);
                // Unlike login, success needs only the "200" code, and nothing from the response
                // is stored here.
                if ("200".equals(model.getCode())) {
                    toast(R.string.successful);
                    finish();
                } else {
                    Toast.makeText(RegisteredActivity.this, model.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(int what, Response<org.json.JSONObject> response) {
                toast(R.string.net_error_tip);
            }

            @Override
            public void onFinish(int what) {
                // Runs after both success and failure, closing the dialog opened in onStart.
                hideLoadingDialog();
            }
        });
    }
}
