/*
 * Holds app-wide state as public static fields: the chosen language and font style, a question
 * list per language, the user's selected categories, web links and the three-part HTML about
 * texts. It also has small helpers that open the store page, share the app, check connectivity and
 * hide the keyboard. The fields are non-final and unsynchronized, so any class can read or
 * reassign them at any time, and their values last as long as the process. The helpers keep no
 * state and depend only on the Activity or Context passed in.
 */
package com.cyvovia.adevarprezent1.Utility;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.cyvovia.adevarprezent1.jsonresponse.Category;
import com.cyvovia.adevarprezent1.jsonresponse.JsonResponse;

import java.util.ArrayList;

public class GlobleClass {

    /**
     * Starts with the same value as Englishlanguage. Compare these language values with equals,
     * because a value built at runtime is not guaranteed to be the same String instance as these
     * literals.
     */
    public static String currentLanguage = "English";
    public static String Englishlanguage = "English";
    public static String Romanlanguage = "Roman";
    public static String Russianlanguage = "Russian";


    /**
     * Starts with the same value as fontSystem. The two other font names, fontLato and
     * fontGentium, each have regular, bold and italic file names below.
     */
    public static String currentfontstyle = "System";
    public static String fontLato = "Lato";
    public static String fontGentium = "Gentium";
    public static String fontSystem = "System";

    /**
     * Typeface file names, kept as plain strings; nothing here checks that the files exist.
     */
    public static String Lato_Regular = "Lato_Regular.ttf";
    public static String Lato_Bold = "Lato_Bold.ttf";
    public static String Lato_Italic = "Lato_Italic.ttf";

    public static String GentiumBasic_Regular = "GentiumBasic_Regular.ttf";
    public static String GentiumBasic_Bold = "GentiumBasic_Bold.ttf";
    public static String GentiumBasic_Italic = "GentiumBasic_Italic.ttf";

    /**
     * One container per language, each built empty when the class loads, so these fields are not
     * null unless other code assigns null to them.
     */
    public static JsonResponse english_que_list = new JsonResponse();
    public static JsonResponse romanian_que_list = new JsonResponse();
    public static JsonResponse russian_que_list = new JsonResponse();

    /**
     * Shared selection lists that start empty and are never cleared here. Each caller must clear
     * them itself before a new selection, or old entries will remain.
     */
    public static ArrayList<Integer> get_selected_number = new ArrayList<>();
    public static ArrayList<Category> get_selected = new ArrayList<Category>();


    /**
     * The score server's address, which Apiclient builds its calls on.
     */
    public static String BaseUrl = "https://m.quizhost.example/";

    /**
     * Ends with "?" so callers can append query parameters directly.
     */
    public static String TopScoreUrl = "https://m.questsite.example/webservices/eng_trivia/display_scores.php?";
    public static String free_bible_link = "https://m.questsite.example/includes/htsb/htsb-form.php?source=trivia-android-new";
    public static String website_link = "https://www.questsite.example/";


    /**
     * Each language's about text comes in three pieces: HTML before the site name, the site name
     * itself (the "1" field), and HTML after it. This lets the middle piece be shown or linked
     * separately. The Russian pieces use bare HTML with no wrapping div.
     */
    public static String about_us_text_russian = "2 Cor. 9:15 - \"Благодарение Богу за неизреченный дар.\" <br/><br/>Целью этого приложения есть чтобы облегчить доступ к ресурсам, указанным ниже. <br/><br/>Можете радоваться и чтобы вы были благословлены с <b>Ежедневная Небесная Манна</b>, каждый день по одному прокомментированном священному писанию, что сделать ваш день ярче; и у вас есть возможность, напоминание, об этом.<br/><br/>Вы можете слушать <b>Аудио Библию,</b> Сотни <b>Христианские Песни</b> и <b>Изучение Библии</b> включающие основные доктрины, необходимые для всех христиан.<br/><br/>Вы можете получить доступ к базе данных <b>более 1500 проповедей на Русском языке и 15.000 на Английском языке</b>. Вы можете отметить свои избранные чтобы получить к ним доступ в другое время, а также можете скачать для прослушивания без доступа к сети интернет ..<br/><br/>Вы имеете доступ к более <b>150 Видео программ</b> с детальным рассмотрением Библейских сюжетов, Историческая Документация, программы ТВ, и т.д.  <br/><br/>Вы можете получить доступ  <b>Наш Книжный магазин</b>, Вы можете читать <b>Библию, Изучение Библии</b>, и консультировать Библейский комментарий на стихи, Где можно найти объяснения для большинства Библейских стихов.<br/><br/>Чтобы получить больше Библейских ресурсов, посетите наш сайт ";
    public static String about_us_text_russian1 = "studysite.example";
    public static String about_us_text_russian2 = "Если у вас есть предложения по улучшению этого приложения, или если у вас есть проблемы, пожалуйста свяжитесь с нами.<br/><br/>Отдаем честь и хвалу нашему Богу и пусть имя Его будет прославлено во всех народах. \"Да приидет Царствие Твое; Да будет воля Твоя, как на небе так и на земле.\"<br/><br/><b><i>Псалтирь 70:4 - \"Да возрадуются и возвеселятся о Тебе все, ищущие Тебя, и любящие спасение Твое да говорят непрестанно: велик Бог!\"</i></b><br/><br/>";


