/*
 * Carries one permission request across processes as a Parcelable that nests PermissionScope
 * lists, which in turn nest PermissionItem lists. Each level writes its fields in a fixed order,
 * and its Creator reads them back in the same order, so any change to a writeToParcel must be
 * mirrored in the matching createFromParcel. Lists are kept as passed, and after a round trip each
 * one is a new ArrayList built by the nested Creator.
 */
package com.yandex.passport.internal.arguments;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * What another application asks of an account: the request to confirm, the application's title
 * and icon, the permission scopes it has, whether the user must confirm, and the scopes granted
 * already and asked for now.
 */
public final class ConfirmRequest implements Parcelable {
    public final String requestId;
    public final String title;
    public final String iconUrl;
    /**
     * scopes, grantedScopes and newScopes are three separate lists, and nothing here checks that
     * the last two are drawn from the first.
     */
    public final List<PermissionScope> scopes;
    public final boolean requireUserConfirm;
    public final List<PermissionScope> grantedScopes;
    public final List<PermissionScope> newScopes;

    public ConfirmRequest(String requestId, String title, String iconUrl, List<PermissionScope> scopes, boolean requireUserConfirm, List<PermissionScope> grantedScopes, List<PermissionScope> newScopes) {
        this.requestId = requestId;
        this.title = title;
        this.iconUrl = iconUrl;
        this.scopes = scopes;
        this.requireUserConfirm = requireUserConfirm;
        this.grantedScopes = grantedScopes;
        this.newScopes = newScopes;
    }

    public final String getRequestId() {
        return requestId;
    }

    public final boolean getRequireUserConfirm() {
        return requireUserConfirm;
    }

    public final List<PermissionScope> getGrantedScopes() {
        return grantedScopes;
    }

    public final List<PermissionScope> getNewScopes() {
        return newScopes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(requestId);
        parcel.writeString(title);
        parcel.writeString(iconUrl);
        // writeTypedList writes a length (-1 for a null list), then each element through its own
        // writeToParcel. createTypedArrayList turns -1 back into null.
        parcel.writeTypedList(scopes);
        // The flag travels as an int, 1 or 0, and is read back as true for any non-zero value.
        parcel.writeInt(requireUserConfirm ? 1 : 0);
        parcel.writeTypedList(grantedScopes);
        parcel.writeTypedList(newScopes);
    }

    public static final Creator<ConfirmRequest> CREATOR = new Creator<ConfirmRequest>() {
        @Override
        public ConfirmRequest createFromParcel(Parcel parcel) {
            // Arguments evaluate left to right, so the reads match the write order: three strings,
            // scopes, the flag, grantedScopes, newScopes.
            return new ConfirmRequest(parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.createTypedArrayList(PermissionScope.CREATOR), parcel.readInt() != 0,
                    parcel.createTypedArrayList(PermissionScope.CREATOR), parcel.createTypedArrayList(PermissionScope.CREATOR));
        }

        @Override
        public ConfirmRequest[] newArray(int size) {
            return new ConfirmRequest[size];
        }
    };

    /**
     * A group of permissions under its title.
     */
    public static final class PermissionScope implements Parcelable {
        public final String title;
        public final List<PermissionItem> items;

        public PermissionScope(String title, List<PermissionItem> items) {
            this.title = title;
            this.items = items;
        }

        public final String getTitle() {
            return title;
        }

        /**
         * Returns the same list as getItems. Neither copies it, so a change made through one shows
         * through the other.
         */
        public final List<PermissionItem> getPermissions() {
            return items;
        }

        /**
         * The titles of the scope's permissions, in their order.
         */
        public final List<String> getPermissionTitles() {
            // Builds a new list on each call, so callers may change it freely. items must not be
            // null, since the loop reads it directly. E.g. items titled "Email" and "Name" give
            // ["Email", "Name"].
            List<String> titles = new java.util.ArrayList<>();
            for (PermissionItem item : items) {
                titles.add(item.getTitle());
            }
            return titles;
        }

        public final List<PermissionItem> getItems() {
            return items;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(title);
            // Each item is written by PermissionItem.writeToParcel, so the Creator below must read
            // them with PermissionItem.CREATOR, as it does.
            parcel.writeTypedList(items);
        }

        public static final Creator<PermissionScope> CREATOR = new Creator<PermissionScope>() {
            @Override
            public PermissionScope createFromParcel(Parcel parcel) {
                return new PermissionScope(parcel.readString(), parcel.createTypedArrayList(PermissionItem.CREATOR));
            }

            @Override
            public PermissionScope[] newArray(int size) {
                return new PermissionScope[size];
            }
        };
    }

    /**
     * One permission: the text shown and the scope name sent back to the server.
     */
    public static final class PermissionItem implements Parcelable {
        public final String title;
        public final String name;

        public PermissionItem(String title, String name) {
            this.title = title;
            this.name = name;
        }

        public final String getTitle() {
            return title;
        }

        public final String getName() {
            return name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // Writes title, then name. The Creator reads the same two strings in that order, so
            // swapping either line would swap the fields after a round trip.
            parcel.writeString(title);
            parcel.writeString(name);
        }

        public static final Creator<PermissionItem> CREATOR = new Creator<PermissionItem>() {
            @Override
            public PermissionItem createFromParcel(Parcel parcel) {
                return new PermissionItem(parcel.readString(), parcel.readString());
            }

            @Override
            public PermissionItem[] newArray(int size) {
                return new PermissionItem[size];
            }
        };
    }

    /**
     * True when the user has to confirm the scopes before the application is signed in.
     */
    public final boolean isCompleted() {
        return requireUserConfirm;
    }

    public final String getTitle() {
        return title;
    }

    public final String getIconUrl() {
        return iconUrl;
    }

    public final List<PermissionScope> getScopes() {
        return scopes;
    }
}
