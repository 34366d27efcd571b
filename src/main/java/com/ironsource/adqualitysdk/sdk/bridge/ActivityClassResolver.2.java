package com.ironsource.adqualitysdk.sdk.bridge;

// Uses this helper, declared elsewhere in the class:
//   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
public abstract class ActivityClassResolver extends BridgeBase {
    private static int state;

    public static final class CampaignFluctuatingAmountSupplier extends ActivityClassResolver {
        private static char[] fill;
        private static long counter;
        // Unpacks the character table from the packed string when the class loads.
        static {
            try {
                char[] cs = new char[2298];
                java.nio.ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer().get(cs, 0, 2298);
                fill = cs;
                counter = -4187723832946563245L;
            } catch (Throwable thrown) {
                throw rethrow$(thrown);
            }
        }
    }
}
