/*
 * Shows a web page in an in-app WebView, taking the URL and the header title from the launching
 * Intent, with a spinner shown until the first page finishes loading. onCreate may first show a
 * no-internet alert whose texts and font follow the saved language and font choices. It then calls
 * FindID to look up the views and start the load, init to show the spinner and wire the back icon,
 * and changefontstyle to style the title. When the first page finishes, the page client hides the
 * spinner and replaces itself with one that sends http and https links to an external app. The
 * back key steps back through WebView history before it leaves the activity.
 */
package com.cyvovia.adevarprezent1.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvovia.adevarprezent1.R;
import com.cyvovia.adevarprezent1.Utility.GlobleClass;
import com.cyvovia.adevarprezent1.Utility.LocaleHelper;
import com.kaopiz.kprogresshud.KProgressHUD;

public class WebViewActivity extends AppCompatActivity {



    /**
     * Localized context and resources from LocaleHelper, set only when the alert matches a known
     * language.
     */
    Context context;
    Resources resources;
    /**
     * Preference file and key that hold the chosen language; the key is read with English as the
     * default.
     */
    String LanguagePREF = "LanguagePrefs";
    String LanguageKEY = "CurrentLanguage";
    //Dialog
    Dialog dialog;
    //Sharedpreferences
    SharedPreferences sharedpreferences;
    //Xml
    ImageView imgBack;
    WebView webview;
    TextView txtTitle;
    /**
     * Created in init and dismissed by myWebClient.onPageFinished.
     */
    KProgressHUD kpprogress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout supplies the imgBack, webview and txtTitle views that FindID looks up.
        setContentView(R.layout.activity_top_score);


        // The no-internet dialog reads CurrentLanguage from the LanguagePrefs file and
        // CurrentFont from FontPrefs.
        sharedpreferences = getSharedPreferences(LanguagePREF, Context.MODE_PRIVATE);

        // when the activity is opened, check whether internet is available
        if (!GlobleClass.isNetworkConnected(WebViewActivity.this)) {
            // not connected to the internet
            showInternetAertDialog(WebViewActivity.this);
        }



