package com.drarezo.session.roaming;

import static com.branoro.JobSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.branoro.JobSession;
import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.branoro.bean.ChatBean;
import com.branoro.bean.UserAppAccess;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.GroupManagerAccessor;
import com.drarezo.im.api.manager.MessageManagerAccessor;
import com.drarezo.im.api.model.IMRawColumn;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.session.activity.ChatFileActivity;
import com.drarezo.session.activity.ImageViewerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

/**
 * Chat history by pictures and by files: the group's picture shows in its pictures (its cell's
 * check box, McCheckBox, takes its plain drawable from its style) and opens in the picture viewer;
 * the group's file is listed in its files and opens on the chat-file screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class ChatHistoryMediaJobTest {

    @Rule
    public final StandInServers servers = new StandInServers();

    @Test
    public void picturesAndFilesOpen() throws Exception {
        JobSession.logIn("alice", "alice2024");
        // Login success alone does not end the wait; image access must also be granted before
        // anything is sent.
        waitFor(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS && UserAppAccess.hasImageAccess());
        // The returned team id is used as both conversation arguments of each send, as the query's
        // sid and as the history extra.
        String team = GroupManagerAccessor.getGroupManager().create(new String[]{"bob"}, new String[]{"connect-local"},
                new String[]{"Bob Li"}, null, "alice", "Launch").getTeam_id();
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File photo = new File(dir, "photo.png");
        // A 64 by 48 bitmap filled with blue gives the picture real pixels. PNG is lossless, so
        // the quality of 100 has no effect on the output.
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File report = new File(dir, "report.txt");
        // getBytes uses the platform charset, which gives 11 bytes for this ASCII text.
        Files.write(report.toPath(), "Launch plan".getBytes());
        ChatBean.getInstance().chatImageList(RuntimeEnvironment.getApplication(), team, team, "connect-local", false, false, photo.getPath());
        ChatBean.getInstance().chatFile(RuntimeEnvironment.getApplication(), team, team, report.getPath(), "connect-local");
        // The labelled wait ends only when exactly two rows match the team, the two subtypes and
        // delivery state 0.
        waitFor("both are sent", () -> {
            List<IMRawColumn> sent = MessageManagerAccessor.getMessageManager().query(
                    "SELECT id FROM Message WHERE sid = ? AND subtype IN (7, 8) AND msgDeliveryState = 0", team);
            return sent != null && sent.size() == 2;
        });

        // The base intent carries only the conversation extras. Each screen copies it and sets its
        // own class, so the shared intent is never changed.
        Intent history = new Intent().putExtra(Roaming.EXTRA_SID, team).putExtra(Roaming.EXTRA_NAME, "Launch");
        RoamingMediaActivity pictures = Robolectric.buildActivity(RoamingMediaActivity.class,
                new Intent(history).setClass(RuntimeEnvironment.getApplication(), RoamingMediaActivity.class)).setup().visible().get();
        RecyclerView grid = pictures.findViewById(com.branoro.connect.R.id.list);
        // waitFor returns the supplier's first non-null value, which here is the grid's first
        // child once any cell is laid out.
        View cell = waitFor("the picture is listed", () -> grid.getChildCount() > 0 ? grid.getChildAt(0) : null);
        cell.findViewById(com.daasuu.bl.R.id.image).performClick();
        // getNextStartedActivity removes and returns the earliest recorded start, so the click
        // must be the first start from this activity.
        assertEquals(ImageViewerActivity.class.getName(), shadowOf(pictures).getNextStartedActivity().getComponent().getClassName());

        RoamingFileActivity files = Robolectric.buildActivity(RoamingFileActivity.class,
                new Intent(history).setClass(RuntimeEnvironment.getApplication(), RoamingFileActivity.class)).setup().visible().get();
        // The wait returns the row found for report.txt once the file list shows it.
        View row = waitFor("the file is listed", () -> JobSession.row(files, "report.txt"));
        row.performClick();
        Intent opened = shadowOf(files).getNextStartedActivity();
        assertEquals(ChatFileActivity.class.getName(), opened.getComponent().getClassName());
    }
}
