/*
 * Lazily parses one JSON media type with UTF-8 charset and reuses it afterwards.
 */
package app.net.dns;

import okhttp3.MediaType;

public class MediaTypes {

	private static MediaType jsonType;

	public static MediaType getJsonType() {
		if(jsonType == null) {
			jsonType = MediaType.parse("application/json; charset=utf-8");
		}
		return jsonType;
	}
}
