// Stand-in for Firebase's FirebaseInstanceId. c() asks for the instance's id, which only Firebase's
// servers issue: with none here it gives null.
package com.google.firebase.iid;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public String c() {
        return null;
    }
}
