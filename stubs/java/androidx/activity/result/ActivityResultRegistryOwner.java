/* Stand-in for androidx.activity's ActivityResultRegistryOwner: what Facebook's login is handed to
 * start its activity; the login stand-in needs no member of it. */
package androidx.activity.result;

public interface ActivityResultRegistryOwner {
}
