package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.out.BannerAdListener;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mintegral.msdk.out.MTGBannerView;
import com.mintegral.msdk.reward.player.MTGRewardVideoActivity;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Base helpers for bridging Mintegral SDK classes by name
public abstract class ActivityClassResolver extends BridgeBase {
  private static int stepCounter = 1;
  private static int stateCounter;
  private static char marker = '\u0001';
  private static char[] lock = {'_'};

  // Named functions over Mintegral campaigns, reward video activities and banners
  public static final class CampaignFunctions extends ActivityClassResolver {
    // Flow counters updated around every call
    private static int counterB;
    private static int counterC = 1;
    // Encoded characters of the function names
    private static char[] separatorChars;
    private static long decodeKey;

    public CampaignFunctions(String prefix) {
      super(prefix);
    }

    private static String getCampaignId(CampaignEx campaign) {
      counterB = (counterC + 109) % 128;
      String id = campaign.getId();
      counterC = (counterB + 117) % 128;
      return id;
    }

    private static String getNativeVideoTrackingString(CampaignEx campaign) {
      int step = counterB + 65;
      counterC = step % 128;
      if (step % 2 == 0) {
        campaign.getNativeVideoTrackingString();
        throw null;
      }
      return campaign.getNativeVideoTrackingString();
    }

    private static String getAdvertiserId(CampaignEx campaign) {
      int step = counterC + 107;
      counterB = step % 128;
      int parity = step % 2;
      String advId = campaign.getAdvId();
      if (parity != 0) {
        int trap = 86 / 0;
      }
      return advId;
    }

    private static String getIconUrl(CampaignEx campaign) {
      counterB = (counterC + 45) % 128;
      String iconUrl = campaign.getIconUrl();
      counterC = (counterB + 17) % 128;
      return iconUrl;
    }

    private static String getImageUrl(CampaignEx campaign) {
      counterC = (counterB + 115) % 128;
      String imageUrl = campaign.getImageUrl();
      counterC = (counterB + 45) % 128;
      return imageUrl;
    }

    private static int getAdType(CampaignEx campaign) {
      int step = counterC + 117;
      counterB = step % 128;
      if (step % 2 != 0) {
        campaign.getAdType();
        throw null;
      }
      int adType = campaign.getAdType();
      int nextStep = counterB + 21;
      counterC = nextStep % 128;
      if (nextStep % 2 == 0) {
        throw null;
      }
      return adType;
    }

    private static String getClickUrl(CampaignEx campaign) {
      counterC = (counterB + 57) % 128;
      String clickURL = campaign.getClickURL();
      int step = counterB + 45;
      counterC = step % 128;
      if (step % 2 == 0) {
        throw null;
      }
      return clickURL;
    }

    private static int getLinkType(CampaignEx campaign) {
      counterB = (counterC + 69) % 128;
      int linkType = campaign.getLinkType();
      int step = counterB + 105;
      counterC = step % 128;
      if (step % 2 == 0) {
        int trap = 63 / 0;
      }
      return linkType;
    }

    static Object accessMintegralSdk() {
      counterC = (counterB + 19) % 128;
      Object sdk = getMintegralSdk();
      counterB = (counterC + 67) % 128;
      return sdk;
    }

    static String accessCampaignId(CampaignEx campaign) {
      counterB = (counterC + 81) % 128;
      String result = getCampaignId(campaign);
      counterB = (counterC + 21) % 128;
      return result;
    }

    static int accessAdType(CampaignEx campaign) {
      int step = counterC + 27;
      counterB = step % 128;
      if (step % 2 != 0) {
        getAdType(campaign);
        throw null;
      }
      int adType = getAdType(campaign);
      int nextStep = counterC + 125;
      counterB = nextStep % 128;
      if (nextStep % 2 != 0) {
        int trap = 65 / 0;
      }
      return adType;
    }

    static String accessNativeVideoTrackingString(CampaignEx campaign) {
      counterB = (counterC + 123) % 128;
      String result = getNativeVideoTrackingString(campaign);
      int step = counterB + 67;
      counterC = step % 128;
      if (step % 2 == 0) {
        throw null;
      }
      return result;
    }

