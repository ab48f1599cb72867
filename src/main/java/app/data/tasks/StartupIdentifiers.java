/*
 * Immutable pair of uuid and device id with value equality. Either field may be null; two nulls
 * compare equal, and a null field hashes as zero.
 */
package app.data.tasks;

import kotlin.jvm.internal.Intrinsics;

public final class StartupIdentifiers {
    public final String uuid;
    public final String deviceId;

    public StartupIdentifiers(String uuid, String deviceId) {
        this.uuid = uuid;
        this.deviceId = deviceId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof StartupIdentifiers) {
                StartupIdentifiers identifiers = (StartupIdentifiers) other;
                if (Intrinsics.areEqual(this.uuid, identifiers.uuid) && Intrinsics.areEqual(this.deviceId, identifiers.deviceId)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String uuid = this.uuid;
        // Combines the fields as 31 * hash(uuid) + hash(deviceId). For example, two null fields
        // give 0, and a null uuid alone gives hash(deviceId).
        int result = ((uuid != null ? uuid.hashCode() : 0) * 31);
        String deviceId = this.deviceId;
        return result + (deviceId != null ? deviceId.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "StartupIdentifiers(uuid=" + this.uuid + ", deviceId=" + this.deviceId + ")";
    }
}