    /**
     * The opening div and p tags here are closed only in about_us_text_romanian2, so the three
     * pieces form valid markup only when joined in order. The English texts follow the same
     * pattern.
     */
    public static String about_us_text_romanian = "<div style=\"font-size:18px; color:#484848;text-align:justify;\"> <p>2 Cor. 9:15 - \"Mul\u0163umiri fie aduse lui Dumnezeu pentru darul Lui de nespus.\" <br/><br/>Scopul acestei aplica\u0163ii este pentru a pune la dispozi\u0163ia tuturor celor interesa\u0163i \u00een cuv\u00e2ntul lui Dumnezeu \u00eentreb\u0103ri folositoare \u015fi importante pentru vie\u0163ile noastre. Am \u00eencercat s\u0103 formul\u0103m \u015fi s\u0103 folosim \u00eentreb\u0103ri practice \u015fi care ne ajut\u0103 s\u0103 \u00een\u0163elegem mai mult din Planul Creatorului \u015fi Voia Lui pentru noi. Sper\u0103m s\u0103 avem mai multe \u00eentreb\u0103ri, deaceea v\u0103 rug\u0103m ca mereu s\u0103 instala\u0163i urm\u0103toarea versiune. V\u0103 rug\u0103m s\u0103 nu uita\u0163i s\u0103 evalua\u0163i aplica\u0163ia pentru a fi o binecuv\u00e2ntare \u015fi pentru al\u0163ii.<br> Sper\u0103m ca aceste \u00eentreb\u0103ri \u015fi Scripturi s\u0103 ne ajute s\u0103 ne \u00eent\u0103rim credin\u0163a \u00een promisiunile lui Dumnezeu. <br>Mai multe resurse cre\u015ftine pute\u0163i g\u0103si la pagina noastr\u0103 de internet";
    public static String about_us_text_romanian1 = "https://roportal.example";
    public static String about_us_text_romanian2 = "Dumnezeu s\u0103 binecuv\u00e2nteze pe to\u0163i acei care caut\u0103 s\u0103 fac\u0103 voia Lui!<br/><br/>Domnul s\u0103 fie sl\u0103vit \u015fi Numele Lui s\u0103 fie l\u0103udat printre toate popoarele. \"Vie \u00eemp\u0103r\u0103\u0163ia Ta; fac\u0103-se voia Ta, precum \u00een cer a\u015fa \u015fi pe p\u0103m\u00e2nt.\"<br/><br/><b><i>Psalmul 70:4 - \"To\u0163i cei care Te caut\u0103 s\u0103 se \u00eenveseleasc\u0103 \u015fi s\u0103 se bucure \u00een Tine! Cei ce iubesc m\u00e2ntuirea Ta s\u0103 zic\u0103 ne\u00eencetat: pream\u0103rit s\u0103 fie Dumnezeu!\"</i></b><br><br></p></div>";


    public static String about_us_text_english = "<div style=\"font-size:18px; color:#484848;text-align:justify;\"> <p>2 Cor. 9:15 - \"Thanks be unto God for his unspeakable gift.\" <br><br>The purpose of this app is to make available for those interested in God's Word, meaningful questions that are important for our daily lives. We try to have practical questions that will help each one of us understand the Plan of the Great Creator and His will for us. We hope to have more questions soon, so please keep the application up to date. If you have any suggestions or questions let us know! Also, please don't forget to rate our app, so it can be a blessing for others, too. We hope the scriptures in these questions will increase our faith in God's promises. <br>More information can be found on ";
    public static String about_us_text_english1 = "www.studysite.example";
    public static String about_us_text_english2 = "God bless all those that seek to do His will!<br><br>May the Lord be glorified and His name be praised among all nations. May \"Thy kingdom come. Thy will be done in earth, as it is in heaven.\"<br><br><b><i>Psalms 70:4 - \"Let all those that seek thee rejoice and be glad in thee: and let such as love thy salvation say continually, Let God be magnified.\"</i></b><br><br></p></div>";


    public static void RateApp(Activity act) {
        Uri uri = Uri.parse("market://details?id=" + act.getPackageName());
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        try {
            act.startActivity(i);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(act, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends a plain-text ACTION_SEND through a chooser, so the user picks the target app each
     * time. Any exception is swallowed without feedback, so a failed share simply does nothing.
     */
    public static void ShareIt(Context act) {
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Bible Trivia");
            String sAux = "\nLet me recommend you this application\n\n";
            sAux = sAux + "Bible Trivia\n";
            // The store link is a web URL built from getPackageName(), so it still works if the
            // recipient has no store app installed.
            sAux = sAux + "download link : https://play.google.com/store/apps/details?id=" + act.getPackageName() + "\n" + "\n";
            sendIntent.putExtra(Intent.EXTRA_TEXT, sAux);
            sendIntent.setType("text/plain");
            act.startActivity(Intent.createChooser(sendIntent, "choose one"));

        } catch (Exception e) {
        }
    }

    /**
     * Returns true only when an active network exists and reports itself connected. The &&
     * short-circuits, so isConnected() is never called on a null result. getActiveNetworkInfo() is
     * called twice, so the network state can change between the two calls.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo()
                .isConnected();
    }

    /**
     * Method used to hide virtual keyboard
     */
    public static void hideKeyboard(Activity activity) {
        // Keyboard visibility is tied to a window token, so this needs a view that belongs to the
        // activity's window.
        InputMethodManager inputMethodManager = (InputMethodManager)
                activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View v = activity.getCurrentFocus();
        // When nothing has focus, a throwaway View avoids a null dereference. Because that view is
        // never attached to a window, its getWindowToken() returns null.
        if (v == null) {
            v = new View(activity);
        }
        // Flag 0 sets neither HIDE_IMPLICIT_ONLY nor HIDE_NOT_ALWAYS, so the request is not
        // limited to a keyboard that was shown implicitly.
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }


}
