/*
 * Binds one diary into an AlldaiariesAdapter row and checks which face, title and date texts the
 * row shows. diary builds a model with the three fields a row reads. bind wraps that model in a
 * one-item list, creates a holder and binds position 0, so each check runs on a fresh adapter.
 */
package com.example.ninesol1.voicediary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.FrameLayout;

import com.example.ninesol1.voicediary.Models.DiaryDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlldaiariesAdapterTest {

    static DiaryDataModel diary(String title, String date, String smiley) {
        DiaryDataModel diary = new DiaryDataModel();
        diary.setTITLE(title);
        diary.setDATE(date);
        diary.setSMILEY_POSITION(smiley);
        return diary;
    }

    /**
     * The third constructor argument is null; binding a row is expected to work without it.
     */
    static AlldaiariesAdapter.ViewHolder bind(DiaryDataModel diary) {
        Context context = RuntimeEnvironment.getApplication();
        List<DiaryDataModel> list = new ArrayList<>();
        list.add(diary);
        AlldaiariesAdapter adapter = new AlldaiariesAdapter(context, list, null);
        // A bare FrameLayout parent and view type 0 are enough to inflate a row.
        AlldaiariesAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);
        return holder;
    }

    @Test
    public void smileyCodesPickTheirFaceAndAnyOtherCodeIsTired() {
        // Codes "0" to "5" map in order to anger, cry, giggle, laugh, sad and tired. "-1" is a
        // code outside that range and is expected to give tired too.
        String[] codes = {"0", "1", "2", "3", "4", "5", "-1"};
        int[] faces = {R.drawable.emoji_anger, R.drawable.emoji_cry, R.drawable.emoji_giggle, R.drawable.emoji_laugh,
                R.drawable.emoji_sad, R.drawable.emoji_tired, R.drawable.emoji_tired};
        for (int i = 0; i < codes.length; i++) {
            AlldaiariesAdapter.ViewHolder row = bind(diary("t", "", codes[i]));
            // The code is passed as the failure message, so a wrong face names the code that
            // produced it.
            assertEquals(codes[i], faces[i], shadowOf(row.iv_smiley.getBackground()).getCreatedFromResId());
        }
        // A null code is expected to set no background at all, unlike an unknown code, which gives
        // tired.
        assertNull(bind(diary("t", "", null)).iv_smiley.getBackground());
    }

    @Test
    public void titleAndDateSavedAsNullLeaveTheRowAlone() {
        // A title and a date stored as the text "null" are expected to leave the title, day and
        // month views empty.
        AlldaiariesAdapter.ViewHolder row = bind(diary("null", "null", "0"));
        assertEquals("", row.title.getText().toString());
        assertEquals("", row.tv_day.getText().toString());
        assertEquals("", row.tv_month.getText().toString());
    }
}