    static String accessAdvertiserId(CampaignEx campaign) {
      int step = counterC + 17;
      counterB = step % 128;
      if (step % 2 != 0) {
        getAdvertiserId(campaign);
        throw null;
      }
      return getAdvertiserId(campaign);
    }

    static int accessLinkType(CampaignEx campaign) {
      counterB = (counterC + 61) % 128;
      int linkType = getLinkType(campaign);
      counterB = (counterC + 77) % 128;
      return linkType;
    }

    static String accessClickUrl(CampaignEx campaign) {
      int step = counterB + 53;
      counterC = step % 128;
      int parity = step % 2;
      String result = getClickUrl(campaign);
      if (parity == 0) {
        int trap = 73 / 0;
      }
      counterC = (counterB + 3) % 128;
      return result;
    }

    static CampaignEx accessCampaignFrom(MTGRewardVideoActivity activity) {
      int step = counterC + 91;
      counterB = step % 128;
      int parity = step % 2;
      CampaignEx campaign = getCampaignFrom(activity);
      if (parity != 0) {
        int trap = 68 / 0;
      }
      return campaign;
    }

    static String accessPackageName(CampaignEx campaign) {
      int step = counterB + 99;
      counterC = step % 128;
      if (step % 2 == 0) {
        getPackageName(campaign);
        throw null;
      }
      String result = getPackageName(campaign);
      int nextStep = counterB + 1;
      counterC = nextStep % 128;
      if (nextStep % 2 == 0) {
        throw null;
      }
      return result;
    }

    static String accessImageUrl(CampaignEx campaign) {
      int step = counterB + 87;
      counterC = step % 128;
      if (step % 2 == 0) {
        getImageUrl(campaign);
        throw null;
      }
      return getImageUrl(campaign);
    }

    private static String getPackageName(CampaignEx campaign) {
      int step = counterC + 13;
      counterB = step % 128;
      if (step % 2 != 0) {
        campaign.getPackageName();
        throw null;
      }
      return campaign.getPackageName();
    }

    private static Object getMintegralSdk() {
      counterB = (counterC + 97) % 128;
      Object mIntegralSDK = MIntegralSDKFactory.getMIntegralSDK();
      counterB = (counterC + 51) % 128;
      return mIntegralSDK;
    }

    static void accessBannerListener(MTGBannerView view, BannerAdListener listener) {
      counterC = (counterB + 89) % 128;
      applyBannerListener(view, listener);
      counterB = (counterC + 65) % 128;
    }

    static String accessIconUrl(CampaignEx campaign) {
      int step = counterC + 31;
      counterB = step % 128;
      if (step % 2 != 0) {
        getIconUrl(campaign);
        throw null;
      }
      return getIconUrl(campaign);
    }

    // Decodes a function name from the encoded characters
    private static String decodeString(char key, int offset, int length) {
      synchronized (DecodeState.lock) {
        char[] chars = new char[length];
        DecodeState.position = 0;
        while (true) {
          int index = DecodeState.position;
          if (index >= length) {
            return new String(chars);
          }
          chars[index] = (char) (int) (separatorChars[offset + index] ^ index * decodeKey ^ key);
          index++;
          DecodeState.position = index;
        }
      }
    }

