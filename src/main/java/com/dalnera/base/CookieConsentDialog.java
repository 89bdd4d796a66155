/*
 * Shows a consent dialog whose message links to a privacy policy page, but only while a flag in
 * private preferences is unset; constructing the object is the whole action. The message, title
 * and button text come from ResourceManager's activity, while the preferences and the dialog use
 * the activity passed in.
 */
package com.dalnera.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.byq.superMaxAdventureWorld.R;
import com.dalnera.manager.ResourceManager;

public class CookieConsentDialog {
    private AlertDialog.Builder dialogBuilder;

    public CookieConsentDialog(final Activity activity) {
        final SharedPreferences prefs = activity.getSharedPreferences("cookie_google_play_policy", Context.MODE_PRIVATE);

        // The flag defaults to true, so a fresh install shows the dialog; it becomes false only
        // through the button below, since the dialog is not cancelable.
        if (prefs.getBoolean("isFirstRun", true)) {
            Spanned message = Html.fromHtml(ResourceManager.getInstance().activity.getString(R.string.cookies_message1)+"<a href=\"http://www.google.com/intl/pl/policies/privacy/partners/\">"+" "+ResourceManager.getInstance().activity.getString(R.string.cookies_message2)+"</a>");
            dialogBuilder = new AlertDialog.Builder(activity);
            dialogBuilder.setTitle(ResourceManager.getInstance().activity.getString(R.string.cookies_title));
            dialogBuilder.setMessage(message);
            dialogBuilder.setCancelable(false);
            dialogBuilder.setNeutralButton(ResourceManager.getInstance().activity.getString(R.string.cookies_close), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    prefs.edit().putBoolean("isFirstRun", false).commit();
                }
            });

            // Creating and showing the dialog are posted to the UI thread, so the constructor
            // itself does not have to run there.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    final AlertDialog alertDialog = dialogBuilder.create();
                    alertDialog.show();
                    // The message view can be looked up only after show(); LinkMovementMethod
                    // makes the anchor in the HTML message clickable.
                    TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
                    textView.setTextColor(activity.getResources().getColor(android.R.color.primary_text_dark_nodisable));
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                }
            });

        }
    }
}
