/*
 * Value holder for the list of package descriptors that forms one SSO group. Its equality, hashing
 * and text form are all derived from that list alone.
 */
package com.yandex.passport.sso;

import java.util.List;
import java.util.Objects;

public final class SsoGroup {
    public final List<PackageDescriptor> applications;

    public SsoGroup(List<PackageDescriptor> applications) {
        this.applications = applications;
    }

    public final List<PackageDescriptor> getApplications() {
        return this.applications;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("SsoGroup(applications=");
        builder.append(this.applications);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public int hashCode() {
        List<PackageDescriptor> list = this.applications;
        // A null list hashes to 0, which keeps hashing consistent with equals, where
        // Objects.equals treats two null lists as equal.
        return list != null ? list.hashCode() : 0;
    }

    @Override
    public boolean equals(Object obj) {
        // The same instance is equal at once. Otherwise only another SsoGroup with an equal list
        // matches.
        if (this != obj) {
            return (obj instanceof SsoGroup) && Objects.equals(this.applications, ((SsoGroup) obj).applications);
        }
        return true;
    }
}
