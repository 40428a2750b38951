/*
 * Stand-in for a Firebase part that no registry serves (firebase-invites / firebase-appindexing).
 */
package com.google.firebase.appindexing.builders;

import com.google.firebase.appindexing.Action;

public class Actions {
    /** An action saying the user viewed the page with this title and address. */
    public static Action newView(String name, String url) {
        return new Action("ViewAction", name, url);
    }
}