        // FindID() must run before init() and changefontstyle(), because they use the views it
        // looks up. The page loads even when the no-internet dialog is showing.
        FindID();
        init();
        changefontstyle();

    }


    // Alert dialog shown when there is no internet connection
    public void showInternetAertDialog(Activity activity) {


        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back or an outside tap closes only the dialog and leaves the page open, while OK also
        // finishes the activity.
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_alert);
        final TextView txtOk = dialog.findViewById(R.id.txtOK);
        TextView txtDialogTitle = dialog.findViewById(R.id.txtDlogTitle);
        TextView txtDialogAnswer = dialog.findViewById(R.id.txtDlogAnwer);


        // If CurrentFont is missing, the default fontSystem matches the first branch, so the texts
        // get bold system type. If the stored value matches none of the three fonts, the layout's
        // typefaces stay unchanged.
        if (GlobleClass.fontSystem.equals(getSharedPreferences("FontPrefs", Context.MODE_PRIVATE).getString("CurrentFont", GlobleClass.fontSystem))) {
            txtOk.setTypeface(null, Typeface.BOLD);
            txtDialogTitle.setTypeface(null, Typeface.BOLD);
            txtDialogAnswer.setTypeface(null, Typeface.BOLD);

        } else if (GlobleClass.fontGentium.equals(getSharedPreferences("FontPrefs", Context.MODE_PRIVATE).getString("CurrentFont", GlobleClass.fontSystem))) {
            txtOk.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            txtDialogTitle.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            txtDialogAnswer.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));

        } else if (GlobleClass.fontLato.equals(getSharedPreferences("FontPrefs", Context.MODE_PRIVATE).getString("CurrentFont", GlobleClass.fontSystem))) {
            txtOk.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            txtDialogTitle.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            txtDialogAnswer.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
        }



        // The field still points at LanguagePrefs here, because changefontstyle repoints it only
        // after this method has run. English passes an empty locale code, and a stored language
        // that matches no branch leaves the layout's texts unchanged.
        if (GlobleClass.Englishlanguage.equals(sharedpreferences.getString(LanguageKEY, GlobleClass.Englishlanguage))) {

            context = LocaleHelper.setLocale(WebViewActivity.this, "");
            // The strings come from the localized context's resources rather than the activity's
            // own, so they follow the chosen language.
            resources = context.getResources();

            txtOk.setText(resources.getString(R.string.ok));
            txtDialogTitle.setText(resources.getString(R.string.app_name));
            txtDialogAnswer.setText(resources.getString(R.string.internet_alert));

        } else if (GlobleClass.Russianlanguage.equals(sharedpreferences.getString(LanguageKEY, GlobleClass.Englishlanguage))) {

            context = LocaleHelper.setLocale(WebViewActivity.this, "ru");
            resources = context.getResources();

            txtOk.setText(resources.getString(R.string.ok));
            txtDialogTitle.setText(resources.getString(R.string.app_name));
            txtDialogAnswer.setText(resources.getString(R.string.internet_alert));

        } else if (GlobleClass.Romanlanguage.equals(sharedpreferences.getString(LanguageKEY, GlobleClass.Englishlanguage))) {

            context = LocaleHelper.setLocale(WebViewActivity.this, "ro");
            resources = context.getResources();


            txtOk.setText(resources.getString(R.string.ok));
            txtDialogTitle.setText(resources.getString(R.string.app_name));
            txtDialogAnswer.setText(resources.getString(R.string.internet_alert));

        }

        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Finishing after dismissing closes the whole screen, since the page cannot load
                // without a connection.
                finish();
            }
        });


        dialog.show();

    }

    private void changefontstyle() {
        // Repoints the shared field from LanguagePrefs to FontPrefs, so any language read through
        // it must happen before this call.
        sharedpreferences = getSharedPreferences("FontPrefs", Context.MODE_PRIVATE);
        if (GlobleClass.fontSystem.equals(sharedpreferences.getString("CurrentFont", GlobleClass.fontSystem))) {
            txtTitle.setTypeface(null, Typeface.BOLD);


        } else if (GlobleClass.fontGentium.equals(sharedpreferences.getString("CurrentFont", GlobleClass.fontSystem))) {
            txtTitle.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));


        } else if (GlobleClass.fontLato.equals(sharedpreferences.getString("CurrentFont", GlobleClass.fontSystem))) {
            txtTitle.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));

        }
    }

    private void init() {

        // Shown at once and dismissed only by the first onPageFinished; the indeterminate spin
        // style makes the max value irrelevant.
        kpprogress = KProgressHUD.create(WebViewActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setMaxProgress(100).show();

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed, so the icon hides the keyboard and closes the
                // activity without stepping back through web history.
                onBackPressed();
            }
        });


    }

    private void FindID() {

        imgBack = findViewById(R.id.imgBack);
        webview = findViewById(R.id.webview);
        txtTitle = findViewById(R.id.txtTitle);

        // With no TITLE extra, the header receives null.
        txtTitle.setText(getIntent().getStringExtra("TITLE"));

        // The client is set before loadUrl so that the first load and its redirects pass through
        // myWebClient.
        webview.setWebViewClient(new myWebClient());
        webview.getSettings().setJavaScriptEnabled(true);
        webview.loadUrl(getIntent().getStringExtra("URL"));


    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Example: after moving from page A to page B, Back returns to A. At A, canGoBack() is
        // false, so the key falls through to the default handling and onBackPressed closes the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before closing, in case the page had it open.
        GlobleClass.hideKeyboard(WebViewActivity.this);
        super.onBackPressed();

    }

    /**
     * Keeps every navigation inside this WebView until the first page finishes loading, then hands
     * off to the external-link client.
     */
    public class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Reloading in the same view and returning true keeps redirects during the first load
            // inside the app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The HUD is created in init() after loadUrl() is called, but this callback runs on
            // the main thread after onCreate() returns, so kpprogress is already set.
            kpprogress.dismiss();
            // after the first page has loaded, open further web links in an external browser
            webview.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // A null URL returns false, so the WebView itself handles it.
                    if (url == null) return false;

                    // Returning true after starting ACTION_VIEW stops the WebView from loading the
                    // link itself. Other schemes return false and load in place.
                    if (url.startsWith("http://") ||
                            url.startsWith("https://")) {
                        view.getContext().startActivity(
                                new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        return true;
                    }

                    return false;


                }
            });
        }
    }
}
