package com.example.ninesol1.voicediary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.example.ninesol1.voicediary.Ads.AdIntegration;

/**
 * Main screen: the toolbar, the list of diaries or the about page, the banner, a drawer to move
 * between the two, and a button that starts a new diary.
 */
public class DrawerActivity extends AdIntegration implements View.OnClickListener {

    public static Toolbar toolbar;
    // False while the about page is shown, so that Back returns to the list.
    public static boolean showback;
    public static boolean fromdrawer;
    DrawerLayout drawer_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer);

        toolbar = findViewById(R.id.toolbar);
        drawer_layout = findViewById(R.id.drawer_layout);
        // The banner exists before any fragment sets its visibility.
        super.showAdd(this, findViewById(R.id.adView), false, false);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer_layout, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        drawer_layout.addDrawerListener(toggle);
        toggle.syncState();

        findViewById(R.id.nav_home).setOnClickListener(this);
        findViewById(R.id.nav_aboutus).setOnClickListener(this);
        findViewById(R.id.btn_new_diary).setOnClickListener(this);

        if (savedInstanceState == null) {
            showFragment(new MainFragment());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nav_home:
                showFragment(new MainFragment());
                break;
            case R.id.nav_aboutus:
                showFragment(new Aboutus());
                break;
            case R.id.btn_new_diary:
                startActivity(new Intent(this, HomeActivity.class));
                break;
        }
        drawer_layout.closeDrawer(GravityCompat.START);
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
            drawer_layout.closeDrawer(GravityCompat.START);
        } else if (!showback) {
            showFragment(new MainFragment());
        } else {
            super.onBackPressed();
        }
    }
}
