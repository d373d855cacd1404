package com.selneVia;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class Configuration {

	private static RecordStore recordStore;
	private static String storeName = "loveSMS_11";

	private Configuration() {
	}

	public static String Get(String InComingName) {
		String Output = "";
		try {
			recordStore = RecordStore.openRecordStore(storeName, true);
			for (int i = 1; i <= recordStore.getNumRecords(); i++) {
				String AppName = new StringBuffer("#").append(InComingName)
						.append("#").toString();
				byte[] pum = recordStore.getRecord(i);
				String ReceiveNew = new String(pum);
				if (ReceiveNew.indexOf(AppName) >= 0) {
					Output = ReceiveNew.substring(ReceiveNew.indexOf(AppName)
							+ AppName.length());
				}
			}
			recordStore.closeRecordStore();
			return Output;
		} catch (RecordStoreException ex) {
			return null;
		}
	}

	public static String Set(String InComingName, String InComingValue) {
		String Output = "";
		try {
			recordStore = RecordStore.openRecordStore(storeName, true);
			for (int i = 1; i <= recordStore.getNumRecords(); i++) {
				String AppRMSRecord = new StringBuffer("#").append(
						InComingName).append("#").toString();
				byte[] R1 = recordStore.getRecord(i);
				String ReceiveNew = new String(R1);
				if (ReceiveNew.indexOf(AppRMSRecord) >= 0) {
					Output = new StringBuffer(35).append("#").append(
							InComingName).append("#").append(InComingValue)
							.toString();
					recordStore.setRecord(i, Output.getBytes(), 0, Output
							.getBytes().length);
				}
			}
			recordStore.closeRecordStore();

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
			recordStore.addRecord(Output.getBytes(), 0, Output.getBytes().length);
			recordStore.closeRecordStore();
			Output = "";
		} catch (RecordStoreException ex) {
			Output = ex.getMessage();
		}
		return Output;
	}
}
