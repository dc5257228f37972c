package com.branoro.glide;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import com.branoro.glide.model.GroupUriLoader;
import com.branoro.glide.model.UserUriLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.ModelLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Image loading: GlideApp hands out the app's typed requests, and McGlideModule's avatar loaders
 * answer the mc://user and group URIs ahead of Glide's own.
 * Pending: McGlideModule compiles only with the IM api (IMUriLoader) in the whole cycle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GlideModuleTest {

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void appModuleGivesTypedRequestsAndAvatarLoaders() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(GlideApp.with(app).asBitmap() instanceof GlideRequest);

        Uri user = McUri.toUserUri("u1001", "test-app").build();
        Uri group = McUri.toGroupUri("t1").build();
        List<ModelLoader<Uri, ?>> userLoaders = Glide.get(app).getRegistry().getModelLoaders(user);
        List<ModelLoader<Uri, ?>> groupLoaders = Glide.get(app).getRegistry().getModelLoaders(group);
        assertTrue(userLoaders.get(0) instanceof UserUriLoader);
        assertTrue(groupLoaders.get(0) instanceof GroupUriLoader);
    }
}
