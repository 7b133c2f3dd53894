/*
 * Shows the stored user profile (nickname, gender, age, height, weight) for editing and posts the
 * edited values to the server. On create it binds views, fills the fields from the cached
 * "userinfo" JSON or from defaults, and wires the rows to click handling. Age, gender, height and
 * weight are kept in int fields that the picker dialogs change and that the submit step reads. On
 * a "200" reply the returned data replaces the cached "userinfo" entry and the screen closes.
 */
package com.melrador.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landato.etimerx.btnotification.R;
import com.melrador.api.NoHttpCallServer;
import com.melrador.base.BaseActivity;
import com.melrador.data.User;
import com.melrador.map.dialog.TypeSelectorDialog;
import com.melrador.model.ResponseModel;
import com.melrador.util.SharedPreUtil;
import com.melrador.util.SharedPreferencesUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

public class PersonalInformationActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = PersonalInformationActivity.class.getSimpleName();

    @BindView(R.id.tv_personal_nick_name)
    EditText etNickName;
    @BindView(R.id.tv_common_title_back)
    TextView tvCommonTitleBack;
    @BindView(R.id.tv_personal_age)
    TextView tvPersonalAge;
    @BindView(R.id.rl_person_age)
    RelativeLayout rlPersonAge;
    @BindView(R.id.tv_personal_height)
    TextView tvPersonalHeight;
    @BindView(R.id.rl_person_height)
    RelativeLayout rlPersonHeight;
    @BindView(R.id.tv_personal_body_weight)
    TextView tvPersonalBodyWeight;
    @BindView(R.id.rl_person_body_weigh)
    RelativeLayout rlPersonBodyWeigh;
    @BindView(R.id.iv_age_go)
    ImageView ivAgeGo;
    @BindView(R.id.iv_height_go)
    ImageView ivHeightGo;
    @BindView(R.id.tv_personal_preservation)
    TextView tvPersonalPreservation;
    @BindView(R.id.tv_personal_body_gender)
    TextView tvPersonalBodyGender;
    @BindView(R.id.re_personal_gender)
    RelativeLayout rePersonalGender;
    //标题
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.iv_common_title_back)
    ImageView ivBack;
    /**
     * Cached profile, or an empty User when nothing is cached; submit takes the user id and the
     * fallback nickname from it.
     */
    private User userInfo;
    /**
     * Current values shown on screen. The init step sets them, each picker dialog overwrites one,
     * and submitPersonInfo reads all four.
     */
    private int mAge=0;
    private int mGender=0;//0-男，1-女
    private int mHeight=0;
    private int mBody_weight=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_information);
        ButterKnife.bind(this);

        // The views must be bound by ButterKnife above before either call, since both touch bound
        // fields.
        initController();
        initListener();
    }

    private void initController() {
        tvCommonTitle.setText(getString(R.string.personal_information));
        ivBack.setVisibility(View.VISIBLE);
        tvCommonTitleBack.setVisibility(View.GONE);
        // The emoji filter runs first, then the length filter, which keeps the nickname at 20
        // characters at most.
        etNickName.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(20)});//表情、特殊字符、字数过滤
        etNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length filter caps the text at 20, so this toast fires once the field is
                // full or one short of full.
                if(s.length() > 19){
                    Toast.makeText(PersonalInformationActivity.this, R.string.maximum_characters,Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same preference key that a successful submit writes, so this screen shows the last saved
        // profile.
        JSONObject userJson = (JSONObject) SharedPreferencesUtils.getObject(this, "userinfo");
        if(userJson !=null) {
            userInfo =  userJson.toJavaObject(User.class);
            etNickName.setText(userInfo.getNickname());
            String sex = userInfo.getGender();
            // Only the string "1" means female; null or any other value shows and stores male (0).
            if (sex!=null&&"1".equals(sex)){
                mGender=1;
                tvPersonalBodyGender.setText("女");
            }else {
                mGender=0;
                tvPersonalBodyGender.setText("男");
            }

            String birthday = userInfo.getBirthday();
            Log.e("生日格式：",birthday+"");
            // Expects a "year-month-day" string. A birthday with fewer than three dash-separated
            // parts leaves year at 0 and falls through to the default age.
            String split[] = birthday==null ? new String[0] : birthday.split("-");
            int year=split.length>=3 ? Integer.parseInt(split[0]) : 0;
            Calendar cal = Calendar.getInstance();
            int currentYear = cal.get(Calendar.YEAR);//当前年份
            Log.e("当前年份：",currentYear+"");
            // Age is the difference in calendar years only. For example, a birth year 30 years
            // before the current one gives 30. A future year, a missing birthday or a result of 0
            // all become 18.
            if (split.length>=3&&currentYear>=year){
                mAge=currentYear-year;
                if(mAge==0){
                    mAge=18;
                    tvPersonalAge.setText(mAge+"");
                }else {
                    tvPersonalAge.setText(mAge+"");
                }
            }else {
                mAge=18;
                tvPersonalAge.setText(mAge+"");
            }

            // Height and weight are used as stored, with no range check against the picker lists.
            mHeight=userInfo.getHeight();
            mBody_weight=userInfo.getWeight();
            tvPersonalHeight.setText(mHeight+"cm");
            tvPersonalBodyWeight.setText(mBody_weight+"kg");
        }else {
            // No cached profile: a blank User plus defaults of male, 18, 170 cm and 55 kg. The
            // defaults fall inside the picker ranges.
            userInfo = new User();
            mGender=0;
            tvPersonalBodyGender.setText("男");
            mAge=18;
            tvPersonalAge.setText(""+mAge);
            mHeight=170;
            mBody_weight=55;
            tvPersonalHeight.setText("170cm");
            tvPersonalBodyWeight.setText("55kg");
        }

    }

    private void initListener() {
        ivBack.setOnClickListener(this);
        rlPersonAge.setOnClickListener(this);
        rlPersonHeight.setOnClickListener(this);
        rlPersonBodyWeigh.setOnClickListener(this);
        tvPersonalPreservation.setOnClickListener(this);
        rePersonalGender.setOnClickListener(this);
    }


    //表情、特殊字符、字符串过滤
    InputFilter inputFilter = new InputFilter() {
        Pattern pattern = Pattern.compile("[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // find() scans the whole inserted chunk. Returning "" drops all of it if any character
            // matches, while null keeps the input as typed.
            if (pattern.matcher(source).find()) {
                Toast.makeText(PersonalInformationActivity.this, R.string.no_emoticons, Toast.LENGTH_SHORT).show();
                return "";
            } else {
                return null;
            }
        }
    };
    /**
     * Builds a fresh User from the id and the screen values, sends it as a JSON POST body with the
     * stored token, and handles the reply on the listener.
     */
    private void submitPersonInfo() {
        String api="/user/updateUser";
        String url = NoHttpCallServer.getServer() + api;
        Request request = NoHttp.createJsonObjectRequest(url, RequestMethod.POST);
        User user = new User();
        user.setId(userInfo.getId());
        String userNickName = etNickName.getText().toString();
        // A blank or whitespace-only nickname keeps the stored one rather than sending an empty
        // name.
        if(userNickName!=null&&!"".equals(userNickName.trim())) {
            user.setNickname(userNickName);
        }else {
            user.setNickname(userInfo.getNickname());
        }
        Calendar cal = Calendar.getInstance();
        // Only a year is sent, with month and day fixed to 01-01. For example, age 30 gives the
        // current year minus 30 plus "-01-01". initController turns that back into 30, so the age
        // survives a save and reload.
        int birthYear = cal.get(Calendar.YEAR) -mAge;
        // Keeps the year from going negative if the age is larger than the current year.
        if (birthYear<0){
            birthYear=0;
        }
        String birthday = birthYear+"-01-01";
        user.setBirthday(birthday);//year-month-date
        user.setGender(String.valueOf(mGender));
        user.setHeight(mHeight);
        user.setWeight(mBody_weight);
        // Target steps are not edited here; the locally stored value is sent along so the server
        // record keeps it.
        user.setTargetSteps(SharedPreUtil.getStepCount(this));
        user.setAppName("TEKWATCH");
        user.setSystem("1");
        request.setDefineRequestBodyForJson(JSON.toJSONString(user));
        String userToken = SharedPreUtil.getUserToken(getApplicationContext());
        request.addHeader("token",userToken);
        // 7 is the request id passed back to each callback as "what".
        NoHttpCallServer.getInstance().request(7, request, new SimpleResponseListener<org.json.JSONObject>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                showLoadingDialog();
            }

            @Override
            public void onSucceed(int what, Response<org.json.JSONObject> response) {
                super.onSucceed(what, response);
                // Only code "200" saves the returned data and closes the screen. Any other code
                // leaves the screen open and shows the server's message.
                if (response.isSucceed()) {
                    Log.i(TAG, response.get().toString());
                    ResponseModel responseModel = JSON.parseObject(response.get().toString(), ResponseModel.class);
                    if ("200".equals(responseModel.getCode())) {
                        SharedPreferencesUtils.putObject(PersonalInformationActivity.this, "userinfo", responseModel.getData());
                        finish();
                    }else {
                        Toast.makeText(PersonalInformationActivity.this,responseModel.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<org.json.JSONObject> response) {
                super.onFailed(what, response);
                Toast.makeText(PersonalInformationActivity.this, R.string.net_error_tip, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                // After a successful save finish() has already run, so the dialog is hidden only
                // while the activity is still alive.
                if(!isFinishing()) {
                    hideLoadingDialog();
                }
            }
        });
    }

    /**
     * Handles every row registered in initListener. Each picker row opens a list dialog whose
     * index maps back to a value by a fixed offset.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_title_back:
                finish();
                break;
            case R.id.rl_person_age:{
                List<String> list=new ArrayList<>();
                // The list holds ages 1 to 99, so index = age - 1. The default of 18 sits at index
                // 17, and a picked index n gives age n + 1.
                for (int i=1;i<100;i++){
                    String age=i+"";
                    list.add(age);
                }
                int pos;
                if (mAge==0){
                    pos=18;
                }else {
                    pos=mAge;
                }
                TypeSelectorDialog td = new TypeSelectorDialog(this, getString(R.string.my_age), list,pos-1);
                // The dialog can't be dismissed by an outside tap, so it closes only through the
                // selection callback.
                td.setCanceledOnTouchOutside(false);
                td.show();
                td.setDialogTypeSelectorListener(pos1 -> {
                    td.dismiss();
                    mAge=pos1+1;
                    tvPersonalAge.setText(mAge+"");
                });
            }
                break;
            case R.id.rl_person_height:{
                List<String> list=new ArrayList<>();
                // Heights 30 to 299 cm, so index = height - 30. For example, 170 starts at index
                // 140 and picked index 140 gives 170.
                for (int i=30;i<300;i++){
                    String height=i+"";
                    list.add(height);
                }
                TypeSelectorDialog td = new TypeSelectorDialog(this, getString(R.string.my_stature), list,mHeight-30);
                td.setCanceledOnTouchOutside(false);
                td.show();
                td.setDialogTypeSelectorListener(pos -> {
                    td.dismiss();
                    mHeight=pos+30;
                    tvPersonalHeight.setText(mHeight+"cm");
                });
            }
            break;
            case R.id.rl_person_body_weigh:{
                List<String> list=new ArrayList<>();
                // Weights 25 to 204 kg, so index = weight - 25. For example, 55 starts at index
                // 30.
                for (int i=25;i<205;i++){
                    String weight=i+"";
                    list.add(weight);
                }
                TypeSelectorDialog td = new TypeSelectorDialog(this, getString(R.string.my_weight), list,mBody_weight-25);
                td.setCanceledOnTouchOutside(false);
                td.show();
                td.setDialogTypeSelectorListener(pos -> {
                    td.dismiss();
                    mBody_weight=pos+25;
                    tvPersonalBodyWeight.setText(mBody_weight+"kg");
                });
            }
            break;
            case R.id.tv_personal_preservation:
                submitPersonInfo();
                break;
            case R.id.re_personal_gender:{
                List<String> list=new ArrayList<>();
                // The list order matches mGender: index 0 is male and index 1 is female, so the
                // picked index is stored as is.
                list.add("男");
                list.add("女");
                TypeSelectorDialog td = new TypeSelectorDialog(this, getString(R.string.my_sex), list,mGender);
                td.setCanceledOnTouchOutside(false);
                td.show();
                td.setDialogTypeSelectorListener(pos -> {
                    td.dismiss();
                    mGender=pos;
                    if (mGender==0){
                        tvPersonalBodyGender.setText("男");
                    }else {
                        tvPersonalBodyGender.setText("女");
                    }
                });
            }
            break;
        }
    }

}
