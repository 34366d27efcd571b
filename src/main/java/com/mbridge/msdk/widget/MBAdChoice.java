/*
 * Image view for an ad-choice icon that takes its image, link and privacy URLs from a CampaignEx.
 * When a URL is empty it falls back to campaignSet and, for privacy only, to d.a().j. setCampaign
 * finds all three URLs and passes the image URL to setImageUrl. If all three are non-empty and a
 * context exists, it also loads the image through a shared loader and shows the bitmap on success.
 * A click hands the campaign and a feedback listener to af.a. If no listener was set, a do-nothing
 * one is made at that point.
 */
package com.mbridge.msdk.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mbridge.msdk.c.e_2;
import com.mbridge.msdk.c.f_2;
import com.mbridge.msdk.foundation.controller.b_2;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.net.g.d;
import com.mbridge.msdk.foundation.tools.af;
import com.mbridge.msdk.out.Campaign;

public class MBAdChoice extends MBImageView {
    private final Context context;
    private CampaignEx campaign;
    /**
     * The URLs start as empty strings, so the TextUtils.isEmpty checks treat them as unset until a
     * source fills them.
     */
    private String imageUrl = "";
    private String linkUrl = "";
    private String privacyUrl = "";
    private com.mbridge.msdk.foundation.c.a_2 feedbackListener;

    public MBAdChoice(Context context) {
        super(context);
        this.context = context;
        configureView();
    }

    public MBAdChoice(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        configureView();
    }

    public MBAdChoice(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        configureView();
    }

    private void configureView() {
        setScaleType(ImageView.ScaleType.FIT_CENTER);
        setClickable(true);
    }

    @Override
    public boolean performClick() {

        // The listener is made lazily, so af.a always gets a non-null listener even if none was
        // set.
        if (this.feedbackListener == null) {
            this.feedbackListener = new com.mbridge.msdk.foundation.c.a_2() {
                @Override
                public final void a(String str) {

                }

                @Override
                public final void a() {

                }

                @Override
                public final void b() {

                }
            };
        }

        // The campaign passed here is null if setCampaign has not yet received a CampaignEx. The
        // result is always true, and super.performClick is not called, so no OnClickListener on
        // this view runs from here.
        af.a(this.campaign, this.feedbackListener, 4, "");
        return true;
    }

    public void setCampaign(Campaign campaign) {
        if (campaign instanceof CampaignEx) {
            this.campaign = (CampaignEx) campaign;

            // campaignSet is fetched once and used as the fallback for all three URLs. It may be
            // null, which skips those fallbacks.
            e_2 campaignSet = f_2.a()
                    .b(b_2.d().h());
            CampaignEx campaignEx = (CampaignEx) campaign;
            this.campaign = campaignEx;
            if (campaignEx != null) {
                // The privacy URL comes from the first non-empty of these, in order: the
                // campaign's privacy URL, then getAdchoice().d(), then campaignSet.al(), then
                // d.a().j. For example, an empty campaign URL with no adchoice data ends at
                // campaignSet.al() if that is non-empty.
                this.privacyUrl = this.campaign.getPrivacyUrl();
                if (TextUtils.isEmpty(this.privacyUrl)) {
                    CampaignEx.a_2 mbAdChoice = this.campaign.getAdchoice();
                    if (mbAdChoice != null) {
                        this.privacyUrl = mbAdChoice.d();
                    }
                    if (TextUtils.isEmpty(this.privacyUrl) && campaignSet != null) {
                        this.privacyUrl = campaignSet.al();
                    }
                    if (TextUtils.isEmpty(this.privacyUrl)) {
                        this.privacyUrl = d.a().j;
                    }
                }
            } else if (campaignSet != null) {
                this.privacyUrl = campaignSet.al();
            }

            CampaignEx campaignEx2 = this.campaign;
            this.campaign = campaignEx2;
            if (campaignEx2 != null) {
                // The image URL comes from getAdchoice().e(), then campaignSet.aj(). A previous
                // non-empty value is kept when there is no adchoice data, because the isEmpty
                // check then skips campaignSet.
                CampaignEx.a_2 adchoiceSettings = campaignEx2.getAdchoice();
                if (adchoiceSettings != null) {
                    this.imageUrl = adchoiceSettings.e();
                }
                if (TextUtils.isEmpty(this.imageUrl) && campaignSet != null) {
                    this.imageUrl = campaignSet.aj();
                }
            } else if (campaignSet != null) {
                this.imageUrl = campaignSet.aj();
            }


            CampaignEx campaignEx3 = this.campaign;
            this.campaign = campaignEx3;
            if (campaignEx3 != null) {

                // The link URL follows the same order: getAdchoice().f(), then campaignSet.ak().
                CampaignEx.a_2 adchoiceSetting = campaignEx3.getAdchoice();
                if (adchoiceSetting != null) {
                    this.linkUrl = adchoiceSetting.f();
                }
                if (TextUtils.isEmpty(this.linkUrl) && campaignSet != null) {
                    this.linkUrl = campaignSet.ak();
                }
            } else if (campaignSet != null) {
                this.linkUrl = campaignSet.ak();
            }

            // The image is loaded only if all three URLs are present. If any one is empty, no load
            // happens.
            boolean loadUrl = !TextUtils.isEmpty(this.imageUrl) && !TextUtils.isEmpty(this.privacyUrl)
                    && !TextUtils.isEmpty(this.linkUrl);


            // This runs whether or not loadUrl holds.
            setImageUrl(this.imageUrl);

            if (loadUrl && this.context != null) {
                // On success the bitmap replaces the view's image. Failures are ignored, so the
                // current image stays.
                com.mbridge.msdk.foundation.same.c.b_2.a(b_2.d()
                        .g())
                        .a(this.imageUrl, new com.mbridge.msdk.foundation.same.b.a() {
                            @Override
                            public final void onFailedLoad(String message, String id) {

                            }

                            @Override
                            public final void onSuccessLoad(Bitmap bitmap, String id) {
                                MBAdChoice.this.setImageBitmap(bitmap);
                            }
                        });
            }

        } else {
            // Null or any non-CampaignEx campaign clears the campaign but leaves the URLs
            // unchanged.
            this.campaign = null;
        }
    }

    /**
     * Passing null makes the next click create the do-nothing listener again.
     */
    public void setFeedbackDialogEventListener(com.mbridge.msdk.foundation.c.a_2 listener) {
        this.feedbackListener = listener;
    }
}
