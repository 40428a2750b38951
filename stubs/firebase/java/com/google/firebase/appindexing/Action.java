/*
 * Stand-in for a Firebase part that no registry serves (firebase-invites / firebase-appindexing).
 */
package com.google.firebase.appindexing;

public class Action {
    private final String type;
    private final String name;
    private final String url;

    public Action(String type, String name, String url) {
        this.type = type;
        this.name = name;
        this.url = url;
    }
}