    @Override
    final Map<String, Handler> buildFunctionMap() {
      Map<String, Handler> map = new HashMap<>();
      map.put(decodeString((char) ((android.os.Process.myTid() >> 22) + 61246), TextUtils.getTrimmedLength("") + 2612,
          15 - (ViewConfiguration.getScrollBarSize() >> 8)).intern(), new Handler() {
        @Override
        public final Object handle(List<Object> args, CallContext ctx) {
          return CampaignFunctions.accessMintegralSdk();
        }
      });
      char activityKey = (char) (TextUtils.indexOf("", '0', 0, 0) + 1);
      float maxVolume = AudioTrack.getMaxVolume();
      map.put(decodeString(activityKey, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 2626, TextUtils.indexOf("", '0') + 14)
          .intern(), new Handler() {
        @Override
        public final Object handle(List<Object> args, CallContext ctx) {
          return CampaignFunctions.accessCampaignFrom((MTGRewardVideoActivity) args.get(0));
        }
      });
      float length = PointF.length(0.0F, 0.0F);
      map.put(decodeString((char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
          (ViewConfiguration.getFadingEdgeLength() >> 16) + 2640, 14 - TextUtils.getCapsMode("", 0, 0))
          .intern(), new Handler() {
        @Override
        public final Object handle(List<Object> args, CallContext ctx) {
          return CampaignFunctions.accessPackageName((CampaignEx) args.get(0));
        }
      });
      char clickUrlKey = (char) (Drawable.resolveOpacity(0, 0) + 15005);
      int clickUrlOffset = -16774562 - Color.rgb(0, 0, 0);
      float scrollFriction = ViewConfiguration.getScrollFriction();
      map.put(decodeString(clickUrlKey, clickUrlOffset, (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 10).intern(),
          new Handler() {
        @Override
        public final Object handle(List<Object> args, CallContext ctx) {
          return CampaignFunctions.accessClickUrl((CampaignEx) args.get(0));
        }
      });
      map.put(decodeString((char) (34507 - TextUtils.lastIndexOf("", '0', 0, 0)),
          2664 - (byte) KeyEvent.getModifierMetaStateMask(), 10 - android.os.Process.getGidForName(""))
          .intern(), new Handler() {
        @Override
        public final Object handle(List<Object> args, CallContext ctx) {
          return CampaignFunctions.accessLinkType((CampaignEx) args.get(0));
        }
      });
      long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
      map.put(decodeString((char) (30019 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)),
          (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 2676,
          11 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern(), new Handler() {
        @Override
        public final Object handle(List<Object> args, CallContext ctx) {
          return CampaignFunctions.accessImageUrl((CampaignEx) args.get(0));
        }
      });
      map.put(decodeString((char) TextUtils.getOffsetAfter("", 0), (ViewConfiguration.getFadingEdgeLength() >> 16) + 2687,
          10 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern(), new Handler() {
        @Override
        public final Object handle(List<Object> args, CallContext ctx) {
          return CampaignFunctions.accessIconUrl((CampaignEx) args.get(0));
        }
      });
      float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
      map.put(decodeString((char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 498),
          TextUtils.indexOf("", "", 0, 0) + 2697, Gravity.getAbsoluteGravity(0, 0) + 7).intern(),
          new Handler() {
        @Override
        public final Object handle(List<Object> args, CallContext ctx) {
          return CampaignFunctions.accessCampaignId((CampaignEx) args.get(0));
        }
      });
      map.put(decodeString((char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 44778),
          2703 - (byte) KeyEvent.getModifierMetaStateMask(), View.resolveSize(0, 0) + 8).intern(),
          new Handler() {
        @Override
        public final Object handle(List<Object> args, CallContext ctx) {
          return CampaignFunctions.accessAdvertiserId((CampaignEx) args.get(0));
        }
      });
      long packedGroupPosition = ExpandableListView.getPackedPositionForGroup(0);
      long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
      map.put(decodeString((char) (packedGroupPosition < 0L ? -1 : packedGroupPosition == 0L ? 0 : 1),
          (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 2711,
          (ViewConfiguration.getKeyRepeatDelay() >> 16) + 28).intern(), new Handler() {
        @Override
        public final Object handle(List<Object> args, CallContext ctx) {
          return CampaignFunctions.accessNativeVideoTrackingString((CampaignEx) args.get(0));
        }
      });
      map.put(decodeString((char) (41769 - View.MeasureSpec.makeMeasureSpec(0, 0)), Color.blue(0) + 2740,
          23 - TextUtils.getTrimmedLength("")).intern(), new Handler() {
        @Override
        public final Object handle(List<Object> args, CallContext ctx) {
          CampaignFunctions.accessBannerListener((MTGBannerView) args.get(0),
              (BannerAdListener) args.get(1));
          return null;
        }
      });
      char adTypeKey = (char) (4184 - TextUtils.getOffsetBefore("", 0));
      int adTypeOffset = 2763 - Drawable.resolveOpacity(0, 0);
      long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
      map.put(decodeString(adTypeKey, adTypeOffset, (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 10).intern(),
          new Handler() {
        @Override
        public final Object handle(List<Object> args, CallContext ctx) {
          return CampaignFunctions.accessAdType((CampaignEx) args.get(0));
        }
      });
      counterB = (counterC + 121) % 128;
      return map;
    }
  }
}
