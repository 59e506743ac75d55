/*
 * Builds a settings and resources menu screen whose rows open other screens, web pages, email
 * drafts, a store search, or sharing and rating helpers. onCreate binds every view in findID,
 * attaches click handlers in init, then styles labels from the saved font choice and relabels them
 * from the saved language choice. The language step also sets the shared fields context,
 * resources, subject and contact_subject, which the click handlers read later. onResume repeats
 * only the language step, so the labels are relocalized whenever the screen returns to the
 * foreground, while fonts are applied once per creation.
 */
package com.cyvovia.adevarprezent1.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvovia.adevarprezent1.R;
import com.cyvovia.adevarprezent1.Utility.GlobleClass;
import com.cyvovia.adevarprezent1.Utility.LocaleHelper;

/**
 * Activity holding one LinearLayout row and one TextView label per menu entry; rows receive clicks
 * and labels receive localized text and typefaces.
 */
public class NavigationMenuActivity extends AppCompatActivity {
    /**
     * Localized context returned by LocaleHelper.setLocale in changeLanguage; the report handler
     * reads the package manager and package name through it, so it stays null until a language
     * branch has run.
     */
    Context context;
    LinearLayout loutHome, loutFont, loutLanguage, loutAbout, loutLink, loutWebsite, loutFreebible, loutMore, loutContact, loutShare, loutRate, loutUpdate, loutReport;
    /**
     * txtSetting, txtresourse and txtMobileapp have no matching row because they only label groups
     * of rows; txtNavTitle is the screen title.
     */
    TextView txtHome, txtFont, txtLanguage, txtAbout, txtLink, txtWebsite, txtFreeBible, txtMore, txtContact, txtShare, txtRate, txtUpdate, txtReport, txtSetting, txtresourse, txtMobileapp, txtNavTitle;


    ImageView imgBack;
    /**
     * Default email subject for bug reports; changeLanguage overwrites it with a localized string,
     * and the report handler appends the app version to it.
     */
    String subject = "Bug or Suggeston from Bible Trivia App – Android, version:";
    String contact_subject = "Contact us from Bible Trivia Android";

    /**
     * Reused for two preference files: changefontstyle points it at "FontPrefs", and
     * changeLanguage then points it at LanguagePREF, so whichever ran last is what it holds.
     */
    SharedPreferences sharedpreferences;
    String LanguagePREF = "LanguagePrefs";
    String LanguageKEY = "CurrentLanguage";

    /**
     * Resources of the localized context, kept so the link and free guide handlers can fetch
     * titles in the chosen language when clicked.
     */
    Resources resources;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: findID must fill every view field before init attaches listeners and
        // before the font and language steps touch the labels, or those calls would hit null
        // fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_menu);
        findID();
        init();

