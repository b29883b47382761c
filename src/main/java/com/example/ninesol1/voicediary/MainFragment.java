/*
 * Lists all saved diaries from DBManager in a RecyclerView, opens one in HomeActivity on tap and
 * offers deletion on long press. A receiver registered in onCreate for the "Broadcastkey" action
 * reloads the records whenever that broadcast arrives, and onDestroy unregisters it. Reloads after
 * a delete or a broadcast replace hListDiaries with a fresh query result. They then build a new
 * AlldaiariesAdapter through updateadpater, which also toggles the empty-list message. On view
 * creation and on resume, the fragment sets DrawerActivity's static back and drawer flags, the
 * toolbar title and the shared ad banner.
 */
package com.example.ninesol1.voicediary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.ninesol1.voicediary.Ads.AdIntegration;
import com.example.ninesol1.voicediary.Models.DiaryDataModel;
import com.example.ninesol1.voicediary.database.DBManager;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends Fragment implements ClickInterface {

    RecyclerView saveditem_rv;
    TextView tv_nodiary;
    AlldaiariesAdapter adapter;
    DBManager dbManager;
    /**
     * Holds the records last loaded. Row positions from the adapter index this list, so it must be
     * replaced together with the adapter.
     */
    List<DiaryDataModel> hListDiaries = new ArrayList<>();
    int get_pos;
    boolean fromsaveditem = false;
    MyReceiver myReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myReceiver = new MyReceiver();
        // Registered against the activity here and unregistered in onDestroy, so it survives view
        // recreation and keeps reloading for as long as the fragment exists.
        getActivity().registerReceiver(myReceiver, new IntentFilter("Broadcastkey"));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_main, container, false);

        saveditem_rv = view.findViewById(R.id.saveditem_rv);
        DrawerActivity.showback = true;
        AdIntegration.mAdView.setVisibility(View.VISIBLE);
        DrawerActivity.fromdrawer = true;

        tv_nodiary = view.findViewById(R.id.tv_nodiary);

        dbManager = new DBManager(getActivity());
        try {
            // Cleared first, so that if getAllrecords throws, the list is empty and the no-diary
            // message shows.
            hListDiaries.clear();
            hListDiaries = dbManager.getAllrecords();
        } catch (Exception e) {
            e.printStackTrace();
        }

        DrawerActivity.toolbar.setTitle("Voice Dairy");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        saveditem_rv.setLayoutManager(mLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(saveditem_rv.getContext(),
                mLayoutManager.getOrientation());
        saveditem_rv.addItemDecoration(dividerItemDecoration);
        saveditem_rv.setItemAnimator(new DefaultItemAnimator());
        // This default vertical manager replaces mLayoutManager, which here only gives the divider
        // its orientation.
        saveditem_rv.setLayoutManager(linearLayoutManager);
        // A null or empty result shows the no-diary message and sets no adapter.
        if (hListDiaries != null && hListDiaries.size() > 0) {
            adapter = new AlldaiariesAdapter(getActivity(), hListDiaries, this);
            saveditem_rv.setAdapter(adapter);
        } else {
            tv_nodiary.setVisibility(View.VISIBLE);
        }

        return view;
    }


    @Override
    public void itemclick(int position) {
        Intent intent = new Intent(getActivity(), HomeActivity.class);
        // HomeActivity receives the record's ID, not its position, plus fromsavedscreen set to 1.
        intent.putExtra("DiaryID", hListDiaries.get(position).getID());
        intent.putExtra("fromsavedscreen", 1);
        startActivity(intent);

    }

    @Override
    public void Longclick(int get_pos) {
        // Stores the pressed position. The dialog then asks before deleting and cannot be
        // dismissed without choosing Yes or No.
        this.get_pos = get_pos;

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setMessage("Do you want to delete this dairy?");

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                //----------//-------Remove diary by DiaryID----------------------//
                dbManager = new DBManager(getActivity());
                try {
                    // Deletes by the record's ID. A failed delete is ignored and the list is still
                    // reloaded, so the row stays if the record remains.
                    dbManager.removerecordBaseOnID(hListDiaries.get(get_pos).getID());
                } catch (Exception e) {

                }
                try {
                    hListDiaries = dbManager.getAllrecords();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

                saveditem_rv.setLayoutManager(mLayoutManager);
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(saveditem_rv.getContext(),
                        mLayoutManager.getOrientation());
                // Adds the divider only when none exists, so repeated reloads do not stack
                // dividers.
                if (saveditem_rv.getItemDecorationCount() == 0) {
                    saveditem_rv.addItemDecoration(dividerItemDecoration);
                }
                saveditem_rv.setItemAnimator(new DefaultItemAnimator());
                saveditem_rv.setLayoutManager(linearLayoutManager);
                // For any non-null list, updateadpater shows the empty message itself when the
                // reload returned no rows.
                if (hListDiaries != null && hListDiaries.size() >= 0) {
                    updateadpater();
                } else {
                    tv_nodiary.setVisibility(View.VISIBLE);
                }
            }
        });

        builder.setNegativeButton("No ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onclickaudio(int position, boolean pressed) {

    }


    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Runs the same reload as after a delete, whenever a "Broadcastkey" broadcast arrives.
            dbManager = new DBManager(getActivity());
            try {
                hListDiaries.clear();
                hListDiaries = dbManager.getAllrecords();
            } catch (Exception e) {
                e.printStackTrace();
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

            saveditem_rv.setLayoutManager(mLayoutManager);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(saveditem_rv.getContext(),
                    mLayoutManager.getOrientation());
            if (saveditem_rv.getItemDecorationCount() == 0) {
                saveditem_rv.addItemDecoration(dividerItemDecoration);
            }
            saveditem_rv.setItemAnimator(new DefaultItemAnimator());
            saveditem_rv.setLayoutManager(linearLayoutManager);
            if (hListDiaries != null && hListDiaries.size() >= 0) {
                updateadpater();
            } else {
                tv_nodiary.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        try {
            getActivity().unregisterReceiver(myReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds a fresh adapter because AlldaiariesAdapter copies its list. It hides the empty
     * message, then shows it again only when the list has no entries.
     */
    public void updateadpater() {

        adapter = new AlldaiariesAdapter(getActivity(), hListDiaries, this);
        saveditem_rv.setAdapter(adapter);
        tv_nodiary.setVisibility(View.GONE);
        if (hListDiaries.size() == 0) {
            tv_nodiary.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Restores the flags, banner and title that Aboutus changes, since returning to this fragment
     * can resume it without recreating its view.
     */
    public void onResume() {
        super.onResume();

        DrawerActivity.showback = true;
        AdIntegration.mAdView.setVisibility(View.VISIBLE);
        DrawerActivity.fromdrawer = true;
        DrawerActivity.toolbar.setTitle("Voice Dairy");
    }
}
