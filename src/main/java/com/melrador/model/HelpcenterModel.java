/*
 * Help center entries, each a DataBean holding one text set at construction and never changed.
 */
package com.melrador.model;

/**
 * The help center's entries.
 */
public class HelpcenterModel {

    public static class DataBean {

        private String text;

        public DataBean(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
