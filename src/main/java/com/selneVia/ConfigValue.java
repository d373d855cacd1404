/*
 * Holds global static configuration strings and one integer id, with no logic of their own.
 */
package com.selneVia;

public class ConfigValue {

	public static String Zid;
	public static String isOFi;
	public static String AppName;
	public static String AppVer;
	public static String VenderName;
	public static String SmId;
	public static String OnOffPath;
	public static String WwwPath;
	public static String innerID;
	public static int SmIdint;
}
