/*
 * Stand-in for a Firebase part that no registry serves (firebase-invites / firebase-appindexing).
 */
package com.google.firebase.appinvite;

import android.os.Bundle;

import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

public class FirebaseAppInvite {
    private final String invitationId;

    private FirebaseAppInvite(String invitationId) {
        this.invitationId = invitationId;
    }

    /** The invitation a dynamic link carries in its extensions, or null when it carries none. */
    public static FirebaseAppInvite getInvitation(PendingDynamicLinkData data) {
        Bundle extensions = data == null ? null : data.getExtensions();
        String id = extensions == null ? null : extensions.getString("invitationId");
        return id == null ? null : new FirebaseAppInvite(id);
    }

    public String getInvitationId() {
        return invitationId;
    }
}
