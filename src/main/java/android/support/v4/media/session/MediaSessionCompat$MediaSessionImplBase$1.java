/*
 * Declares an empty subclass that adds no members to its superclass.
 */
package android.support.v4.media.session;

import androidx.media.f;

class MediaSessionCompat$MediaSessionImplBase$1 extends f.a {

}
