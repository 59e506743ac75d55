package com.cyvovia.adevarprezent1;

import static com.cyvovia.adevarprezent1.Screens.next;
import static com.cyvovia.adevarprezent1.Screens.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.cyvovia.adevarprezent1.Utility.GlobleClass;
import com.cyvovia.adevarprezent1.activity.AboutUsActivity;
import com.cyvovia.adevarprezent1.activity.ChangeFontActivity;
import com.cyvovia.adevarprezent1.activity.ChangeLanguageActivity;
import com.cyvovia.adevarprezent1.activity.NavigationActivity;
import com.cyvovia.adevarprezent1.activity.NavigationMenuActivity;
import com.cyvovia.adevarprezent1.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTypeface;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private Application app;
    private NavigationMenuActivity menu;

    @Before
    public void openMenu() {
        app = RuntimeEnvironment.getApplication();
        // As on a device: starting an Intent that no app handles throws.
        shadowOf(app).checkActivities(true);
        menu = Robolectric.buildActivity(NavigationMenuActivity.class).setup().get();
    }

    /** Installs an app that handles the action for the scheme, or for the type when scheme is null. */
    private void installHandler(String action, String scheme, String type) throws Exception {
        // The action is appended to the class name, so each action gets its own component, and
        // addActivityIfNotPresent keeps repeat calls for the same action from adding it twice.
        ComponentName handler = new ComponentName("org.example.handler", "org.example.handler.Main" + action);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(handler);
        // The constructor that takes a MIME type can throw MalformedMimeTypeException, hence the
        // throws clause.
        IntentFilter filter = type == null ? new IntentFilter(action) : new IntentFilter(action, type);
        // Implicit intents passed to startActivity match only filters that include
        // CATEGORY_DEFAULT.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (scheme != null) {
            filter.addDataScheme(scheme);
        }
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(handler, filter);
    }

    private static String font(Activity activity, int id) {
        // The ShadowTypeface records the family name the typeface was created with, which is
        // compared with the GlobleClass font names.
        ShadowTypeface typeface = Shadow.extract(((TextView) activity.findViewById(id)).getTypeface());
        return typeface.getFontDescription().getFamilyName();
    }

    private Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void changingTheLanguageStoresItAndRetitlesTheScreens() throws Exception {
        menu.findViewById(R.id.loutLanguage).performClick();
        ChangeLanguageActivity language = next(menu);
        assertEquals(View.VISIBLE, language.findViewById(R.id.imgEnglish).getVisibility());

        // Tapping Romanian stores it under LanguagePrefs/CurrentLanguage, moves the check mark and
        // retitles this screen at once.
        language.findViewById(R.id.loutRomanian).performClick();
        assertEquals(GlobleClass.Romanlanguage, app.getSharedPreferences("LanguagePrefs", Context.MODE_PRIVATE)
                .getString("CurrentLanguage", null));
        assertEquals(View.VISIBLE, language.findViewById(R.id.imgRomanian).getVisibility());
        assertEquals(View.INVISIBLE, language.findViewById(R.id.imgEnglish).getVisibility());
        assertEquals("Schimbă limba", text(language, R.id.txtTitle));

        // Back from the language screen starts a new menu, and that menu and the home screen it
        // opens show the new language.
        language.findViewById(R.id.imgBack).performClick();
        NavigationMenuActivity romanianMenu = next(language);
        assertEquals("Acasă", text(romanianMenu, R.id.txtHome));
        romanianMenu.findViewById(R.id.loutHome).performClick();
        NavigationActivity home = next(romanianMenu);
        assertEquals("Răspunde la\nîntrebări", text(home, R.id.txtAnsQues));
    }

    @Test
    public void changingTheFontStoresItPreviewsItAndTheOtherScreensUseIt() throws Exception {
        menu.findViewById(R.id.loutFont).performClick();
        ChangeFontActivity fonts = next(menu);
        assertEquals(View.VISIBLE, fonts.findViewById(R.id.imgSystem).getVisibility());

        // Tapping Lato stores it under FontPrefs/CurrentFont, moves the check mark and previews
        // the font on this screen's title.
        fonts.findViewById(R.id.loutLato).performClick();
        assertEquals(GlobleClass.fontLato, app.getSharedPreferences("FontPrefs", Context.MODE_PRIVATE)
                .getString("CurrentFont", null));
        assertEquals(View.VISIBLE, fonts.findViewById(R.id.imgLato).getVisibility());
        assertEquals(View.INVISIBLE, fonts.findViewById(R.id.imgSystem).getVisibility());
        assertEquals(GlobleClass.Lato_Regular, font(fonts, R.id.txtTitle));

        // Back starts a new menu, whose items use Lato Bold while the About text uses Lato
        // Regular.
        fonts.onBackPressed();
        NavigationMenuActivity latoMenu = next(fonts);
        assertEquals(GlobleClass.Lato_Bold, font(latoMenu, R.id.txtHome));
        latoMenu.findViewById(R.id.loutAbout).performClick();
        AboutUsActivity about = next(latoMenu);
        assertEquals(GlobleClass.Lato_Regular, font(about, R.id.txtDis1));
    }

    @Test
    public void aboutUsShowsTheStoredLanguagesTextAndOpensItsSite() throws Exception {
        Screens.storeLanguage(GlobleClass.Romanlanguage);
        // An https viewer is registered before About is built, so the website tap can resolve.
        installHandler(Intent.ACTION_VIEW, "https", null);
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("Despre noi", text(about, R.id.txtAbout));
        assertTrue(text(about, R.id.txtDis1).startsWith("2 Cor. 9:15 - \"Mulţumiri"));
        // The stored text contains HTML markup, and the screen must render it so that no literal
        // tag remains.
        assertFalse(text(about, R.id.txtDis1).contains("<p>"));

        assertEquals("https://ministry-site.example/", tap(about, R.id.txwebsite).getDataString());
    }

    @Test
    public void aboutUsSaysSoWhenNoBrowserIsThere() {
        // With no handler installed, the website tap cannot start anything, and the screen shows a
        // toast instead.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        about.findViewById(R.id.txwebsite).performClick();
        assertEquals("No application can handle this request. Please install a webbrowser", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMenuOpensTheHomeScreenAndItsPages() throws Exception {
        assertEquals(NavigationActivity.class.getName(), tap(menu, R.id.loutHome).getComponent().getClassName());

        // Links and the guide open the app's own web page activity with URL and TITLE extras
        // instead of an external viewer.
        Intent links = tap(menu, R.id.loutLink);
        assertEquals("https://m.site.example/includes/faq/news_links.php?source=cr-android", links.getStringExtra("URL"));
        assertEquals("Links and other resources", links.getStringExtra("TITLE"));
        Intent guide = tap(menu, R.id.loutFreebible);
        assertEquals(GlobleClass.free_bible_link, guide.getStringExtra("URL"));
        assertEquals(WebViewActivity.class.getName(), guide.getComponent().getClassName());

        // The website link is an external view intent, so it resolves only after a handler is
        // installed.
        installHandler(Intent.ACTION_VIEW, "https", null);
        assertEquals(GlobleClass.website_link, tap(menu, R.id.loutWebsite).getDataString());
    }

    @Test
    public void contactAndReportOpenAnEmailWithTheirSubjectsWhereAMailAppIsThere() throws Exception {
        // With no mail handler, Contact starts nothing and the click does not throw.
        menu.findViewById(R.id.loutContact).performClick();
        assertNull(shadowOf(menu).getNextStartedActivity());

        installHandler(Intent.ACTION_SEND, null, "message/rfc822");
        Intent contact = tap(menu, R.id.loutContact);
        assertArrayEquals(new String[]{"contact@mail.example"}, contact.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Contact from the Bible Quiz app – Android", contact.getStringExtra(Intent.EXTRA_SUBJECT));

        // Report's subject ends with the package's versionName, set here to 2.5 in the package
        // manager's record.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.5";
        assertEquals("Bug or suggestion from the Bible Quiz app – Android, version: 2.5",
                tap(menu, R.id.loutReport).getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void shareOpensTheChooserWithTheRecommendation() {
        // The system's chooser is always there on a device.
        shadowOf(app).checkActivities(false);
        // The shared text sits inside the chooser's EXTRA_INTENT and has to name the app's package
        // id.
        Intent chooser = tap(menu, R.id.loutShare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.cyvovia.adevarprezent1"));
    }

    @Test
    public void storeLinksOpenTheStoreOrFallBackWithoutIt() throws Exception {
        // With no handler, Update shows a toast; More, with only an http handler, falls back to a
        // web URL, and once a market handler exists, Rate and More use market: URLs.
        menu.findViewById(R.id.loutUpdate).performClick();
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
        installHandler(Intent.ACTION_VIEW, "http", null);
        assertEquals("http://play.google.com/store/search?q=pub:Christian+Resources-+Bible+Truth",
                tap(menu, R.id.loutMore).getDataString());

        installHandler(Intent.ACTION_VIEW, "market", null);
        assertEquals("market://details?id=com.cyvovia.adevarprezent1", tap(menu, R.id.loutRate).getDataString());
        assertEquals("market://search?q=pub:Christian+Resources-+Bible+Truth", tap(menu, R.id.loutMore).getDataString());
    }

    private static WebViewActivity page(String url) {
        // Builds the web page with URL and TITLE extras, the same way the menu's intents do.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("URL", url).putExtra("TITLE", "A page");
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void theWebPageShowsItsTitleAndUrlAndBackGoesThroughItsPagesFirst() {
        WebViewActivity page = page("https://one.example/");
        WebView web = page.findViewById(R.id.webview);
        assertEquals("A page", text(page, R.id.txtTitle));
        assertEquals("https://one.example/", shadowOf(web).getLastLoadedUrl());

        // Calling the page's WebViewClient directly must make the WebView load the new URL itself.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://two.example/");
        assertEquals("https://two.example/", shadowOf(web).getLastLoadedUrl());
        // setCanGoBack fakes a history, so back must call goBack once and leave the page open.
        shadowOf(web).setCanGoBack(true);
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
    }

    @Test
    public void withoutANetworkTheWebPageShowsTheAlertInTheStoredLanguageAndOkClosesIt() {
        Screens.storeLanguage(GlobleClass.Russianlanguage);
        // A null active network makes the page show the connection alert as soon as it is built.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        WebViewActivity page = page("https://one.example/");

        // The page's loading spinner shows over it.
        Dialog alert = ShadowDialog.getShownDialogs().stream()
                .filter(shown -> shown.findViewById(R.id.txtDlogAnwer) != null).findFirst().get();
        // The alert is found by its txtDlogAnwer view among all shown dialogs rather than by being
        // the latest.
        assertEquals("Пожалуйста, проверьте подключение к интернету", text(alert, R.id.txtDlogAnwer));
        // OK closes the alert and finishes the page.
        alert.findViewById(R.id.txtOK).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void theHomeScreenOpensTheGuideTheMenuAndTheStoreAndTwoBacksCloseIt() throws Exception {
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        Intent guide = tap(home, R.id.loutBibleGuide);
        assertEquals(GlobleClass.free_bible_link, guide.getStringExtra("URL"));
        assertEquals("Free Bible Guide", guide.getStringExtra("TITLE"));
        assertEquals(NavigationMenuActivity.class.getName(), tap(home, R.id.imgMenu).getComponent().getClassName());
        installHandler(Intent.ACTION_VIEW, "market", null);
        assertEquals("market://details?id=com.cyvovia.adevarprezent1", tap(home, R.id.rateapp).getDataString());

        // The first back press leaves the home screen open; only the second finishes it.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
