/*
 * Lists the card's profiles by state and ICCID and lets each one be enabled, disabled or deleted
 * through a LocalManager. LocalManager asks for commands through its sendApdu callback, and they
 * go out through EXCDController. Each card answer comes back as an EventBus MessageEvent handled
 * on the main thread, which either records the channel number, fetches more data with GET
 * RESPONSE, or hands the answer to the stored SendApduCallback. A profile-info result builds a new
 * adapter and sends a broadcast, and the registered receiver attaches that adapter to the list.
 * The channel number is kept in shared preferences under USER / CUR_CHANNEL_NUM and written into
 * 80E2 commands.
 */
package com.melrador.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.jalrarel.app.thirdparty.EXCDController;
import com.landato.etimerx.btnotification.R;
import com.melrador.base.BaseApplication;
import com.melrador.bluetoothgyl.ApduBean;
import com.melrador.bluetoothgyl.ProfileBean;
import com.melrador.util.MessageEvent;
import com.melrador.util.SharedPreUtil;
import com.melrador.util.StringUtils;
import com.cylalix.euicc.rsp.LocalManager;
import com.cylalix.euicc.rsp.callback.LOMCallback;
import com.cylalix.euicc.rsp.callback.SendApduCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManagerProfileActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "ManagerProfileActivity";
    /**
     * Static, so it outlives this screen and is shared by every instance. sendApdu sets it to the
     * SDK's latest callback, and the event handler passes card answers to it from new threads.
     */
    private static SendApduCallback msendApduCallback;
    private ListView listview;
    private LocalManager localManager;
    private MyBroadcast mbroadcast = null;
    /**
     * The whole answer being handled, with any kept 61xx data in front. The callback threads read
     * this field when they run, not when they are started.
     */
    private String mCurApdudata;
    /** The data of an answer that ended with 61xx, waiting for the rest that GET RESPONSE fetches. */
    private String mBaseApdudata = "";
    /**
     * Logical channel taken from the last six-character 9000 answer. It forms the first byte of
     * GET RESPONSE, so it stays 0 until such an answer arrives.
     */
    private int mChannelNum = 0;
    private ProfileBean mProfileModel;
    private ArrayList<ProfileBean> profileList = new ArrayList<>();
    /**
     * Rebuilt on every type "04" result. The receiver attaches it only once it is non-null.
     */
    private ProfileHistoryAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.KYZStyleBlack);
        setContentView(R.layout.act_managerprofile);

       if (mbroadcast == null) {
           mbroadcast = new MyBroadcast();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.landato.GTE_PROFILES_SUCCESS");
        registerReceiver(mbroadcast, intentFilter);
        // The receiver and the EventBus subscription are set up before init() starts LocalManager,
        // so answers to its first commands have a handler waiting.
        EventBus.getDefault().register(this);
        initControls();
        init();

    }
    /**
     * Only "com.landato.COMMAND_APDU" is handled. The checks below run in order and the first match
     * wins, so reordering them changes which branch a response takes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServiceEventMainThread(MessageEvent event) {
        String message = event.getMessage();
        if (message.equals("com.landato.COMMAND_APDU")) {
            try {
                Thread thread = new Thread();
                thread.sleep(800);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Joins kept data to the new answer. Example: kept "A1B2" and new "C3D49000" give
            // "A1B2C3D49000".
            mCurApdudata = mBaseApdudata + ((ApduBean)event.getObject()).getmApduData();
            // Cleared at once, so kept data prefixes exactly one answer; only the 61xx branch
            // below sets it again.
            mBaseApdudata = "";
            if(StringUtils.isEmpty(mCurApdudata)){
                Toast.makeText(ManagerProfileActivity.this,"返回为空了",Toast.LENGTH_SHORT).show();
                return;
            }
            // Only the second character is read as the channel. Example: "039000" has length 6 and
            // contains 9000, so mChannelNum becomes 3.
            if (mCurApdudata.contains("9000") && mCurApdudata.length() == 6) {
                mChannelNum = Integer.valueOf(mCurApdudata.substring(1, 2)).intValue();
              // The channel is written when nothing is stored or when the stored number differs;
              // an equal stored value is left as it is.
              if(!StringUtils.isEmpty(SharedPreUtil.readPre(BaseApplication.getInstance(), "USER", "CUR_CHANNEL_NUM"))){
                  if (Integer.valueOf(SharedPreUtil.readPre(BaseApplication.getInstance(), "USER", "CUR_CHANNEL_NUM")).intValue() != mChannelNum) {
                      SharedPreUtil.savePre(BaseApplication.getInstance(), "USER", "CUR_CHANNEL_NUM", "" + mChannelNum);
                  }
              }else if(StringUtils.isEmpty(SharedPreUtil.readPre(BaseApplication.getInstance(), "USER", "CUR_CHANNEL_NUM"))){
                  SharedPreUtil.savePre(BaseApplication.getInstance(), "USER", "CUR_CHANNEL_NUM", "" + mChannelNum);
              }
            } else if (mCurApdudata.contains("6F1884")) {
                localManager.getProfilesInfo();
            } else if (mCurApdudata.substring(mCurApdudata.length() - 4, mCurApdudata.length()).contains("61")) {
                String baseApdudata = "";
                String curSendApdudata = "";
                // An answer that is only the four-character status keeps no data.
                if (mCurApdudata.length() > 4) {
                    baseApdudata = mCurApdudata.substring(0, mCurApdudata.length() - 4);
                }
                // GET RESPONSE on the channel for the xx bytes that 61xx announces. The data so far
                // is kept and put before its answer.
                curSendApdudata = "0" + mChannelNum + "C00000" + mCurApdudata.substring(mCurApdudata.length() - 2, mCurApdudata.length());
                mBaseApdudata = baseApdudata;
                EXCDController.getInstance().sendApdu(curSendApdudata);
                Toast.makeText(ManagerProfileActivity.this,"发送"+curSendApdudata+"了",Toast.LENGTH_SHORT).show();
            } else if (mCurApdudata.contains("9000") && mCurApdudata.length() > 15 && (mCurApdudata.substring(0, 4).equals("0470"))) {
                if (null == msendApduCallback) {
                } else {
                    // The callback runs off the main thread, as in the branch below.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            msendApduCallback.callback(mCurApdudata);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(ManagerProfileActivity.this,"发送完整profile给SDK了",Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }).start();
                }
            } else {
                // Every other answer also goes to the SDK callback, with a toast that shows it.
                if (StringUtils.isEmpty(mCurApdudata)) {
                } else {
                    if (null == msendApduCallback) {
                    } else {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                msendApduCallback.callback(mCurApdudata);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(ManagerProfileActivity.this,"发送"+mCurApdudata+"给SDK了",Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }).start();
                    }
                }
            }
        }
    }

    private void init() {
        // onSuccess selects on type codes "01" to "08". Any other type is ignored, and onError
        // does nothing.
        // Each screen has its own LocalManager, so its results reach this screen and its adapter.
        localManager = new LocalManager(ManagerProfileActivity.this, new LOMCallback() {
            @Override
            public void onSuccess(String type, String data) {
                // Enable, disable and delete each show a toast and then request profile info
                // again, so the list is rebuilt with the new states.
                if (type.equals(LocalManager.ENABLE)) {
                    Log.e(TAG, "启用成功了");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ManagerProfileActivity.this, "启用成功", Toast.LENGTH_SHORT).show();
                        }
                    });
                    localManager.getProfilesInfo();
                } else if (type.equals(LocalManager.DISABLE)) {
                    Log.e(TAG, "禁用成功了");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ManagerProfileActivity.this, "禁用成功", Toast.LENGTH_SHORT).show();
                        }
                    });
                    localManager.getProfilesInfo();
                } else if (type.equals(LocalManager.DELETE)) {
                    Log.e(TAG, "删除成功了");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ManagerProfileActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                        }
                    });
                    localManager.getProfilesInfo();
                } else if (type.equals(LocalManager.GETPROFILESINFO)) {
                    toast("获取profile信息成功");
                    // Strips every bracket, including any inside values, and splits on "},". The
                    // brace eaten by the split is restored on all parts but the last. For example,
                    // [{"a":1},{"b":2}] yields {"a":1} and {"b":2}. Empty data leaves "", and no
                    // entry is added.
                    String jsonStr = data.replace("[", "").replace("]", "");
                    // A new list for the new adapter: the shown adapter's list changes only on the
                    // main thread.
                    profileList = new ArrayList<>();
                    if (jsonStr.contains("},")) {
                        String[] profileStr = jsonStr.split("\\},");
                        for (int i = 0; i < profileStr.length; i++) {
                            if (i != profileStr.length -1) {
                                // Each piece is parsed on its own. A piece that is not valid JSON
                                // makes Gson throw, which ends the loop and skips the broadcast
                                // below.
                                mProfileModel = new Gson().fromJson(profileStr[i] + "}", ProfileBean.class);
                                profileList.add(mProfileModel);
                            } else {
                                mProfileModel = new Gson().fromJson(profileStr[i], ProfileBean.class);
                                profileList.add(mProfileModel);
                            }
                        }
                    } else if (!StringUtils.isEmpty(jsonStr)) {
                        mProfileModel = new Gson().fromJson(jsonStr, ProfileBean.class);
                        profileList.add(mProfileModel);
                    }

                    // The adapter is only built here. It reaches the list when the broadcast below
                    // arrives at the receiver on the main thread.
                    adapter = new ProfileHistoryAdapter(ManagerProfileActivity.this, profileList);
                    try {
                        Thread thread = new Thread();
                        thread.sleep(800);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent();
                    intent.setAction("com.landato.GTE_PROFILES_SUCCESS");
                    // The broadcast carries no data; the receiver reads the adapter field instead.
                    sendBroadcast(intent);
                } else if (type.equals(LocalManager.GETEID)) {
                    toast("获取eid成功");

                } else if (type.equals(LocalManager.SETNICKNAME)) {
                    toast("设置昵称成功");

                } else if (type.equals(LocalManager.SETDEFAULTDPADDRESS)) {
                    toast("设置默认dp+地址成功");

                } else if (type.equals(LocalManager.GETEUICCADDRESS)) {
                    toast("获取卡中设置的地址成功");

                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
            }

            // Every command from LocalManager passes through here. The callback is stored before
            // the command is sent, so the event for its answer can find it.
            @Override
            public void sendApdu(String commandData, SendApduCallback sendApduCallback) {
                Log.e(TAG, "EXCDController onReceive(), command :" + "----------------sendApdu>"+commandData);
                msendApduCallback = sendApduCallback;
                String channelNum = "";
                String commandHeader = commandData.substring(0, 4);
                // For 80E2 commands, each 0 in the first four characters becomes the stored
                // channel, and 00 is appended. Example: with channel 2, "80E29100AB" becomes
                // "82E29100AB00".
                if (commandHeader.equals("80E2")) {
                    channelNum = SharedPreUtil.readPre(BaseApplication.getInstance(), "USER", "CUR_CHANNEL_NUM");
                    String firstFourBit = commandData.substring(0, 4).replace("0", channelNum);
                    String lastPartBit = commandData.substring(4);
                    String commandDataSend = firstFourBit + lastPartBit + "00";
                    EXCDController.getInstance().sendApdu(commandDataSend);
                    toast("发送"+commandDataSend+"命令了");

                } else {
                    // All other commands go out unchanged.
                    EXCDController.getInstance().sendApdu(commandData);
                }
            }
        });
        localManager.init();
    }

    /** Shows a toast from any thread; the card's answers arrive on worker threads. */
    private void toast(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ManagerProfileActivity.this, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initControls() {
        listview = findViewById(R.id.profile_listview);
        // Row taps go to MyItemOnclick; the profile actions are on each row's buttons.
        listview.setOnItemClickListener(new MyItemOnclick());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    /**
     * Shows one row per ProfileBean with its state and ICCID, plus three buttons that act on that
     * ICCID through the screen's LocalManager. Their results come back through the LOMCallback set
     * up in init().
     */
    public class ProfileHistoryAdapter extends BaseAdapter {
        private Context mContext;
        private List<ProfileBean> dataList = new ArrayList<ProfileBean>();
        private LayoutInflater inflater;

        public ProfileHistoryAdapter(Context context, List<ProfileBean> dataList) {
            mContext = context;
            // The list is held, not copied, so changes made to the passed list show after
            // notifyDataSetChanged.
            this.dataList = dataList;
            this.inflater = LayoutInflater.from(context);
        }

        /**
         * The position must be from 0 to getCount() - 1, or the list's remove throws.
         */
        public void removeItem(int position) {
            dataList.remove(position);//adapter的value值移除
            notifyDataSetChanged();//通知listView刷新
        }

        //设置数据源的方法
        public void setDataList(List<ProfileBean> list) {
            dataList = list;
            //刷新
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they change when rows are removed or the list is rebuilt.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            final ProfileBean profileData = dataList.get(position);
            // Rows are reused. A new row stores its ViewHolder as its tag, so reused rows skip the
            // view lookups.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_profilehistory, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.profile_text_value.setText(profileData.getState());
            viewHolder.profile_content.setText(profileData.getIccid());
            // Listeners are set on every call, so a reused row acts on the profile now at this
            // position and not on the one it showed before.
            viewHolder.profile_enable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    localManager.enable(profileData.getIccid(), "00");
                }
            });
            viewHolder.profile_disable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    localManager.disable(profileData.getIccid(), "00");
                }
            });
            viewHolder.profile_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    localManager.delete(profileData.getIccid());
                }
            });

            return convertView;

        }

        class ViewHolder {
            ImageView profile_icon;
            TextView profile_content;
            TextView profile_text_title;
            TextView profile_text_value;
            Button profile_enable;
            Button profile_disable;
            Button profile_delete;

            ViewHolder(View view) {
                profile_icon = view.findViewById(R.id.profile_icon);
                profile_content = view.findViewById(R.id.profile_content);
                profile_text_title = view.findViewById(R.id.tv_state_title);
                profile_text_value = view.findViewById(R.id.tv_state);
                profile_enable = view.findViewById(R.id.profile_enable);
                profile_disable = view.findViewById(R.id.profile_disable);
                profile_delete = view.findViewById(R.id.profile_delete);
            }
        }

    }

    /**
     * Registered on the list but does nothing; row actions come only from the buttons.
     */
    public class MyItemOnclick implements android.widget.AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {

        }

    }

    /**
     * Undoes onCreate's registrations, so no broadcast or card answer reaches a destroyed screen,
     * then calls finalize on the LocalManager.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mbroadcast != null) {
            unregisterReceiver(mbroadcast);
        }
        EventBus.getDefault().unregister(this);
        localManager.finalize();
    }

    private class MyBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on the main thread, so the list is only changed here. Attaching the new adapter
            // replaces the old one, so each rebuilt profile list is shown whole.
            if ((intent.getAction().equals("com.landato.GTE_PROFILES_SUCCESS")) && adapter != null) {
                listview.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
