/*
 * Generic JSON maps for an error object and its detail entries; the overrides only narrow the
 * return types of clone and set for chaining.
 */
package app.network.error;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;

public class ErrorNode extends GenericJson {
	static {
		// Prepares the library's null placeholder for Detail when the class loads.
		Data.nullOf(Detail.class);
	}

	@Override
	public ErrorNode clone() {
		return (ErrorNode)super.clone();
	}

	@Override
	public ErrorNode set(String key, Object value) {
		return (ErrorNode)super.set(key, value);
	}

	public static class Detail extends GenericJson {
		@Override
		public Detail clone() {
			return (Detail)super.clone();
		}

		@Override
		public Detail set(String key, Object value) {
			return (Detail)super.set(key, value);
		}
	}
}
