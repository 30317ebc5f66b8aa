/*
 * Lists the connection kinds with codes 0, 1, 2, 4, 8 and 16 and a label for each.
 */
package com.hn.app.network;

public enum NetworkType {
	UNAVAILABLE(0,"unavailable") ,
	WIFI(1, "wifi") ,
	NET_2G(2, "2gnet") , 
	NET_2G_WAP(4, "2gwap") ,
	NET_3G(8, "3g") ,
	NET_4G(16, "4g");
	
	private int code;
	private String label;
	/**
	 * Stored on the shared constant, so each setExtraInfo call replaces it for every holder of
	 * that value.
	 */
	private String extraInfo;
	private NetworkType(int code, String label) {
		this.code = code;
		this.label = label;
	}
	
	public int getCode() {
		return code;
	}
	
	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}
}
