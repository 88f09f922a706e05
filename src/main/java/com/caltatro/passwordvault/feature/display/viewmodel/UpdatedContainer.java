/*
 * Immutable ModelItem that holds one timestamp, with equality based only on that value.
 */
package com.caltatro.passwordvault.feature.display.viewmodel;

import com.caltatro.passwordvault.feature.common.viewmodel.ModelItem;

public final class UpdatedContainer implements ModelItem {
	private final long timestamp;

	public UpdatedContainer(long timestamp) {
		this.timestamp = timestamp;
	}

	public final long getTimestamp() {
		return timestamp;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;

		if (!(other instanceof UpdatedContainer))
			return false;

		return timestamp == ((UpdatedContainer) other).timestamp;
	}

	@Override
	public int hashCode() {
		// Matches equals, since equal timestamps give equal hashes; for example, timestamp 5
		// hashes to 5, because its high 32 bits are zero.
		return Long.hashCode(timestamp);
	}

	@Override
	public String toString() {
		return "UpdatedContainer(timestamp=" + timestamp + ")";
	}
}