        changefontstyle();
        changeLanguage();

    }

    /**
     * Reads the saved language and reloads every label and both email subjects from resources of a
     * context localized by LocaleHelper. The three branches differ only in the locale code they
     * pass.
     */
    private void changeLanguage() {

        sharedpreferences = getSharedPreferences(LanguagePREF, Context.MODE_PRIVATE);
        // A missing key defaults to GlobleClass.Englishlanguage, so a fresh install takes this
        // branch. A stored value matching none of the three constants runs no branch, leaving
        // layout texts, default subjects, context and resources untouched.
        if (GlobleClass.Englishlanguage.equals(sharedpreferences.getString(LanguageKEY, GlobleClass.Englishlanguage))) {
            // The English branch passes an empty locale code to LocaleHelper.setLocale, while the
            // other branches pass "ru" and "ro".
            context = LocaleHelper.setLocale(this, "");
            // Labels are read through this localized context's resources rather than the
            // activity's own, so the text follows the saved choice rather than the activity's
            // configuration.
            resources = context.getResources();
            txtHome.setText(resources.getString(R.string.home));
            txtSetting.setText(resources.getString(R.string.settings));
            txtFont.setText(resources.getString(R.string.change_font));
            txtLanguage.setText(resources.getString(R.string.change_language));
            txtresourse.setText(resources.getString(R.string.resources));
            txtAbout.setText(resources.getString(R.string.about_us));
            txtLink.setText(resources.getString(R.string.links_and_other_resources));
            txtWebsite.setText(resources.getString(R.string.view_our_website));
            txtFreeBible.setText(resources.getString(R.string.free_bible_guid));
            txtMore.setText(resources.getString(R.string.more_bible_applications));
            txtContact.setText(resources.getString(R.string.contact_us));
            txtMobileapp.setText(resources.getString(R.string.mobile_app));
            txtShare.setText(resources.getString(R.string.share_application));
            txtRate.setText(resources.getString(R.string.rate_application));
            txtUpdate.setText(resources.getString(R.string.update_application));
            txtReport.setText(resources.getString(R.string.report_a_bug_suggestion));
            txtNavTitle.setText(resources.getString(R.string.resources));
            // The subject fields are replaced here so the later email drafts are localized; the
            // report handler appends the version when clicked.
            subject = resources.getString(R.string.bug_report_subject);
            contact_subject = resources.getString(R.string.contact_subject);

        } else if (GlobleClass.Russianlanguage.equals(sharedpreferences.getString(LanguageKEY, GlobleClass.Englishlanguage))) {
            context = LocaleHelper.setLocale(this, "ru");
            resources = context.getResources();
            txtHome.setText(resources.getString(R.string.home));
            txtSetting.setText(resources.getString(R.string.settings));
            txtFont.setText(resources.getString(R.string.change_font));
            txtLanguage.setText(resources.getString(R.string.change_language));
            txtresourse.setText(resources.getString(R.string.resources));
            txtAbout.setText(resources.getString(R.string.about_us));
            txtLink.setText(resources.getString(R.string.links_and_other_resources));
            txtWebsite.setText(resources.getString(R.string.view_our_website));
            txtFreeBible.setText(resources.getString(R.string.free_bible_guid));
            txtMore.setText(resources.getString(R.string.more_bible_applications));
            txtContact.setText(resources.getString(R.string.contact_us));
            txtMobileapp.setText(resources.getString(R.string.mobile_app));
            txtShare.setText(resources.getString(R.string.share_application));
            txtRate.setText(resources.getString(R.string.rate_application));
            txtUpdate.setText(resources.getString(R.string.update_application));
            txtReport.setText(resources.getString(R.string.report_a_bug_suggestion));
            txtNavTitle.setText(resources.getString(R.string.resources));
            subject = resources.getString(R.string.bug_report_subject);
            contact_subject = resources.getString(R.string.contact_subject);

        } else if (GlobleClass.Romanlanguage.equals(sharedpreferences.getString(LanguageKEY, GlobleClass.Englishlanguage))) {
            context = LocaleHelper.setLocale(this, "ro");
            resources = context.getResources();
            txtHome.setText(resources.getString(R.string.home));
            txtSetting.setText(resources.getString(R.string.settings));
            txtFont.setText(resources.getString(R.string.change_font));
            txtLanguage.setText(resources.getString(R.string.change_language));
            txtresourse.setText(resources.getString(R.string.resources));
            txtAbout.setText(resources.getString(R.string.about_us));
            txtLink.setText(resources.getString(R.string.links_and_other_resources));
            txtWebsite.setText(resources.getString(R.string.view_our_website));
            txtFreeBible.setText(resources.getString(R.string.free_bible_guid));
            txtMore.setText(resources.getString(R.string.more_bible_applications));
            txtContact.setText(resources.getString(R.string.contact_us));
            txtMobileapp.setText(resources.getString(R.string.mobile_app));
            txtShare.setText(resources.getString(R.string.share_application));
            txtRate.setText(resources.getString(R.string.rate_application));
            txtUpdate.setText(resources.getString(R.string.update_application));
            txtReport.setText(resources.getString(R.string.report_a_bug_suggestion));
            txtNavTitle.setText(resources.getString(R.string.resources));
            subject = resources.getString(R.string.bug_report_subject);
            contact_subject = resources.getString(R.string.contact_subject);

        }

    }

    /**
     * Applies the saved font choice from "FontPrefs" under key "CurrentFont" to every label. A
     * missing key defaults to GlobleClass.fontSystem. A value matching none of the three constants
     * leaves the typefaces from the layout.
     */
    private void changefontstyle() {
        sharedpreferences = getSharedPreferences(
                "FontPrefs", Context.MODE_PRIVATE);
        // Logs the resolved font value, including the default when the key is absent, under tag
        // "MMM" at error level.
        Log.e("MMM", "changefontstyle: " + sharedpreferences.getString("CurrentFont", GlobleClass.fontSystem));
        if (GlobleClass.fontSystem.equals(sharedpreferences.getString("CurrentFont", GlobleClass.fontSystem))) {
            // Passing a null typeface with Typeface.BOLD keeps the platform default family but in
            // bold, matching the bold asset fonts in the other branches.
            txtHome.setTypeface(null, Typeface.BOLD);
            txtSetting.setTypeface(null, Typeface.BOLD);
            txtFont.setTypeface(null, Typeface.BOLD);
            txtLanguage.setTypeface(null, Typeface.BOLD);
            txtresourse.setTypeface(null, Typeface.BOLD);
            txtAbout.setTypeface(null, Typeface.BOLD);
            txtLink.setTypeface(null, Typeface.BOLD);
            txtWebsite.setTypeface(null, Typeface.BOLD);
            txtFreeBible.setTypeface(null, Typeface.BOLD);
            txtMore.setTypeface(null, Typeface.BOLD);
            txtContact.setTypeface(null, Typeface.BOLD);
            txtMobileapp.setTypeface(null, Typeface.BOLD);
            txtShare.setTypeface(null, Typeface.BOLD);
            txtRate.setTypeface(null, Typeface.BOLD);
            txtUpdate.setTypeface(null, Typeface.BOLD);
            txtReport.setTypeface(null, Typeface.BOLD);
            txtNavTitle.setTypeface(null, Typeface.BOLD);
        } else if (GlobleClass.fontGentium.equals(sharedpreferences.getString("CurrentFont", GlobleClass.fontSystem))) {
            // Each label gets a Typeface built by its own Typeface.createFromAsset call on the
            // asset path held in GlobleClass.GentiumBasic_Bold; the Lato branch does the same with
            // GlobleClass.Lato_Bold.
            txtHome.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            txtSetting.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            txtFont.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            txtLanguage.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            txtresourse.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            txtAbout.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            txtLink.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            txtWebsite.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            txtFreeBible.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            txtMore.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            txtContact.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            txtMobileapp.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            txtShare.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            txtRate.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            txtUpdate.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            txtReport.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
            txtNavTitle.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Bold));
        } else if (GlobleClass.fontLato.equals(sharedpreferences.getString("CurrentFont", GlobleClass.fontSystem))) {
            txtHome.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            txtSetting.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            txtFont.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            txtLanguage.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            txtresourse.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            txtAbout.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            txtLink.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            txtWebsite.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            txtFreeBible.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            txtMore.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            txtContact.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            txtMobileapp.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            txtShare.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            txtRate.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            txtUpdate.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            txtReport.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
            txtNavTitle.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Bold));
        }
    }


    /**
     * Attaches a click listener to every row and to the back arrow. Some rows start activities
     * inside the app, some hand off to outside apps through implicit intents, and some delegate to
     * GlobleClass helpers.
     */
    private void init() {
        loutHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Home opens NavigationActivity but keeps this screen on the back stack, unlike
                // the font and language rows.
                startActivity(new Intent(NavigationMenuActivity.this, NavigationActivity.class));
            }
        });
        loutLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NavigationMenuActivity.this, ChangeLanguageActivity.class));
                // finish removes this menu so that, after a language or font change, the user does
                // not return to a menu styled with the old choice; a new menu must be started to
                // pick up the change.
                finish();
            }
        });
        loutFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NavigationMenuActivity.this, ChangeFontActivity.class));
                finish();
            }
        });

        // The back arrow delegates to onBackPressed, so it behaves exactly like the system back
        // button.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        loutRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobleClass.RateApp(NavigationMenuActivity.this);
            }
        });
        loutUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The update row calls the same RateApp helper as the rate row, so both rows lead
                // to the same place.
                GlobleClass.RateApp(NavigationMenuActivity.this);
            }
        });
        loutShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobleClass.ShareIt(NavigationMenuActivity.this);
            }
        });

        loutAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(NavigationMenuActivity.this, AboutUsActivity.class));
            }
        });

        loutLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // WebViewActivity receives the page address and screen title as the "URL" and
                // "TITLE" extras; the free guide row below uses the same two keys.
                Intent intent = new Intent(getBaseContext(), WebViewActivity.class);
                intent.putExtra("URL", "https://m.site.example/includes/faq/news_links.php?source=cr-android");
                // The title comes from the resources field set in changeLanguage, so it shows in
                // the saved language.
                intent.putExtra("TITLE", resources.getString(R.string.links_and_other_resources));
                startActivity(intent);
            }
        });

        loutFreebible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getBaseContext(), WebViewActivity.class);
                intent.putExtra("URL", GlobleClass.free_bible_link);
                intent.putExtra("TITLE", resources.getString(R.string.free_bible_guid));
                startActivity(intent);
            }
        });

        loutWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An ACTION_VIEW intent with the website link hands the page to whatever browser
                // the system picks; no in-app web view is used here.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(GlobleClass.website_link));
                startActivity(intent);
            }
        });
        loutContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds an email draft: EXTRA_EMAIL takes an array of recipients, and
                // EXTRA_SUBJECT uses contact_subject as localized by changeLanguage.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@mail.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, contact_subject);

                intent.putExtra(Intent.EXTRA_TEXT, " ");
                // The "message/rfc822" type is the usual way to restrict ACTION_SEND to email
                // clients rather than every share target.
                intent.setType("message/rfc822");
                // resolveActivity returns null when no installed app accepts the intent; the click
                // then does nothing, which avoids the ActivityNotFoundException that startActivity
                // would throw.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });
        loutReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collects the installed version name so the bug report subject shows which build
                // the user runs.
                String str_app_Version = "";

                PackageInfo pInfo = null;
                try {
                    // getPackageInfo on the app's own package name with flags 0 returns basic
                    // package data, including versionName.
                    pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    str_app_Version = pInfo.versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    // If the package cannot be found, the subject falls back to version "1.0" and
                    // the stack trace is printed.
                    str_app_Version = "1.0";
                    e.printStackTrace();
                }

                // Joins the subject and version with a space: for example, a subject of "Bug
                // report" and versionName "2.3" give "Bug report 2.3".
                String name = subject + " " + str_app_Version;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@mail.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, name);

                intent.putExtra(Intent.EXTRA_TEXT, " ");

                intent.setType("message/rfc822");
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });

        // Opens a publisher search in the store so users can find the publisher's other
        // applications.
        loutMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The "market:" scheme is handled only by an installed store app; when none is
                    // present, startActivity throws ActivityNotFoundException.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Christian+Resources-+Bible+Truth")));
                } catch (ActivityNotFoundException anfe) {
                    // The fallback sends the same publisher search to a web address that a browser
                    // can open.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:Christian+Resources-+Bible+Truth")));
                }
            }
        });

    }

    /**
     * Binds every view field to its id in activity_navigation_menu. It must run after
     * setContentView and before any method that touches these fields.
     */
    private void findID() {
        imgBack = findViewById(R.id.imgBack);
        loutHome = findViewById(R.id.loutHome);
        loutFont = findViewById(R.id.loutFont);
        loutLanguage = findViewById(R.id.loutLanguage);
        loutAbout = findViewById(R.id.loutAbout);
        loutLink = findViewById(R.id.loutLink);
        loutWebsite = findViewById(R.id.loutWebsite);
        loutFreebible = findViewById(R.id.loutFreebible);
        loutMore = findViewById(R.id.loutMore);
        loutContact = findViewById(R.id.loutContact);
        loutShare = findViewById(R.id.loutShare);
        loutRate = findViewById(R.id.loutRate);
        loutUpdate = findViewById(R.id.loutUpdate);
        loutReport = findViewById(R.id.loutReport);

        txtHome = findViewById(R.id.txtHome);
        txtSetting = findViewById(R.id.txtSetting);
        txtFont = findViewById(R.id.txtFont);
        txtLanguage = findViewById(R.id.txtLanguage);
        txtresourse = findViewById(R.id.txtresourse);
        txtAbout = findViewById(R.id.txtAbout);
        txtLink = findViewById(R.id.txtLink);
        txtWebsite = findViewById(R.id.txtWebsite);
        txtFreeBible = findViewById(R.id.txtFreeBible);
        txtMore = findViewById(R.id.txtMore);
        txtContact = findViewById(R.id.txtContact);
        txtMobileapp = findViewById(R.id.txtMobileapp);
        txtShare = findViewById(R.id.txtShare);
        txtRate = findViewById(R.id.txtRate);
        txtUpdate = findViewById(R.id.txtUpdate);
        txtReport = findViewById(R.id.txtReport);
        txtNavTitle = findViewById(R.id.txtNavTitle);
    }
    @Override
    protected void onResume() {
        // Reapplies the saved language each time the screen resumes, so labels and email subjects
        // reflect a language saved while this activity was in the background. The font is not
        // reapplied here.
        changeLanguage();
        super.onResume();
    }
}
