/*
 * Starts the app once, the way a user does, and checks both main tabs against the server's
 * answers: three categories on the first tab, and the customer-service line on the second after
 * switching to it. After each check, picture draws the whole window into a bitmap and saves it as
 * a PNG under target.
 */
package com.callevo.polyester;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app started as a user starts it: both tabs filled from the server. Writes what each tab shows
 * to target/offer-tab.png and target/mine-tab.png.
 */
public class StartTest extends AppTestCase {

    @Test
    public void startShowsBothTabsFromTheServer() throws Exception {
        startApp();
        TabLayout categories = main.findViewById(R.id.id_tab_information);
        waitFor(() -> categories.getTabCount() == 3);
        assertEquals("涤纶长丝", categories.getTabAt(0).getText());
        picture("offer-tab");
        TabLayout tabs = main.findViewById(R.id.main_tab);
        tabs.selectTab(tabs.getTabAt(1));
        TextView service = main.findViewById(R.id.id_tv_customer_service);
        // The second tab's fragment view must be visible after the switch, not merely present.
        assertEquals(View.VISIBLE, fragment(1).getView().getVisibility());
        assertEquals("联系客服：400-820-8820", service.getText().toString());
        picture("mine-tab");
    }

    private void picture(String name) throws Exception {
        waitFor(() -> true);
        View decor = main.getWindow().getDecorView();
        // The bitmap has the decor view's measured size, so the window must already be laid out
        // when this runs.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // FileOutputStream doesn't create folders, so target must already exist.
        try (FileOutputStream out = new FileOutputStream(new File("target", name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
