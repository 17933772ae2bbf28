/*
 * Carries the picture, id and name of a profile, all set in the constructor and exposed through
 * getters.
 */
package com.normetra.nepaliquiz.events;

public class RequestProfileEvent {

    private String profilePic;
    private String profileId;
    private String profileName;

    /**
     * Arguments go in the order picture, id, name; all three are plain strings, so swapping them
     * goes unnoticed.
     */
    public RequestProfileEvent(String profilePic, String profileId, String profileName) {
        this.profilePic = profilePic;
        this.profileId=profileId;
        this.profileName = profileName;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getProfileId() {
        return profileId;
    }

    public String getProfileName() {
        return profileName;
    }
}
