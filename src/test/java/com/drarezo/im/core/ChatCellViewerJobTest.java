/*
 * Seeds alice's group chat with bob with one sent picture and one sent video, then taps each
 * cell's bubble and checks which activity the app asks to start. One 64×48 blue PNG is written
 * twice, as the picture and as the video's cover, next to a 4096-byte zero-filled clip.mp4, all in
 * the app's files directory. sent confirms each send in the Message table before the chat opens.
 * bubble climbs from a shown view to the layout that takes the click.
 */
package com.drarezo.im.core;

import static com.branoro.JobSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.branoro.StandInServers;
import com.branoro.TestConnectApplication;
import com.branoro.bean.ChatBean;
import com.branoro.connect.R;
import com.branoro.videorecord.record.VideoPlayerActivity;
import com.drarezo.im.api.manager.MessageManagerAccessor;
import com.drarezo.im.api.model.IMRawColumn;
import com.drarezo.session.activity.ImageViewerActivity;
import com.drarezo.session.chat.V5ChatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

/**
 * Pictures and videos open from their chat cells: the picture cell opens the picture viewer, the
 * video cell (its video on the phone) the video player on that file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConnectApplication.class)
public class ChatCellViewerJobTest {

    @Rule
    public final StandInServers servers = new StandInServers();

    @Test
    public void pictureAndVideoCellsOpenTheirViewers() throws Exception {
        String team = GroupJoinJobTest.aliceWithBob();
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File photo = new File(dir, "photo.png");
        File cover = new File(dir, "clip_cover.png");
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        for (File file : new File[]{photo, cover}) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        File clip = new File(dir, "clip.mp4");
        // Only the size of this file matters: the file at the player's video_path is later
        // compared with it by length, 4096 bytes.
        Files.write(clip.toPath(), new byte[4096]);
        ChatBean.getInstance().chatImageList(RuntimeEnvironment.getApplication(), team, team, "connect-local", false, false, photo.getPath());
        // The picture must be stored before the video goes out. sent looks for subtype 8 here and
        // for subtype 20 after the video.
        waitFor("the picture is sent", () -> sent(team, 8));
        ChatBean.getInstance().chatVideo(RuntimeEnvironment.getApplication(), team, team, cover.getPath(), clip.getPath(), 2, "connect-local");
        waitFor("the video is sent", () -> sent(team, 20));

        V5ChatActivity chat = GroupJoinJobTest.launchChat(team);
        // The video cell is looked for before any scrolling, and its thumbnail view stands for the
        // cell.
        View video = waitFor("the video cell", () -> chat.findViewById(R.id.thumbnail));
        bubble(video).performClick();
        Intent player = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(clip.length(), new File(player.getStringExtra("video_path")).length());

        RecyclerView cells = chat.findViewById(R.id.chat_list_view);
        View image = waitFor("the picture cell, drawn down into view", () -> {
            // Each poll scrolls the list up by 200 px and looks again, until the picture cell's
            // image view has been laid out.
            cells.scrollBy(0, -200);
            return chat.findViewById(com.daasuu.bl.R.id.image);
        });
        bubble(image).performClick();
        Intent viewer = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
    }

    /** The cell's bubble, which takes the tap on what it shows. */
    private static View bubble(View shown) {
        // Walks up the parents until it reaches the bubble_layout id. A view with no such ancestor
        // ends in a failed cast at the top of the hierarchy.
        View view = shown;
        while (view.getId() != com.branoro.wrap.R.id.bubble_layout) view = (View) view.getParent();
        return view;
    }

    private static boolean sent(String team, int subType) {
        // Exactly one matching row is required, so no rows and two rows both read as not sent. A
        // null result counts the same way.
        List<IMRawColumn> sent = MessageManagerAccessor.getMessageManager().query(
                "SELECT id FROM Message WHERE sid = ? AND subtype = ? AND msgDeliveryState = 0", team, String.valueOf(subType));
        return sent != null && sent.size() == 1;
    }
}
