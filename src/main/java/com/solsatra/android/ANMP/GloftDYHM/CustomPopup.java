/*
 * Shows a one-button popup on the main activity's UI thread, with an optional image and with sizes
 * derived from the display, and lets callers close it later. The dialog built by the four-argument
 * method is kept in the static popupDialog, which Close dismisses; it is assigned only when the
 * posted runnable runs. The caller's Callable runs both on the OK tap and on back-key release, and
 * its exceptions are swallowed. ShowUnofficialWarn uses this popup with a callback that opens the
 * app's store listing.
 */
package com.solsatra.android.ANMP.GloftDYHM;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.Callable;

public class CustomPopup {
    /**
     * Holds the most recently created popup; null until the first one is built.
     */
    static AlertDialog popupDialog;

    public static void Close(){
        popupDialog.dismiss();
    }

    /**
     * Opens the store page for this package; if no activity can open it, a toast reports the
     * failure.
     */
    public static void GoToPlayStore()
    {
        String storeUrl = "https://play.google.com/store/apps/details?id=" + MainActivity.getActivityContext().getPackageName();

        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl));
        try
        {
            MainActivity.getActivityContext().startActivity(i);
        }
        catch (Exception e2) {
            Toast.makeText(MainActivity.getActivityContext().getApplicationContext(), "Unable to Connect Try Again...", Toast.LENGTH_LONG).show();
        }
    }

    public static void ShowUnofficialWarn(){
        ShowCustomPopupOkOnly(MainActivity.getActivityContext().getString(R.string.Y1), MainActivity.getActivityContext().getString(R.string.V1) + "\n" + MainActivity.getActivityContext().getString(R.string.W1), new Callable<Void>() {
            public Void call(){
                GoToPlayStore();
                return null;
            }
        }, R.drawable.f);
    }

    /**
     * These overloads pass image id 0, which hides the image view, and the two-argument form also
     * uses an empty title.
     */
    public static void ShowCustomPopupOkOnly(String title, String message, Callable<Void> callback){
        ShowCustomPopupOkOnly(title, message, callback, 0);
    }

    public static void ShowCustomPopupOkOnly(String message, Callable<Void> callback){
        ShowCustomPopupOkOnly("", message, callback, 0);
    }

    public static void ShowCustomPopupOkOnly(String title, String message, Callable<Void> callback, int imageResourceId)
    {
        MainActivity.getActivityContext().runOnUiThread(new Runnable() {

            @Override
            public void run () {
                Point size = new Point();
                WindowManager wm = (WindowManager) MainActivity.getActivityContext().getWindowManager();
                Display d = wm.getDefaultDisplay();

                int orientation = MainActivity.getActivityContext().getResources().getConfiguration().orientation;
                d.getSize(size);
                int width = size.x;
                int height = size.y;
                
                
                // Swaps except in landscape with height above width, so usually width holds the
                // display's y size and height its x size. For example portrait 1080x2400 becomes
                // width 2400, height 1080, and landscape 2400x1080 becomes width 1080, height
                // 2400.
                if ((orientation != Configuration.ORIENTATION_LANDSCAPE || height <= width))
                {
                    int temp = width;
                    width = height;
                    height = temp;
                }

                AlertDialog.Builder popupBuilder = new AlertDialog.Builder(MainActivity.getActivityContext());
                popupBuilder.setTitle(null);
                popupBuilder.setOnKeyListener(
                    new DialogInterface.OnKeyListener() 
                    {
                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) 
                        {
                            // Fires once per back press, on key-up. Returning false
                            // leaves the event to the dialog, which is not cancelable.
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
                            {
                                try
                                {
                                    callback.call();
                                }
                                catch (Exception e1){}
                            }
                            return false;
                        }
                    });

                int layoutId;
                if (orientation == Configuration.ORIENTATION_LANDSCAPE)
                    layoutId = R.layout.c;
                else
                    layoutId = R.layout.d;

                // Both layouts must contain the image, title, text and button ids looked up below.
                RelativeLayout view = (RelativeLayout) LayoutInflater.from(MainActivity.getActivityContext()).inflate(layoutId, null, false);
                
                ImageView popupMainImage = view.findViewById(R.id.r);
                if (imageResourceId == 0) {
                    popupMainImage.setVisibility(View.GONE);
                }
                else
                {
                    popupMainImage.setImageResource(imageResourceId);
                    
                    // With the swapped values, landscape 2400x1080 gives an image width of 2400 /
                    // 4 = 600 px, and portrait 1080x2400 gives an image height of 2400 * 7 / 25 =
                    // 672 px.
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        popupMainImage.getLayoutParams().width = height/4;
                    } else {
                        popupMainImage.getLayoutParams().height = width*7/25;
                    }
                }
                
                TextView popupTitle = view.findViewById(R.id.C);
                popupTitle.setText(title);
                // The pixel-derived value is used as px. For example, a width of 1080 gives 54 px.
                popupTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, width/20);
                
                TextView popupText = view.findViewById(R.id.B);
                popupText.setText(message);
                popupText.setTextSize(TypedValue.COMPLEX_UNIT_PX, width/20);
                
                Button okBtn = view.findViewById(R.id.h);
                okBtn.setText(R.string.X1);
                okBtn.setOnClickListener(
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View view0) 
                            {
                                // The button does not dismiss the dialog itself; closing is left
                                // to the callback or to Close.
                                try
                                {
                                    callback.call();
                                }
                                catch (Exception e1){}
                            }

                        });
                popupBuilder.setView(view);
                // Stored before show so Close can reach it; with cancel disabled, only a dismiss
                // closes it.
                popupDialog = popupBuilder.create();
                popupDialog.setCancelable(false);
                popupDialog.setCanceledOnTouchOutside(false);
                popupDialog.show();
                // Passing height then width undoes the earlier swap, so in the usual case the
                // dialog spans the display's full x by y size.
                popupDialog.getWindow().setLayout(height, width);
            }});
    }

}
