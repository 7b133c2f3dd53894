package com.melrador.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.DatePicker;

import com.landato.etimerx.btnotification.R;
import com.melrador.base.BaseActivity;

/**
 * Picks a day for the Home tab, up to today. The pick is left in prefs "datepreferences"
 * (select_year, select_month 1..12, select_day), where HomeFragment reads it on resume.
 */
public class CalendarAcitity extends BaseActivity {

    private DatePicker datePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_calendar);
        datePicker = findViewById(R.id.date_picker);
        datePicker.setMaxDate(System.currentTimeMillis());
        findViewById(R.id.btn_calendar_ok).setOnClickListener(v -> {
            SharedPreferences.Editor editor = getSharedPreferences("datepreferences", 0).edit();
            editor.putInt("select_year", datePicker.getYear());
            editor.putInt("select_month", datePicker.getMonth() + 1);
            editor.putInt("select_day", datePicker.getDayOfMonth());
            editor.commit();
            finish();
        });
    }
}
