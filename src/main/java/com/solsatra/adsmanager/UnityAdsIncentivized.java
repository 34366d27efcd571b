/*
 * Rewarded Unity ad bound to one placement id. Show registers it as the parent's on-screen
 * rewarded ad and keeps the uuid for the later reward callback. It then commits a server id string
 * built from tier, sid, uuid and optional custom data, and posts the SDK show call to the main
 * view group.
 */
package com.solsatra.adsmanager;

import com.solsatra.adsmanager.Incentivized.BaseIncentivizedObject;
import com.unity3d.ads.metadata.PlayerMetaData;

public class UnityAdsIncentivized extends BaseIncentivizedObject
{
    public String sdkLocation;
    private UnityAds parent;
    public String UUID;

    public UnityAdsIncentivized(UnityAds parent, String placementName)
    {
        super(parent);
        this.sdkLocation = placementName;
        this.parent = parent;
    }

    @Override
    public void Show(final String sid, final String stier, final String uuid, final String customData)
    {
        // This must be set before the show call, so that UnityAds can match the start, click and
        // finish callbacks to this object.
        this.parent.onScreenIncentivized = this;
        this.UUID = uuid;
        // Example: stier "gold", sid "42" and uuid "u1" with empty customData give gold|42|u1;
        // customData "x" gives gold|42|u1|x.
        final String sidUnity = stier + "|" + sid + "|" + uuid + (customData.length() == 0 ? "" : "|" + customData);
        JavaUtils.AdsManagerLogInfo("D:/projects/DMK/dmk_no_cheat/lib/AdsManager/src/Modules/UnityAds/Android/UnityAdsIncentivized.java[25]",
                "Show", "sid = (" + sidUnity + ")");

        PlayerMetaData playerMetaData = new PlayerMetaData(AdsManager.mainActivity);
        playerMetaData.setServerId(sidUnity);
        playerMetaData.commit();

        JavaUtils.PostAndLogException(AdsManager.mainViewGroup, new Runnable()
        {
            @Override
            public void run()
            {
                com.unity3d.ads.UnityAds.show(AdsManager.mainActivity, sdkLocation);
            }
        }, new Runnable()
        {
            @Override
            public void run()
            {
                // Runs when the show task cannot be posted, and reports a fixed error code for
                // this placement.
                OnShowError(8888, sdkLocation);
            }
        });
    }

    @Override
    public void Close()
    {
    }

    @Override
    public boolean IsValid()
    {
        return com.unity3d.ads.UnityAds.isReady(sdkLocation);
    }

    @Override
    public void Destroy()
    {
    }
}
