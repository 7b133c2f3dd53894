/*
 * Android screen that collects feedback text, a contact field and a name, rejects typed or pasted
 * characters in the pattern's symbol ranges, and posts the trimmed values to the server's feedback
 * endpoint. onCreate inflates the layout, binds the views and attaches one shared filter to all
 * three fields. Tapping submit goes to submit() only when the content is non-blank; submit()
 * builds a POST request and passes it to NoHttpCallServer with request code 14. The screen closes
 * only when the server answers with code "200".
 */
package com.melrador.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.landato.etimerx.btnotification.R;
import com.melrador.api.NoHttpCallServer;
import com.melrador.base.BaseActivity;
import com.melrador.model.ResponseModel;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class FeekBackActivity extends BaseActivity {


    @BindView(R.id.iv_common_title_back)
    ImageView ivCommonTitleBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.toolbar_common_title)
    Toolbar toolbarCommonTitle;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.edit_email)
    EditText editEmail;
    @BindView(R.id.text_submit)
    TextView textSubmit;
    @BindView(R.id.edit_name)
    EditText editName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feek_back);
        // Binding has to follow setContentView so the annotated views exist before tvCommonTitle
        // and the edit fields are used.
        ButterKnife.bind(this);

        tvCommonTitle.setText(R.string.feekback_title);

        // setFilters replaces any filters already on the field, so this shared filter becomes each
        // field's only filter.
        editContent.setFilters(new InputFilter[]{inputFilter});
        editEmail.setFilters(new InputFilter[]{inputFilter});
        editName.setFilters(new InputFilter[]{inputFilter});
    }

    @OnClick({R.id.iv_common_title_back, R.id.text_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_common_title_back:
                finish();
                break;
            case R.id.text_submit:
                // Whitespace-only content counts as empty and sends nothing; the email and name
                // fields may stay blank.
                if (TextUtils.isEmpty(editContent.getText().toString().trim())) {
                    Toast.makeText(this, getResources().getString(R.string.feekback_content_description), Toast.LENGTH_SHORT).show();
                } else {
                    submit();
                }
                break;
        }
    }


    /**
     * Created as a field initializer, so it already exists when onCreate attaches it.
     */
    InputFilter inputFilter = new InputFilter() {

        /** 表情符号的正则表达式 */
        Pattern pattern = Pattern.compile(
                "[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                   int dend) {
            // find() succeeds if any character of the inserted text falls in a range, not only
            // when the whole text matches.
            Matcher matcher = pattern.matcher(source);

            // Returning "" drops the entire inserted chunk, so pasting "hi" followed by one symbol
            // from U+2600–U+27FF inserts nothing; returning null keeps the input as typed.
            if (matcher.find()) {
                Toast.makeText(FeekBackActivity.this, getResources().getString(R.string.no_emoticons), Toast.LENGTH_SHORT).show();
                return "";
            } else {
                return null;
            }
        }

    };

    /**
     * contact 联系方式
     * content 内容
     * system 系统版本
     * appName apk名称
     * name 姓名
     */
    private void submit() {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(NoHttpCallServer.getServer() + "/system/uploadFeedback", RequestMethod.POST);

        // Values are trimmed again here, so surrounding whitespace never reaches the server.
        request.add("content", editContent.getText().toString().trim());
        request.add("contact", editEmail.getText().toString().trim());
        request.add("name", editName.getText().toString().trim());
        request.add("appName", "tek");
        request.add("system", "1");

        NoHttpCallServer.getInstance().request(14, request, new SimpleResponseListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                super.onSucceed(what, response);
                // When isSucceed() is false no toast is shown and the screen stays open.
                if (response.isSucceed()) {
                    Log.i("FeekBackActivity", "response = " + response.get());
                    ResponseModel model = JSON.parseObject(response.get().toString(), ResponseModel.class);
                    // The code is compared as the string "200"; any other value shows the server's
                    // own message and keeps the entered text for another try.
                    if ("200".equals(model.getCode())) {
                        Toast.makeText(FeekBackActivity.this, getResources().getString(R.string.successful), Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(FeekBackActivity.this, model.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                super.onFailed(what, response);
                // On a network failure the screen also stays open, so the user can resubmit
                // without retyping.
                Toast.makeText(FeekBackActivity.this, getResources().getString(R.string.net_error_tip), Toast.LENGTH_SHORT).show();
            }
        });

    }

}
