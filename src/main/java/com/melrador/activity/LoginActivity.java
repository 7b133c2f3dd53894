/*
 * login trims both fields and checks the network, then the username, then the password, stopping
 * with a toast at the first failure. It posts the credentials as a JSON User body to the server's
 * /user/login path through NoHttp. The listener shows the loading dialog on start and hides it on
 * finish. On a "200" code with an object payload, it stores the token and the whole payload, then
 * closes the screen; otherwise it toasts the server's message.
 */
package com.melrador.activity;

import android.content.Intent;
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
import com.alibaba.fastjson.JSONObject;
import com.landato.etimerx.btnotification.R;
import com.melrador.api.NoHttpCallServer;
import com.melrador.base.BaseActivity;
import com.melrador.data.User;
import com.melrador.model.ResponseModel;
import com.melrador.net.NetWorkUtils;
import com.melrador.util.SharedPreUtil;
import com.melrador.util.SharedPreferencesUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

/**
 * Signs in with username (or e-mail) and password; stores the user as "userinfo" and the token
 * the server hands out. Links to password reset and registration.
 */
public class LoginActivity extends BaseActivity {

    ImageView ivCommonTitleBack;
    TextView tvCommonTitle;
    Toolbar toolbarCommonTitle;
    EditText etLoginUserName;
    EditText etLoginPassword;
    Button btnLogin;
    TextView tvUserChangePassword;
    ScrollView svLogin;
    TextView tvCommonTitleBack;
    TextView tvUserRegistered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        tvCommonTitle.setText(R.string.login);
        // The title bar shows the text back link instead of the icon, and tapping it just finishes
        // the screen.
        ivCommonTitleBack.setVisibility(View.GONE);
        tvCommonTitleBack.setVisibility(View.VISIBLE);
        tvCommonTitleBack.setOnClickListener(v -> finish());
        btnLogin.setOnClickListener(v -> login());
        tvUserChangePassword.setOnClickListener(v -> startActivity(new Intent(this, UserChangePasswordActivity.class)));
        tvUserRegistered.setOnClickListener(v -> startActivity(new Intent(this, RegisteredActivity.class)));
    }

    private void login() {
        String userName = etLoginUserName.getText().toString().trim();
        String password = etLoginPassword.getText().toString().trim();
        // The network check runs first, so with no connection the user sees the network tip even
        // when the fields are empty.
        if (!NetWorkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.net_error_tip, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(userName)) {
            Toast.makeText(this, R.string.input_username, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, R.string.input_password, Toast.LENGTH_SHORT).show();
            return;
        }
        // The password goes out as typed, after trimming. Request id 1 is the what value handed
        // back to every listener callback.
        Request<org.json.JSONObject> request = NoHttp.createJsonObjectRequest(NoHttpCallServer.getServer() + "/user/login", RequestMethod.POST);
        User user = new User();
        user.setUsername(userName);
        user.setPassword(password);
        request.setDefineRequestBodyForJson(JSON.toJSONString(user));
        // ONLY_REQUEST_NETWORK keeps a cached response from standing in for a real login.
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        NoHttpCallServer.getInstance().request(1, request, new SimpleResponseListener<org.json.JSONObject>() {
            @Override
            public void onStart(int what) {
                showLoadingDialog();
            }

            @Override
            public void onSucceed(int what, Response<org.json.JSONObject> response) {
                ResponseModel model = JSON.parseObject(response.get().toString(), ResponseModel.class);
                // The code is compared as the string "200", and data must parse as a fastjson
                // JSONObject. A "200" with a non-object payload falls to the else branch and
                // toasts the message.
                if ("200".equals(model.getCode()) && model.getData() instanceof JSONObject) {
                    JSONObject data = (JSONObject) model.getData();
                    SharedPreUtil.setUserToken(getApplicationContext(), data.getString("token"));
                    // "userinfo" holds the whole payload, including the token stored just above.
                    SharedPreferencesUtils.putObject(LoginActivity.this, "userinfo", data);
                    Toast.makeText(LoginActivity.this, R.string.successful, Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(LoginActivity.this, model.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(int what, Response<org.json.JSONObject> response) {
                Toast.makeText(LoginActivity.this, R.string.net_error_tip, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish(int what) {
                hideLoadingDialog();
            }
        });
    }
}
