/*
 * Holds one heart-rate record with device and user keys, an upload field, several time fields, raw
 * heartbeat and data values, and maximum, minimum and average heart rate. Every field except the
 * Long key is a String, copied in and out without checks or conversion. Unlike GpsPointDetailData
 * it does not implement Serializable, so it cannot be passed where Java serialization is required.
 */
package com.melrador.data.greendao;

public class HearData {
            /**
             * Boxed key, null until it is set by a constructor that takes it or by setId.
             */
            private Long id;
            private String mac;
            private String mid;
            private String upload;
            private String times;
            private String binTime;
            private String date;
            private String hour;
            private String heartbeat;
            private String data;
            /**
             * The three summary values are stored independently. Nothing derives them from
             * heartbeat or data, or keeps the minimum at or below the maximum.
             */
            private String maxhata;//最大心率
            private String minhata;//最小心率
            private String avghata;//平均心率

    public String getAvghata() {
        return avghata;
    }

    public void setAvghata(String avghata) {
        this.avghata = avghata;
    }

    public String getMaxhata() {
        return maxhata;
    }

    public void setMaxhata(String maxhata) {
        this.maxhata = maxhata;
    }

    public String getMinhata() {
        return minhata;
    }

    public void setMinhata(String minhata) {
        this.minhata = minhata;
    }

    /**
     * Leaves every field null.
     */
    public HearData() {
        }

        public HearData(Long id) {
            this.id = id;
        }

        /**
         * Positional arguments end with max, min, then average, while toString prints average
         * first. All are Strings, so a swapped pair still compiles.
         */
        public HearData(Long id, String mac, String mid, String upload, String times, String binTime, String date, String hour, String heartbeat, String data, String maxhata, String minhata, String avghata) {
            this.id = id;
            this.mac = mac;
            this.mid = mid;
            this.upload = upload;
            this.times = times;
            this.binTime = binTime;
            this.date = date;
            this.hour = hour;
            this.heartbeat = heartbeat;
            this.data = data;
            this.maxhata = maxhata;
            this.minhata = minhata;
            this.avghata = avghata;
        }

        @Override
        public String toString() {
            // Wraps most String values in single quotes but prints avghata, maxhata and minhata
            // unquoted. For example, mac set to an empty string prints as mac='', while avghata
            // set to an empty string prints as avghata= with nothing after it.
            return "HearData{" +
                    "id=" + id +
                    ", mac='" + mac + '\'' +
                    ", mid='" + mid + '\'' +
                    ", upload='" + upload + '\'' +
                    ", times='" + times + '\'' +
                    ", binTime='" + binTime + '\'' +
                    ", date='" + date + '\'' +
                    ", hour='" + hour + '\'' +
                    ", heartbeat='" + heartbeat + '\'' +
                    ", data='" + data + '\'' +
                    ", avghata=" + avghata +
                    ", maxhata=" + maxhata +
                    ", minhata=" + minhata +
                    '}';
        }

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public String getUpload() {
            return upload;
        }

        public void setUpload(String upload) {
            this.upload = upload;
        }

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public String getBinTime() {
            return binTime;
        }

        public void setBinTime(String binTime) {
            this.binTime = binTime;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getHour() {
            return hour;
        }

        public void setHour(String hour) {
            this.hour = hour;
        }

        public String getHeartbeat() {
            return heartbeat;
        }

        public void setHeartbeat(String heartbeat) {
            this.heartbeat = heartbeat;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }


}
