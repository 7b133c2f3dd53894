/*
 * Forwards phone call-state broadcasts to the MainService singleton, but only while that service
 * reports STATE_CONNECTED. The branch follows the state read from TelephonyManager. The service's
 * phonelingk flag carries state between broadcasts: ringing clears it, off-hook sets it, and idle
 * calls callend() only while it is still clear.
 */
package com.melrador.bluetoothservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.melrador.service.MainService;

public class PhoneReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("XXX","电话进来了");
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if (MainService.getInstance().getState() != MainService.STATE_CONNECTED){
            Log.e("onCallStateChanged", "ble未连接");
            return;
        }
        // The state comes from TelephonyManager at handling time, not from the intent's state
        // extra.
        switch (tm.getCallState()) {
            case TelephonyManager.CALL_STATE_IDLE:
                Log.i("onCallStateChanged", "CALL_STATE_IDLE");
                // Example: ringing then idle leaves the flag false, so callend() runs; ringing,
                // off-hook, idle leaves it true and skips callend().
                if(!MainService.getInstance().phonelingk){
                    MainService.getInstance().callend();
                }
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                Log.e("XXX","CALL_STATE_OFFHOOK");
                MainService.getInstance().phonelingk=true;
                String number=intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
               // getcall(null) runs only when the intent has no incoming-number extra.
               if(number==null){
                   MainService.getInstance().getcall(null);
               }
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                Log.e("XXX","CALL_STATE_RINGING"+intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER));
                MainService.getInstance().phonelingk=false;
                    MainService.getInstance().getcall(intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER));
                break;
            default:
                break;
        }
    }

}
