/*
 * Realm model for a stored notification with getters and setters only; each field maps to one
 * column. All String fields may be null. isSeen is a primitive, so it defaults to false, and a
 * newly stored notification counts as unseen until setSeen(true) is written inside a write
 * transaction.
 */
package com.normetra.nepaliquiz.models.local;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A notification stored in Realm, keyed by notificationId.
 */
public class NotificationData extends RealmObject {
    /**
     * Primary key: a second notification with the same id can't become a second row.
     */
    @PrimaryKey
    private String notificationId;
    private String notificationTitle;
    private String notificationMessage;
    /**
     * The getter is isSeen and the setter setSeen, but the column keeps the field's own name,
     * isSeen.
     */
    private boolean isSeen;
    /**
     * Free-form string; nothing here limits its values.
     */
    private String type;
    /**
     * Plain string; nothing here checks its form.
     */
    private String profilePic;
    private String profileName;
    private String profileId;

    public String getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public String getNotificationMessage() {
        return notificationMessage;
    }

    public void setNotificationMessage(String notificationMessage) {
        this.notificationMessage = notificationMessage;
    }

    public boolean isSeen() {
        return isSeen;
    }

    public void setSeen(boolean seen) {
        isSeen = seen;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getProfileName() {
        return profileName;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }
}
