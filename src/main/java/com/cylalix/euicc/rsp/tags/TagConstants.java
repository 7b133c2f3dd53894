package com.cylalix.euicc.rsp.tags;

/**
 * TagConstants 常量定义
 * 
 */

public class TagConstants {
	/**
	 * ICCID tag
	 */
	public static final String iccidTag = "5A";

	/**
	 * EID tag
	 */
	public static final String eidTag = "9F70";
	
	/**
	 * rat ppr1 tag
	 */
	public static final String ppr1Tag = "90";
	/**
	 * rat ppr2 tag
	 */
	public static final String ppr2Tag = "91";
	/**
	 * rat ppr3 tag
	 */
	public static final String ppr3Tag = "92";
	/**
	 * rat ppr4 tag
	 */
	public static final String ppr4Tag = "93";
	/**
	 * rat ppr5 tag
	 */
	public static final String ppr5Tag = "94";
	/**
	 * rat ppr6 tag
	 */
	public static final String ppr6Tag = "95";
	/**
	 * rat ppr7 tag
	 */
	public static final String ppr7Tag = "B6";
	
	/**
	 * rat ppr8 tag
	 */
	public static final String ppr8Tag = "B7";
	
	/**
	 * rat ppr9 tag
	 */
	public static final String ppr9Tag = "B8";
	
	/**
	 * rat consent tag
	 */
	public static final String ppr10Tag = "99";

}
