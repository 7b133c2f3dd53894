/*
 * Builds command packets for a connected device and sends them. Every method wraps a payload with
 * L2Bean's L2Pack under a catalog and subcatalog byte pair, then passes the result to the
 * MainService instance's writeToDevice with true as its second argument. The methods are static
 * and keep no state; only the step-goal sync reads stored settings.
 */
package com.melrador.bluetoothgyl;

import android.content.Context;

import com.melrador.base.BaseApplication;
import com.melrador.service.MainService;

public class L2Send {

    public static void sendFirmUpdate(byte[]data){
        byte[] l2 = new L2Bean().L2Pack((byte) 1, (byte) 0x10, data);
        MainService.getInstance().writeToDevice(l2, true);
    }

    /**
     * Uses catalog 2 and passes flags through as the subcatalog byte.
     */
    public static void sendNotify(byte flags,byte[]data){
        sendNotify((byte)2, flags, data);
    }

    public static void sendNotify(byte catalog,byte subcatalog,byte[]data){
        byte[] l2 = new L2Bean().L2Pack(catalog, subcatalog, data);
        MainService.getInstance().writeToDevice(l2, true);
    }

    public static void sendNotifyMsg(byte[]data){
        byte[] l2 = new L2Bean().L2Pack((byte) 0x06, (byte) 0x60, data);
        MainService.getInstance().writeToDevice(l2, true);
    }

    public static void syncSportTarget(){
        int stepcount = BaseApplication.getInstance().getSharedPreferences("goalstepfiles",
                Context.MODE_PRIVATE).getInt("setgoalstepcount", 5000);
        // step goal as little-endian bytes
        byte[] goal = new byte[4];
        // For the default 5000 (0x1388) this gives 0x88, 0x13, 0x00, 0x00; only the low three
        // bytes of the goal survive, since the last byte is always zero.
        goal[0] =(byte)(stepcount & 0xFF);
        goal[1] =(byte) (stepcount >> 8 & 0xFF);
        goal[2] =(byte) (stepcount >> 16 & 0xFF);
        goal[3] =0x00;
        byte[] l2 = new L2Bean().L2Pack(BluetoothMtkChat.CATALOG_SET, (byte) 0x22, goal);
        MainService.getInstance().writeToDevice(l2, true);
    }

    public static void setCalibration(int hour){
        byte[] data = new byte[1];
        // The cast keeps only the low 8 bits of hour.
        data[0] = (byte) hour;
        byte[] l2 = new L2Bean().L2Pack(BluetoothMtkChat.CATALOG_CALIBRATION, (byte) 0x01, data);
        MainService.getInstance().writeToDevice(l2, true);
    }

    public static void sendCalibration(byte[]data){
        byte[] l2 = new L2Bean().L2Pack(BluetoothMtkChat.CATALOG_CALIBRATION, (byte) 0x02, data);
        MainService.getInstance().writeToDevice(l2,true);
    }

    public static void sendWatchPushData(byte[] data){
        byte[] l2 = new L2Bean().L2Pack(BluetoothMtkChat.CATALOG_PUSH, (byte) 0x4e, data);
        MainService.getInstance().writeToDevice(l2, true);
    }

    public static void sendFindPhone(){
        // Sends no payload, passing null as data.
        byte[] l2 = new L2Bean().L2Pack(BluetoothMtkChat.CATALOG_CONTROL, BluetoothMtkChat.KEY_FIND_PHONE, null);
        MainService.getInstance().writeToDevice(l2, true);
    }
}
