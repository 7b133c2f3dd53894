/*
 * Enumerates the watch languages, each constant pairing a label with a distinct index from 0 to 14
 * that getIndex exposes as the value for that language.
 */
package com.melrador.model;

/**
 * Watch Language
 *
 */
public enum S3Language {
    
    LANGUAGE_EN("英文",0),
    LANGUAGE_CH("中文",1),
    LANGUAGE_FR("法语", 2),
    LANGUAGE_DE("德语", 3),
    LANGUAGE_IT("意大利语", 4),
    LANGUAGE_JA("日语", 5),
    LANGUAGE_ES("西班牙语", 6),
    LANGUAGE_KO("韩语", 7),
    LANGUAGE_IN("印尼语", 8),
    LANGUAGE_RU("俄语", 9),
    LANGUAGE_AR("阿拉伯语", 10),
    LANGUAGE_Uk("乌克兰语",11),
    LANGUAGE_PL("波兰",12),        //波兰语
    LANGUAGE_PT("葡萄牙",13),      //葡萄牙语
    LANGUAGE_TR("土耳其",14);       //土耳其语



    private String name;
    private int index;

    private S3Language(String name, int index) {
        this.name = name;
        this.index = index;
    }

    /**
     * Returns the constructor-assigned index; it currently matches ordinal() but would not follow
     * a reordering of the constants.
     */
    public int getIndex() {
        return index;
    }
}
