/*
 * Inflates the about screen. When its view is built and on every resume, it hides the shared ad
 * banner, clears DrawerActivity's back flag and sets the toolbar title.
 */
package com.example.ninesol1.voicediary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.example.ninesol1.voicediary.Ads.AdIntegration;

public class Aboutus extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.aboutus,container,false);

        DrawerActivity.showback=false;
        AdIntegration.mAdView.setVisibility(View.GONE);
        DrawerActivity.toolbar.setTitle("About us");

        return view;
    }

    /**
     * Repeated here because MainFragment sets the same static flag and banner the other way, so
     * they must be reset whenever this screen comes back into view.
     */
    public void onResume() {
        super.onResume();

        DrawerActivity.showback=false;
        AdIntegration.mAdView.setVisibility(View.GONE);
        DrawerActivity.toolbar.setTitle("About us");

    }
}
