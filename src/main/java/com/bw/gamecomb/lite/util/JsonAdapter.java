/*
 * Wraps one shared, preconfigured ObjectMapper. Callers turn request beans into JSON and JSON
 * replies into response beans without touching Jackson settings.
 */
package com.bw.gamecomb.lite.util;

import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * JSON through public getters (writing) and public setters (reading) only; fields are never
 * seen, so BwBaseReq's getters give uuid/udid/os/ver1/ver2. Unknown properties are ignored.
 */
public class JsonAdapter {

	/**
	 * Order matters. ALL to NONE first switches off every accessor kind, and the later calls turn
	 * back on only public getters, is-getters, setters and creators.
	 */
	private static final ObjectMapper MAPPER = new ObjectMapper()
			.setVisibility(PropertyAccessor.ALL, Visibility.NONE)
			.setVisibility(PropertyAccessor.GETTER, Visibility.PUBLIC_ONLY)
			.setVisibility(PropertyAccessor.IS_GETTER, Visibility.PUBLIC_ONLY)
			.setVisibility(PropertyAccessor.SETTER, Visibility.PUBLIC_ONLY)
			.setVisibility(PropertyAccessor.CREATOR, Visibility.PUBLIC_ONLY)
			.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	public static String toJson(Object obj) throws IOException {
		return MAPPER.writeValueAsString(obj);
	}

	public static <T> T fromJson(String json, Class<T> clazz) throws IOException {
		// Throws IOException on malformed JSON or a type mismatch. A property missing from the
		// JSON simply leaves its setter uncalled.
		return MAPPER.readValue(json, clazz);
	}
}
