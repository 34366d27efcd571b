// Stand-in for Google's data transport runtime TransportContext: the backend an event is sent to.
package com.google.android.datatransport.runtime;

public abstract class TransportContext {
}
