/*
 * Defines three parameter kinds and builds their entry list once, in a static field returned by
 * getEntries.
 */
package kotlin.reflect;

import kotlin.enums.EnumEntriesKt;

import enumsupport.EnumEntryList;

public enum KParameter$Kind {

   INSTANCE,
   EXTENSION_RECEIVER,
   VALUE;

   private static final EnumEntryList e = EnumEntriesKt.enumEntries(values());

   public static EnumEntryList getEntries() {
      return e;
   }
}
