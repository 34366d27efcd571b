/*
 * Answers a web page's file-input request by offering the user a camera capture or a content
 * picker, then passes the chosen file URI to the page's callback. ShowFileChooser stores the
 * callback and shows the choice dialog. The chosen option starts an activity for result, and the
 * host must route its activity results to onActivityResult so that the matching handler can build
 * the answer. One callback is pending at a time, and Close hands the result to it and clears it.
 */
package com.solsatra.glads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

class WebViewFileChooser {

    /**
     * Distinct request codes let onActivityResult tell camera results from picker results; other
     * codes are left to the caller.
     */
    private static final int REQUEST_TAKE_PICTURE = 143591;
    private static final int REQUEST_FILE_PICKER = 143592;

    /**
     * The page's callback awaiting an answer; null when no request is open.
     */
    private static ValueCallback pendingCallback;
    /**
     * MIME filter for the picker, so only images are offered.
     */
    private static String acceptType = "image/*";

    /**
     * Lowercases the device model name and checks it against a fixed list of substrings; on a
     * match, the thumbnail returned by the camera is saved directly instead of being read from the
     * gallery.
     */
    private static boolean CanTakePhotoFromBuffer()
    {
        String model = Build.MODEL.toLowerCase();
        return model.contains("nexus") || model.contains("asus") || model.contains("sm-g928f");
    }

    /**
     * Delivers the results, or null for a cancellation, and clears the callback so a later second
     * answer is dropped.
     */
    private static void Close(Uri[] results)
    {
        if (pendingCallback != null)
            pendingCallback.onReceiveValue(results);

        pendingCallback = null;
    }

    private static void FilePicker()
    {
        try
        {
            Intent filePicker = new Intent();
            filePicker.setType(acceptType);
            filePicker.setAction(Intent.ACTION_GET_CONTENT);
            Activity activity = Utils.GetActivity();
            // Wrapped in a system chooser so the user can pick the app; the result arrives later
            // through onActivityResult.
            activity.startActivityForResult(Intent.createChooser(filePicker,"Select File"), REQUEST_FILE_PICKER);
        }
        catch (Exception e)
        {
            // If no activity is set or the launch fails, the page is told that nothing was chosen.
            Close(null);
        }
    }

    private static void HandleFilePickerResponse(int requestCode, int resultCode, Intent data)
    {
        Uri[] results = null;

        // Cancelled or failed picks are answered with null.
        if (resultCode != Activity.RESULT_OK)
        {
            Close(null);
            return;
        }

        try
        {
            // Wraps the single returned URI; a missing data intent or data string throws here, so
            // results stays null.
            results = new Uri[]{Uri.parse(data.getDataString())};
        }
        catch (Exception e) {}

        Close(results);
    }

    private static void HandleTakePictureResponse(int requestCode, int resultCode, Intent data)
    {
        Uri[] results = null;

        if (resultCode != Activity.RESULT_OK)
        {
            Close(null);
            return;
        }

        try
        {
            if (!CanTakePhotoFromBuffer())
            {
                // Fetch the latest image from the gallery.
                String[] projection = {MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA};
                // Sorted by descending id, so the loop below meets the most recently added image
                // first.
                Cursor cursor = Utils.GetActivity().managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.ImageColumns._ID + " DESC");

                cursor.moveToFirst();

                do
                {
                    // Skips rows whose file path is null and takes the first row that has a path.
                    int column_index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    String imagePath = cursor.getString(column_index);

                    if (imagePath != null)
                    {
                        results = new Uri[]{Uri.fromFile(new File(imagePath))};
                        break;
                    }
                }
                while (cursor.moveToNext());
            }
            else
            {
                // Store the photo from the result's buffer and pass its path.
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument of 0 has no effect on the output.
                photo.compress(Bitmap.CompressFormat.PNG, 0, bytes);
                byte[] byteArray = bytes.toByteArray();

                Uri[] localresults = new Uri[1];
                long time_stamp = System.currentTimeMillis();
                // Saved in the public camera folder under a timestamped name; e.g. a time of 12345
                // gives GL12345.png.
                String picturePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/GL" + time_stamp + ".png";

                File picture = new File(picturePath);
                picture.createNewFile();

                FileOutputStream stream = new FileOutputStream(picture);
                // The finally block closes the stream even if the write fails; that failure then
                // falls to the outer catch with results still null.
                try
                {
                    stream.write(byteArray);
                    stream.flush();
                }
                finally
                {
                    stream.close();
                }

                localresults[0] = Uri.fromFile(new File(picturePath));

                results = localresults;
            }
        }
        catch (Exception e) {}

        // Any failure above, such as an empty cursor or missing extras, leaves results null, and
        // the page still receives an answer.
        Close(results);
    }

    /**
     * Entry point the host activity must call with its activity results; returns true when the
     * request code belongs to this class and was handled.
     */
    static boolean onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
            case REQUEST_TAKE_PICTURE:
                HandleTakePictureResponse(requestCode, resultCode, data);
                return true;

            case REQUEST_FILE_PICKER:
                HandleFilePickerResponse(requestCode, resultCode, data);
                return true;
        }

        return false;
    }

    static boolean ShowFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams)
    {
        // A new request made while one is open first answers the older callback with null, so that
        // callback is not left waiting.
        if (pendingCallback != null)
            pendingCallback.onReceiveValue(null);

        pendingCallback = filePathCallback;

        ShowSelectionMenu();
        // Returns true because the request has been accepted; the callback is answered later
        // through Close.
        return true;
    }

    private static void ShowSelectionMenu()
    {
        final CharSequence[] items = {"Take Photo", "Choose from Library"};

        AlertDialog.Builder builder = new AlertDialog.Builder(Utils.GetActivity());
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // The index follows the items array: 0 is the camera and 1 is the picker.
                switch (which) {
                    case 0:
                        TakePicture();
                        return;

                    case 1:
                        FilePicker();
                        return;

                    default:
                        return;
                }
            }
        });

        // Backing out of the menu answers the page with null.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Close(null);
            }
        });
        builder.show();
    }

    private static void TakePicture()
    {
        try
        {
            Activity activity = Utils.GetActivity();
            Intent takePhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Launches only when some app can handle image capture; otherwise the request is
            // closed with null.
            if (takePhoto.resolveActivity(activity.getPackageManager()) != null)
                activity.startActivityForResult(takePhoto, REQUEST_TAKE_PICTURE);
            else
                Close(null);
        }
        catch (Exception e)
        {
            Close(null);
        }
    }
}
