/* Stand-in for the Facebook SDK's ShareContent: only the members the game calls. */
package com.facebook.share.model;

public abstract class ShareContent {
}
