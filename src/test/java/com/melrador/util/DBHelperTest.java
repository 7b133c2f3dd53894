package com.melrador.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.melrador.data.greendao.Bloodpressure;
import com.melrador.data.greendao.GpsPointDetailData;
import com.melrador.data.greendao.HearData;
import com.melrador.data.greendao.Oxygen;
import com.melrador.data.greendao.RunData;
import com.melrador.data.greendao.SleepData;
import com.melrador.data.greendao.dao.BloodpressureDao;
import com.melrador.data.greendao.dao.GpsPointDetailDao;
import com.melrador.data.greendao.dao.HearDataDao;
import com.melrador.data.greendao.dao.OxyDao;
import com.melrador.data.greendao.dao.RunDataDao;
import com.melrador.data.greendao.dao.SleepDataDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Rows stored through DBHelper come back through the queries the screens and the service run. */
@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {
    private static final String MAC = "AA:BB:CC:DD:EE:FF";
    private static final String DAY = "2026-03-07";

    @Test
    public void storesAndQueriesEveryTable() {
        Context context = RuntimeEnvironment.getApplication();
        DBHelper db = DBHelper.getInstance(context);

        // Day total row (Step "0"), as MainService.updateRunDataArr saves then updates it.
        RunData run = new RunData();
        run.setMac(MAC);
        run.setDate(DAY);
        run.setStep("0");
        run.setDayStep("1200");
        db.saveRunData(run);
        RunData hourly = new RunData();
        hourly.setMac(MAC);
        hourly.setDate(DAY);
        hourly.setStep("300");
        db.saveRunData(hourly);
        List<RunData> runs = db.getRunDao().queryBuilder().where(RunDataDao.Properties.Mac.eq(MAC))
                .where(RunDataDao.Properties.Date.eq(DAY)).where(RunDataDao.Properties.Step.eq("0")).build().list();
        assertEquals(1, runs.size());
        runs.get(0).setDayStep("1500");
        db.updataRunData(runs.get(0));
        db.getRunDao().detach(runs.get(0));
        runs = db.getRunDao().queryBuilder().where(RunDataDao.Properties.Mac.eq(MAC))
                .where(RunDataDao.Properties.Date.eq(DAY)).where(RunDataDao.Properties.Step.eq("0")).build().list();
        assertEquals("1500", runs.get(0).getDayStep());
        assertEquals("300", db.getRunDao().queryBuilder().where(RunDataDao.Properties.Mac.eq(MAC))
                .where(RunDataDao.Properties.Step.notEq("0")).build().list().get(0).getStep());

        SleepData sleep = new SleepData();
        sleep.setMac(MAC);
        sleep.setDate(DAY);
        sleep.setDeepsleep("90");
        db.saveSleepData(sleep);
        assertEquals("90", db.getSleepDao().queryBuilder().where(SleepDataDao.Properties.Mac.eq(MAC))
                .where(SleepDataDao.Properties.Date.eq(DAY)).build().list().get(0).getDeepsleep());

        HearData heart = new HearData();
        heart.setMac(MAC);
        heart.setDate(DAY);
        heart.setHeartbeat("72");
        db.saveHearData(heart);
        assertEquals("72", db.getHearDao().queryBuilder().where(HearDataDao.Properties.Mac.eq(MAC))
                .where(HearDataDao.Properties.Date.eq(DAY)).build().list().get(0).getHeartbeat());

        // Saved later first: after sorting, the last one is the latest of the day.
        db.saveOxygen(oxygen("15:30:00", "97"));
        db.saveOxygen(oxygen("08:10:00", "95"));
        List<Oxygen> oxygens = new ArrayList<>(db.getOxygenDao().queryBuilder().where(OxyDao.Properties.Mac.eq(MAC))
                .where(OxyDao.Properties.Date.eq(DAY)).build().list());
        Collections.sort(oxygens);
        assertEquals("97", oxygens.get(oxygens.size() - 1).getOxygen());

        db.saveBloodpressure(pressure("21:00:00", "128"));
        db.saveBloodpressure(pressure("09:00:00", "118"));
        List<Bloodpressure> pressures = new ArrayList<>(db.getBloodpressureDao().queryBuilder()
                .where(BloodpressureDao.Properties.Mac.eq(MAC)).where(BloodpressureDao.Properties.Date.eq(DAY)).build().list());
        Collections.sort(pressures);
        assertEquals("128", pressures.get(pressures.size() - 1).getHeightBlood());

        db.getGpsPointDetailDao().insert(gps("1", 3.5));
        db.getGpsPointDetailDao().insert(gps("1", 12.25));
        db.getGpsPointDetailDao().insert(gps("2", 40));
        List<GpsPointDetailData> best = db.getGpsPointDetailDao().queryBuilder().where(
                GpsPointDetailDao.Properties.SportType.eq("1")).orderDesc(GpsPointDetailDao.Properties.Mile).build().list();
        assertEquals(2, best.size());
        assertEquals(12.25, best.get(0).getMile(), 0);

        Utils.setWatchInfoData(context, db);
        assertEquals(1, db.getWatchInfoDao().count());
        assertTrue((Boolean) SharedPreUtil.getParam(context, "USER", "LOCAL_WATCHINFO", false));
    }

    private static Oxygen oxygen(String hour, String value) {
        Oxygen o = new Oxygen();
        o.setMac(MAC);
        o.setData(DAY);
        o.setHour(hour);
        o.setOxygen(value);
        return o;
    }

    private static Bloodpressure pressure(String hour, String high) {
        Bloodpressure b = new Bloodpressure();
        b.setMac(MAC);
        b.setData(DAY);
        b.setHour(hour);
        b.setHeightBlood(high);
        return b;
    }

    private static GpsPointDetailData gps(String sportType, double mile) {
        GpsPointDetailData g = new GpsPointDetailData();
        g.setMac(MAC);
        g.setSportType(sportType);
        g.setMile(mile);
        return g;
    }
}
