/*
 * Checks TakePhotoInformationAdapter: after the first photo's delete button is tapped, tapping the
 * photo now in row 0 opens the picture viewer with only the remaining photo's full address.
 */
package com.valdedex.yshfq.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import com.SuperKotlin.pictureviewer.PictureConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.model.SignInformationModel;
import com.valdedex.yshfq.net.ServiceConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoAdapterTest {

    /** Made with a group position, the adapter opens the viewer, and a new photo deleted leaves it. */
    @Test
    public void viewerShowsThePhotosThatStayAfterADelete() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Two items, parsed as the app's JSON would be: the id-0 item stands for a photo just
        // taken and is deleted below, and the id-5 one stays.
        List<SignInformationModel.Item> items = new Gson().fromJson(
                "[{\"id\":\"0\",\"url\":\"/new.jpg\"},{\"id\":\"5\",\"url\":\"/kept.jpg\"}]",
                new TypeToken<List<SignInformationModel.Item>>() { }.getType());
        TakePhotoInformationAdapter adapter = new TakePhotoInformationAdapter(host, items, 0);
        FrameLayout parent = new FrameLayout(host);
        // getView is called afresh for each tap so the row reflects the adapter's list at that
        // moment. After the delete, row 0 holds /kept.jpg.
        adapter.getView(0, null, parent).findViewById(R.id.delete).performClick();
        adapter.getView(0, null, parent).findViewById(R.id.icon).performClick();

        Intent viewer = shadowOf(host).getNextStartedActivity();
        assertNotNull("the viewer opens", viewer);
        // PictureConfig keeps its list private, so the list is read by reflection from the config
        // in the viewer intent. The expected entry is ServiceConfig's root URL joined to the
        // relative path.
        Field list = PictureConfig.class.getDeclaredField("list");
        list.setAccessible(true);
        assertEquals(Collections.singletonList(ServiceConfig.getRootUrl() + "/kept.jpg"),
                list.get(viewer.getSerializableExtra("picture_config")));
    }
}
