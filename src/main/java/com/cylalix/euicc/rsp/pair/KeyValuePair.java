/*
 * Holds a mutable pair of strings, a name and a value; both are set at construction and can be
 * replaced through the setters.
 */
package com.cylalix.euicc.rsp.pair;

/**
 * 这个类主要为了处理key value类型的数据
 * 
 */

public class KeyValuePair {

	private String name;
	private String value;

	public KeyValuePair(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
