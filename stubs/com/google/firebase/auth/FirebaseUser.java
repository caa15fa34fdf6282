// Stand-in for Firebase Auth's FirebaseUser (a signed-in user; the stand-in Auth never has one).
package com.google.firebase.auth;

public abstract class FirebaseUser {
    public abstract String getUid();
}
