/*
 * Provides one screen for creating, viewing and editing a diary entry: a title, a body text, a
 * date, a mood face, photo and video attachments shown in a ViewPager, and recorded audio clips
 * listed in a RecyclerView. Two intent extras choose the mode. "fromsavedscreen" set to 1 opens
 * the screen read-only until edit is tapped, and a non-empty "DiaryID" loads that record through
 * DBManager. Photo paths and video URIs share vedio_pathlist, and clip paths sit in
 * audio_pathlist. On save, each list is joined with commas into one string and the record is
 * updated by ID, or inserted under randomid when there is no ID. Picking from the gallery first
 * shows an interstitial ad, and the picker opens once the ad closes or fails to load.
 */
package com.example.ninesol1.voicediary;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.ninesol1.voicediary.Ads.AdIntegration;
import com.example.ninesol1.voicediary.Models.DiaryDataModel;
import com.example.ninesol1.voicediary.database.DBManager;
import com.example.ninesol1.voicediary.easyimage.DefaultCallback;
import com.example.ninesol1.voicediary.easyimage.EasyImage;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Acts as the click listener for every button and smiley on the screen, and as the ClickInterface
 * that is passed to the audio adapter through addaudio, which routes play and stop taps to
 * onclickaudio.
 */
public class HomeActivity extends AdIntegration implements View.OnClickListener, ClickInterface {
    LinearLayout layout_more, option_layout, layout_more_vedio, layout_emoji, layout_smilies;
    ImageButton ib_more, ib_edit, ib_delete, ib_audio, ib_video, ib_emoji, ib_camera, ib_vedio_camera, ib_vedio_gallery,
            ib_gallery, ib_calendar, btn_arrowside, btn_arrowleft, ib_save, back_btn;
    TextView tv_date, emoji_tv, no_audio;
    DBManager dbManager;
    ViewPager viewpager;
    ViewPagerAdapter viewpageradapter;

    /**
     * Toggle flags for the photo panel (layout_more) and the video panel (layout_more_vedio); each
     * tap on ib_more or ib_video flips its own flag.
     */
    Boolean click_more = false, click_vedio = false;
    Context context;
    /**
     * Request codes: MEDIA_TYPE_IMAGE goes to EasyImage for camera and gallery photos, and
     * MEDIA_TYPE_VIDEO marks video results that onActivityResult handles itself.
     */
    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;
    private Calendar calendar;
    private Integer diaryId;
    /**
     * Set by the date picker callback and used only to format the text for tv_date.
     */
    private Date date;
    EditText et_title, et_content;
    ImageView audio_mic;
    LinearLayout calendar_layout;

    RecyclerView audio_rv;
    File myDir;

    ImageView iv_emoji_anger, iv_emoji_cry, iv_emoji_giggle, iv_emoji_laugh, iv_emoji_sad, iv_emoji_tired;

