/*
 * Stores name/value pairs in a record store, one record per pair, with each record's text laid out
 * as "#name#value". Every call opens the store, creating it if it is absent, and closes it again.
 * Set overwrites the matching records, or appends a new record through Add when none matches.
 */
package com.selneVia;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class Configuration {

	/**
	 * One static handle, reopened on every call.
	 */
	private static RecordStore recordStore;
	private static String storeName = "loveSMS_11";

	private Configuration() {
	}

	public static String Get(String InComingName) {
		String Output = "";
		try {
			recordStore = RecordStore.openRecordStore(storeName, true);
			// Scans record ids 1 to the count. A later match overwrites Output, so the last match
			// wins. The value is the text after the key, e.g. "#lang#en" gives "en".
			for (int i = 1; i <= recordStore.getNumRecords(); i++) {
				String key = new StringBuffer("#").append(InComingName)
						.append("#").toString();
				byte[] record = recordStore.getRecord(i);
				String ReceiveNew = new String(record);
				if (ReceiveNew.indexOf(key) >= 0) {
					Output = ReceiveNew.substring(ReceiveNew.indexOf(key)
							+ key.length());
				}
			}
			recordStore.closeRecordStore();
			return Output;
		} catch (RecordStoreException ex) {
			// Returns null on a store error but "" when no record matches.
			return null;
		}
	}

	public static String Set(String InComingName, String InComingValue) {
		String Output = "";
		try {
			recordStore = RecordStore.openRecordStore(storeName, true);
			for (int i = 1; i <= recordStore.getNumRecords(); i++) {
				String key = new StringBuffer("#").append(
						InComingName).append("#").toString();
				byte[] record = recordStore.getRecord(i);
				String ReceiveNew = new String(record);
				if (ReceiveNew.indexOf(key) >= 0) {
					Output = new StringBuffer(35).append("#").append(
							InComingName).append("#").append(InComingValue)
							.toString();
					recordStore.setRecord(i, Output.getBytes(), 0, Output
							.getBytes().length);
				}
			}
			recordStore.closeRecordStore();

			// Output is still "" only if no record matched. A successful Set returns "" and a
			// failed one returns the exception message.
			if (Output == "") {
				Configuration.Add(InComingName, InComingValue);
			}
			Output = "";
		} catch (RecordStoreException ex) {
			Output = ex.getMessage();
		}
		return Output;
	}

	public static String Add(String InComingName, String InComingValue) {
		String Output = "";
		try {
			recordStore = RecordStore.openRecordStore(storeName, true);
			Output = new StringBuffer("#").append(InComingName).append("#")
					.append(InComingValue).toString();
			// Add does not look for an existing key, so a direct call can create duplicates; Get
			// then returns the last one.
			recordStore.addRecord(Output.getBytes(), 0, Output.getBytes().length);
			recordStore.closeRecordStore();
			Output = "";
		} catch (RecordStoreException ex) {
			Output = ex.getMessage();
		}
		return Output;
	}
}
