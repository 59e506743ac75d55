/*
 * Lets the user choose one of three fonts and stores the choice in the FontPrefs file under
 * CurrentFont, which other screens read to style their text. On creation, the stored value (system
 * font if none) shows its tick image while the other two ticks are hidden. The value is also
 * copied into GlobleClass.currentfontstyle, committed again and used to style the title. Each of
 * the three rows repeats those steps on click, so the preference, the static field and the visible
 * tick stay in step. Leaving the screen always opens NavigationMenuActivity.
 */
package com.cyvovia.adevarprezent1.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvovia.adevarprezent1.R;
import com.cyvovia.adevarprezent1.Utility.GlobleClass;

public class ChangeFontActivity extends AppCompatActivity {

    LinearLayout loutGentium, loutLato, loutSystem;
    TextView txtGentium, txtLato, txtSystem,txtTitle;
    ImageView imgGentium, imgLato, imgSystem, imgBack;
    String FONTPREF = "FontPrefs";
    String FONTKEY = "CurrentFont";
    /**
     * Opened in onCreate before any read; the click handlers reuse this same instance.
     */
    SharedPreferences sharedpreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_font);

        sharedpreferences = getSharedPreferences(FONTPREF,
                Context.MODE_PRIVATE);

        findID();
        init();
        // Each option label previews its own font, whichever option is selected.
        txtGentium.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Regular));
        txtLato.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Regular));

        // Example: with nothing stored, getString returns fontSystem, so the system tick shows and
        // fontSystem is written back, making the default explicit in storage.
        if (GlobleClass.fontSystem.equals(sharedpreferences.getString(FONTKEY, GlobleClass.fontSystem))) {
            imgGentium.setVisibility(View.INVISIBLE);
            imgLato.setVisibility(View.INVISIBLE);
            imgSystem.setVisibility(View.VISIBLE);
            GlobleClass.currentfontstyle=GlobleClass.fontSystem;
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString(FONTKEY, GlobleClass.fontSystem);
            // commit writes synchronously, so the value is stored before onCreate continues.
            editor.commit();
            // A null family with NORMAL style returns the title to the default typeface after a
            // custom one was set.
            txtTitle.setTypeface(null, Typeface.NORMAL);
        }else if (GlobleClass.fontGentium.equals(sharedpreferences.getString(FONTKEY, GlobleClass.fontSystem))) {
            imgGentium.setVisibility(View.VISIBLE);
            imgLato.setVisibility(View.INVISIBLE);
            imgSystem.setVisibility(View.INVISIBLE);
            GlobleClass.currentfontstyle=GlobleClass.fontGentium;
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString(FONTKEY, GlobleClass.fontGentium);
            editor.commit();
            txtTitle.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Regular));
        } else if (GlobleClass.fontLato.equals(sharedpreferences.getString(FONTKEY, GlobleClass.fontSystem))) {
            imgGentium.setVisibility(View.INVISIBLE);
            imgLato.setVisibility(View.VISIBLE);
            imgSystem.setVisibility(View.INVISIBLE);
            GlobleClass.currentfontstyle=GlobleClass.fontLato;
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString(FONTKEY, GlobleClass.fontLato);
            editor.commit();
            txtTitle.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Regular));
        }

        // Each row handler makes exactly one tick visible, so only one option appears selected at
        // a time.
        loutGentium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgGentium.setVisibility(View.VISIBLE);
                imgLato.setVisibility(View.INVISIBLE);
                imgSystem.setVisibility(View.INVISIBLE);
                GlobleClass.currentfontstyle=GlobleClass.fontGentium;
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString(FONTKEY, GlobleClass.fontGentium);
                editor.commit();
                txtTitle.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.GentiumBasic_Regular));
            }
        });

        loutLato.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgGentium.setVisibility(View.INVISIBLE);
                imgLato.setVisibility(View.VISIBLE);
                imgSystem.setVisibility(View.INVISIBLE);
                GlobleClass.currentfontstyle=GlobleClass.fontLato;
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString(FONTKEY, GlobleClass.fontLato);
                editor.commit();

                txtTitle.setTypeface(Typeface.createFromAsset(getAssets(), GlobleClass.Lato_Regular));
            }
        });

        loutSystem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgGentium.setVisibility(View.INVISIBLE);
                imgLato.setVisibility(View.INVISIBLE);
                imgSystem.setVisibility(View.VISIBLE);
                GlobleClass.currentfontstyle=GlobleClass.fontSystem;
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString(FONTKEY, GlobleClass.fontSystem);
                editor.commit();
                txtTitle.setTypeface(null, Typeface.NORMAL);
            }
        });
    }



    private void init() {
        // The back arrow goes through the overridden onBackPressed below, not the default back
        // behaviour.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void findID() {

        loutGentium = findViewById(R.id.loutGentium);
        loutLato = findViewById(R.id.loutLato);
        loutSystem = findViewById(R.id.loutSystem);

        txtGentium = findViewById(R.id.txtGentium);
        txtLato = findViewById(R.id.txtLato);
        txtSystem = findViewById(R.id.txtSystem);

        imgGentium = findViewById(R.id.imgGentium);
        imgLato = findViewById(R.id.imgLato);
        imgSystem = findViewById(R.id.imgSystem);

        imgBack = findViewById(R.id.imgBack);
        txtTitle=findViewById(R.id.txtTitle);

    }

    /**
     * Starts NavigationMenuActivity with a plain intent and finishes this screen. This runs both
     * for the system back action and for the header arrow.
     */
    @Override
    public void onBackPressed() {
        Intent i= new Intent(ChangeFontActivity.this,NavigationMenuActivity.class);
        startActivity(i);
        finish();
    }

}