    LinearLayout content_layout_pad;
    /**
     * ID is the "DiaryID" extra; a non-empty value means an existing record is edited. audio_path
     * first holds the newest recording's path and is replaced by the joined clip list on save.
     */
    String ID, root, fname, audio_path, vedio_path, image_path;
    File finalfile;
    ClickInterface clickinterface;
    /**
     * Clip numbers are drawn from 0 to 9999, so there are 10000 possible names in saved_audios.
     */
    int audioNumberBound = 10000;
    int positiontoberemoved;
    /**
     * Holds the batch of files from the most recent EasyImage pick; each new pick replaces it.
     */
    public static List<File> image_file;
    public InterstitialAd interstitialAd;
    public AdRequest adRequest;
    ArrayList<File> audiolist;
    RecyclerViewadapter rv_adapter;
    MediaRecorder recorder;
    Random generator = new Random();
    boolean audio_recording = false;
    private static final String LOG_TAG = "AudioRecordTest";
    /**
     * Set to -1 when the extra is absent, which takes the editable branch in onCreate, the same as
     * any value other than 1.
     */
    int fromsavedscreen;
    private static final int REQUEST_RECORD_AUDIO_PERMISSION = 200;
    private boolean permissionToRecordAccepted = false;
    ArrayList<File> addfile = new ArrayList<File>();
    private String[] permissions = {Manifest.permission.RECORD_AUDIO};
    /**
     * Key for a new record, drawn at creation; loading an existing entry replaces it with the
     * parsed DiaryID.
     */
    int randomid;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_RECORD_AUDIO_PERMISSION:
                permissionToRecordAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                break;
        }
        if (!permissionToRecordAccepted) finish();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.home);
        // The microphone permission is requested on every creation, and the answer comes back
        // asynchronously in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, permissions, REQUEST_RECORD_AUDIO_PERMISSION);
        context = this;
        dbManager = new DBManager(context);
        randomid = new Random().nextInt();
        // mAdView is a static view held by AdIntegration; it is made visible before showAdd binds
        // this screen's adView.
        AdIntegration.mAdView.setVisibility(View.VISIBLE);
        super.showAdd(this, findViewById(R.id.adView), false, false);

        layout_more = findViewById(R.id.layout_more);
        option_layout = findViewById(R.id.option_layout);
        layout_emoji = findViewById(R.id.layout_emoji);
        calendar_layout = findViewById(R.id.calendar_layout);
        ib_more = findViewById(R.id.ib_more);
        ib_edit = findViewById(R.id.ib_edit);
        ib_delete = findViewById(R.id.ib_delete);
        ib_audio = findViewById(R.id.ib_audio);
        ib_video = findViewById(R.id.ib_video);
        ib_emoji = findViewById(R.id.ib_emoji);
        ib_camera = findViewById(R.id.ib_camera);
        layout_more_vedio = findViewById(R.id.layout_more_vedio);
        ib_vedio_camera = findViewById(R.id.ib_vedio_camera);
        ib_vedio_gallery = findViewById(R.id.ib_vedio_gallery);
        ib_gallery = findViewById(R.id.ib_gallery);
        emoji_tv = findViewById(R.id.emoji_tv);
        tv_date = findViewById(R.id.tv_date);
        ib_calendar = findViewById(R.id.ib_calendar);
        et_title = findViewById(R.id.et_title);
        btn_arrowside = findViewById(R.id.btn_arrowside);
        btn_arrowleft = findViewById(R.id.btn_arrowleft);
        ib_save = findViewById(R.id.ib_save);
        audio_rv = findViewById(R.id.audio_rv);
        back_btn = findViewById(R.id.back_btn);
        layout_smilies = findViewById(R.id.layout_smilies);
        iv_emoji_anger = findViewById(R.id.iv_emoji_anger);
        iv_emoji_cry = findViewById(R.id.iv_emoji_cry);
        iv_emoji_giggle = findViewById(R.id.iv_emoji_giggle);
        iv_emoji_laugh = findViewById(R.id.iv_emoji_laugh);
        iv_emoji_tired = findViewById(R.id.iv_emoji_tired);
        iv_emoji_sad = findViewById(R.id.iv_emoji_sad);
        layout_smilies = findViewById(R.id.layout_smilies);
        rv_adapter = new RecyclerViewadapter(context);
        no_audio = findViewById(R.id.tv_no_audio);
        et_content = findViewById(R.id.et_content);

        content_layout_pad = findViewById(R.id.content_layout_pad);
        // Static flags read by DrawerActivity; onResume later sets fromdrawer to true, so after
        // start-up it ends up true.
        DrawerActivity.fromdrawer = false;
        DrawerActivity.showback = true;
        viewpager = findViewById(R.id.viewpager);
        // A player exists from the start so onclickaudio can call isPlaying before anything has
        // played.
        player = new MediaPlayer();
        // Clips are stored in saved_audios under the external storage root, and mkdirs creates the
        // folder the first time.
        root = Environment.getExternalStorageDirectory().toString();
        myDir = new File(root + "/saved_audios");
        if (!myDir.exists()) {
            myDir.mkdirs();
        }


        viewpageradapter = new ViewPagerAdapter(context);
        rv_adapter = new RecyclerViewadapter(context);
        calendar = Calendar.getInstance();
        viewpager.setAdapter(viewpageradapter);
        ib_more.setOnClickListener(this);
        ib_camera.setOnClickListener(this);
        ib_gallery.setOnClickListener(this);
        ib_save.setOnClickListener(this);
        ib_delete.setOnClickListener(this);
        ib_video.setOnClickListener(this);
        ib_audio.setOnClickListener(this);
        ib_emoji.setOnClickListener(this);
        iv_emoji_tired.setOnClickListener(this);
        iv_emoji_sad.setOnClickListener(this);
        iv_emoji_anger.setOnClickListener(this);
        iv_emoji_laugh.setOnClickListener(this);
        iv_emoji_giggle.setOnClickListener(this);
        iv_emoji_cry.setOnClickListener(this);
        btn_arrowside.setOnClickListener(this);
        btn_arrowleft.setOnClickListener(this);
        tv_date.setOnClickListener(this);
        back_btn.setOnClickListener(this);
        ib_edit.setOnClickListener(this);
        layout_emoji.setOnClickListener(this);
        calendar_layout.setOnClickListener(this);
        ib_calendar.setOnClickListener(this);
        ib_vedio_gallery.setOnClickListener(this);
        ib_vedio_camera.setOnClickListener(this);
        layout_more_vedio.setOnClickListener(this);

        // With 1, recording, attachments, delete and save are hidden and only ib_edit is offered;
        // the onClick ib_edit case brings them back, except delete.
        fromsavedscreen = getIntent().getIntExtra("fromsavedscreen", -1);
        if (fromsavedscreen == 1) {
            ib_audio.setVisibility(View.GONE);
            ib_video.setVisibility(View.GONE);
            ib_more.setVisibility(View.GONE);
            ib_delete.setVisibility(View.GONE);
            ib_save.setVisibility(View.GONE);
            ib_edit.setVisibility(View.VISIBLE);
            et_title.setClickable(false);
            et_content.setClickable(false);
            tv_date.setClickable(false);
        } else {
            ib_audio.setVisibility(View.VISIBLE);
            ib_video.setVisibility(View.VISIBLE);
            ib_more.setVisibility(View.VISIBLE);
            ib_delete.setVisibility(View.VISIBLE);
            ib_save.setVisibility(View.VISIBLE);
            ib_edit.setVisibility(View.GONE);
            et_title.setClickable(true);
            et_content.setClickable(true);
            tv_date.setClickable(true);
        }

        // A missing extra gives null, which skips loading and leaves a blank new entry.
        ID = getIntent().getStringExtra("DiaryID");

        if (ID != null && !ID.equals("")) {
            // The ID must be a decimal integer string, because Integer.parseInt throws on anything
            // else.
            randomid = Integer.parseInt(ID);
            dbManager = new DBManager(context);
            ArrayList<DiaryDataModel> diaryDataModels = dbManager.getrecordBaseOnID(ID);

            // Each returned record is applied in turn, so with several rows the last one's text
            // wins while all their attachments and clips are appended.
            for (DiaryDataModel diary : diaryDataModels) {
                // The literal text "null" counts as absent, the same as null or empty, so such a
                // field is left blank.
                if (diary.getTITLE() != null && !diary.getTITLE().isEmpty() && !diary.getTITLE().equals("null")) {
                    et_title.setText(diary.getTITLE());
                }
                if (diary.getDISCRIPTION() != null && !diary.getDISCRIPTION().isEmpty() && !diary.getDISCRIPTION().equals("null")) {
                    et_content.setText(diary.getDISCRIPTION());
                }
                if (diary.getDATE() != null && !diary.getDATE().isEmpty() && !diary.getDATE().equals("null")) {
                    tv_date.setText(diary.getDATE());
                }
                // The face is stored as the decimal string of smiley_position, such as "3" for
                // laugh; parseInt fails if the column holds no number.
                smiley_position = Integer.parseInt(diary.getSMILEY_POSITION());
                if (smiley_position == 0) {
                    ib_emoji.setBackgroundResource(R.drawable.emoji_anger);
                    emoji_tv.setText("Angry");

                } else if (smiley_position == 1) {
                    ib_emoji.setBackgroundResource(R.drawable.emoji_cry);
                    emoji_tv.setText("Cry");
                } else if (smiley_position == 2) {
                    ib_emoji.setBackgroundResource(R.drawable.emoji_giggle);
                    emoji_tv.setText("Giggle");
                } else if (smiley_position == 3) {
                    ib_emoji.setBackgroundResource(R.drawable.emoji_laugh);
                    emoji_tv.setText("Laugh");
                } else if (smiley_position == 4) {
                    ib_emoji.setBackgroundResource(R.drawable.emoji_sad);
                    emoji_tv.setText("Sad");
                } else {
                    ib_emoji.setBackgroundResource(R.drawable.emoji_tired);
                    emoji_tv.setHint("Add face");
                    emoji_tv.setHintTextColor(getResources().getColor(R.color.White));
                }
                if (diary.getVEDIO_URI() != null && !TextUtils.isEmpty(diary.getVEDIO_URI())) {

                    // Stored attachments with an image extension are photos, everything else is a video
                    String[] splits = diary.getVEDIO_URI().split(",");
                    for (String s : splits) {
                        Bitmap photo = null;
                        CustomAttachment attachment = null;
                        if (s.contains(".jpg") || s.contains(".png")) {
                            // Stored photos are decoded at full size, while newly picked ones are
                            // scaled to 200 by 200.
                            photo = BitmapFactory.decodeFile(s);
                            attachment = new CustomAttachment(photo, "image", null);
                        } else {
                            // When no frame can be read from the stored string, the black drawable
                            // is used instead, so every video tile still has a picture.
                            Bitmap thumnaile = ThumbnailUtils.createVideoThumbnail(s, MediaStore.Video.Thumbnails.MINI_KIND);
                            if (thumnaile == null) {
                                thumnaile = BitmapFactory.decodeResource(context.getResources(), R.drawable.black);

                            }

                            photo = CommonFunctions.createThumbnailFromBitmap(thumnaile, 200, 200);
                            attachment = new CustomAttachment(photo, "video", Uri.parse(s));

                        }
                        viewpageradapter.addvedioattachment(attachment);
                        vedio_pathlist.add(s);

                    }


                }
                if (diary.getAUDIO_PATH() != null && !TextUtils.isEmpty(diary.getAUDIO_PATH())) {

                    // Clip paths go into audio_pathlist in stored order, and list positions index
                    // into it in onclickaudio.
                    String[] splits = diary.getAUDIO_PATH().split(",");
                    for (String s : splits) {
                        audio_pathlist.add(s);
                    }
                    if (!playercomplete) {

                        rv_adapter.addaudio(audio_pathlist, false, this);
                    } else {
                        rv_adapter.addaudio(audio_pathlist, false, this);

                    }
                    // The list is wired only when the record has clips; otherwise updateadapter
                    // does it after the first recording.
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
                    audio_rv.setLayoutManager(mLayoutManager);


                    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(audio_rv.getContext(),
                            ((LinearLayoutManager) mLayoutManager).getOrientation());
                    audio_rv.addItemDecoration(dividerItemDecoration);
                    audio_rv.setItemAnimator(new DefaultItemAnimator());
                    audio_rv.setAdapter(rv_adapter);
                    rv_adapter.notifyDataSetChanged();

                }

            }


        }
    }


    /**
     * Required by ClickInterface; taps and long presses on list items do nothing here.
     */
    @Override
    public void itemclick(int position) {

    }

    @Override
    public void Longclick(int position) {

    }

    /**
     * Tracks whether the smiley panel is open; choosing a face hides the panel but leaves this
     * flag as it was.
     */
    boolean emoji = false;
    public MediaPlayer player = null;

    @Override
    public void onclickaudio(int position, boolean state) {
        if (state == true) {
            if (player == null) {
                player = new MediaPlayer();
            }
            try {

                // A clip that is still playing is stopped, and the old player is released before a
                // fresh one is built, so two clips never overlap.
                if (player.isPlaying()) {
                    player.stop();
                }
                player.release();
                player = new MediaPlayer();
                // position must be a valid index into audio_pathlist, or get throws.
                player.setDataSource(audio_pathlist.get(position));
                player.prepare();
                player.start();
            } catch (IOException e) {
                // On a failed prepare the error is only logged, and the completion listener below
                // is still attached to the unprepared player.
                Log.e(LOG_TAG, "prepare() failed");
            }
            // When playback ends the player is released and nulled, and the list is rebound so the
            // adapter can reset its play controls.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    playercomplete = true;
                    player.release();
                    player = null;

                    updateadapter();
                }
            });
        } else {

            // A stop tap before the clip ends frees the player; the next play creates a new one.
            if (player != null) {
                player.release();
                player = null;
            }

        }
    }

    List<String> image_pathlist = new ArrayList<>();
    /**
     * Holds photo file paths and video URI strings together in pick order; the joined string
     * becomes the stored video column.
     */
    List<String> vedio_pathlist = new ArrayList<>();
    /**
     * Absolute paths of clips; a path is added only after its recording stops.
     */
    List<String> audio_pathlist = new ArrayList<>();
    /**
     * Set true after the first completed playback and never reset here.
     */
    boolean playercomplete = false;

    /**
     * Rebinds the whole clip list with a vertical layout. The decoration count check keeps
     * dividers from stacking when this runs after every recording and every finished playback.
     */
    public void updateadapter() {
        if (!playercomplete) {
            rv_adapter.addaudio(audio_pathlist, false, this);
        } else {
            rv_adapter.addaudio(audio_pathlist, false, this);

        }
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        audio_rv.setLayoutManager(mLayoutManager);


        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(audio_rv.getContext(),
                ((LinearLayoutManager) mLayoutManager).getOrientation());
        if (audio_rv.getItemDecorationCount() == 0) {
            audio_rv.addItemDecoration(dividerItemDecoration);
        }
        audio_rv.setItemAnimator(new DefaultItemAnimator());
        audio_rv.setAdapter(rv_adapter);
        rv_adapter.notifyDataSetChanged();

    }


    /**
     * Records microphone audio into saved_audios as AudioN.mp3, where N is 0 to 9999, for example
     * Audio4821.mp3. A name whose file already exists is drawn again, so no earlier clip is lost.
     */
    private void startRecording() {

        try {
            // A drawn name is kept only if no file with it exists yet, and the loop draws again on
            // each clash.
            fname = "Audio" + generator.nextInt(audioNumberBound) + ".mp3";
            finalfile = new File(myDir, fname);
            while (finalfile.exists()) {
                fname = "Audio" + generator.nextInt(audioNumberBound) + ".mp3";
                finalfile = new File(myDir, fname);
            }

            try {
                // A failure to create the empty file is ignored, and the recorder is still pointed
                // at the same path.
                finalfile.createNewFile();
            } catch (Exception e) {


            }
            audio_path = finalfile.getAbsolutePath();


            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // Audio is written as a 3GPP container with AMR narrowband encoding, whatever the file
            // extension says.
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setOutputFile(finalfile.toString());
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            try {
                // If prepare fails, start below throws IllegalStateException, which the outer
                // catch turns into the idle reset.
                recorder.prepare();
            } catch (IOException e) {
                e.getMessage();
                Log.e(LOG_TAG, "prepare() failed");
            }
            recorder.start();
        } catch (Exception e) {
            e.getMessage();
            // A recorder that failed to start is released and the mic button goes back to idle,
            // so the next tap starts a new recording instead of stopping this one.
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
            audio_recording = false;
            ib_audio.setBackgroundResource(R.drawable.audio);
        }
    }

    /**
     * Reached only from the second ib_audio tap, while audio_recording is still true;
     * startRecording clears that flag on failure, so recorder is set whenever this runs.
     */
    private void stopRecording() {
        recorder.stop();
        recorder.release();
        recorder = null;
        // The path is added only after stop, so the list never points at a clip that is still
        // being written.
        audio_pathlist.add(finalfile.toString());

    }

    /**
     * Attachments picked during this visit. The right arrow checks the last page against its size,
     * and attachments loaded from the database are not counted.
     */
    List<CustomAttachment> contentlist = new ArrayList<>();

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:

                finish();
                break;

            // Turns the read-only view back into an editor; ib_delete stays hidden in this mode.
            case R.id.ib_edit:
                et_title.setClickable(true);
                et_content.setClickable(true);
                tv_date.setClickable(true);
                ib_audio.setVisibility(View.VISIBLE);
                ib_video.setVisibility(View.VISIBLE);
                ib_more.setVisibility(View.VISIBLE);
                ib_save.setVisibility(View.VISIBLE);
                ib_edit.setVisibility(View.GONE);
                break;

            // Each face tap stores its number (0 to 5), shows its icon and label, and closes the
            // panel.
            case R.id.iv_emoji_anger:
                smiley_position = 0;
                ib_emoji.setBackgroundResource(R.drawable.emoji_anger);
                layout_smilies.setVisibility(View.GONE);
                emoji_tv.setText("Angry");
                break;
            case R.id.iv_emoji_cry:
                smiley_position = 1;
                ib_emoji.setBackgroundResource(R.drawable.emoji_cry);
                layout_smilies.setVisibility(View.GONE);
                emoji_tv.setText("Cry");

                break;
            case R.id.iv_emoji_giggle:
                smiley_position = 2;
                ib_emoji.setBackgroundResource(R.drawable.emoji_giggle);
                layout_smilies.setVisibility(View.GONE);
                emoji_tv.setText("Giggle");

                break;
            case R.id.iv_emoji_laugh:
                smiley_position = 3;
                ib_emoji.setBackgroundResource(R.drawable.emoji_laugh);
                layout_smilies.setVisibility(View.GONE);
                emoji_tv.setText("Laugh");

                break;

            case R.id.iv_emoji_sad:
                smiley_position = 4;
                ib_emoji.setBackgroundResource(R.drawable.emoji_sad);
                layout_smilies.setVisibility(View.GONE);
                emoji_tv.setText("Sad");

                break;

            case R.id.iv_emoji_tired:
                smiley_position = 5;
                ib_emoji.setBackgroundResource(R.drawable.emoji_tired);
                layout_smilies.setVisibility(View.GONE);
                emoji_tv.setText("Tired");
                break;

            // Opens or closes the face panel on alternate taps.
            case R.id.ib_emoji:
                if (emoji == false) {
                    emoji = true;
                    layout_smilies.setVisibility(View.VISIBLE);
                } else {
                    emoji = false;
                    layout_smilies.setVisibility(View.GONE);
                }

                break;

            case R.id.btn_arrowleft:
                // ViewPager keeps the index in range, so tapping on page 0 stays on page 0, and
                // there the left arrow is swapped for the right one.
                int previousitem = viewpager.getCurrentItem() - 1;

                viewpager.setCurrentItem(previousitem);
                if (viewpager.getCurrentItem() == 0) {
                    btn_arrowside.setVisibility(View.VISIBLE);
                    btn_arrowleft.setVisibility(View.GONE);
                }
                break;

            case R.id.btn_arrowside:
                // For example, with three new attachments (len 3), a tap from page 1 moves to page
                // 2, which equals len - 1, so the right arrow hides and the left arrow shows.
                int len = contentlist.size();
                int nextitem = viewpager.getCurrentItem() + 1;
                viewpager.setCurrentItem(nextitem);

                if (viewpager.getCurrentItem() == len - 1) {
                    btn_arrowside.setVisibility(View.GONE);
                    btn_arrowleft.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ib_calendar:
                // The picker opens on the calendar's current date, which is today until a pick and
                // the last picked date after that.
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int dayofmonth = calendar.get(Calendar.DAY_OF_MONTH);


                new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int inyear, int inmonthOfYear, int dayOfMonth) {

                        calendar.set(Calendar.YEAR, inyear);
                        calendar.set(Calendar.MONTH, inmonthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        date = calendar.getTime();
                        System.out.println("Current time => " + date);
                        // Formats as a two-digit day, short month name and four-digit year joined
                        // by hyphens; tv_date text is saved exactly as shown.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
                        tv_date.setText(sdf.format(date));

                        Log.d("", "");

                    }
                }, year, month, dayofmonth).show();
                break;

            case R.id.ib_vedio_camera:
                // EXTRA_INITIAL_INTENTS lists the capture intent as an extra choice in the
                // chooser, next to the apps that handle it.
                Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                Intent chooser = Intent.createChooser(takeVideoIntent, "Capture Video");
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{takeVideoIntent});
                // Request code MEDIA_TYPE_VIDEO is shared by camera capture and gallery pick, and
                // onActivityResult handles both the same way.
                startActivityForResult(chooser, MEDIA_TYPE_VIDEO);
                break;

            case R.id.ib_vedio_gallery:
                // The video gallery opens only after the interstitial closes or fails to load.
                adinterstialvedio();
                break;

            case R.id.ib_audio:

                // audio_recording is true while a recording runs. The first tap starts it, and the
                // second stops it and shows the new clip in the list.
                if (audio_recording == false) {
                    audio_recording = true;
                    ib_audio.setBackgroundResource(R.drawable.audio_mic);
                    startRecording();

                } else {
                    audio_recording = false;
                    ib_audio.setBackgroundResource(R.drawable.audio);
                    stopRecording();
                    updateadapter();

                }
                break;

            case R.id.ib_video:
                if (click_vedio == false) {
                    click_vedio = true;

                    layout_more_vedio.setVisibility(View.VISIBLE);
                    layout_more.setVisibility(View.GONE);
                } else {
                    click_vedio = false;

                    layout_more_vedio.setVisibility(View.GONE);
                }
                break;

            case R.id.ib_more:
                if (click_more == false) {
                    click_more = true;
                    layout_more.setVisibility(View.VISIBLE);
                    layout_more_vedio.setVisibility(View.GONE);
                } else {
                    click_more = false;
                    layout_more.setVisibility(View.GONE);

                }
                break;

            case R.id.ib_camera:
                // The photo comes back through onActivityResult, which hands it to EasyImage
                // because the request code is MEDIA_TYPE_IMAGE.
                EasyImage.openCameraForImage(this, MEDIA_TYPE_IMAGE);
                break;

            case R.id.ib_gallery:
                adinterstialimage();
                break;

            case R.id.ib_save:
                save();
                break;

            case R.id.ib_delete:
                // The last case needs no break; any other view id falls through the switch with no
                // effect.
                delete();

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result that is not an accepted MEDIA_TYPE_VIDEO result goes to EasyImage, including a
        // cancelled video pick.
        if (resultCode == RESULT_OK && requestCode == MEDIA_TYPE_VIDEO) {
            layout_more_vedio.setVisibility(View.GONE);
            // The returned content URI is queried for its DATA column to get a file path for the
            // thumbnail, but the URI string itself is what gets stored.
            Uri contentUri = data.getData();

            String[] filePathColumn = {MediaStore.MediaColumns.DATA};
            Cursor cursor = context.getContentResolver().query(contentUri, filePathColumn, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String filePath = cursor.getString(columnIndex);
            vedio_pathlist.add(String.valueOf(contentUri));
            // The cursor is closed right after the path is read, before any thumbnail work.
            cursor.close();
            Bitmap thumnaile = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Video.Thumbnails.MINI_KIND);
            if (thumnaile == null) {
                thumnaile = BitmapFactory.decodeResource(context.getResources(), R.drawable.black);

            }

            thumnaile = CommonFunctions.createThumbnailFromBitmap(thumnaile, 200, 200);
            CustomAttachment attachment = new CustomAttachment(thumnaile, "video", contentUri);
            viewpageradapter.addvedioattachment(attachment);
            contentlist.add(attachment);
        } else {
            // EasyImage sorts out its own camera and gallery results and calls back only for picks
            // it recognises.
            EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
                Bitmap bitmap_oringinal;

                @Override
                public void onImagesPicked(@NonNull List<File> imagesFiles, EasyImage.ImageSource source,
                                           int type) {
                    layout_more.setVisibility(View.GONE);

                    image_file = imagesFiles;

                    for (File f : image_file) {
                        bitmap_oringinal = BitmapFactory.decodeFile(f.getAbsolutePath());

                        // Photo paths share vedio_pathlist with videos; the .jpg and .png check in
                        // onCreate separates them again on reload.
                        vedio_pathlist.add(f.getAbsolutePath());
                        // Each photo is scaled to a 200 by 200 thumbnail before it is added to the
                        // pager.
                        bitmap_oringinal = CommonFunctions.createThumbnailFromBitmap(bitmap_oringinal, 200, 200);

                        CustomAttachment customAttachment = new CustomAttachment(bitmap_oringinal,
                                "image", null);
                        viewpageradapter.addimageAttachmemts(customAttachment);
                        contentlist.add(customAttachment);
                    }

                }

                @Override
                public void onImagePickerError(@NonNull Exception e, EasyImage.ImageSource source, int type) {

                    super.onImagePickerError(e, source, type);
                }
            });

        }

    }

    /**
     * Each screen starts with no face. Values 0 to 5 map to anger, cry, giggle, laugh, sad and
     * tired, and -1 means no face picked yet. On reload, both -1 and 5 show the tired icon with
     * the "Add face" hint.
     */
    private int smiley_position = -1;

    private void UpdateRecord() {
        image_path = TextUtils.join(",", image_pathlist);
        vedio_path = TextUtils.join(",", vedio_pathlist);
        audio_path = TextUtils.join(",", audio_pathlist);
        dbManager.UpdaterecordBaseOnID(ID, et_title.getText().toString(), et_content.getText().toString(),
                tv_date.getText().toString(), image_path, vedio_path, audio_path, String.valueOf(smiley_position));
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Leaving the screen frees the microphone and the player, even mid-recording or mid-play.
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        DrawerActivity.showback = true;
        DrawerActivity.fromdrawer = true;
        mAdView.setVisibility(View.VISIBLE);
    }


    /**
     * Asks for confirmation first. Yes updates the loaded record or inserts a new one, sends a
     * broadcast and closes the screen, and No only dismisses the dialog. The dialog cannot be
     * cancelled, so only its buttons close it.
     */
    public void save() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage("Do you want to save this dairy?");
        alertDialogBuilder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        if (ID != null && !TextUtils.isEmpty(ID)) {
                            UpdateRecord();

                        } else {
                            // A new record gets the attachment and clip strings joined here, the
                            // title, body, date text and face number, all keyed by randomid.
                            vedio_path = TextUtils.join(",", vedio_pathlist);
                            audio_path = TextUtils.join(",", audio_pathlist);
                            dbManager.insertData(String.valueOf(randomid), et_title.getText().toString(), et_content.getText().toString(),
                                    tv_date.getText().toString(), vedio_path, audio_path, String.valueOf(smiley_position));

                        }
                        // Lets any receiver registered for the "Broadcastkey" action react once
                        // the write has been requested.
                        sendBroadcast(new Intent("Broadcastkey"));
                        finish();
                    }
                });

        alertDialogBuilder.setNegativeButton("No ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        alertDialogBuilder.create().show();
    }


    /**
     * Yes starts a fresh, editable HomeActivity with no DiaryID and closes this one, so this
     * screen's unsaved input is dropped. No DBManager call is made here.
     */
    public void delete() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage("Do you want to delete this dairy?");
        alertDialogBuilder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        Intent intent=new Intent(context,HomeActivity.class);
                        intent.putExtra("fromsavedscreen",0);
                        startActivity(intent);
                        finish();
                    }
                });


        alertDialogBuilder.setNegativeButton("No ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        alertDialogBuilder.create().show();
    }


    public void adinterstialimage() {
        // A new InterstitialAd is built on every tap. The ad shows as soon as it loads, and the
        // gallery opens when it closes or fails to load, so the picker follows either way.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ads_id));
        adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();

                }
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {

                // The gallery result returns through onActivityResult and is handled by EasyImage
                // because of MEDIA_TYPE_IMAGE.
                EasyImage.openGallery(HomeActivity.this, MEDIA_TYPE_IMAGE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                EasyImage.openGallery(HomeActivity.this, MEDIA_TYPE_IMAGE);
            }

        });

    }


    /**
     * Same flow as adinterstialimage(), ending in a video chooser under request code
     * MEDIA_TYPE_VIDEO, the code the capture path also uses.
     */
    public void adinterstialvedio() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ads_id));
        adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();

                }
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {

                Intent intent = new Intent();
                intent.setType("video/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Video"), MEDIA_TYPE_VIDEO);
            }

            @Override
            public void onAdFailedToLoad(int i) {

                Intent intent = new Intent();
                intent.setType("video/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Video"), MEDIA_TYPE_VIDEO);
            }

        });

    }

}
